/*
 * Shows a list of other apps fetched from a web service, plus a banner ad and a share button that
 * opens the final screen when saved photos exist. onCreate binds the views, then initViewAction
 * checks connectivity and, when online, starts moreAppDataRequest. A successful response goes to
 * Setdata, which fills the static menuList and the adapter's list, then getLayoutManagerRequest
 * builds the RecyclerView. The static isInForeGround is set in onResume and cleared in onStop and
 * onDestroy. The interstitial close callback reads it, so it only navigates while this screen is
 * visible.
 */
package com.va.sunsetphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.va.sunsetphotoframe.WebService.SimpleService;
import com.va.sunsetphotoframe.adapter.MoreAppsAdapter;
import com.va.sunsetphotoframe.model.MoreApp;
import com.va.sunsetphotoframe.model.MoreAppsResponse;
import com.va.sunsetphotoframe.share.NetworkManager;
import com.va.sunsetphotoframe.share.Share;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MoreAppsActivity extends Activity {
	
	private static final String TAG = MoreAppsActivity.class.getSimpleName();
	/**
	 * True from onResume until onStop or onDestroy; it is public and static, so it reflects the
	 * most recent instance of this screen.
	 */
	public static boolean isInForeGround;
	/**
	 * Public static list of MoreApp objects, cleared and refilled on each successful response;
	 * Setdata casts its elements back to MoreApp.
	 */
	public static List<Object> menuList = new ArrayList<Object>();
	
	private MoreAppsAdapter adapter;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	/**
	 * The same list instance is handed to the adapter, so Setdata clears and refills it in place
	 * rather than replacing it.
	 */
	private List<Object> mRecyclerViewItems = new ArrayList<>();
	
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView recyclerViewMain;
	private LinearLayout toolbar;
	private ImageView iv_share;
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps_screen_new);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		initView();
		initViewAction();
		
		// The banner is only requested when a connection exists; offline it is hidden outright.
		if (NetworkManager.isInternetConnected(MoreAppsActivity.this)) {
			adsBanner();
		}else {
			mAdView.setVisibility(View.GONE);
		}	
	}
	
	private void initView(){
		recyclerViewMain = findViewById(R.id.list);
		toolbar = findViewById(R.id.toolbar);
		iv_share = findViewById(R.id.iv_share_posesmoreapps);
		mAdView = findViewById(R.id.adViewMoreApps);
	}

	private void initViewAction(){
		Share.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		try {
			// Online hides the no-connection message, shows the list and starts the fetch; offline
			// does the reverse and fetches nothing, and onClickRetry runs this method again.
			if (NetworkManager.isInternetConnected(MoreAppsActivity.this)) {
				
				findViewById(R.id.txt_mem_capture_no_connection).setVisibility(View.GONE);
				recyclerViewMain.setVisibility(View.VISIBLE);
				moreAppDataRequest();
			} else {
				findViewById(R.id.txt_mem_capture_no_connection).setVisibility(View.VISIBLE);
				recyclerViewMain.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		iv_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Scans the public external directory named by the app_folder_name string for
				// saved images.
				File path = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_folder_name)), "");
				// Cleared first so repeated taps rebuild the list instead of adding duplicates.
				Share.al_my_photos.clear();
				if (path.exists()) {
					File[] files = path.listFiles(new FilenameFilter() {

						@Override
						public boolean accept(File dir, String name) {
							// The suffix match is case-sensitive, so a file named "A.JPG" is not
							// picked up.
							return name.endsWith(".jpg")
									|| name.endsWith(".jpeg")
									|| name.endsWith(".png");
						}
					});
					// listFiles returns null when the path is not a readable directory, hence the
					// null check before the loop.
					if (files != null && files.length > 0) {
						for (int i = 0; i < files.length; i++) {
							Share.al_my_photos.add(files[i]);
							// reverseOrder sorts File objects by pathname, descending: "b.jpg"
							// comes before "a.jpg". Because it re-sorts after every add, the final
							// list ends up fully descending.
							Collections.sort(Share.al_my_photos, Collections.reverseOrder());
						}
					}
				}
				if (Share.al_my_photos.size() > 0) {
					// next page

					if (!MainApplication.getInstance().requestNewInterstitial()) {
						Intent i = new Intent(MoreAppsActivity.this , FinalScreenActivity.class);
						// CLEAR_TOP makes an existing FinalScreenActivity in the task the top,
						// removing activities above it.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("id", "1");
						i.putExtra("value", "1");
						startActivity(i);
					}else{
						MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								super.onAdClosed();
								// If the user left this screen while the ad was up, closing the ad
								// navigates nowhere and leaves the shared ad state untouched.
								if (MoreAppsActivity.isInForeGround) {

									// Detaches this listener and drops the shared interstitial and
									// its request before LoadAds is called, so a later tap does
									// not reuse the closed ad.
									MainApplication.getInstance().mInterstitialAd.setAdListener(null);
									MainApplication.getInstance().mInterstitialAd = null;
                                    MainApplication.getInstance().ins_adRequest = null;
									MainApplication.getInstance().LoadAds();

									Intent i = new Intent(MoreAppsActivity.this , FinalScreenActivity.class);
									i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									i.putExtra("id", "1");
									i.putExtra("value", "1");

									startActivity(i);
								}
							}

							@Override
							public void onAdFailedToLoad(int i) {
								super.onAdFailedToLoad(i);
							}

							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
							}
						});
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Not Available photos in Gallery", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
	}

	//Admob Banner
	private void adsBanner() {
		try {

			// Each addTestDevice id makes that device receive AdMob test ads instead of live ones.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("67E693388A17BF5027B367B6B9B8C2E7")
					.addTestDevice("030DCAEF076518BED9A962B9C6FFDA98")
					.addTestDevice("74787213CBDC03CEFED445EF306E7E85")
					.addTestDevice("7D0FE61A94818954928E504866261BC6")
					.addTestDevice("E6C82E6898234DC1518EEB1FC50852DC")
					.addTestDevice("863720D59FC2DA4886A4F26824FBE919")
					.addTestDevice("EC88B748898B3126FCA0D8D8A0AC403F")
					.addTestDevice("790037035108AEA31323422EBA149D03")
					.addTestDevice("3A6B57F66DDB58BA43D3ABB614F9A19B")
					.addTestDevice("6946A8EDD22389CDAAF26E3F0ED2FF6E")
					.addTestDevice("53777978C8AF45B62CC9C56428360DE1")
					.addTestDevice("AE3734D8E4809EDA8390EC4C83C165DE").build();

			mAdView.loadAd(adRequest);

			// The banner is made visible only once an ad has loaded.
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					mAdView.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reruns the connectivity check and, when online, the fetch.
	 */
	public void onClickRetry(View view) {
		initViewAction();
	}

	private void getLayoutManagerRequest() {
		setGridLayoutManager();
		setAdapter();
	}

	/**
	 * Despite the method name, this builds a vertical LinearLayoutManager list; setHasFixedSize
	 * tells RecyclerView that item changes do not resize the view itself.
	 */
	private void setGridLayoutManager() {

		recyclerViewMain.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(this);

	
		recyclerViewMain.setLayoutManager(mLayoutManager);

		// The adapter wraps mRecyclerViewItems, which Setdata has already filled by the time this
		// runs.
		adapter = new MoreAppsAdapter(this, mRecyclerViewItems);

	}

	private void setAdapter() {
		recyclerViewMain.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void onClickCloseMoreapp(View v) {
		finish();
	}


	/**
	 * The success and failure callbacks both cancel the progress dialog. Any exception while
	 * setting up the request is swallowed, leaving the screen as initViewAction set it.
	 */
	private void moreAppDataRequest() {
		try {
			final ProgressDialog pd = Share.createProgressDialog(MoreAppsActivity.this);
			if (pd != null) {
				pd.setCancelable(true);
				pd.setIndeterminate(true);
			}
			SimpleService.get().getstatusObj1(new Callback<MoreAppsResponse>() {
				@Override
				public void success(MoreAppsResponse moreAppsResponse, Response response) {
					Setdata(moreAppsResponse);
					// The dialog is cancelled only after Setdata has built the list.
					pd.cancel();
				}

				@Override
				public void failure(RetrofitError error) {

					// A failed request falls back to the same view state as having no connection.
					findViewById(R.id.txt_mem_capture_no_connection).setVisibility(View.VISIBLE);
					recyclerViewMain.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Something went to wrong..", Toast.LENGTH_LONG).show();
					pd.cancel();
				}
			});
		} catch (Exception e) {
		}
	}


	/**
	 * The list is rebuilt only when getSuccess() is the string "true"; any other value leaves the
	 * previous list and views as they were.
	 */
	private void Setdata(MoreAppsResponse moreAppsResponse) {
		try {
			findViewById(R.id.txt_mem_capture_no_connection).setVisibility(View.GONE);
			recyclerViewMain.setVisibility(View.VISIBLE);
			if (moreAppsResponse.getSuccess().equals("true")) {
				menuList.clear();
				mRecyclerViewItems.clear();

				for (int i = 0; i < moreAppsResponse.getData().size(); i++) {
					menuList.add(moreAppsResponse.getData().get(i));
				}
				// Drop the entry whose app id matches Share.checked_id
				if (MoreAppsActivity.menuList.size() > 1) {
					// If several entries match, only the last one is removed. For example, app ids
					// [5, 7, 5] with checked_id 5 give removeindex 2, leaving [5, 7].
					int removeindex = -1;
					for (int i = 0; i < MoreAppsActivity.menuList.size(); i++) {
						MoreApp appobje = (MoreApp) MoreAppsActivity.menuList.get(i);

						if (appobje != null) {
							if (String.valueOf(Share.checked_id).equalsIgnoreCase(appobje.getApp_id())) {
								removeindex = i;
							}
						}
					}
					if (removeindex >= 0) MoreAppsActivity.menuList.remove(removeindex);
				}
				// Copied after the removal, so the adapter never shows the dropped entry.
				mRecyclerViewItems.addAll(menuList);
				getLayoutManagerRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	//Activity reslated lifecycle
	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy so its resources are released with the
		// activity.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
		isInForeGround = false;
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isInForeGround = false;
	}

	@Override
	protected void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isInForeGround = true;
		// Asks MainApplication to load an interstitial whenever it reports none loaded, so the
		// share button can show one.
		if (!MainApplication.getInstance().isLoaded()) {
			MainApplication.getInstance().LoadAds();
		}
		if (mAdView != null) {
			mAdView.resume();
		}
	}
	
	
	
}
