// Stand-in for the social-share SDK, which no registry serves under these names (see README).
package com.a.a;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * The request runner: a request for a post id answers with what was posted under it.
 */
public class a {

	/** The answer of a request. */
	public interface a_2 {

		void a(String response);

		void a(FileNotFoundException e);

		void a(MalformedURLException e);

		void a(IOException e);
	}

	private final d session;

	public a(d session) {
		this.session = session;
	}

	public void a(String postId, a_2 listener) {
		Bundle post = session.posts.get(postId);
		if (post == null) {
			listener.a(new FileNotFoundException(postId));
			return;
		}
		StringBuilder response = new StringBuilder("id=" + postId);
		for (String key : post.keySet()) {
			response.append(", ").append(key).append('=').append(post.getString(key));
		}
		listener.a(response.toString());
	}
}
