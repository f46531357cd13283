/*
 * Declares the three remote calls of the certificates service: a verification that takes a request
 * and an ObjectWrapper, a lookup that returns certificate info, and an enabled flag; each may fail
 * with RemoteException.
 */
package gms.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import wrapper.ObjectWrapper;

public interface GoogleCertificatesApi extends IInterface {
    boolean verifyCertificate(zzs request, ObjectWrapper wrapper) throws RemoteException;

    zzq fetchCertificateInfo(zzn request) throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
