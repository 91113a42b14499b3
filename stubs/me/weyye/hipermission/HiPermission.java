// Stand-in for HiPermission (me.weyye.hipermission): asks for the listed permissions through the
// platform (a headless fragment's requestPermissions when the context is an Activity; a plain
// check otherwise) and reports each as granted or denied, then finished (all granted) or closed.
// Title, message, colour and style only dressed the vendor's dialog and are not used.
package me.weyye.hipermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissonItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /**
     * Like msg, filterColor and style, this ignores its argument in this stub, unlike
     * HiPermission, which uses these settings to build the dialog it shows before the system
     * permission request.
     */
    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public HiPermission permissions(List<PermissonItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissonItem item : items) {
            if (context.checkSelfPermission(item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        if (missing.isEmpty() || !(context instanceof Activity)) {
            report(callback);
            return;
        }
        Request request = new Request();
        request.owner = this;
        request.callback = callback;
        request.asked = missing.toArray(new String[0]);
        ((Activity) context).getFragmentManager().beginTransaction().add(request, "HiPermission").commitAllowingStateLoss();
    }

    private void report(PermissionCallback callback) {
        boolean all = true;
        for (int i = 0; i < items.size(); i++) {
            String permission = items.get(i).permission;
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                all = false;
                callback.onDeny(permission, i);
            }
        }
        if (all) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }

    /** Asks the platform once and reports when it answers. */
    public static class Request extends Fragment {
        HiPermission owner;
        PermissionCallback callback;
        String[] asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.report(callback);
        }
    }
}
