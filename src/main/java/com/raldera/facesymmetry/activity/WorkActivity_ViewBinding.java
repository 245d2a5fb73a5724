/*
 * Connects WorkActivity to its layout. The two-argument constructor finds each required view by id
 * in the given root, casts it to the expected widget type and writes it into the matching
 * package-visible field of the activity. unbind sets all ten fields and the held activity to null.
 * The one-argument constructor uses the window's decor view as the root, so it can only run after
 * the activity's content has been set. A second unbind throws IllegalStateException because the
 * held activity is already cleared.
 */
package com.raldera.facesymmetry.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.facesymmetry.R;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    // A missing or differently typed view makes findRequiredViewAsType throw, naming the quoted
    // field, so the layout must contain all ten ids.
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.imgFirst, "field 'imgFirst'", ImageView.class);
    target.imgSecond = Utils.findRequiredViewAsType(source, R.id.imgSecond, "field 'imgSecond'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.cvFirstImage = Utils.findRequiredViewAsType(source, R.id.cvFirstImage, "field 'cvFirstImage'", FrameLayout.class);
    target.cvSecondImage = Utils.findRequiredViewAsType(source, R.id.cvSecondImage, "field 'cvSecondImage'", FrameLayout.class);
    target.txtLeftSymmetry = Utils.findRequiredViewAsType(source, R.id.txtLeftSymmetry, "field 'txtLeftSymmetry'", TextView.class);
    target.txtRightSymmetry = Utils.findRequiredViewAsType(source, R.id.txtRightSymmetry, "field 'txtRightSymmetry'", TextView.class);
    target.layLeftOptions = Utils.findRequiredViewAsType(source, R.id.layLeftOptions, "field 'layLeftOptions'", LinearLayout.class);
    target.layRightOptions = Utils.findRequiredViewAsType(source, R.id.layRightOptions, "field 'layRightOptions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFirst = null;
    target.imgSecond = null;
    target.img = null;
    target.frame = null;
    target.cvFirstImage = null;
    target.cvSecondImage = null;
    target.txtLeftSymmetry = null;
    target.txtRightSymmetry = null;
    target.layLeftOptions = null;
    target.layRightOptions = null;
  }
}
