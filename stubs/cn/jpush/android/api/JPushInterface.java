// Stand-in for JPush's JPushInterface (cn.jpush.android.api), the push service. It keeps the
// alias and tags that the alias and tag calls hand it. No push arrives.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static volatile String alias;
    public static volatile Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /**
     * No result comes back in this stub; JPush reports alias and tag results to the app's
     * JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> value) {
        tags = new HashSet<>(value);
    }
}
