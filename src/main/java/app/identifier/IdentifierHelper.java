/*
 * Static helpers that take a Context, get the IdentifierClient from IdentifierClient.getInstance,
 * and pass each query straight to it, returning its result unchanged. No state is kept here, and
 * getInstance runs on every call, so any caching or setup lives in the client.
 */
package app.identifier;

import android.content.Context;

public class IdentifierHelper {
    public static String getIdentifier(Context context, String name) {
        IdentifierClient client = IdentifierClient.getInstance(context);
        return client.getIdentifier(name);
    }

    public static boolean isSupported(Context context) {
        IdentifierClient client = IdentifierClient.getInstance(context);
        return client.isSupported();
    }

    public static String getIdentifierId(Context context) {
        IdentifierClient client = IdentifierClient.getInstance(context);
        return client.getIdentifierId();
    }

    public static String getIdentifierValue(Context context, String name) {
        IdentifierClient client = IdentifierClient.getInstance(context);
        return client.getIdentifierValue(name);
    }

    public static String getIdentifierSource(Context context) {
        IdentifierClient client = IdentifierClient.getInstance(context);
        return client.getIdentifierSource();
    }
}
