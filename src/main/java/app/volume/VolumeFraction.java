package app.volume;

/**
 * Maps a volume to the range 0..1. For example, 7 of 15 gives about 0.467; a level above the
 * maximum clamps to 1; a non-positive level or maximum gives 0.
 */
public class VolumeFraction {
    public float calculate(int streamVolume, int streamMaxVolume) {
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0F;
        }
        final float fraction = streamVolume / (float) streamMaxVolume;
        return (fraction > 1F) ? 1F : fraction;
    }
}
