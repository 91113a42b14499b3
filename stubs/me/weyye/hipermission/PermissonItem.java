// Stand-in for HiPermission's PermissonItem (me.weyye.hipermission): one permission to ask for,
// with the name and icon the request shows.
package me.weyye.hipermission;

public class PermissonItem {
    final String permission;
    final String name;
    final int icon;

    public PermissonItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.name = permissionName;
        this.icon = permissionIconRes;
    }
}
