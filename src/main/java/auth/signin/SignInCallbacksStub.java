/*
 * Decodes binder transaction parcels under a fixed interface descriptor and turns them into
 * callback calls. The dispatchTransaction override reads the arguments of each recognized code
 * from the data parcel. Only code 8 is forwarded, to the abstract onAccountResolved that
 * subclasses supply. Codes 3, 4, 6, 7 and 9 read their values and are acknowledged without a
 * callback.
 */
package auth.signin;

import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
  public SignInCallbacksStub() {
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Parcel reads are positional, so each case must read its values in the order the sender wrote
    // them; codes 3 and 7 read two values in sequence.
    switch(code) {
    case 3:
      ConnectionResult connectionResult = ParcelUtils.readParcelable(data, ConnectionResult.CREATOR);
      zaa authResult = ParcelUtils.readParcelable(data, zaa.CREATOR);
      break;
    case 4:
      Status signOutStatus = ParcelUtils.readParcelable(data, Status.CREATOR);
      break;
    case 6:
      Status disconnectStatus = ParcelUtils.readParcelable(data, Status.CREATOR);
      break;
    case 7:
      Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
      GoogleSignInAccount account = ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
      break;
    case 8:
      zak signResult = ParcelUtils.readParcelable(data, zak.CREATOR);
      this.onAccountResolved(signResult);
      break;
    case 9:
      zag tokenResponse = ParcelUtils.readParcelable(data, zag.CREATOR);
      break;
    default:
      return false;
    }

    // Only recognized codes get here and receive a normal reply; the default branch has already
    // returned false and left the reply untouched.
    reply.writeNoException();
    return true;
  }

  @Override
  public abstract void onAccountResolved(zak response);
}
