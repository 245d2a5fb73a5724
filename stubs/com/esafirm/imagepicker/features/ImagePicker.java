// Replacement for esafirm's image picker (not served here): only the members the app calls. It
// hands the choice to the system's image picker and returns the picked image's file path; a
// content Uri is copied to a cache file first.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePicker {
    static final int RC_IMAGE_PICKER = 553;
    private static Context context;
    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        context = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public void start() {
        // Opens the system picker, not the library's own picker screen.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
    }

    /**
     * Reads the result's data Uri instead of the library's list of chosen images.
     */
    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return new Image(uri.getPath());
        }
        File copy = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new Image(copy.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
