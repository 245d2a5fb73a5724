/*
 * Shows one image, loaded from a Uri string passed in the launching Intent, with four share
 * buttons. Without the ad-free flag, each share first opens a dialog asking the user to watch a
 * rewarded video, and only Yes passes the request on to showActionRewardedAd. Ad-free users go
 * straight to showOptions with the same request string and Uri. Analytics, rewarded ads and the
 * share helpers come from AdsActivity.
 */
package com.raldera.facesymmetry.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldera.facesymmetry.AdClass;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.AdsActivity;
import com.raldera.facesymmetry.Util.Analytics;
import com.raldera.facesymmetry.Util.Constants;
import com.raldera.facesymmetry.Util.SharedPref;
import com.squareup.picasso.Picasso;

public class SingleImageActivity extends AdsActivity implements View.OnClickListener {

    @BindView(R.id.imgImage)
    ImageView imgImage;
    /**
     * Parsed once in onCreate and passed with every share request.
     */
    Uri imageUri;
    SharedPref pref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_image);
        setTitle(getResources().getString(R.string.app_title));

        ButterKnife.bind(this);
        pref = new SharedPref(this);
        // The up arrow arrives as android.R.id.home, and onOptionsItemSelected closes the screen
        // for it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAnalytics = new Analytics(this);

        // Requires the ARG_IMAGE_URI extra from the launching screen; the string is parsed as
        // given.
        imageUri = Uri.parse(getIntent().getStringExtra(Constants.ARG_IMAGE_URI));
        Picasso.get().load(imageUri).into(imgImage);

        AdClass.Companion.getInstance().showNativeAd(SingleImageActivity.this,getApplicationContext(),"small");
        // Set up in onCreate, before any share tap can lead to showActionRewardedAd.
        ad_Rewarded_Init();

        // Installs a VmPolicy with no detections, replacing any VM policy set earlier in the
        // process. No VM-level checks, such as file Uri exposure, stay active after this.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    // Selecting item from options menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.setCurrentScreen();
    }

    @Override
    public void onClick(final View v) {

        // Each share button maps to its own request string. The ad-free flag read from pref
        // chooses between the rewarded prompt and sharing directly.
        switch (v.getId()) {
            case R.id.imgFacebook:

                if (!pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {

                    showRewardedConfirmation("REQUEST_INTENT_SHARE_FACEBOOK", imageUri);

                } else {
                    showOptions("REQUEST_INTENT_SHARE_FACEBOOK", imageUri);
                }

                break;

            case R.id.imgInsta:

                if (!pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {

                    showRewardedConfirmation("REQUEST_INTENT_SHARE_INSTAGRAM", imageUri);

                } else {
                    showOptions("REQUEST_INTENT_SHARE_INSTAGRAM", imageUri);
                }

                break;

            case R.id.imgMore:
                if (!pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {

                    showRewardedConfirmation("REQUEST_INTENT_SHARE_MORE", imageUri);

                } else {
                    showOptions("REQUEST_INTENT_SHARE_MORE", imageUri);
                }
                break;

            case R.id.imgWhatsapp:
                if (!pref.getPref_Boolean("com.raldera.facesymmetry.adfree")) {

                    showRewardedConfirmation("REQUEST_INTENT_SHARE_WHATSAPP", imageUri);

                } else {
                    showOptions("REQUEST_INTENT_SHARE_WHATSAPP", imageUri);
                }
                break;
        }
    }

    /**
     * Yes forwards the request string and Uri to showActionRewardedAd. Cancel only shows a toast
     * and shares nothing.
     */
    public void showRewardedConfirmation(final String requestIntentShare, final Uri imageUri) {

        new AlertDialog.Builder(this)
                .setMessage("Watch a video ad to share this image")
                .setTitle("Share Image")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int questionId)
                    {
                        showActionRewardedAd(requestIntentShare, imageUri);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int questionId)
                    {
                        Toast.makeText(getApplicationContext(),"Sorry you cannot share this image.",Toast.LENGTH_SHORT).show();
                    }
                }).create().show();
    }

}
