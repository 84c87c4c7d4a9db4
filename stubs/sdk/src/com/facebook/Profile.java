// Stand-in for the Facebook SDK (not the real SDK): only what this app calls. Setting the current
// profile tells every started ProfileTracker.
package com.facebook;

public final class Profile {

    private static Profile current;

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        ProfileTracker.notificar(old, profile);
    }
}
