/*
 * Starts a view intent on the account_url string resource from the given activity; NEW_TASK lets
 * the external viewer open in a task of its own.
 */
package com.va.sunsetphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's account page in an external viewer.
 */
public class AccountRedirectActivity {

    public static void get_url(Activity activity) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.account_url)));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
