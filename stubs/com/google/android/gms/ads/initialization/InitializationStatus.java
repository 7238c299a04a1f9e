// Stand-in for Google Mobile Ads (not part of this project): the state of an ended initialisation.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
