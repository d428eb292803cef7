// Stand-in for Firebase Analytics (no served version runs beside play-services-ads 8.4.0): it records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /**
     * The context is ignored; the real getInstance builds its singleton from it.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
