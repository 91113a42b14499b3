package com.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.common.gallery.permission.AfterPermissionGranted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Global keeps the open picking screen; AfterPermissionGranted marks a method by request code. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPiecesTest {

    @AfterPermissionGranted(2)
    public void onStorageGranted() {
    }

    @Test
    public void globalAndPermissionMark() throws Exception {
        PhotoSelectActivity screen = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
        assertSame(screen, Global.mPhotoSelectActivity);
        assertEquals(2, getClass().getMethod("onStorageGranted").getAnnotation(AfterPermissionGranted.class).value());
    }
}
