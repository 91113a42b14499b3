// Stand-in for the version checker's AVersionService: on start it requests the params' URL with
// their headers (OkHttp) and hands the body to onResponses on the main thread. showVersionDialog
// shows the given UpdateDialog; its update button downloads the APK into the params' folder and
// opens it for installing.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends Service {
    protected VersionParams versionParams;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        versionParams = VersionInfoConstant.sVersionParams;
        if (versionParams == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Request.Builder request = new Request.Builder().url(versionParams.requestUrl);
        for (Map.Entry<String, String> header : versionParams.headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponses(AVersionService.this, body);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    public void showVersionDialog(final String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        VersionInfoConstant.sDownloadUrl = downloadUrl;
        boolean force = paramBundle != null && paramBundle.getBoolean("isForceUpdate");
        new UpdateDialog.Builder(this)
                .setTitle(title)
                .setContent(updateMsg)
                .setBtnUrl(paramBundle == null ? null : paramBundle.getString("detailUrl"))
                .setCancelable(force ? 1 : 0)
                .setOnDialogButtonClickListener(new UpdateDialog.OnDialogButtonClickListener() {
                    @Override
                    public void OnNegativeButtonClick() {
                        download(downloadUrl);
                    }

                    @Override
                    public void OnPositiveButtonClick() {
                        stopSelf();
                    }
                })
                .create()
                .show();
    }

    private void download(String url) {
        final File apk = new File(versionParams.downloadAPKPath, Uri.parse(url).getLastPathSegment());
        if (apk.exists() && !versionParams.forceRedownload) {
            install(apk);
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                apk.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                install(apk);
            }
        });
    }

    private void install(File apk) {
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        stopSelf();
    }
}
