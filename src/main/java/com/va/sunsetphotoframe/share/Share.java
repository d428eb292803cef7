/*
 * Keeps app-wide mutable state in static fields that any screen using this class shares, plus one
 * helper that builds a styled progress dialog. Lists, bitmaps, views and flags live as long as the
 * process, so anything stored in them stays reachable until it is removed or reassigned. The
 * storage paths are built once, when the class initializes, from the external storage root.
 * createProgressDialog takes an Activity context and shows the dialog unless that activity is
 * finishing. It then applies a transparent background, a colored progress drawable and a custom
 * layout.
 */
package com.va.sunsetphotoframe.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.va.sunsetphotoframe.R;
import com.va.sunsetphotoframe.StickerView.Sticker;
import com.va.sunsetphotoframe.model.AdModel;
import com.va.sunsetphotoframe.model.CategoryModel;
import com.va.sunsetphotoframe.model.SharedPrefObj;
import com.va.sunsetphotoframe.model.SubCatModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Share {

    public static String ntv_inglink, ntv_img;
    public static ArrayList<AdModel> al_ad_data = new ArrayList<>();
    public static ArrayList<SubCatModel> fragment_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<>();
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<>();

    public static boolean is_button_click = false;


    public static boolean APD_FLAG = false;


    public static Bitmap result_bitmap;
    public static View view_frame;

    public static InterstitialAd mInterstitialAd;

    public static int AD_index;
    public static MotionEvent event;
    public static Uri cameraurl;


    public static Sticker sticker;

    public static Bitmap BG_GALLERY = null;
    public static Boolean is_start = false;
    public static boolean is_more_apps = false;

    /**
     * mScreenshotPath points at a different folder under the storage root than cache and path
     * below. All three are fixed when the class loads and are not read again later.
     */
    public static String mScreenshotPath = Environment
            .getExternalStorageDirectory() + "/Sunset Photo Frames";

    public static String cache = Environment
            .getExternalStorageDirectory() + "/Sunset Frames/Cache";
    public static File path = new File(Environment.getExternalStorageDirectory()
            + "/Sunset Frames/images");

    public static SharedPrefObj imgobj = new SharedPrefObj();

    public static ArrayList<Object> cat_list = new ArrayList<Object>();

    public static int checked_id = 4;

    public static ArrayList<Bitmap> frame_list = new ArrayList<Bitmap>();
    public static ArrayList<String> splash_list = new ArrayList<String>();




    public static boolean FLAG = false;
    public static boolean isRefresh = false;

    // Text Edit variables
    public static Boolean EDIT_FLAG = false;
    public static Boolean Is_Remove = true;

    public static String EDIT_TEXT = "Enater Text";
    public static String FONT_STYLE;
    public static String FONT_EFFECT = "1";
    public static int COLOR = 0;
    public static String TEXT = "Sunset Photo Frames";
    public static Boolean has_sticker = false;
    public static Boolean has_dotted = false;
    public static Boolean has_text = false;
    public static boolean is_touched = false;

    public static int width, height;
    public static ArrayList<File> al_my_photos = new ArrayList<File>();
    public static SharedPreferences preferences;
    public static String selected_tab;
    public static String type = "mdpi";

    public static ArrayList<String> url_list = new ArrayList<String>();
    /**
     * Keys are ints, so each key holds at most one bitmap; a second put under the same key
     * replaces the earlier one.
     */
    public static HashMap<Integer, Bitmap> hash = new HashMap<Integer, Bitmap>();
    public static ArrayList<View> view_list_overlay = new ArrayList<View>();

    public static ArrayList<View> view_list_frame = new ArrayList<View>();
    public static ArrayList<View> view_list_effects = new ArrayList<View>();

    public static String clicked_button = "";



    public static String flag = "";




    /**
     * The bounds start at zero; screenWidth and screenHeight keep Java's default int value of 0
     * until something assigns them.
     */
    public static int minX = 0, maxX = 0, minY = 0, maxY = 0, screenWidth, screenHeight;

    public static float ori_x, ori_y;

    public static boolean is_sticker = false, is_frame = true, from_camera = false;

    public static String imageUrl;

    public static ArrayList<AdModel> full_ad = new ArrayList<AdModel>();

    /**
     * Returns null when mContext is null. Otherwise it returns a dialog that may not be showing,
     * so callers cannot assume it is visible and must dismiss it themselves.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = null;

        if (mContext != null) {
            dialog = new ProgressDialog(mContext, R.style.MyTheme);
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                    createProgressDialog(mContext);
                } else {
                    // The cast requires an Activity. Any other Context throws ClassCastException,
                    // which the catch below prints, and the dialog is then left unshown but is
                    // still styled and returned.
                    if (!((Activity) mContext).isFinishing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This styling runs after the try block whether or not show() was reached, so an
            // unshown dialog is configured the same way as a shown one.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setProgressDrawable(new ColorDrawable(Color.parseColor("#E45E46")));
            dialog.setContentView(R.layout.progressbar);
        }
        return dialog;
    }
}
