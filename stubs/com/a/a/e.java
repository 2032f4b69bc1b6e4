package com.a.a;

/**
 * Stand-in for the social-share SDK (not served by any registry): the error the service answers.
 */
public class e extends Exception {
}
