package com.a.a;

/**
 * Stand-in for the social-share SDK (not served by any registry): the error a share dialog
 * reports.
 */
public class c extends Exception {
}
