/*
 * Callback stub whose account-resolved handler ignores the response it receives.
 */
package auth.signin;

import com.google.android.gms.signin.internal.zak;

public class NoOpSignInCallbacks extends SignInCallbacksStub {
  @Override
  public void onAccountResolved(zak response) {}
}
