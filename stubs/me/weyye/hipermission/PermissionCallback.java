// Stand-in for HiPermission's PermissionCallback: onGuarantee/onDeny per permission, then onFinish
// when all are granted or onClose when any is refused.
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    default void onDeny(String permission, int position) {
    }

    default void onGuarantee(String permission, int position) {
    }
}
