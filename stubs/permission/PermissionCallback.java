// Stand-in for the AndPermission-like runtime-permission library (not served): result callback.
package permission;

public interface PermissionCallback<T> {
    void onAction(T data);
}
