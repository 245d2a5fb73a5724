/*
 * Tests of the photo path from picking to editing. After pick, the app decodes and turns the
 * photo, keeps it in Global and starts WorkActivity. The tests then drag the image, ask for a
 * preview, which builds mirrored left and right composites scored against the original, and open a
 * composite in EditImageActivity. Scoring is also checked directly through previewImage and
 * getDifferencePercent.
 */
package com.raldera.facesymmetry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.app.Global;
import com.raldera.facesymmetry.imageeditor.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PhotoWorkTest extends AppTestBase {

    /**
     * Writes the bitmap into the cache directory at quality 100 and returns a file Uri, which
     * ImagePicker.getFirstImageOrNull hands back as a plain path without copying.
     */
    static Uri save(Bitmap bitmap, String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Sends one touch event at the given x with y fixed at 10, so a series of calls differs only
     * in x.
     */
    static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    /** Starts MainActivity, taps Camera and answers the picker with the given file. */
    static MainActivity pick(Uri file) {
        MainActivity main = startMain();
        main.findViewById(R.id.imgCamera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Empties the queue so that nextStarted after the pick returns the activity the app starts
        // with the result, not the picker.
        shadowOf(main).clearNextStartedActivities();
        // receiveResult finds the request code the picker was started with, so the app's
        // onActivityResult sees its own code.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        return main;
    }

    @Test
    public void pickedPhotoIsLinedUpPreviewedAndOpenedInEditor() throws Exception {
        Uri photo = save(halves(40, 20, Color.RED, Color.BLUE), "face.jpg", Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        MainActivity main = pick(photo);
        Bitmap picked = ((Global) main.getApplication()).getImage();
        // Decoded at half size (20x10), then turned a quarter.
        assertEquals(10, picked.getWidth());
        assertEquals(20, picked.getHeight());

        WorkActivity work = start(WorkActivity.class, nextStarted(main));
        assertEquals(picked, ((BitmapDrawable) work.img.getDrawable()).getBitmap());
        touch(work.img, MotionEvent.ACTION_DOWN, 10);
        touch(work.img, MotionEvent.ACTION_MOVE, 30);
        // Dragging from x = 10 to x = 30 moves the image by 30 - 10 = 20 pixels.
        assertEquals(20f, work.img.getTranslationX(), 0.01);

        shadowOf(work).clickMenuItem(R.id.actionPreview);
        // Preview results are checked only after the main looper has run the work the menu item
        // posted.
        idle();
        assertEquals(View.VISIBLE, work.cvFirstImage.getVisibility());
        assertEquals(View.VISIBLE, work.layRightOptions.getVisibility());
        assertEquals(work.tempRightImage, ((BitmapDrawable) work.imgSecond.getDrawable()).getBitmap());
        // Scores are shown to one decimal, so a score of 60 reads "60.0% symmetric".
        assertEquals(String.format("%.1f%% symmetric", work.leftSymeetry), work.txtLeftSymmetry.getText().toString());
        assertEquals(String.format("%.1f%% symmetric", work.rightSymmetry), work.txtRightSymmetry.getText().toString());

        work.imgFirst.performClick();
        Intent edit = nextStarted(work);
        // The editor gets a file name in its image extra, not a bitmap.
        assertEquals("temp.png", edit.getStringExtra("image"));
        EditImageActivity editor = start(EditImageActivity.class, edit);
        ImageView shown = (ImageView) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        // sameAs compares size and pixels, so this holds for a bitmap loaded anew from temp.png as
        // long as no pixel changed.
        assertTrue(work.tempLeftImage.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pickedFileThatIsNoImageOpensNothing() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bytes that no decoder reads, under a .jpg name, so the pick fails after the picker
            // has returned.
            out.write("not a picture".getBytes());
        }
        MainActivity main = pick(Uri.fromFile(file));
        // No WorkActivity starts; the failure shows only as a toast.
        assertNull(nextStarted(main));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compositesMirrorEachHalfAndAreScoredAgainstTheOriginal() throws Exception {
        WorkActivity work = startWork(halves(10, 4, Color.RED, Color.BLUE));
        // The preview reads the saved PNG, so the composites are built from lossless pixels.
        work.previewImage(save(halves(10, 4, Color.RED, Color.BLUE), "halves.png", Bitmap.CompressFormat.PNG));
        // Left composite: column 0 stays, columns 1-9 blue; right composite: all red.
        assertEquals(Color.RED, work.tempLeftImage.getPixel(0, 0));
        assertEquals(Color.BLUE, work.tempLeftImage.getPixel(1, 0));
        assertEquals(Color.RED, work.tempRightImage.getPixel(9, 0));
        assertEquals(60f, work.leftSymeetry, 0.01);
        assertEquals(50f, work.rightSymmetry, 0.01);

        // A single-colour image mirrors onto itself, so every pixel of both composites matches and
        // both scores are 100.
        work.previewImage(save(halves(10, 4, Color.GREEN, Color.GREEN), "even.png", Bitmap.CompressFormat.PNG));
        assertEquals(100f, work.leftSymeetry, 0.01);
        assertEquals(100f, work.rightSymmetry, 0.01);
    }

    @Test
    public void differencePercentCountsMatchingPixelsAndGivesZeroForOtherSizes() {
        WorkActivity work = startWork(halves(4, 4, Color.RED, Color.RED));
        Bitmap red = halves(4, 4, Color.RED, Color.RED);
        assertEquals(100f, work.getDifferencePercent(red, red), 0);
        // Half the pixels differ, so 8 of 16 match, which gives 50.
        assertEquals(50f, work.getDifferencePercent(red, halves(4, 4, Color.RED, Color.BLUE)), 0);
        // Bitmaps of different sizes score 0 instead of failing.
        assertEquals(0f, work.getDifferencePercent(red, halves(2, 4, Color.RED, Color.RED)), 0);
    }
}
