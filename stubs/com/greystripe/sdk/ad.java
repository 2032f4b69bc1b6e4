// Stand-in for the Greystripe interstitial ad SDK, which no registry serves (see README).
package com.greystripe.sdk;

/**
 * The part of the SDK's ad interface that the game calls: a(listener) binds the game to the ad.
 */
public interface ad {

	void a(Object listener);
}
