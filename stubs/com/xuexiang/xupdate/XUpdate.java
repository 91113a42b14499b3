// Stand-in for XUpdate (com.xuexiang.xupdate): the update check. XUpdate.get() keeps the app's
// settings (GET or POST, extra params, failure listener, the IUpdateHttpService); newBuild(c)
// .updateUrl(u).update() asks that service for the update JSON, reads VersionName (as the app
// does), ModifyContent and DownloadUrl, and when VersionName is newer than the installed version
// shows a dialog whose button opens DownloadUrl. Failures go to the failure listener.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    public static final int CHECK_NO_SERVICE = 2000;
    public static final int CHECK_NET_REQUEST = 2001;
    public static final int CHECK_PARSE = 2002;

    private static final XUpdate INSTANCE = new XUpdate();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean get = true;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    /**
     * debug, isWifiOnly, isAutoMode and supportSilentInstall are accepted and ignored here, while
     * XUpdate itself acts on each of them.
     */
    public XUpdate debug(boolean debug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        get = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean silent) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    /**
     * Does nothing here, while XUpdate's init sets the library up for the application.
     */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    private void fail(int code, String message, Throwable cause) {
        if (failureListener != null) {
            failureListener.onFailure(new UpdateError(code, message, cause));
        }
    }

    public static class Builder {
        private final Context context;
        private String url;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public void update() {
            final XUpdate x = INSTANCE;
            if (x.httpService == null) {
                x.fail(CHECK_NO_SERVICE, "no IUpdateHttpService", null);
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            check(result);
                        }
                    });
                }

                @Override
                public void onError(final Throwable error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            x.fail(CHECK_NET_REQUEST, error.getMessage(), error);
                        }
                    });
                }
            };
            if (x.get) {
                x.httpService.asyncGet(url, x.params, callback);
            } else {
                x.httpService.asyncPost(url, x.params, callback);
            }
        }

        private void check(String json) {
            final JSONObject info;
            try {
                info = new JSONObject(json);
            } catch (Exception e) {
                INSTANCE.fail(CHECK_PARSE, "not an update JSON", e);
                return;
            }
            // Decides by VersionName alone, while XUpdate's default parser compares VersionCode
            // with the installed version code.
            String version = info.optString("VersionName");
            if (version.isEmpty() || !newer(version, UpdateUtils.getVersionName(context))) {
                return;
            }
            // A plain system dialog whose button hands the link to another app, while XUpdate
            // shows its own prompt and downloads the APK itself.
            new AlertDialog.Builder(context)
                    .setTitle("V" + version)
                    .setMessage(info.optString("ModifyContent"))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.optString("DownloadUrl")))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    })
                    .show();
        }

        /** Compares dotted version names part by part as numbers. */
        private static boolean newer(String server, String installed) {
            String[] a = server.split("\\."), b = (installed == null ? "" : installed).split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
            return false;
        }

        private static int parse(String s) {
            try {
                return Integer.parseInt(s.replaceAll("\\D", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
