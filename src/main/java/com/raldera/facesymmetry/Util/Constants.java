/*
 * Shared string keys: the intent extras that pass an image's URI between screens, and the ad-free
 * key.
 */
package com.raldera.facesymmetry.Util;

public class Constants {
    public static final String ARG_IMAGE_URI = "image_uri";
    public static final String ARG_IMAGE_URI_AVAIL = "image_uri_avail";
    /** The ad-free product and the SharedPref flag that it sets. */
    public static final String AD_FREE = "com.raldera.facesymmetry.adfree";
}
