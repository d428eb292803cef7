// Stand-in for the StartApp ad SDK, which no registry serves: init does nothing, and no ad is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * appId and returnAds are ignored too; the real init sets up the SDK with them.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
