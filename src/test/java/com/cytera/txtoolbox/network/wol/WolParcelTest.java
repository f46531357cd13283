/*
 * Writes a Wol into a Parcel, rewinds to position 0 so the read starts at the written data, reads
 * it back with Wol's class loader, and checks that the id, port and broadcast host survive; name
 * and MAC are not compared.
 */
package com.cytera.txtoolbox.network.wol;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WolParcelTest {

    @Test
    public void aHostComesBackFromAParcelWithItsPort() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Wol(3, "NAS", "00:11:22:33:44:55", "nas.local", 4000), 0);
        parcel.setDataPosition(0);
        Wol back = parcel.readParcelable(Wol.class.getClassLoader());
        assertEquals(3, back.id);
        assertEquals(4000, back.getPort());
        assertEquals("nas.local", back.getBroadcast());
        parcel.recycle();
    }
}
