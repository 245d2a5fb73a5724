/*
 * Plain holder that Gson fills; callers read it through its two getters.
 */
package com.raldera.facesymmetry.activity;

/**
 * One entry of the "data" array that the more-apps server returns; Gson fills the fields by name.
 */
public class MoreAppsModel {
    String title;
    String image;
    String packagename;

    public String getImage() {
        return image;
    }

    public String getPackagename() {
        return packagename;
    }
}
