// Replacement for uCrop (not served here): only the members the app calls. It hands the crop to
// the system's crop action, which writes the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private final Intent intent = new Intent("com.android.camera.action.CROP");

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.intent.setDataAndType(source, "image/*").putExtra(MediaStore.EXTRA_OUTPUT, destination).putExtra("crop", "true");
        return crop;
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("aspectX", (int) x).putExtra("aspectY", (int) y);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * This stub reads the result Intent's data Uri, unlike uCrop, which reads its own output Uri
     * extra.
     */
    public static Uri getOutput(Intent data) {
        return data.getData();
    }

    public static Throwable getError(Intent data) {
        return (Throwable) data.getSerializableExtra("error");
    }
}
