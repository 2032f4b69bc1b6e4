// Stand-in for the social-share SDK, which no registry serves under these names (see README).
package com.a.a;

/**
 * The error the service answers.
 */
public class e extends Exception {
}
