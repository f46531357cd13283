// Stand-in for the AndPermission-like runtime-permission library (not served): a request paused for a rationale.
package permission;

public interface RationaleRequest {
    /** Goes on and asks the platform for the permissions. */
    void execute();

    /** Gives up; the denied callback gets the permissions. */
    void cancel();
}
