/*
 * ButterKnife binding for AlbumActivity. The constructor looks up the grid and the empty-album
 * text in the given view and stores them in the activity's fields; unbind clears them.
 */
package com.raldera.facesymmetry.activity;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.facesymmetry.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Without a view, the window's decor view is searched, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is of another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tvNoSavedImage = Utils.findRequiredViewAsType(source, R.id.tvNoSavedImage, "field 'tvNoSavedImage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.tvNoSavedImage = null;
  }
}
