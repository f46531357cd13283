/*
 * Immutable holder for the BatteryManager readings gathered by BatteryUtils, where -1 marks an
 * unavailable value. Only the instantaneous current is adjusted when it is read.
 */
package app.battery;

import android.os.Build;

public class ChargeStatus {
    /**
     * 瞬时电流
     */
    private final int currentNow;
    /**
     * 平均电流
     */
    private final int currentAverage;
    private final int chargeCounter;
    private final long energyCounter;
    private final long computeChargeTimeRemaining;

    public ChargeStatus(int currentNow, int currentAverage, int chargeCounter, long energyCounter,
                        long computeChargeTimeRemaining) {
        this.currentNow = currentNow;
        this.currentAverage = currentAverage;
        this.chargeCounter = chargeCounter;
        this.energyCounter = energyCounter;
        this.computeChargeTimeRemaining = computeChargeTimeRemaining;
    }

    public int getChargeCounter() {
        return chargeCounter;
    }

    public long getComputeChargeTimeRemaining() {
        return computeChargeTimeRemaining;
    }

    public int getCurrentAverage() {
        return currentAverage;
    }

    /**
     * Both -1 and Integer.MIN_VALUE count as unavailable; MIN_VALUE must be rejected because
     * Math.abs leaves it negative. The sign comes from the charging flag, not from the reading.
     * For example, -450000 on a brand that is not exempted becomes 450 when charging and -450
     * otherwise.
     */
    public int getCurrentNow(boolean charging) {
        if (currentNow == -1 || currentNow == Integer.MIN_VALUE) {
            return -1;
        }
        int current = Math.abs(currentNow);
        // 非三星品牌的数值除以 1000
        if (!Build.BRAND.equalsIgnoreCase("samsung")) {
            current /= 1000;
        }
        return charging ? current : -current;
    }

    public long getEnergyCounter() {
        return energyCounter;
    }
}
