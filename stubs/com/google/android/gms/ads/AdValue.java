// Stand-in for Google Mobile Ads (not part of this project): what an ad paid.
package com.google.android.gms.ads;

public class AdValue {
    public interface PrecisionType {
        int ESTIMATED = 1;
    }

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(final int precisionType, final String currencyCode, final long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
