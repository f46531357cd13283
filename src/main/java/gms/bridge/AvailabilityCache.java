/*
 * Caches Google Play services availability results per minimum APK version. resolveAvailability
 * returns 0 when the client does not need Play services, otherwise an exact cached result, a 0
 * inferred from a cached success at a higher version, or a fresh check; every computed result is
 * stored. -1 marks a missing cache entry.
 */
package gms.bridge;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.internal.Preconditions;

public final class AvailabilityCache {
    /**
     * Keys are minimum APK versions and values are availability results, where 0 means available;
     * -1 never appears as a stored value.
     */
    private final SparseIntArray resultCache = new SparseIntArray();
    private com.google.android.gms.common.GoogleApiAvailabilityLight availability;

    public AvailabilityCache() {
        // Uses the shared GoogleApiAvailability instance as the checker.
        this(com.google.android.gms.common.GoogleApiAvailability.getInstance());
    }
    public AvailabilityCache(com.google.android.gms.common.GoogleApiAvailabilityLight originalAvailability) {
        this.availability = Preconditions.checkNotNull(originalAvailability);
    }
    public final int resolveAvailability(Context context, com.google.android.gms.common.api.Api.Client apiOptions) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(apiOptions);
        if (!apiOptions.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = apiOptions.getMinApkVersion();
        int cachedResult = getCachedResult(context, minApkVersion);
        // A stored nonzero result is also returned as-is, so a failure stays cached until
        // clearCache.
        if (cachedResult != -1) {
            return cachedResult;
        }
        // A higher version already cached with result 0 gives 0 for this version too.
        int higherVersionResult = -1;
        // For example, with {12000000: 0} cached, a query for 11000000 gets 0 without a service
        // check; a cached failure at a higher version is not used.
        for (int i = 0; i < resultCache.size(); i++) {
            int key = resultCache.keyAt(i);
            if (key > minApkVersion && resultCache.get(key) == 0) {
                higherVersionResult = 0;
                break;
            }
        }
        int result;
        if (higherVersionResult == -1) {
            result = availability.isGooglePlayServicesAvailable(context, minApkVersion);
        } else {
            result = higherVersionResult;
        }
        // Inferred results are stored too, so the next query for this version hits the exact-match
        // path.
        resultCache.put(minApkVersion, result);
        return result;
    }
    public final int getCachedResult(Context context, int minServiceVersion) {
        // The context is not used; only the version key matters.
        return resultCache.get(minServiceVersion, -1);
    }
    public final void clearCache() {
        // Forces the next resolveAvailability calls to check the service again.
        resultCache.clear();
    }
}
