// Stand-in for Fresco's entry point (com.facebook.fresco 1.13.0 is served, but its
// Fresco.initialize fails under Robolectric: SoLoader needs a native library folder). The app
// only initializes it; nothing here draws.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context c) {
    }
}
