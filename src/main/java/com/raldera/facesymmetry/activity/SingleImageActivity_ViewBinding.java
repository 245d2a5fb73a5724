/*
 * Connects SingleImageActivity to its layout. The constructor finds the required ImageView
 * imgImage in the given root and stores it on the activity. unbind clears that field and the held
 * activity.
 */
package com.raldera.facesymmetry.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.facesymmetry.R;

public class SingleImageActivity_ViewBinding implements Unbinder {
  private SingleImageActivity target;

  public SingleImageActivity_ViewBinding(SingleImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleImageActivity_ViewBinding(SingleImageActivity target, View source) {
    this.target = target;

    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleImageActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
  }
}
