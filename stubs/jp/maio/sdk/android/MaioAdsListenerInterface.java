package jp.maio.sdk.android;

/**
 * Stand-in for the maio SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public interface MaioAdsListenerInterface {
}
