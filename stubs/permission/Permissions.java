// Stand-in for the AndPermission-like runtime-permission library (not served): permission name groups.
package permission;

import android.Manifest;

public final class Permissions {
    private Permissions() { }

    public static final class Permission {
        public static final String[] STORAGE = PermissionGroup.STORAGE;
        private Permission() { }
    }

    public static final class PermissionGroup {
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        private PermissionGroup() { }
    }
}
