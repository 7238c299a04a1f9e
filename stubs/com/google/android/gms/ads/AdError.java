// Stand-in for Google Mobile Ads (not part of this project): an error of an ad.
package com.google.android.gms.ads;

public class AdError {
}
