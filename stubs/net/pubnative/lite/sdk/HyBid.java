package net.pubnative.lite.sdk;

/**
 * Stand-in for the HyBid SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class HyBid {
}
