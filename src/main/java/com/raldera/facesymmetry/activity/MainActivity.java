/*
 * Runs the home screen. It applies the saved language to the app's resources and picks an
 * ad-supported or ad-free layout from a flag read through pref. It then requests storage and
 * camera permissions and starts two looping animations of promotional images. Camera, gallery and
 * share taps pass a request string to showActionAd. A picked image returns in onActivityResult,
 * where it is downsampled, turned upright from its EXIF tag, stored on the Global application
 * object and followed by an interstitial request. A background task fetches a JSON list of other
 * apps into a horizontal RecyclerView and hides that section when the fetch fails.
 */
package com.raldera.facesymmetry.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldera.facesymmetry.AdClass;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.Analytics;
import com.raldera.facesymmetry.Util.Functions;
import com.raldera.facesymmetry.Util.InAppBillingActivity;
import com.raldera.facesymmetry.Util.geturl;
import com.raldera.facesymmetry.Util.Util;
import com.raldera.facesymmetry.Util.param;
import com.raldera.facesymmetry.app.Global;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * pref, mAnalytics, purchaseAdFree, showActionAd and showIntentInterstitialAd are not declared
 * here, so they are inherited from InAppBillingActivity or one of its ancestors.
 */
public class MainActivity extends InAppBillingActivity implements View.OnClickListener {

    /**
     * Request code sent with the permission request in onCreate, so a permission result callback
     * can tell this request apart from others.
     */
    public static final int PERMISSION_ALL = 200;
    /**
     * All four are requested together whenever hasPermissions finds any one of them not granted.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA

    };
    RecyclerView recyclerView;
    LinearLayout layMoreApps;
    int i = 1;
    Gson gson = new Gson();
    /**
     * A TypeToken subclass keeps the generic ArrayList<MoreAppsModel> type, which a class literal
     * loses to erasure. getMoreApps passes it to Gson to parse the data array.
     */
    Type type = new TypeToken<ArrayList<MoreAppsModel>>() {
    }.getType();
    MoreAppsAdapter adapter;
    /**
     * getMoreApps replaces this list with Gson's result, which can be null. onPostExecute checks
     * for that before building the adapter.
     */
    ArrayList<MoreAppsModel> moreAppsArrayList = new ArrayList<>();
    /**
     * Frames for the lighthouse animation. mRunnable shows one every 80 ms, so the 15 frames make
     * a 1.2 s cycle.
     */
    int[] lighthouse = new int[]{
            R.drawable.anilighthouse01,
            R.drawable.anilighthouse02,
            R.drawable.anilighthouse03,
            R.drawable.anilighthouse04,
            R.drawable.anilighthouse05,
            R.drawable.anilighthouse06,
            R.drawable.anilighthouse07,
            R.drawable.anilighthouse08,
            R.drawable.anilighthouse09,
            R.drawable.anilighthouse10,
            R.drawable.anilighthouse11,
            R.drawable.anilighthouse12,
            R.drawable.anilighthouse13,
            R.drawable.anilighthouse14,
            R.drawable.anilighthouse15,

    };
    ImageView iv_ads_lighthouse;
    Handler handler = new Handler();
    /**
     * Looping logo animation. The click listener on iv_ads_image reads its current frame to choose
     * which store page to open.
     */
    AnimationDrawable animation;
    Global mGlobal;
    /**
     * Language names from resources, handed to Functions.language when the language menu item is
     * picked.
     */
    String[] listItems;


    /**
     * Returns false as soon as one permission is not granted, and true otherwise. Below Android M
     * the loop is skipped and the result is true, because permissions are granted at install time
     * there. It also returns true for a null context, null permissions or an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the saved locale is applied below, so these names come from the locale in
        // force when the activity starts.
        listItems = getApplicationContext().getResources().getStringArray(
                R.array.language_item);

        // Reads the stored language code, defaulting to "en". It pushes that code into the default
        // Locale and the resource configuration before any layout is inflated, so strings load in
        // that language. onStart and onCreateOptionsMenu repeat the same steps.
        SharedPreferences LanguagePrefs = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        String langPrefs = LanguagePrefs.getString("lang_key" , "en");

        Locale locale = new Locale(langPrefs);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setTitle(getResources().getString(R.string.app_title));

        // Either layout must provide iv_ads_image, recyclerView and layMoreApps, because later
        // code uses them without null checks.
        if (!pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {
            setContentView(R.layout.activity_main);
            AdClass.Companion.getInstance().showNativeAd(MainActivity.this, getApplicationContext(), "big");
            Log.d("MYLOG","ad !");
        } else {
            setContentView(R.layout.activity_main_ad_free);
            Log.d("MYLOG","ad free ");
        }

        // Exceptions here are only logged and startup continues, so any field assigned inside the
        // block may stay null.
        try {
            recyclerView = findViewById(R.id.recyclerView);
            layMoreApps = findViewById(R.id.layMoreApps);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            iv_ads_lighthouse = findViewById(R.id.iv_ads_lighthouse);
            MobileAds.initialize(this);
            ButterKnife.bind(this);
            mAnalytics = new Analytics(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Startup does not wait for the user's answer; the rest of onCreate runs right away.
        if (!hasPermissions(MainActivity.this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, PERMISSION_ALL);
        }
        // The cast works only when Global is the app's Application class. The picked bitmap is
        // parked on this object in onActivityResult.
        mGlobal = (Global) getApplication();

        // Creates picFolder under the public Pictures directory when it is missing. The result of
        // mkdirs is ignored, so a failure to create it is not reported here.
        final String path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        File dir = new File(path2);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }


        // Five frames last 3+3+4+3+3 = 16 s per cycle, with 1 s fades in and out. The first two
        // frames use the same logo, so it shows for about 6 s of each cycle.
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.speeddial_logo), 3000);
        animation.addFrame(getResources().getDrawable(R.drawable.speeddial_logo), 3000);
        animation.addFrame(getResources().getDrawable(R.drawable.photo_effects), 4000);
        animation.addFrame(getResources().getDrawable(R.drawable.speeddiallite), 3000);
        animation.addFrame(getResources().getDrawable(R.drawable.diabetes_tracker), 3000);
        animation.setOneShot(false);
        animation.setEnterFadeDuration(1000);
        animation.setExitFadeDuration(1000);
        ImageView iv_ads_image = findViewById(R.id.iv_ads_image);
        iv_ads_image.setBackgroundDrawable(animation);
        animation.start();

        // Finds the showing frame by comparing each frame with getCurrent by identity, then opens
        // the store page for that index. Indexes 0 and 1 open the same app. If no app can handle
        // the link, a toast is shown instead.
        iv_ads_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable currentFrame = animation.getCurrent();
                for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                    Drawable frame = animation.getFrame(i);
                    if (frame == currentFrame) {
                        if (i == 0) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.speeddial")));
                            } catch (ActivityNotFoundException nf) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toast_noapps), Toast.LENGTH_SHORT).show();
                                nf.printStackTrace();
                            }
                        } else if (i == 1) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.speeddial")));
                            } catch (ActivityNotFoundException nf) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toast_noapps), Toast.LENGTH_SHORT).show();
                                nf.printStackTrace();
                            }
                        } else if (i == 2) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.photoeffectslab")));
                            } catch (ActivityNotFoundException nf) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toast_noapps), Toast.LENGTH_SHORT).show();
                                nf.printStackTrace();
                            }
                        } else if (i == 3) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.speeddial.lite")));
                            } catch (ActivityNotFoundException nf) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toast_noapps), Toast.LENGTH_SHORT).show();
                                nf.printStackTrace();
                            }

                        } else if (i == 4) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.diabetestrackerfree")));
                            } catch (ActivityNotFoundException nf) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toast_noapps), Toast.LENGTH_SHORT).show();
                                nf.printStackTrace();
                            }
                        }
                        break;
                    }
                }

            }
        });

        // Advances its own counter with wraparound and reposts itself every 80 ms until onDestroy
        // clears the handler.
        final Runnable r1 = new Runnable() {

            public int i = 0;

            public void run() {
                i++;
                if (i > lighthouse.length - 1) {
                    i = 0;
                }
                handler.postDelayed(this, 80);

            }
        };
        handler.postDelayed(r1, 80);


        // Shows lighthouse[i], then advances i and wraps from 14 back to 0. A null
        // iv_ads_lighthouse skips the drawing step but keeps the loop posting.
        Runnable mRunnable = new Runnable() {

            public int i = 0;

            public void run() {
                if (iv_ads_lighthouse != null)
                    iv_ads_lighthouse.setImageDrawable(getResources().getDrawable(lighthouse[i]));

                i++;
                if (i > lighthouse.length - 1) {
                    i = 0;
                }
                handler.postDelayed(this, 80);

            }
        };
        handler.postDelayed(mRunnable, 80);


        // Starts the more-apps fetch off the main thread; its result is applied in onPostExecute.
        new getMoreApps().execute();
    }

    /**
     * Reapplies the saved language each time the screen becomes visible, so a language chosen
     * while away shows on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences LanguagePrefs = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        String langPrefs = LanguagePrefs.getString("lang_key","en");

        Locale locale = new Locale(langPrefs);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setTitle(getResources().getString(R.string.app_title));

    }

    // Setting language to the app
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Applies the locale again just before inflating, so menu titles come from the chosen
        // language's resources.
        SharedPreferences LanguagePrefs = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        String langPrefs = LanguagePrefs.getString("lang_key","en");
        Locale locale = new Locale(langPrefs);
        Locale.setDefault(locale);
        final Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        setTitle(getResources().getString(R.string.app_title));
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Selecting item from options menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final Intent intent;

        // Handled items return true; any other id falls through to the superclass.
        switch (item.getItemId()) {

            case R.id.actionPurchaseAdFree:
                purchaseAdFree();
                break;
            case R.id.action_aboutus:
                Functions.aboutApp(MainActivity.this);
                break;

            case R.id.action_contactus:
                // Builds a feedback mail prefilled with the kernel version from os.version, the
                // SDK level string and the device model. The empty mailto: Uri limits the chooser
                // to mail apps.
                String versionName = System.getProperty("os.version");
                String SDKVersion = Build.VERSION.SDK;
                String deviceModel = Build.MODEL;
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

                String subject = "Feedback From "
                        + getResources().getString(R.string.app_name);
                String message = "Device Information:\n" +

                        "Os:" + versionName
                        + "\nVersion:" + SDKVersion
                        + "\nDevice Model:" + deviceModel
                        + "\nMessage:";

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, getString(R.string.sendmail)));
                break;
            case R.id.action_rateus:
                Functions.rateUs(MainActivity.this);
                break;
            case R.id.action_Share:
                Functions.shareApp(MainActivity.this);
                break;
            // The up arrow in the action bar arrives with this id and closes the screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_language:

                Functions.language(MainActivity.this , listItems);

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Crop results are told apart from picker results by UCrop.REQUEST_CROP.
        // ImagePicker.shouldHandle is checked only when neither crop branch matches.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri croppedImageUri = UCrop.getOutput(data);
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Throwable throwable = UCrop.getError(data);
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get the first picked image
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half width and height, a quarter of the pixels. For example, a
                // 4000x3000 photo loads as 2000x1500.
                options.inSampleSize = 2;
                Bitmap b = BitmapFactory.decodeFile(image.getPath(), options);
                if (b == null) {
                    // The file could not be read or decoded as an image.
                    Util.showMessage(this, getString(R.string.util_went_wrong));
                    return;
                }
                // Passes the bitmap's own height and width, so both scale factors are 1 and only
                // the EXIF rotation changes the image.
                b = getResizedBitmap(image.getPath(), b, b.getHeight(), b.getWidth());
                // The bitmap is kept on the shared Global object rather than put in an Intent. The
                // work request string then goes to the interstitial helper.
                mGlobal.setImage(b);
                showIntentInterstitialAd("REQUEST_INTENT_WORK", null);
            }

        }
    }

    /**
     * Scales bm to newWidth by newHeight and rotates it by the angle that the file's EXIF
     * orientation tag names. For example, a 2000x1500 bitmap tagged ROTATE_90 with an unchanged
     * target size returns as 1500x2000. Flip and transpose tags fall to the default and get no
     * rotation. If the EXIF data cannot be read, rotate stays 0.
     */
    public Bitmap getResizedBitmap(String imgPath, Bitmap bm, int newHeight, int newWidth) {
        Log.d("AAA 3", "" + bm);
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    rotate = 0;
                    break;

            }
            Log.d("RotateImage", "Exif orientation: " + orientation);
            Log.d("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Post operations append to the matrix, so scaling acts on the unrotated axes and rotation
        // follows. This is why newWidth pairs with the original width.
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // ROTATE THE BIT MAP
        matrix.postRotate(rotate);

        // RECREATE THE NEW BITMAP
        return Bitmap.createBitmap(
                bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row. The cursor is managed by the activity.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Starts a square 1:1 crop that writes to a new file in the cache directory. createTempFile
     * adds a generated part and ".tmp" to the "temp.jpg" prefix, so each crop gets its own file.
     * The result returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    void startCrop(Uri sourceUri) {
        try {
            UCrop.of(sourceUri, Uri.fromFile(File.createTempFile(
                    "temp.jpg", null, getCacheDir())))
                    .withAspectRatio(1f, 1f)
                    .start(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on mAnalytics being assigned in onCreate.
        mAnalytics.setCurrentScreen();
        setTitle(getResources().getString(R.string.app_title));
    }

    @Override
    protected void onDestroy() {
        // The lighthouse runnables repost themselves on handler, so they end with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Camera, gallery and share taps only pass a request string to showActionAd, which decides
        // what happens next. The purchase button goes straight to billing.
        switch (v.getId()) {
            case R.id.imgCamera:

                showActionAd("REQUEST_INTENT_IMAGE_PICKER", null);

                break;
            case R.id.imgGallery:

                showActionAd("REQUEST_INTENT_ALBUM", null);

                break;

            case R.id.imgPurchaseRestoreADFree:
                purchaseAdFree();
                break;

            case R.id.imgShare:
                showActionAd("REQUEST_INTENT_SHARE_APP", null);
                break;
        }

    }


    /**
     * Shows one image per MoreAppsModel, loaded with Picasso. The list is held by reference, so
     * replacing moreAppsArrayList later does not change an adapter that already exists.
     */
    class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsHolder> {
        private List<MoreAppsModel> list;

        public MoreAppsAdapter(List<MoreAppsModel> list) {
            this.list = list;

        }

        @Override
        public MoreAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_more_apps, parent, false);
            return new MoreAppsHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(MoreAppsHolder holder, int position) {

            MoreAppsModel moreAppsModel = list.get(position);
            Picasso.get().load(moreAppsModel.getImage()).into(holder.imageView);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MoreAppsHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public MoreAppsHolder(View itemLayoutView) {
                super(itemLayoutView);
                imageView = itemLayoutView.findViewById(R.id.imageView);

                // Does nothing while offline. Otherwise it opens a market: link built from the
                // text after the first '=' in the stored link, so "...?id=a.b" gives "a.b". If no
                // app handles market:, it opens the stored link itself.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Functions.isNetworkConnected(MainActivity.this)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + list.get(getAdapterPosition()).getPackagename().split("=")[1])));

                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((list.get(getAdapterPosition()).getPackagename()))));
                            }

                        }
                    }
                });
            }
        }

    }

    /**
     * Sends app_name with the request to moreAppsUrl through geturl and reads the JSON reply's
     * data array into moreAppsArrayList. It returns "" on success and the exception message on
     * failure. An empty array makes get(0) in the log call throw, so that case is reported as a
     * failure and the section is hidden.
     */
    class getMoreApps extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                ArrayList<param> getParams = new ArrayList<param>();
                getParams.add(new param("app_name", getResources().getString(R.string.app_name)));
                String response = new geturl().run(getResources().getString(R.string.moreAppsUrl), getParams);
                JSONObject jsonObject = new JSONObject(response);
                moreAppsArrayList = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                Log.d("more apps", moreAppsArrayList.get(0).title + moreAppsArrayList.size());
            } catch (Exception e) {
                return e.getMessage().toString();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only an empty result string counts as success; any message hides the whole more-apps
            // section.
            if (s.equals("") && moreAppsArrayList != null) {
                adapter = new MoreAppsAdapter(moreAppsArrayList);
                recyclerView.setAdapter(adapter);

                layMoreApps.setVisibility(moreAppsArrayList.size() > 0 ? View.VISIBLE : View.GONE);

            } else {
                layMoreApps.setVisibility(View.GONE);
            }
        }

    }


}
