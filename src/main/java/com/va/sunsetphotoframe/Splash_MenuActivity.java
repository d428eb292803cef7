/*
 * Home menu with camera, gallery, free and more-apps buttons, a clickable native image ad and a
 * Facebook interstitial on Back. Camera and gallery first call checkAndRequestPermissions, which
 * fills listPermissionsNeeded. When anything is missing, onClick requests exactly that list and
 * records the button in image_name. onRequestPermissionsResult then resumes that action. The
 * camera path uses request code 234, and onActivityResult stores the returned uri in
 * Share.cameraurl before opening CropImageActivity1. The static isInForeGround follows onResume
 * and onStop like the other screens.
 */
package com.va.sunsetphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.va.sunsetphotoframe.custom.ImagePicker;
import com.va.sunsetphotoframe.share.Share;
import com.va.sunsetphotoframe.share.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class Splash_MenuActivity extends AppCompatActivity implements View.OnClickListener {

	private static final String TAG = Splash_MenuActivity.class.getSimpleName();

	private FirebaseAnalytics mFirebaseAnalytics;
	private NativeExpressAdView mNativeExpressAdView;
	private RelativeLayout splash_camera,splash_gallery,splash_free, splash_more;
	private List<String> listPermissionsNeeded = new ArrayList<>();
	/**
	 * Request code that onRequestPermissionsResult matches before acting.
	 */
	private int STORAGE_PERMISSION_CODE = 23;
	/**
	 * Holds "camera" or "gallery" while a permission request is pending, so the result handler
	 * knows which action to resume.
	 */
	private String image_name = "";
	private ImageView iv_logo, iv_ntvads;
	public static boolean isInForeGround;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_menu);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		Display display = getWindow().getWindowManager().getDefaultDisplay();

		// Overwrites the height SplashActivity stored and also records the width, both in pixels
		// from the default display.
		Share.screenHeight = display.getHeight();
		Share.screenWidth = display.getWidth();
		initView();

		// When Share.is_more_apps is false, the free and more buttons ignore taps and the native
		// image is hidden.
		if (!Share.is_more_apps) {
			splash_free.setEnabled(false);
			splash_more.setEnabled(false);
			iv_ntvads.setVisibility(View.GONE);
		} else {
			splash_free.setEnabled(true);
			iv_ntvads.setVisibility(View.VISIBLE);
			splash_more.setEnabled(true);
		}

	}

	private void initView() {
		mNativeExpressAdView = new NativeExpressAdView(this);
		splash_camera = findViewById(R.id.splash_camera);
		splash_gallery = findViewById(R.id.splash_gallery);
		splash_free = findViewById(R.id.splash_free);
		splash_more = findViewById(R.id.splash_more);
		iv_logo = findViewById(R.id.iv_logo);
		iv_ntvads = findViewById(R.id.iv_ntvads);

		// The image from Share.ntv_img becomes a banner whose tap opens Share.ntv_inglink in a
		// viewing app.
		Glide.with(this).load(Share.ntv_img).into(iv_ntvads);

		splash_camera.setOnClickListener(this);
		splash_gallery.setOnClickListener(this);
		splash_free.setOnClickListener(this);
		splash_more.setOnClickListener(this);
		iv_ntvads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Share.ntv_inglink));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
	}

	public void onResume() {
		super.onResume();
		isInForeGround = true;
		if (!MainApplication.getInstance().isLoaded()) {
			MainApplication.getInstance().LoadAds();
		}
		if (!MainApplication.getInstance().isLoadedfnad()) {
			MainApplication.getInstance().LoadAdsFb();
		}
		// The NativeExpressAdView created in initView is paused and resumed in step with this
		// activity.
		mNativeExpressAdView.resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isInForeGround = false;
	}

	@Override
	public void onPause() {
		mNativeExpressAdView.pause();
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		isInForeGround = false;
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Replaces a null intent with an empty Intent, so super.startActivityForResult is never handed
	 * null.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		if (intent == null) {
			super.startActivityForResult(new Intent(), requestCode);
		} else {
			super.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == splash_camera) {
			if (checkAndRequestPermissions()) {
				Log.e("camera", "camera");
				Share.from_camera = true;

				// Request code 234 is the one onActivityResult waits for.
				Intent go2camera = ImagePicker.getPickImageforcameraIntent1(getApplicationContext(), "");
				startActivityForResult(go2camera, 234);
			} else {
				image_name = "camera";
				ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
			}

		} else if (v == splash_gallery) {

			if (checkAndRequestPermissions()) {
				Share.from_camera = false;
				Intent i = new Intent(this, FaceActivity.class);
				i.putExtra("start", true);
				// finish is called before startActivity, so the menu leaves the back stack when
				// the gallery screen opens.
				finish();
				startActivity(i);

			} else {
				image_name = "gallery";
				ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_PERMISSION_CODE);
			}

		} else if (v == splash_free) {

			AccountRedirectActivity.get_url(this);

		} else if (v == splash_more) {

			// More apps opens only when at least one app-center list has entries; otherwise the
			// tap does nothing.
			if (Share.al_app_center_data.size() > 0 || Share.al_app_center_home_data.size() > 0) {

				Intent go2appcenter = new Intent(Splash_MenuActivity.this, MoreAppsActivity.class);
				go2appcenter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(go2appcenter);
				finish();
			}
		}

	}

	/**
	 * Rotates through Share.full_ad using a saved "index": it wraps to 0 past the end, publishes
	 * the value as Share.AD_index and saves the next one. With 3 ads and a saved 3, AD_index
	 * becomes 0 and 1 is saved; the next call gives 1 and saves 2. With no ads nothing changes,
	 * and a failed read starts at 0.
	 */
	public void LoadPreAdData() {
		if (Share.full_ad.size() > 0) {
			int m = 0;
			try {
				m = SharedPrefs.getInt(getApplicationContext(), "index");
			} catch (Exception e) {

			}
			if (m >= Share.full_ad.size()) {
				m = 0;
				SharedPrefs.save(getApplicationContext(), "index", m);
			}
			Log.e("index", "index" + m);
			Share.AD_index = m;
			m++;

			SharedPrefs.save(getApplicationContext(), "index", m);

		}
	}

	/**
	 * Returns true only when write storage, camera and read storage are all granted; as a side
	 * effect it leaves the missing ones in listPermissionsNeeded.
	 */
	private boolean checkAndRequestPermissions() {
		listPermissionsNeeded.clear();
		int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		int permissionReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

		if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}
		if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);

		if (!listPermissionsNeeded.isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		if (requestCode == STORAGE_PERMISSION_CODE) {
			//If permission is granted
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (image_name == "camera") {
					Share.from_camera = true;
					LoadPreAdData();
					Intent go2camera = ImagePicker.getPickImageforcameraIntent1(getApplicationContext(), "");
					startActivityForResult(go2camera, 234);

				} else if (image_name == "gallery") {
					LoadPreAdData();
					Intent i = new Intent(this, FaceActivity.class);
					i.putExtra("start", true);
					finish();
					startActivity(i);
				}
			} else {
				//Displaying another toast if permission is not granted
				Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, "resultCode :" + resultCode);
		// Only successful results for request code 234 move on to cropping.
		if (resultCode == Activity.RESULT_OK && requestCode == 234) {
			Share.cameraurl = ImagePicker.getUriFromResult(this, requestCode, resultCode, data);
			// A non-null Share.BG_GALLERY clears Share.imageUrl before the crop screen opens.
			if (Share.BG_GALLERY != null) {
				Share.imageUrl = null;
			}
			Share.from_camera = true;
			Log.e("camera bitmap", "canera" + Share.BG_GALLERY);
			Intent go2crop = new Intent(this, CropImageActivity1.class);
			go2crop.putExtra("is_from_start", true);
			finish();
			startActivity(go2crop);
		}

	}

	@Override
	public void onBackPressed() {

		// When requestNewInterstitialfb returns false the screen closes at once; otherwise it
		// closes when the ad is dismissed or reports an error.
		if (!MainApplication.getInstance().requestNewInterstitialfb()) {
			finish();
		}else{
			MainApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					finish();
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					finish();
				}

				@Override
				public void onAdLoaded(Ad ad) {

				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});
		}
	}
}
