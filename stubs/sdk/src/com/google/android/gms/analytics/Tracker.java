// Stand-in for Google Analytics (not the real library): the app only declares a field of this type.
package com.google.android.gms.analytics;

public class Tracker {
}
