package com.moloco.sdk.publisher;

/**
 * Stand-in for the Moloco SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class Moloco {
}
