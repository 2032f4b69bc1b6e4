package com.greystripe.sdk;

/**
 * Stand-in for the Greystripe interstitial ad SDK (not served by any registry): the part of its
 * ad interface that the game calls. a(listener) binds the game to the ad.
 */
public interface ad {

	void a(Object listener);
}
