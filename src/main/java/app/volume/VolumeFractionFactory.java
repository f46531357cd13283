package app.volume;

public class VolumeFractionFactory {

    /**
     * Hands out a new calculator on every call.
     */
    public VolumeFraction create() {
        return new VolumeFraction();
    }
}
