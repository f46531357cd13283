/*
 * Declares options that serialize to a Bundle, may report implied Scopes, and name their extension
 * type with an int constant such as GAMES or FITNESS.
 */
package app.scope;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface ExtendableOptions {
    int GAMES = 1;
    int FITNESS = 3;

    @RecentlyNonNull
    Bundle toBundle();

    @RecentlyNullable
    List<Scope> getImpliedScopes();

    int getExtensionType();
}
