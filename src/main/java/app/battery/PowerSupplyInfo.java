package app.battery;

/**
 * Battery figures from the power supply files and PowerProfile; -1 marks a value that could not be
 * read.
 */
public class PowerSupplyInfo {
    private final int cycleCount;
    private final int chargeFull;
    private final int chargeFullDesign;
    private final int capacity;

    public PowerSupplyInfo(int cycleCount, int chargeFull, int chargeFullDesign, int capacity) {
        this.cycleCount = cycleCount;
        this.chargeFull = chargeFull;
        this.chargeFullDesign = chargeFullDesign;
        this.capacity = capacity;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    /**
     * In µAh, as charge_full_design holds it.
     */
    public int getDesignCapacity() {
        return chargeFullDesign;
    }

    /**
     * In mAh, as PowerProfile gives it.
     */
    public int getRatedCapacity() {
        return capacity;
    }
}
