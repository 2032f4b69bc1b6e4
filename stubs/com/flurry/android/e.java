// Stand-in for the Flurry analytics SDK as the game calls it: the served Flurry artifacts have
// none of these members (see README).
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Nothing is sent anywhere: sessions, events with their parameters, errors and page views are
 * logged under the tag "Flurry".
 */
public final class e {

	private e() {
	}

	public static void a(Context context, String apiKey) {
		Log.i("Flurry", "session start, key " + apiKey);
	}

	public static void a(Context context) {
		Log.i("Flurry", "session end");
	}

	public static void a(String event) {
		Log.i("Flurry", "event " + event);
	}

	public static void a(String event, Map<String, String> parameters) {
		Log.i("Flurry", "event " + event + " " + parameters);
	}

	public static void a(String errorId, String message, String errorClass) {
		Log.i("Flurry", "error " + errorId + " in " + errorClass + ": " + message);
	}

	public static void a() {
		Log.i("Flurry", "page view");
	}
}
