/*
 * Runs ImageCompress's builder chain of target, maxSize and compress with a listener, on real
 * native bitmaps. One test writes a 1000×1700 JPEG of seeded random pixels and waits for
 * onSuccess. It checks that the output lands in the Cache folder under the app's picture path,
 * fits 150 KB and is 500 pixels wide. The other mixes a valid photo with a text file, expects
 * onError, and checks that both inputs still exist. Results cross from the listener to the test
 * through one-element arrays that AppTest.waitUntil polls.
 */
package com.quaberio.chargepoint.utils.ImageCompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

/** Photos for comments and fault reports are shrunk before upload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressTest {

    @Test
    public void photoIsScaledDownAndCompressedUnderTheLimit() throws Exception {
        // Creates the app's file directories, under which the Cache output folder is checked
        // below.
        BaseApplication.getInstance().initOrCreateAppFilePath();
        int[] pixels = new int[1000 * 1700];
        // A fixed seed keeps the noise, and with it the compressed sizes, the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque. Random colour noise compresses poorly as JPEG, so the 150 KB
            // limit is hard to meet at full size.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 1000, 1700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        final List<?>[] result = new List<?>[1];
        // The limit of 150 is checked below as 150 * 1024 bytes.
        ImageCompress.get().target(photo.getPath()).maxSize(150).compress(new ImageCompress.OnCompressListener() {
            @Override
            public void onSuccess(List<String> pathList) {
                result[0] = pathList;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        AppTest.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        File small = new File((String) result[0].get(0));
        assertEquals(new File(BaseApplication.getInstance().getPicPath(), "Cache"), small.getParentFile());
        assertTrue(small.length() <= 150 * 1024);
        // The width of 1000 became 500, so the photo was halved in width as well as recompressed.
        assertEquals(500, BitmapFactory.decodeFile(small.getPath()).getWidth());
    }

    @Test
    public void aFailedBatchLeavesThePickedFilesInPlace() throws Exception {
        BaseApplication.getInstance().initOrCreateAppFilePath();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File notes = File.createTempFile("notes", ".txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            // Text that cannot decode as an image, so the batch has to fail on this entry.
            out.write("not a picture".getBytes());
        }
        final Throwable[] error = new Throwable[1];
        ImageCompress.get().target(new ArrayList<>(Arrays.asList(photo.getPath(), notes.getPath()))).compress(new ImageCompress.OnCompressListener() {
            @Override
            public void onSuccess(List<String> pathList) {
                throw new AssertionError(pathList);
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        });
        AppTest.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error[0] != null;
            }
        });
        // A failed batch must delete neither source file, the valid photo included.
        assertTrue(photo.exists());
        assertTrue(notes.exists());
    }
}
