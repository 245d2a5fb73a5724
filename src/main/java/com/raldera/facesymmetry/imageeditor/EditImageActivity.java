/*
 * Opens the private file named by the "image" extra, decodes it and shows it in a full-screen
 * ImageView, with an up arrow that closes the screen.
 */
package com.raldera.facesymmetry.imageeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldera.facesymmetry.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture in the app's private file named by the extra "image".
 */
public class EditImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.app_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView image = new ImageView(this);
        // try-with-resources closes the stream; a read error is printed, and the view stays empty.
        try (InputStream in = openFileInput(getIntent().getStringExtra("image"))) {
            // decodeStream returns null for data it cannot decode, which also leaves the view
            // blank.
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        setContentView(image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, returning to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
