/*
 * Handles the version-check response: it parses the JSON, compares the installed version name with
 * the published one, and either shows an update dialog or reports that no update applies. Each
 * outcome other than the dialog depends on versionParams.isHome(). When it is false a toast is
 * shown. When it is true an ECheckOwn event is posted on EventBus instead, so a check started from
 * home stays silent and a listener can react. Binding throws, so the service cannot be bound.
 */
package com.quaberio.chargepoint.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.allenliu.versionchecklib.ECheckOwn;
import com.allenliu.versionchecklib.core.AVersionService;
import com.quaberio.chargepoint.bean.pub.VersionInfo;
import com.quaberio.chargepoint.utils.VersionUtil;
import com.module.util.AppUtil;
import com.module.util.lang.JSONHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadApkService extends AVersionService {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        // Malformed JSON, a missing type, or a success without a result makes the parse or
        // getString throw JSONException. The exception is only printed, and no toast, event or
        // dialog follows.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String type = jsonObject.getString("type");
            if (type == null) {
                if (!versionParams.isHome()) {
                    showToast("请求失败");
                } else {
                    EventBus.getDefault().post(new ECheckOwn());
                }
                return;
            }
            if (type.equals("success")) {
                Bundle bundle;
                VersionInfo versionInfo = JSONHelper.parseObject(jsonObject.getString("result"), VersionInfo.class);
                if (versionInfo.getVersion() != null) {
                    //当前版本不低于目标版本
                    if (VersionUtil.compareVersion(AppUtil.getAppVersionName(this), versionInfo.getVersion()) == 0
                            || VersionUtil.compareVersion(AppUtil.getAppVersionName(this), versionInfo.getVersion()) == 1) {
                        if (!versionParams.isHome()) {
                            showToast("当前版本为最新版本");
                        } else {
                            EventBus.getDefault().post(new ECheckOwn());
                        }
                        //版本小于目标版本
                    } else if (VersionUtil.compareVersion(AppUtil.getAppVersionName(this), versionInfo.getVersion()) == -1) {
                        boolean isForceUpdate = false;

                        // An empty minimum becomes "0.0.0". With installed 1.0.0, target 1.2.0 and
                        // minimum 1.1.0, the installed version compares lower than the minimum, so
                        // the update is forced. With minimum 1.0.0 it stays optional.
                        if (VersionUtil.compareVersion(AppUtil.getAppVersionName(this), TextUtils.isEmpty(versionInfo.getSkipUpdateMinVersion()) ? "0.0.0" : versionInfo.getSkipUpdateMinVersion()) == -1)
                            isForceUpdate = true;
                        // Without a download URL no dialog can be offered, so the method returns
                        // before building the bundle.
                        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
                            if (!versionParams.isHome()) {
                                showToast("找不到最新安装包");
                            } else {
                                EventBus.getDefault().post(new ECheckOwn());
                            }
                            return;
                        }

                        //提示更新
                        bundle = new Bundle();
                        // The bundle carries the force flag and release details alongside the
                        // dialog text built below.
                        bundle.putBoolean("isForceUpdate", isForceUpdate);
                        bundle.putString("version", versionInfo.getVersion());
                        bundle.putString("versionDesc", versionInfo.getVersionDesc());
                        bundle.putString("publishTime", versionInfo.getPublishTime());
                        bundle.putString("detailUrl", versionInfo.getDetailUrl());
                        // The dialog body is the description, a blank line and the publish date,
                        // plus a notice that the upgrade is required when it is forced.
                        String content = versionInfo.getVersionDesc() + "\n\n更新日期:" + versionInfo.getPublishTime() + "" + (isForceUpdate ? "\n\n该升级为重要版本，必须升级才能保证正常使用" : "");

                        // The title puts the version on a second line after a V, for example
                        // V1.2.0.
                        showVersionDialog(versionInfo.getDownloadUrl(), "版本更新\nV" + versionInfo.getVersion(), content, bundle);
                    }

                } else {
                    if (!versionParams.isHome()) {
                        showToast("暂无更新信息");
                    } else {
                        EventBus.getDefault().post(new ECheckOwn());
                    }
                }
            } else {
                if (!versionParams.isHome()) {
                    // For any other type, the server's content field becomes the message; a
                    // missing content field throws and ends in the catch.
                    showToast(jsonObject.getString("content"));
                } else {
                    EventBus.getDefault().post(new ECheckOwn());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
