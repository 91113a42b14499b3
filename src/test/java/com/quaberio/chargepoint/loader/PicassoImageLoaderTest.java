/*
 * Writes a small PNG to a temporary file and asks PicassoImageLoader to show it in a GFImageView
 * with a grey placeholder. The test then alternates real sleeps with advancing the main looper
 * until the view holds a bitmap, and checks the bitmap's width.
 */
package com.quaberio.chargepoint.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.common.gallery.widget.GFImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The gallery shows a picked photo from its file through Picasso. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicassoImageLoaderTest {

    @Test
    public void localPhotoIsShownInPlaceOfThePlaceholder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 40-pixel width is what the final assertion uses to tell the photo apart from the
            // placeholder. The native graphics mode makes this compress, and the decode that
            // follows, work on real pixels.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final GFImageView view = new GFImageView(activity);
        new PicassoImageLoader().displayImage(activity, photo.getPath(), view, new ColorDrawable(0xffcccccc), 100, 100);
        // Picasso hands its results on in batches, 200 ms apart on the device's clock
        for (int i = 0; i < 1000 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // If the loop ends without a bitmap, the cast throws and the test fails.
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
