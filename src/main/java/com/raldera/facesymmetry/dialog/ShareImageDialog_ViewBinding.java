/*
 * Assigns ShareImageDialog's five ImageView fields by resource id and later clears them. The
 * one-argument constructor searches the dialog window's decor view. findRequiredViewAsType fails
 * when a view is missing or has the wrong type.
 */
package com.raldera.facesymmetry.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.facesymmetry.R;

public class ShareImageDialog_ViewBinding implements Unbinder {
  private ShareImageDialog target;

  public ShareImageDialog_ViewBinding(ShareImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareImageDialog_ViewBinding(ShareImageDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.imgFacebook, "field 'imgFacebook'", ImageView.class);
    target.imgWhatsapp = Utils.findRequiredViewAsType(source, R.id.imgWhatsapp, "field 'imgWhatsapp'", ImageView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.imgInstagram, "field 'imgInstagram'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareImageDialog target = this.target;
    // A second unbind call throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above also blocks later calls.
    this.target = null;

    target.imageView = null;
    target.imgFacebook = null;
    target.imgWhatsapp = null;
    target.imgInstagram = null;
    target.imgMore = null;
  }
}
