// Stand-in for Google's User Messaging Platform (not part of this project): why gathering consent failed.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(final int errorCode, final String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
