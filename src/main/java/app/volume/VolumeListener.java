package app.volume;

/**
 * Receives the music stream volume as a 0 to 1 fraction.
 */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
