// Stand-in for the social-share SDK, which no registry serves under these names (see README).
package com.a.a;

/**
 * The error a share dialog reports.
 */
public class c extends Exception {
}
