package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber/Inneractive SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class InneractiveAdManager {
}
