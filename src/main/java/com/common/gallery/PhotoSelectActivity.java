/*
 * Runs one pick for GalleryFinal. The mode and the maximum arrive as Intent extras, and the
 * outcome goes back through GalleryFinal.onSuccess or onFailure, which hand it to the caller's
 * callback once. Camera mode never builds a layout: it launches the capture app and waits in
 * onActivityResult. The other modes build the title bar and grid first, then fill mPaths from
 * MediaStore once read permission is there, and the adapter draws each path through the configured
 * ImageLoader. mSelected holds the paths marked in multiple pick, and taps, the done button and
 * cell drawing all read it.
 */
package com.common.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's screen. In camera mode it hands the system camera a file in the take-photo
 * folder and returns that photo; otherwise it shows the device's photos, newest first, in a grid:
 * a tap returns the photo (single pick) or marks it (multiple pick, up to the maximum, returned
 * with the title bar's button). Backing out returns nothing.
 */
public class PhotoSelectActivity extends Activity {

    /**
     * These are the codes of this screen's own camera launch and permission request;
     * onActivityResult ignores any result that does not carry REQUEST_CAMERA.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;

    private int mMode;
    private int mMax;
    /**
     * This is the file the camera writes into. It is kept across recreation through
     * onSaveInstanceState so the result can still be found.
     */
    private File mPhotoFile;
    /**
     * Holds the paths of all device photos in grid order; grid positions index straight into it.
     */
    private final List<String> mPaths = new ArrayList<>();
    /**
     * Holds the paths marked in multiple pick, in tap order, never more than mMax.
     */
    private final List<String> mSelected = new ArrayList<>();
    private TextView mDone;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global keeps the live instance; onDestroy clears it only if it still points here.
        Global.mPhotoSelectActivity = this;
        // Missing extras give single pick with a maximum of one.
        mMode = getIntent().getIntExtra(GalleryFinal.EXTRA_MODE, GalleryFinal.MODE_SINGLE);
        mMax = getIntent().getIntExtra(GalleryFinal.EXTRA_MAX, 1);
        if (mMode == GalleryFinal.MODE_CAMERA) {
            // A fresh start launches the camera. After recreation the camera has already run, so
            // only the target file is restored for onActivityResult to check.
            if (savedInstanceState == null) {
                takePhoto();
            } else {
                mPhotoFile = (File) savedInstanceState.getSerializable("photo");
            }
            return;
        }
        // The grid and its adapter must exist before loadPhotos, which calls notifyDataSetChanged
        // on mAdapter.
        buildGrid();
        // From API 23, reading photos needs the runtime permission, and loading then waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            loadPhotos();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", mPhotoFile);
    }

    private void takePhoto() {
        CoreConfig config = GalleryFinal.getCoreConfig();
        // Without a configured take-photo folder, the app's cache directory is used.
        File folder = config != null && config.getTakePhotoFolder() != null ? config.getTakePhotoFolder() : getCacheDir();
        folder.mkdirs();
        // The name comes from the current time in milliseconds, so each shot gets a new file.
        mPhotoFile = new File(folder, "IMG" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared by the app whose paths cover the
        // folder; FileProvider throws IllegalArgumentException otherwise.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".gallery.provider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the content URI so it can write the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app can take the photo, the pick ends as a failure with a message.
        if (intent.resolveActivity(getPackageManager()) == null) {
            fail("没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The photo is returned only if the camera reported success and the file was really
        // written. A cancel or a missing file just closes the screen, and no callback runs.
        if (resultCode == RESULT_OK && mPhotoFile != null && mPhotoFile.exists()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mPhotoFile.getAbsolutePath());
            deliver(paths);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as after an interrupted request, counts as a refusal and ends the
        // pick as a failure.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            fail("没有读取相册的权限");
        }
    }

    private void buildGrid() {
        CoreConfig config = GalleryFinal.getCoreConfig();
        ThemeConfig theme = config != null && config.getThemeConfig() != null ? config.getThemeConfig() : ThemeConfig.DEFAULT;
        // Converts 12 dp to pixels; at density 2.0 that is 24 px.
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.getTitleBarBgColor());
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(theme.getTitleFgColor());
        // Width 0 with weight 1 gives the title all the space left over, pushing the done button
        // to the right end.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDone = new TextView(this);
        mDone.setTextColor(theme.getTitleFgColor());
        // The done button exists only for multiple pick; single pick returns on the first tap.
        mDone.setVisibility(mMode == GalleryFinal.MODE_MUTI ? View.VISIBLE : View.GONE);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing marked, the tap does nothing.
                if (!mSelected.isEmpty()) {
                    deliver(mSelected);
                }
            }
        });
        bar.addView(mDone);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // An id lets the framework save and restore the grid's scroll state.
        grid.setId(android.R.id.list);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPhotoClick(mPaths.get(position));
            }
        });
        // Height 0 with weight 1 makes the grid fill all the space under the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Sets the counter text, so it needs mDone created above.
        updateDone();
    }

    private void loadPhotos() {
        // Clearing first keeps a repeated load from doubling the list.
        mPaths.clear();
        // Reads the file path column of every external image, newest added first. Rows without a
        // path are skipped, and a null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    mPaths.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onPhotoClick(String path) {
        // Camera and single mode deliver the tapped photo at once.
        if (mMode != GalleryFinal.MODE_MUTI) {
            List<String> one = new ArrayList<>();
            one.add(path);
            deliver(one);
            return;
        }
        // Toggles the mark, and at the limit a tap on an unmarked photo is ignored. With mMax 3
        // and three marked, a fourth photo's tap changes nothing, while tapping a marked one
        // leaves 2/3.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mMax) {
            mSelected.add(path);
        }
        updateDone();
        // Redraws the cells so their half-alpha marked look follows mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // Shows the marked count over the maximum, such as 2/9 in parentheses.
        mDone.setText("完成(" + mSelected.size() + "/" + mMax + ")");
    }

    private void deliver(List<String> paths) {
        List<PhotoInfo> photos = new ArrayList<>();
        // Copies the paths into new PhotoInfo objects, so the result does not change if mSelected,
        // which the done button passes in, changes later.
        for (String path : paths) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            photos.add(info);
        }
        // finish() comes first, so the screen is already closing when the caller's callback runs.
        // GalleryFinal clears its callback before calling it, so a result is handed over only
        // once.
        finish();
        GalleryFinal.onSuccess(photos);
    }

    private void fail(String msg) {
        // Uses the same order as deliver: the screen closes, then the message goes to the caller's
        // failure callback.
        finish();
        GalleryFinal.onFailure(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced this one in Global before this one is destroyed, and
        // that newer one must not be cleared.
        if (Global.mPhotoSelectActivity == this) {
            Global.mPhotoSelectActivity = null;
        }
    }

    /**
     * Builds the grid cells, one square image per path in mPaths.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With three columns, each cell is a third of the grid's width, e.g. 360 px in a 1080
            // px grid. Before layout the width is 0, so the screen width is used.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : getResources().getDisplayMetrics().widthPixels / 3;
            // Reuses recycled cells and creates the others.
            GFImageView view = convertView instanceof GFImageView ? (GFImageView) convertView : new GFImageView(PhotoSelectActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(GFImageView.ScaleType.CENTER_CROP);
            String path = mPaths.get(position);
            view.setAlpha(mSelected.contains(path) ? 0.5f : 1f);
            CoreConfig config = GalleryFinal.getCoreConfig();
            // Without a configured ImageLoader, no image is requested for the cell.
            if (config != null && config.getImageLoader() != null) {
                // Shows light gray until the image loads, and passes the cell size as the wanted
                // image size.
                config.getImageLoader().displayImage(PhotoSelectActivity.this, path, view,
                        new ColorDrawable(Color.LTGRAY), size, size);
            }
            return view;
        }
    }
}
