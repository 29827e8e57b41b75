// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme), a service no registry
// serves and that needs an account: only the log tag the app uses.
package com.microquation.linkedme.android;

public final class LinkedME {
    public static final String TAG = "LinkedME";

    private LinkedME() {
    }
}
