package com.my.target.common;

/**
 * Stand-in for the myTarget SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public final class MyTargetManager {
}
