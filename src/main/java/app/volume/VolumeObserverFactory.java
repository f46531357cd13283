package app.volume;

import android.content.Context;
import android.os.Handler;

public class  VolumeObserverFactory {

    /**
     * Builds a VolumeObserver from the given handler, context, calculator and listener; the caller
     * must still call register to start observing.
     */
    public VolumeObserver create(Handler handler, Context context,
                                 VolumeFraction fractionCalculator,
                                 VolumeListener listener) {
        return new VolumeObserver(handler, context, fractionCalculator, listener);
    }
}
