// Stand-in for the Greystripe interstitial ad SDK, which no registry serves (see README).
package com.greystripe.sdk;

import android.content.Context;
import android.util.Log;

/**
 * No ad network is reached: e() loads an ad at once, g() tells whether one is loaded, and f()
 * shows it, which here is a log line.
 */
public class h implements ad {

	private Object listener;
	private boolean loaded;

	public h(Context context) {
	}

	@Override
	public void a(Object listener) {
		this.listener = listener;
	}

	public void e() {
		loaded = true;
		Log.i("Greystripe", "interstitial loaded");
	}

	public void f() {
		if (loaded) {
			Log.i("Greystripe", "interstitial shown for " + listener.getClass().getSimpleName());
		}
	}

	public boolean g() {
		return loaded;
	}
}
