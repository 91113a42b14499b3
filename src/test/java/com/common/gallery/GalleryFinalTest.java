package com.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryFinalTest {

    /** The device's photo index, holding one photo. */
    public static class OnePhotoMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/station.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickingAPhotoHandsItToTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(OnePhotoMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GalleryFinal.init(new CoreConfig.Builder(app, new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String imagePath, GFImageView imageView,
                                     Drawable placeHolderRes, int width, int height) {
            }

            @Override
            public void clearMemoryCache() {
            }
        }, ThemeConfig.DARK).setFunctionConfig(new FunctionConfig.Builder().build()).build());

        final List<PhotoInfo> picked = new ArrayList<>();
        final int[] code = {0};
        GalleryFinal.openGallerySingle(1001, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                code[0] = reqeustCode;
                picked.addAll(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });

        Intent intent = shadowOf(app).getNextStartedActivity();
        PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(android.R.id.list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        assertEquals(1001, code[0]);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/station.jpg", picked.get(0).getPhotoPath());
        assertEquals(true, screen.isFinishing());
    }
}
