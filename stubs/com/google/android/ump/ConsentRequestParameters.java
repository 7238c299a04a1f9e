// Stand-in for Google's User Messaging Platform (not part of this project): the parameters of a consent
// update; the stand-in asks no one, so the under-age tag changes nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(final boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
