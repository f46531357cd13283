package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * ResultReceiver.send as Android does it, in place of Robolectric's, which calls onReceiveResult
 * at once on the sending thread: posted to the receiver's Handler when it has one, else called at
 * once. Registered for all tests in robolectric.properties.
 */
@Implements(ResultReceiver.class)
public class DeviceResultReceiver {
    @RealObject
    private ResultReceiver realReceiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        reflector(Android.class, realReceiver).send(resultCode, resultData);
    }

    @ForType(ResultReceiver.class)
    interface Android {
        @Direct
        void send(int resultCode, Bundle resultData);
    }
}
