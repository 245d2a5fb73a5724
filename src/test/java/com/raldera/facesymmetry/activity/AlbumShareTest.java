/*
 * Robolectric tests of the save, album and share path. A composite saved from WorkActivity appears
 * in the album and opens in SingleImageActivity. It shares to a named app after a confirmation and
 * a rewarded ad, and can be deleted. The helpers write PNGs straight into the album folder on
 * emulated storage, build grid cells through the adapter, and answer the "Share Image" dialog.
 * Other tests cover selection toggling, the empty album, saving before a preview, and sharing that
 * is cancelled, ad-free or aimed at an app that is not installed.
 */
package com.raldera.facesymmetry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.Constants;
import com.raldera.facesymmetry.Util.SharedPref;
import com.raldera.facesymmetry.dialog.ShareImageDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlbumShareTest extends AppTestBase {

    static File album() {
        // The folder the app saves into and the album lists, under the emulated external storage
        // set up in AppTestBase.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Face Symmetry");
    }

    static File saved(String name) throws Exception {
        // mkdirs does nothing when the folder exists, so several saves in one test work.
        album().mkdirs();
        File file = new File(album(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 picture, left half red and right half blue, written at full PNG quality.
            halves(4, 4, Color.RED, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static View cell(AlbumActivity album, int position) {
        // Asking the adapter with a null convertView builds a fresh cell, on which the tests fire
        // clicks as a user would.
        return album.gridView.getAdapter().getView(position, null, album.gridView);
    }

    static AlbumActivity openAlbumFromMain() {
        MainActivity main = startMain();
        main.findViewById(R.id.imgGallery).performClick();
        // The album is reached through the gallery button, so it opens after the interstitial, as
        // in the app.
        return start(AlbumActivity.class, nextStarted(main));
    }

    static void answerConfirmation(int button) {
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title first makes sure the button pressed belongs to the share confirmation
        // and not to another dialog.
        assertEquals("Share Image", shadowOf(confirm).getTitle().toString());
        confirm.getButton(button).performClick();
        // Idling runs what the button posted to the main looper before the next check.
        idle();
    }

    @Test
    public void savedCompositeReachesAlbumOpensSharesAndDeletes() throws Exception {
        WorkActivity work = startWork(halves(20, 20, Color.RED, Color.BLUE));
        // The preview comes first; saveWithoutACompositeSaysSomethingWentWrong shows that saving
        // without it fails.
        shadowOf(work).clickMenuItem(R.id.actionPreview);
        idle();
        work.findViewById(R.id.imgLeftDownload).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first listed file is taken as the saved one, which holds while the folder has one
        // file; the album count checks that next.
        File file = album().listFiles()[0];

        AlbumActivity album = openAlbumFromMain();
        assertEquals(1, album.gridView.getAdapter().getCount());
        cell(album, 0).performClick();
        Intent open = nextStarted(album);
        // The album passes the image as the string form of its file URI.
        assertEquals(Uri.fromFile(file).toString(), open.getStringExtra(Constants.ARG_IMAGE_URI));

        SingleImageActivity single = start(SingleImageActivity.class, open);
        // Picasso decodes on its own threads, so the test polls until the drawable appears.
        waitFor(() -> single.imgImage.getDrawable() != null);
        assertNotNull(single.imgImage.getDrawable());
        single.findViewById(R.id.imgFacebook).performClick();
        answerConfirmation(DialogInterface.BUTTON_POSITIVE);
        // The positive answer leads through the rewarded ad before the share intent starts.
        assertTrue(logged("MobileAds", "rewarded shown"));
        Intent share = nextStarted(single);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        // showOptions puts the same URI in EXTRA_STREAM and targets the Facebook package.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A long click starts selection and shows the delete action. Deleting removes the file,
        // and the now-empty album shows the notice.
        cell(album, 0).performLongClick();
        assertTrue(album.actionDelete.isVisible());
        shadowOf(album).clickMenuItem(R.id.actionDelete);
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, album.tvNoSavedImage.getVisibility());
    }

    @Test
    public void albumSelectionTogglesAndLeavesSelectionModeWithTheLastItem() throws Exception {
        File first = saved("1.png");
        File second = saved("2.png");
        AlbumActivity album = openAlbumFromMain();
        assertEquals(View.GONE, album.tvNoSavedImage.getVisibility());
        View a = cell(album, 0);
        View b = cell(album, 1);
        // A long click on a selects it and enters selection mode, where plain clicks toggle items:
        // b is added (2), then a is removed (1).
        a.performLongClick();
        b.performClick();
        assertEquals(2, album.selected.size());
        a.performClick();
        assertEquals(1, album.selected.size());
        // Removing the last selected item leaves selection mode and hides delete, without opening
        // anything.
        b.performClick();
        assertFalse(album.flagDelete);
        assertFalse(album.actionDelete.isVisible());
        assertNull(nextStarted(album));
        // Outside selection mode, a click opens the image again.
        a.performClick();
        assertEquals(SingleImageActivity.class.getName(), nextStarted(album).getComponent().getClassName());
        // Selecting alone never deletes files.
        assertTrue(first.exists() && second.exists());
    }

    @Test
    public void emptyAlbumShowsTheNotice() {
        AlbumActivity album = openAlbumFromMain();
        // With no saved files, the grid is hidden and the notice is shown.
        assertEquals(View.GONE, album.gridView.getVisibility());
        assertEquals(View.VISIBLE, album.tvNoSavedImage.getVisibility());
    }

    @Test
    public void saveWithoutACompositeSaysSomethingWentWrong() {
        WorkActivity work = startWork(halves(20, 20, Color.RED, Color.BLUE));
        // No preview has built a composite, so the save fails with the error toast.
        work.findViewById(R.id.imgRightDownload).performClick();
        idle();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCancelledAdFreeOrToAMissingApp() throws Exception {
        Intent open = new Intent().putExtra(Constants.ARG_IMAGE_URI, Uri.fromFile(saved("1.png")).toString());
        SingleImageActivity single = start(SingleImageActivity.class, open);
        single.findViewById(R.id.imgWhatsapp).performClick();
        // The negative answer cancels with a toast and starts nothing.
        answerConfirmation(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Sorry you cannot share this image.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(single));

        // With the flag on, More opens a chooser around the ACTION_SEND intent without waiting on
        // an ad.
        new SharedPref(single).setPref_Boolean(Constants.AD_FREE, true);
        single.findViewById(R.id.imgMore).performClick();
        Intent chooser = nextStarted(single);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // checkActivities makes Robolectric's startActivity throw ActivityNotFoundException for
        // intents no installed app handles, so the catch in showOptions shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        single.findViewById(R.id.imgInsta).performClick();
        assertEquals("That app is not installed", ShadowToast.getTextOfLatestToast());
    }
}
