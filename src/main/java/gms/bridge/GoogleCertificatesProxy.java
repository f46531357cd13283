/*
 * Client side of GoogleCertificatesApi over an IBinder. Each method gets its request Parcel from
 * c(), writes its arguments, passes a fixed code (5, 6 or 7) with it to a(), reads the result from
 * the returned reply and recycles that reply. The codes and the order of written arguments must
 * stay matched with the receiving side.
 */
package gms.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzn;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import wrapper.ObjectWrapper;

public final class GoogleCertificatesProxy extends com.google.android.gms.internal.common.a_2 implements GoogleCertificatesApi {
    /**
     * Package-private, so only classes in gms.bridge can create a proxy.
     */
    GoogleCertificatesProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(zzs request, ObjectWrapper wrapper) throws RemoteException {
        Parcel data = this.c();
        com.google.android.gms.internal.common.c_2.zzd(data, request);
        // The request goes in before the wrapper; the receiver must read them in that order.
        com.google.android.gms.internal.common.c_2.zzf(data, wrapper);
        Parcel reply = this.a(5, data);
        boolean result = com.google.android.gms.internal.common.c_2.zza(reply);
        // The result is read before recycling, so the recycled reply is not touched again.
        reply.recycle();
        return result;
    }

    @Override
    public final zzq fetchCertificateInfo(zzn request) throws RemoteException {
        Parcel data = this.c();
        com.google.android.gms.internal.common.c_2.zzd(data, request);
        Parcel reply = this.a(6, data);
        // The reply's payload is rebuilt through zzq.CREATOR, and the result may be null when none
        // was written.
        zzq result = com.google.android.gms.internal.common.c_2.zzc(reply, zzq.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        // Sends the c() parcel with no arguments written.
        Parcel reply = this.a(7, this.c());
        boolean result = com.google.android.gms.internal.common.c_2.zza(reply);
        reply.recycle();
        return result;
    }
}
