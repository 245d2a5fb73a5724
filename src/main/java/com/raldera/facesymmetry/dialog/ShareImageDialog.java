/*
 * Shows a dialog that previews one image and offers four share targets. Each target's tap handler
 * reads an ad-free boolean preference. When it is false, the user is asked to watch a rewarded
 * video ad. When it is true, the share request goes straight to the hosting activity's
 * showOptions. Every path casts the stored context to AdsActivity, and onCreate starts the
 * rewarded-ad setup before any handler can run.
 */
package com.raldera.facesymmetry.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.AdsActivity;
import com.raldera.facesymmetry.Util.SharedPref;

public class ShareImageDialog extends Dialog{

    /**
     * Serves both as the Android context and as the AdsActivity that receives share requests, so
     * callers must pass an AdsActivity or the casts throw ClassCastException.
     */
    Context context;
    /**
     * Parsed once from the constructor's string; the same Uri is previewed and sent with every
     * share request.
     */
    Uri imageUri;

    @BindView(R.id.imageView)ImageView imageView;
    @BindView(R.id.imgFacebook) ImageView imgFacebook;
    @BindView(R.id.imgWhatsapp) ImageView imgWhatsapp;
    @BindView(R.id.imgInstagram) ImageView imgInstagram;
    @BindView(R.id.imgMore) ImageView imgMore;

    SharedPref pref;

    public ShareImageDialog(Context context, String imageUri){
        super(context);
        this.context = context;
        this.imageUri = Uri.parse(imageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_image);
        // The window takes the full screen width, and its height follows the layout's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((AdsActivity)context).ad_Rewarded_Init();

        // Must come after setContentView, because binding looks up the views in the window's decor
        // view.
        ButterKnife.bind(this);
        pref = new SharedPref(context);

        imageView.setImageURI(imageUri);
        imgFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request tag names the target, and the same tag is passed on both branches so
                // the activity can tell the targets apart.
                if(!pref.getPref_Boolean("com.raldera.facesymmetry.adfree"))
                    showRewardedConfirmation("REQUEST_INTENT_SHARE_FACEBOOK", imageUri);
                else
                    ((AdsActivity)context).showOptions("REQUEST_INTENT_SHARE_FACEBOOK", imageUri);
            }
        });
        imgInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!pref.getPref_Boolean("com.raldera.facesymmetry.adfree"))
                    showRewardedConfirmation("REQUEST_INTENT_SHARE_INSTAGRAM", imageUri);
                else
                    ((AdsActivity)context).showOptions("REQUEST_INTENT_SHARE_INSTAGRAM", imageUri);
            }
        });
        imgWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!pref.getPref_Boolean("com.raldera.facesymmetry.adfree"))
                    showRewardedConfirmation("REQUEST_INTENT_SHARE_WHATSAPP", imageUri);
                else
                     ((AdsActivity)context).showOptions("REQUEST_INTENT_SHARE_WHATSAPP", imageUri);
            }
        });
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!pref.getPref_Boolean("com.raldera.facesymmetry.adfree"))
                    showRewardedConfirmation("REQUEST_INTENT_SHARE_MORE", imageUri);
                else
                     ((AdsActivity)context).showOptions("REQUEST_INTENT_SHARE_MORE", imageUri);
            }
        });

    }

    /**
     * The Yes button hands the tag and Uri to the activity's rewarded-ad flow. Cancel only shows a
     * toast, so no share starts from this dialog.
     */
    public void showRewardedConfirmation(final String requestIntentShare, final Uri imageUri){
        new AlertDialog.Builder(context)
                .setMessage("Watch a video ad to share this image")
                .setTitle("Share Image")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((AdsActivity)context).showActionRewardedAd(requestIntentShare, imageUri);
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "Sorry you cannot share this image.", Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }
}
