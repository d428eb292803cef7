/*
 * Both methods derive the same cache file, so the camera writes where getUriFromResult later
 * looks; every capture overwrites the previous camera.jpg.
 */
package com.va.sunsetphotoframe.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Camera capture: the camera writes the photo to a file in the app's cache, handed to it through
 * the app's FileProvider (a plain file Uri is refused from SDK 24 on).
 */
public class ImagePicker {

    private static final String PHOTO_NAME = "camera.jpg";

    /**
     * The second argument is not used here.
     */
    public static Intent getPickImageforcameraIntent1(Context context, String title) {
        // The authority must match a FileProvider declared with the package name plus
        // .fileprovider, and that provider must expose the cache directory, or getUriForFile
        // fails.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                photoFile(context));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grants let the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The result's own Uri when it carries one, else the file the camera wrote.
     */
    public static Uri getUriFromResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With null data or no data Uri, the answer is the cache file the capture intent named.
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        return Uri.fromFile(photoFile(activity));
    }

    private static File photoFile(Context context) {
        return new File(context.getCacheDir(), PHOTO_NAME);
    }
}
