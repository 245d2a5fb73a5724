/*
 * Shows the image held by the Global application object inside a frame whose image carries a
 * MultiTouchListener. It then builds two mirrored composites from a snapshot of that frame and
 * scores how many pixels each shares with the snapshot. The preview action starts previewImages:
 * its onPreExecute captures the frame on the UI thread, its doInBackground runs previewImage to
 * fill the composite and score fields, and its onPostExecute shows them. Tapping a composite hands
 * it to EditImageActivity through a private file, and the download ids save it to shared storage
 * through saveImages, which then offers a share dialog.
 */
package com.raldera.facesymmetry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.myandroid.views.MultiTouchListener;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.AdsActivity;
import com.raldera.facesymmetry.Util.Analytics;
import com.raldera.facesymmetry.Util.SharedPref;
import com.raldera.facesymmetry.Util.Util;
import com.raldera.facesymmetry.app.Global;
import com.raldera.facesymmetry.dialog.ShareImageDialog;
import com.raldera.facesymmetry.imageeditor.EditImageActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class WorkActivity extends AdsActivity implements View.OnClickListener {
    public SharedPref pref;
    /**
     * These are set by previewImage on the worker thread and read by onPostExecute, onClick and
     * saveImages. They stay null until a preview succeeds, and tempBitmap holds the decoded
     * snapshot.
     */
    Bitmap tempLeftImage = null, tempRightImage = null, tempBitmap = null;
    /**
     * These hold the match percentages from getDifferencePercent, from 0 to 100, shown through the
     * symmetry string resource. They keep their last values when a preview fails.
     */
    float leftSymeetry = 0.0f, rightSymmetry = 0.0f;


    /**
     * Returns a new bitmap with bmp1's size and config, with bmp1 drawn first and bmp2 drawn on
     * top at the origin. bmp1 shows through only where bmp2 is transparent, and any part of bmp2
     * beyond bmp1's bounds is cut off.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    @BindView(R.id.imgFirst)
    ImageView imgFirst;
    @BindView(R.id.imgSecond)
    ImageView imgSecond;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.cvFirstImage)
    FrameLayout cvFirstImage;
    @BindView(R.id.cvSecondImage)
    FrameLayout cvSecondImage;
    @BindView(R.id.txtLeftSymmetry)
    TextView txtLeftSymmetry;
    @BindView(R.id.txtRightSymmetry)
    TextView txtRightSymmetry;
    @BindView(R.id.layLeftOptions)
    LinearLayout layLeftOptions;
    @BindView(R.id.layRightOptions)
    LinearLayout layRightOptions;
    /**
     * The spinner is shown while previewImages and saveImages run, and dismissed in their
     * onPostExecute.
     */
    private KProgressHUD hud;
    /**
     * Holds the latest snapshot written by captureImage, replaced on every capture; previewImage
     * reads it back through its Uri.
     */
    File saveTempFile;
    Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        this.setTitle(getResources().getString(R.string.app_title));
        regularClass = new RegularClass(this);
        mAnalytics = new Analytics(this);
        mGlobal = (Global) getApplication();
        // This must follow setContentView, since the annotated views are looked up in the inflated
        // layout, and every view field used below depends on it.
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The image to work on comes from the Global application object, not from the intent.
        img.setImageBitmap(mGlobal.getImage());
        img.setOnTouchListener(new MultiTouchListener());
        MobileAds.initialize(this);
        imgFirst.setOnClickListener(this);
        imgSecond.setOnClickListener(this);

        try {
            this.pref = new SharedPref(WorkActivity.this);
            // Rewarded ads are prepared only when the ad-free preference is false. Any exception
            // while reading it or setting up the ad is printed, and the activity still opens.
            if (!this.pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {
                Log.d("MYLOG", "ad !");
                ad_Rewarded_Init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RegularClass regularClass;

    /**
     * Renders the frame and whatever it currently shows into a PNG in the cache directory and
     * returns its file Uri. Because it draws views, it must run on the UI thread, which is why
     * previewImages calls it from onPreExecute.
     */
    private Uri captureImage() {
        Calendar now = Calendar.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(),
                frame.getHeight(),
                Bitmap.Config.ARGB_8888);

        // Asked for the same width and height, extractThumbnail gives back a bitmap of the frame's
        // size, which the canvas below then draws over.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, frame.getWidth(), frame.getHeight());
        Canvas canvas = new Canvas(bitmap);
        frame.draw(canvas);

        String str = now.getTimeInMillis() + ".png";
        try {
            // With a null suffix createTempFile appends ".tmp", so the name is the millisecond
            // timestamp plus ".png", random digits and ".tmp". A failure here or while writing is
            // only printed.
            saveTempFile = File.createTempFile(str, null, getCacheDir());
            MediaScannerConnection.scanFile(this, new String[]{saveTempFile.getPath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
            OutputStream fout = new FileOutputStream(saveTempFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return Uri.fromFile(saveTempFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.setCurrentScreen();
        this.setTitle(getResources().getString(R.string.app_title));
    }

    // Builds the left and right mirrored composites of the captured image and scores them against the original
    public void previewImage(Uri imageuri) {

        // Scaling x by -1 mirrors the snapshot, so column x of flippedBitmap holds column
        // width-1-x of the original.
        Matrix flipHorizontal = new Matrix();
        flipHorizontal.preScale(-1.0f, 1.0f);

        try {
            Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageuri);
            tempBitmap = bmp;
            Bitmap flippedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), flipHorizontal, true);
            int width = this.tempBitmap.getWidth();
            int height = this.tempBitmap.getHeight();
            // Traced for a width of 100: src_ spans columns 0 to 0 and is empty, so the first draw
            // adds nothing. dest_ spans columns 1 to 49, since a Rect's right edge is exclusive.
            // src2_ is the whole image, and dest2_ spans 50 to 100, which the canvas clips to
            // column 99.
            Rect src_ = new Rect(0, 0, (this.tempBitmap.getWidth() * 0) / 100, this.tempBitmap.getHeight());
            Rect dest_ = new Rect(((flippedBitmap.getWidth() * 0) / 100) + 1, 0, flippedBitmap.getWidth() / 2, flippedBitmap.getHeight());
            Rect src2_ = new Rect(0, 0, (this.tempBitmap.getWidth() * 100) / 100, this.tempBitmap.getHeight());
            Rect dest2_ = new Rect((flippedBitmap.getWidth() / 2), 0, (flippedBitmap.getWidth() * 100) / 100 + 1, flippedBitmap.getHeight());

            Bitmap.Config config = this.tempBitmap.getConfig();
            // A bitmap may report a null config while createBitmap needs one, so ARGB_8888 is used
            // then.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap outImg = Bitmap.createBitmap(width, height, config);
            Canvas flippedCombineCanvas = new Canvas(outImg);

            Bitmap outImg2 = Bitmap.createBitmap(width, height, config);
            Canvas flippedCombineCanvas2 = new Canvas(outImg2);

            // outImg stays transparent except in columns 1 to width/2-1, which receive the
            // mirrored right half. outImg2 is the full original with its right half replaced by
            // the mirrored left half.
            flippedCombineCanvas.drawBitmap(this.tempBitmap, src_, src_, null);
            flippedCombineCanvas.drawBitmap(flippedBitmap, dest_, dest_, null);

            flippedCombineCanvas2.drawBitmap(this.tempBitmap, src2_, src2_, null);
            flippedCombineCanvas2.drawBitmap(flippedBitmap, dest2_, dest2_, null);

            // Overlaying on the original fills outImg's transparent parts. The left composite is
            // thus the original with its left half, apart from column 0, replaced by the mirror of
            // its right half.
            tempLeftImage = this.overlay(this.tempBitmap, outImg);

            tempRightImage = this.overlay(this.tempBitmap, outImg2);

            // Both composites come from overlay with the snapshot as base, so they share its size
            // and the comparison runs pixel by pixel.
            leftSymeetry = getDifferencePercent(tempBitmap, tempLeftImage);
            rightSymmetry = getDifferencePercent(tempBitmap, tempRightImage);

        } catch (Exception e) {
            // A failure, such as a Uri that cannot be decoded, is only logged. The composites and
            // scores then keep their previous values: null and 0 before the first success.
            Util.printLog(Util.LOG_ERROR, "previewImage", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the preview action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow enabled in onCreate just closes the activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.actionPreview) {
            return super.onOptionsItemSelected(item);
        } else {
            // The frame is captured on the UI thread, mirroring and scoring run off it, and the
            // results are shown in onPostExecute.
            new previewImages().execute();
            return true;
        }
    }

    class previewImages extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute and read in doInBackground; AsyncTask runs these steps in that
         * order, so the worker always sees the captured Uri.
         */
        Uri uri;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            uri = captureImage();
            hud.show();
            Toast.makeText(getApplicationContext(), getString(R.string.toast_preview), Toast.LENGTH_LONG).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            previewImage(uri);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // hud.show ran in onPreExecute, and the check keeps dismiss from acting on a spinner
            // that is already gone.
            if (hud.isShowing()) {
                hud.dismiss();
            }
            showActionAd("", null);
            // The result cards become visible only here, once the composites and scores exist.
            cvFirstImage.setVisibility(View.VISIBLE);
            cvSecondImage.setVisibility(View.VISIBLE);
            imgFirst.setImageBitmap(tempLeftImage);
            txtLeftSymmetry.setText(getString(R.string.symmetry, leftSymeetry));
            txtRightSymmetry.setText(getString(R.string.symmetry, rightSymmetry));
            layLeftOptions.setVisibility(View.VISIBLE);
            imgSecond.setImageBitmap(tempRightImage);
            layRightOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts pixels whose packed ARGB values differ at all and returns the share that match, as a
     * percentage. For a 100 by 100 pair with 2500 differing pixels it returns 100 - 2500*100/10000
     * = 75.
     */
    float getDifferencePercent(Bitmap img1, Bitmap img2) {
        int width = img1.getWidth();
        int height = img1.getHeight();
        int width2 = img2.getWidth();
        int height2 = img2.getHeight();
        // Because diff is a float, diff * 100 is computed in floating point and the result keeps
        // its fraction.
        float diff = 0;
        if (width == width2 && height == height2) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (img1.getPixel(x, y) != img2.getPixel(x, y)) {
                        diff++;
                    }
                }
            }
            return 100 - (diff * 100 / (width * height));
        } else {
            // Images of different sizes cannot be compared pixel for pixel, so a toast is shown
            // and 0 is returned.
            Toast.makeText(mGlobal, getString(R.string.toast_dimension), Toast.LENGTH_SHORT).show();
            return 0.0f;
        }
    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app under the external Pictures
     * directory, named by the current millisecond. It asks the media scanner to index the file and
     * returns its file Uri as a string. Any exception yields the literal "Error", which saveImages
     * checks for.
     */
    public String saveFile(Bitmap bitmap) {
        try {
            File path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES);
            File dir = new File(path.getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
            // mkdirs returns false when the folder already exists, so its result is not needed; a
            // real failure surfaces as an exception when the stream opens.
            dir.mkdirs();
            Calendar now = Calendar.getInstance();
            File file = new File(dir, now.getTimeInMillis() + ".png");
            try (OutputStream fout = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            }
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
            return Uri.fromFile(file).toString();

        } catch (Exception e1) {
        }
        return "Error";
    }

    /**
     * Inserts the bitmap into the MediaStore image collection under the title "Title" and returns
     * the Uri parsed from the path it reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both composites go through the same private file temp.png, so each tap overwrites
            // the last. EditImageActivity receives only the file name, in the "image" extra.
            case R.id.imgFirst:
                try {

                    Intent intent = new Intent(this, EditImageActivity.class);
                    // The stream closes before startActivity, so the file is complete when the
                    // editor opens. An exception, for example from a composite still null before
                    // any preview, is printed and no editor opens.
                    try (FileOutputStream stream = openFileOutput("temp.png", Context.MODE_PRIVATE)) {
                        tempLeftImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    intent.putExtra("image", "temp.png");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.imgSecond:
                try {
                    Intent intent = new Intent(this, EditImageActivity.class);
                    try (FileOutputStream stream = openFileOutput("temp.png", Context.MODE_PRIVATE)) {
                        tempRightImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    intent.putExtra("image", "temp.png");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The download ids save the matching composite off the UI thread through saveImages.
            case R.id.imgLeftDownload:
                new saveImages().execute(tempLeftImage);

                break;
            case R.id.imgRightDownload:
                new saveImages().execute(tempRightImage);
                break;
            default:
                break;
        }
    }

    /**
     * Saves one bitmap with saveFile on a worker thread; only the first argument is used.
     */
    class saveImages extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hud.show();
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return saveFile(bitmaps[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            hud.dismiss();
            // "Error" is saveFile's failure marker; any other string is the saved file's Uri,
            // handed to the share dialog.
            if (!s.equals("Error")) {

                showActionAd("", null);
                ShareImageDialog dialog = new ShareImageDialog(WorkActivity.this, s);
                // After each successful save the rewarded ad is initialised again, alongside the
                // action ad shown above.
                ad_Rewarded_Init();
                dialog.show();
            } else {
                Util.showMessage(WorkActivity.this, getString(R.string.util_went_wrong));
            }
            super.onPostExecute(s);
        }
    }
}
