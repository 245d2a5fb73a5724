/*
 * Robolectric shadow whose getBitmap opens the Uri through the given ContentResolver and decodes
 * it, so app code that loads a picked photo gets its real pixels and size.
 */
package com.raldera.facesymmetry.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part: Robolectric's MediaStore.Images.Media.getBitmap returns a blank bitmap; this one decodes. */
@Implements(MediaStore.Images.Media.class)
public class DecodingMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // Bytes that are no image make decodeStream give null, not an exception; the stream is
        // closed either way.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
