// Stand-in for JPush's JPushInterface (cn.jpush.android.api), the push service. It keeps what
// init, alias and tag calls hand it and answers each alias/tag call with a JPushMessage
// (errorCode 0, as the SDK does on success), kept in lastAnswer. No push arrives.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static volatile boolean debug;
    public static volatile Context initialized;
    public static volatile String alias;
    public static volatile Set<String> tags = new HashSet<>();
    public static volatile JPushMessage lastAnswer;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        initialized = context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
        lastAnswer = new JPushMessage(sequence, value, null, 0);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        lastAnswer = new JPushMessage(sequence, null, null, 0);
    }

    public static void setTags(Context context, int sequence, Set<String> value) {
        tags = new HashSet<>(value);
        lastAnswer = new JPushMessage(sequence, null, new HashSet<>(value), 0);
    }
}
