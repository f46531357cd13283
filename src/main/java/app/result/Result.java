/*
 * Contract for any outcome object: it must expose a non-null Status.
 */
package app.result;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface Result {
    @RecentlyNonNull Status getStatus();
}
