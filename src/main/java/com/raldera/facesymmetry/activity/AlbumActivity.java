/*
 * Shows the image files found in the app's Pictures folder as a grid, in reverse of the directory
 * listing order. Tapping an image opens it in SingleImageActivity. A long press starts a selection
 * mode in which taps toggle images in and out of a selection, and the delete action removes the
 * selected files and reloads the folder. The list, the selection, the mode flag and the delete
 * menu item are shared by the menu handlers and the adapter's click listeners. Together they
 * decide what the grid and the menu show.
 */
package com.raldera.facesymmetry.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldera.facesymmetry.AdClass;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.AdsActivity;
import com.raldera.facesymmetry.Util.Analytics;
import com.raldera.facesymmetry.Util.Constants;
import com.raldera.facesymmetry.Util.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Activity to show saved images.
 */
public class AlbumActivity extends AdsActivity {
    ImageAdapter adapter;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * The adapter reads this field on every call, so assigning a new list and then calling
     * notifyDataSetChanged is enough to show it.
     */
    ArrayList<File> list = new ArrayList<>();
    /**
     * Files chosen for deletion, matched by File equality. Long presses and taps in selection mode
     * add to it, and it is emptied after a delete or when its last entry is deselected.
     */
    ArrayList<File> selected = new ArrayList<>();
    /**
     * True while selection mode is on. It also controls whether onCreateOptionsMenu shows the
     * delete action when the menu is built again.
     */
    boolean flagDelete = false;
    /**
     * Set in onCreateOptionsMenu; the adapter's listeners call setVisible on it, so they rely on
     * the menu having been created first.
     */
    MenuItem actionDelete;
    @BindView(R.id.tvNoSavedImage)
    AppCompatTextView tvNoSavedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        setTitle(getResources().getString(R.string.app_title));
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAnalytics = new Analytics(this);

        list = fetchImages();

        Collections.reverse(list);
        // An empty folder hides the grid and shows the "no saved image" text in its place.
        if (list.size() == 0) {
            gridView.setVisibility(View.GONE);
            tvNoSavedImage.setVisibility(View.VISIBLE);
        }

        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);

        // load native ads
        AdClass.Companion.getInstance().showNativeAd(this, getApplicationContext(), "small");
    }


    /**
     * fetchImages method fetches images from app directory
     */
    private ArrayList<File> fetchImages() {
        ArrayList<File> files = new ArrayList<>();
        // When external storage is not emulated, no folder is read and the empty list leads to the
        // "no saved image" text.
        if (Environment.isExternalStorageEmulated()) {
            // The folder that WorkActivity.saveFile writes: Pictures/<app_name>.
            String baseDirectory = Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator + getString(R.string.app_name);

            File[] f = new File(baseDirectory).listFiles();
            // listFiles returns null when the folder does not exist or cannot be listed, and this
            // check turns that case into an empty list.
            if (f != null) {
                files.addAll(Arrays.asList(f));
            }
        }
        return files;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setTitle(getResources().getString(R.string.app_title));
    }

    // builds the album menu; the delete action is shown only in selection mode
    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.menu_album, menu);
        actionDelete = menu.findItem(R.id.actionDelete);
        if (flagDelete)
            actionDelete.setVisible(true);
        else
            actionDelete.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionDelete: {
                // Each selected file that still exists is deleted; the result of delete is
                // ignored, so a file that fails to delete simply reappears in the reload below.
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.get(i).exists())
                        selected.get(i).delete();
                }
                // The folder is read again, so the grid shows what is actually left on disk rather
                // than the old list minus the selection.
                list = fetchImages();
                Collections.reverse(list);
                selected.clear();
                adapter.notifyDataSetChanged();
                actionDelete.setVisible(false);

                if (list.size() == 0) {
                    gridView.setVisibility(View.GONE);
                    tvNoSavedImage.setVisibility(View.VISIBLE);
                }

                flagDelete = false;
                return true;
            }

            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //view single image
    public void intentToSingleImage(Uri imageUri) {
        Intent i = new Intent(AlbumActivity.this, SingleImageActivity.class);
        i.putExtra(Constants.ARG_IMAGE_URI_AVAIL, true); // telling singleimage to use uri
        i.putExtra(Constants.ARG_IMAGE_URI, imageUri.toString()); // image uri for image load
        startActivity(i);
    }

    // Image adapter for grid view settings
    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * view generation
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.image_view, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else
                holder = (Holder) convertView.getTag();

            // The row's position is stored as the tag of the check overlay, so the listeners below
            // read the position that this recycled view currently shows.
            holder.layChecked.setTag(position);

            // loading images from the app directory
            Picasso.get().load(list.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.imageView);
            // The overlay is set from the selection each time, because a recycled view may still
            // show the overlay from another image.
            holder.layChecked.setVisibility(selected.contains(list.get(position)) ? View.VISIBLE : View.GONE);

            /**
             * on view click listener for image
             */
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Holder holder = (Holder) arg0.getTag();
                    // The position comes back as the tag's string and is parsed into an index into
                    // list.
                    int id = Integer.parseInt(holder.layChecked.getTag().toString());

                    // In selection mode a tap toggles the image. Removing the last selected image
                    // leaves selection mode and hides the delete action.
                    if (flagDelete) {
                        if (selected.contains(list.get(id))) {
                            holder.layChecked.setVisibility(View.GONE);
                            selected.remove(list.get(id));
                            if (selected.size() == 0) {
                                flagDelete = false;
                                selected.clear();
                                actionDelete.setVisible(false);
                            }
                        } else {
                            holder.layChecked.setVisibility(View.VISIBLE);
                            selected.add(list.get(id));
                        }
                    } else {
                        intentToSingleImage(Uri.fromFile(list.get(id))); // intent the activity to view the single image
                    }
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    Holder holder = (Holder) arg0.getTag();
                    int id = Integer.parseInt(holder.layChecked.getTag().toString());
                    // A long press only starts selection mode, with the pressed image as the first
                    // selection. During selection mode it does nothing, but returning true still
                    // consumes the press.
                    if (!flagDelete) {
                        flagDelete = true;
                        selected.add(list.get(id));
                        actionDelete.setVisible(true);
                        holder.layChecked.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });

            return convertView;
        }

    }// end of ImageAdapter

    /**
     * Holds a row's image view and check overlay, looked up once when the row is inflated and
     * stored as the row view's tag.
     */
    class Holder {
        View view;
        ImageView imageView;
        FrameLayout layChecked;

        public Holder(View view) {
            this.view = view;
            imageView = view.findViewById(R.id.imageView);
            layChecked = view.findViewById(R.id.layChecked);
        }
    }

    /**
     * on activity resume we check for network availability
     */
    @Override
    protected void onResume() {
        // Each resume checks the network before recording the current screen with analytics.
        Util.showNetworkNotConneted(this);

        mAnalytics.setCurrentScreen();
        super.onResume();
    }

}// end of AlbumActivity
