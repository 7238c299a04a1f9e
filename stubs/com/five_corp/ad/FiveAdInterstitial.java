package com.five_corp.ad;

/**
 * Stand-in for the Five SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public class FiveAdInterstitial {
}
