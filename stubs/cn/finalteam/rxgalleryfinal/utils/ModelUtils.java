// Stand-in for rxgalleryfinal's ModelUtils: the debug switch for its logging.
package cn.finalteam.rxgalleryfinal.utils;

public class ModelUtils {
    static volatile boolean debug;

    public static void setDebugModel(boolean value) {
        debug = value;
    }
}
