package com.va.sunsetphotoframe;

import android.app.Activity;

/**
 * A screen of the app that the menus start; its content is not part of this source.
 */
public class FaceActivity extends Activity {
}
