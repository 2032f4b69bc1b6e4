// Stand-in for the social-share SDK, which no registry serves under these names (see README).
package com.a.a;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * The session and its dialogs; no sign-in or network service is reached. The session keeps its
 * token and expiry; a dialog completes at once with a post id that this session numbers, and keeps
 * what was posted for the request that follows.
 */
public class d {

	/** The answer of a dialog. */
	public interface a {

		void a(Bundle values);

		void a(c error);

		void a(e error);
	}

	final HashMap<String, Bundle> posts = new HashMap<String, Bundle>();
	private final String appId;
	private String accessToken;
	private long expires;

	public d(String appId) {
		this.appId = appId;
	}

	public void a(String accessToken) {
		this.accessToken = accessToken;
	}

	public void a(long expires) {
		this.expires = expires;
	}

	/** Whether the restored session is valid. */
	public boolean a() {
		return accessToken != null && (expires == 0 || expires > System.currentTimeMillis());
	}

	public void a(Activity activity, String action, Bundle parameters, a listener) {
		String postId = appId + "_" + (posts.size() + 1);
		posts.put(postId, new Bundle(parameters));
		Bundle values = new Bundle();
		values.putString("post_id", postId);
		listener.a(values);
	}
}
