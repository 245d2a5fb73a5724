/*
 * Holds one bitmap in the application object, which lives as long as the process. Any screen can
 * set it and a later one read it; a new setImage replaces the old one.
 */
package com.raldera.facesymmetry.app;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application. It carries the picked photo from MainActivity to WorkActivity.
 */
public class Global extends Application {

    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
