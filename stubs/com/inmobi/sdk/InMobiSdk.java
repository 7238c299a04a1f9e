package com.inmobi.sdk;

/**
 * Stand-in for the InMobi SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class InMobiSdk {
}
