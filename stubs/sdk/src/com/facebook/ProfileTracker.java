// Stand-in for the Facebook SDK (not the real SDK): only what this app calls.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> activos = new ArrayList<ProfileTracker>();

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!activos.contains(this)) {
            activos.add(this);
        }
    }

    public void stopTracking() {
        activos.remove(this);
    }

    // a copy, since a tracker usually stops itself from inside its callback
    static void notificar(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker t : new ArrayList<ProfileTracker>(activos)) {
            t.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
