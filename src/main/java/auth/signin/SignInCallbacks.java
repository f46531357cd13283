/*
 * Binder interface with one callback that receives a resolved-account response.
 */
package auth.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAccountResolved(zak response);
}
