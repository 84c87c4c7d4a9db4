// Stand-in for the Facebook SDK (not the real SDK): only what this app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
}
