/*
 * Robolectric tests of the launch screen and the menu screen, driving each through its lifecycle
 * and reading what it started from the shadow activity. setUp makes binding to the ads identifier
 * service fail and clears the static Share fields the menu reads, because those statics keep their
 * values from one test to the next. Each test then sets only the fields it needs before creating
 * the menu.
 */
package com.va.sunsetphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import com.va.sunsetphotoframe.model.AdModel;
import com.va.sunsetphotoframe.model.CategoryModel;
import com.va.sunsetphotoframe.share.Share;
import com.va.sunsetphotoframe.share.SharedPrefs;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Order matters: the camera test compares this array with the one the menu requests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Share.is_more_apps = false;
        Share.al_app_center_data.clear();
        Share.full_ad.clear();
    }

    private Splash_MenuActivity menu() {
        return Robolectric.setupActivity(Splash_MenuActivity.class);
    }

    @Test
    public void launchStoresScreenSizeAndForwardsToMenu() {
        // Zeroed first, so the later check proves the launch screen measured the screen.
        Share.screenHeight = 0;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(Share.screenHeight > 0);
        assertEquals(Splash_MenuActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void freeMoreAndPromoAreOffWithoutMoreApps() {
        Splash_MenuActivity menu = menu();
        // Creating the menu starts both interstitial loads.
        assertNotNull(MainApplication.getInstance().mInterstitialAd);
        assertNotNull(MainApplication.getInstance().mInterstitialAdfb);
        // With is_more_apps false both buttons are disabled and the promo image is hidden.
        assertFalse(menu.findViewById(R.id.splash_free).isEnabled());
        assertFalse(menu.findViewById(R.id.splash_more).isEnabled());
        assertEquals(View.GONE, menu.findViewById(R.id.iv_ntvads).getVisibility());
    }

    @Test
    public void freeMoreAndPromoOpenTheirPagesWithMoreApps() {
        Share.is_more_apps = true;
        Share.ntv_inglink = "https://example.com/promo";
        Splash_MenuActivity menu = menu();
        ShadowActivity shadow = shadowOf(menu);
        assertTrue(menu.findViewById(R.id.splash_free).isEnabled());
        assertTrue(menu.findViewById(R.id.splash_more).isEnabled());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.iv_ntvads).getVisibility());

        menu.findViewById(R.id.splash_free).performClick();
        // The free button opens the same account_url page as AccountRedirectActivity.
        assertEquals(menu.getString(R.string.account_url), shadow.getNextStartedActivity().getDataString());
        menu.findViewById(R.id.iv_ntvads).performClick();
        assertEquals(Share.ntv_inglink, shadow.getNextStartedActivity().getDataString());

        // More does nothing while al_app_center_data is empty; with one entry it opens
        // MoreAppsActivity and finishes the menu.
        menu.findViewById(R.id.splash_more).performClick();
        assertNull(shadow.getNextStartedActivity());
        Share.al_app_center_data.add(new CategoryModel());
        menu.findViewById(R.id.splash_more).performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void cameraAsksPermissionsThenCapturesAndOpensCrop() {
        // Three ads and a saved index of 1: the capture path sets AD_index to 1 and saves 2, the
        // next index.
        Collections.addAll(Share.full_ad, new AdModel(), new AdModel(), new AdModel());
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "index", 1);
        Share.cameraurl = null;
        Splash_MenuActivity menu = menu();
        ShadowActivity shadow = shadowOf(menu);

        menu.findViewById(R.id.splash_camera).performClick();
        assertArrayEquals(PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        // Discards the started permission dialog so the next read returns the capture intent.
        shadow.getNextStartedActivity(); // the permission dialog

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The result callback is called directly, as the dialog is never answered under
        // Robolectric.
        menu.onRequestPermissionsResult(23, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(234, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A content scheme shows the output Uri came from the FileProvider, not a plain file Uri.
        assertEquals("content", ((android.net.Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        assertEquals(1, Share.AD_index);
        assertEquals(2, SharedPrefs.getInt(menu, "index"));

        // The result carries null data, yet cameraurl must end up set and the crop screen open
        // with is_from_start.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNotNull(Share.cameraurl);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity1.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("is_from_start", false));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void adIndexWrapsAtTheListSize() {
        Collections.addAll(Share.full_ad, new AdModel(), new AdModel(), new AdModel());
        // Saved index 3 equals the list size of 3, so it wraps: AD_index becomes 0 and the saved
        // next index 1.
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "index", 3);
        Splash_MenuActivity menu = menu();
        menu.LoadPreAdData();
        assertEquals(0, Share.AD_index);
        assertEquals(1, SharedPrefs.getInt(menu, "index"));
    }

    @Test
    public void galleryOpensFaceScreen() {
        // Granted ahead, so the gallery button goes straight to FaceActivity with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Splash_MenuActivity menu = menu();
        menu.findViewById(R.id.splash_gallery).performClick();
        Intent face = shadowOf(menu).getNextStartedActivity();
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        assertTrue(face.getBooleanExtra("start", false));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backClosesTheMenuWhenNoAdIsLoaded() {
        Splash_MenuActivity menu = menu();
        // With no interstitial loaded, back finishes the menu without showing one.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
