/*
 * Creates a d from an app id and hands it the token and expiry saved in preferences, then posts a
 * "feed" request with five text fields and receives the outcome through its own a(...) callbacks.
 * restoreSession must run before postFeed, since it creates the facebook and asyncRunner fields. A
 * returned post_id is passed to asyncRunner with a RequestListener that only logs.
 */
package com.telretro.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.a.a.c;
import com.a.a.d;
import com.a.a.e;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public final class FacebookShare implements d.a {

	private Activity activity;

	private d facebook;
	private com.a.a.a asyncRunner;

	public final void restoreSession(Activity activity, String appId) {
		this.activity = activity;
		this.facebook = new d(appId);
		this.asyncRunner = new com.a.a.a(facebook);
		// restore the saved session
		SharedPreferences prefs = activity.getSharedPreferences("facebook-session", 0);
		// Values come from the "facebook-session" preferences; a missing token is passed as null
		// and a missing expiry as 0.
		this.facebook.a(prefs.getString("access_token", null));
		this.facebook.a(prefs.getLong("expires_in", 0L));
		this.facebook.a();
	}

	public final void postFeed(String description, String name, String caption, String link, String picture) {

		Bundle params = new Bundle();

		params.putString("description", description);
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("link", link);
		params.putString("picture", picture);

		// This object is passed as the listener, so the result arrives in one of the a overloads
		// below.
		this.facebook.a(activity, "feed", params, this);
	}

	@Override
	public final void a(Bundle values) {
		String postId = values.getString("post_id");
		// Without a post_id nothing is sent to asyncRunner; only a log line is written.
		if (postId != null) {
			Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
			asyncRunner.a(postId, new RequestListener());
		} else {
			Log.d("Facebook-Example", "No wall post made");
		}
	}

	@Override
	public final void a(c error) {
		error.printStackTrace();
	}

	@Override
	public final void a(e error) {
		error.printStackTrace();
	}

	// Inner class
	public final class RequestListener implements com.a.a.a.a_2 {

		@Override
		public final void a(String response) {
			Log.d("Facebook-Example", "Got response: " + response);
		}

		@Override
		public final void a(FileNotFoundException e) {
			Log.e("Facebook", e.getMessage());
			e.printStackTrace();
		}

		@Override
		public final void a(MalformedURLException e) {
			Log.e("Facebook", e.getMessage());
			e.printStackTrace();
		}

		@Override
		public final void a(IOException e) {
			Log.e("Facebook", e.getMessage());
			e.printStackTrace();
		}
	}

}
