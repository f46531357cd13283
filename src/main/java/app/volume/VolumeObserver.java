/*
 * Watches the music stream volume and reports it to a listener as a fraction from 0 to 1. register
 * reads and reports the current fraction once, then subscribes to system settings changes. Each
 * onChange re-reads the volume through VolumeFraction and notifies only when the value differs
 * exactly from the last reported one. onChange runs on the Handler given to the constructor.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    private final AudioManager audioManager;
    private final VolumeFraction fractionCalculator;
    private final Context context;
    private final VolumeListener listener;
    /**
     * Last fraction sent to the listener. It is set before registration, so the first change is
     * compared against a real value.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context,
                          VolumeFraction fractionCalculator,
                          VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.fractionCalculator = fractionCalculator;
        this.listener = listener;
    }

    private boolean hasChanged(float volume) {
        return volume != lastVolume;
    }

    private float readVolumeFraction() {
        final int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return fractionCalculator.calculate(streamVolume, streamMaxVolume);
    }

    private  void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    public void register() {
        this.lastVolume = readVolumeFraction();
        notifyListener();
        // Passing true includes descendant URIs, so unrelated settings also trigger onChange; the
        // hasChanged check filters those calls out.
        context.getContentResolver()
               .registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final float volume = readVolumeFraction();
        if (hasChanged(volume)) {
            this.lastVolume = volume;
            notifyListener();
        }
    }
}
