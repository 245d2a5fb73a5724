package com.raldera.facesymmetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldera.facesymmetry.activity.MainActivity;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsMainScreenWithAdBannerAndPermissionRequest() {
        MainActivity activity = startMain();
        assertEquals("Face Symmetry", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgCamera).getVisibility());
        assertEquals("Camera", text(activity, R.id.imgCamera));
        AnimationDrawable banner = (AnimationDrawable) activity.findViewById(R.id.iv_ads_image).getBackground();
        assertTrue(banner.isRunning());
        ViewGroup ad = activity.findViewById(R.id.adContainer);
        assertEquals("Test ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(MainActivity.PERMISSION_ALL, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
