/*
 * Immutable value for one satellite from a GNSS status snapshot. Its getters turn the raw numbers
 * and flags into display strings for a data-bound row, and the constellation name is resolved once
 * in the constructor.
 */
package app.gnss;

import androidx.annotation.Nullable;
import androidx.core.location.GnssStatusCompat;

import app.format.FormatUtils;

import java.util.Locale;

public class SatelliteInfo {

	private final int svid;
	private final String constellationName;
	private final float cn0DbHz;
	private final float elevationDegrees;
	private final float azimuthDegrees;
	private final float carrierFrequencyHz;
	private final int constellationType;
	private final boolean usedInFix;
	private final boolean hasAlmanac;
	private final boolean hasEphemeris;

	public SatelliteInfo(int svid, boolean hasBasebandCn0DbHz, float cn0DbHz, float elevationDegrees, float azimuthDegrees, float carrierFrequencyHz, boolean hasCarrierFrequencyHz, int constellationType, boolean usedInFix, boolean hasAlmanac, boolean hasEphemeris) {
		this.svid = svid;
		this.cn0DbHz = cn0DbHz;
		this.elevationDegrees = elevationDegrees;
		this.azimuthDegrees = azimuthDegrees;
		this.carrierFrequencyHz = carrierFrequencyHz;
		this.constellationType = constellationType;
		this.usedInFix = usedInFix;
		this.hasAlmanac = hasAlmanac;
		this.hasEphemeris = hasEphemeris;
		this.constellationName = constellationNameOf(constellationType);
	}

	/**
	 * Any type outside the seven listed here, including unknown, maps to "N/A".
	 */
	private static String constellationNameOf(int constellationType) {
		switch (constellationType) {
			case GnssStatusCompat.CONSTELLATION_GPS:
				return "GPS";
			case GnssStatusCompat.CONSTELLATION_BEIDOU:
				return "BEIDOU";
			case GnssStatusCompat.CONSTELLATION_GALILEO:
				return "GALILEO";
			case GnssStatusCompat.CONSTELLATION_GLONASS:
				return "GLONASS";
			case GnssStatusCompat.CONSTELLATION_IRNSS:
				return "IRNSS";
			case GnssStatusCompat.CONSTELLATION_QZSS:
				return "QZSS";
			case GnssStatusCompat.CONSTELLATION_SBAS:
				return "SBAS";
		}
		return "N/A";
	}

	private static String checkMark(boolean value) {
		// A true flag is shown as a check mark and a false flag as "--".
		return value ? "√" : "--";
	}

	/**
	 * Compares the signal, position, frequency, constellation and the fix, almanac and ephemeris
	 * flags but not svid. This tells the list differ when a row needs rebinding. No hashCode override
	 * exists.
	 */
	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || SatelliteInfo.class != obj.getClass()) {
			return false;
		}
		SatelliteInfo that = (SatelliteInfo) obj;
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
		if (Float.compare(that.cn0DbHz, cn0DbHz) != 0) {
			return false;
		}
		if (Float.compare(that.elevationDegrees, elevationDegrees) != 0) {
			return false;
		}
		if (Float.compare(that.azimuthDegrees, azimuthDegrees) != 0) {
			return false;
		}
		if (Float.compare(that.carrierFrequencyHz, carrierFrequencyHz) != 0) {
			return false;
		}
		if (constellationType != that.constellationType) {
			return false;
		}
		return usedInFix == that.usedInFix && hasAlmanac == that.hasAlmanac && hasEphemeris == that.hasEphemeris;
	}

	public float getCn0DbHz() {
		return cn0DbHz;
	}

	public int getSvid() {
		return svid;
	}

	public String getConstellationTypeName() {
		return constellationName;
	}

	public String getCarrierFrequencyDisplay() {
		// Converts Hz to MHz with two decimals: 1575420000 Hz gives "1575.42 MHz". The default
		// locale decides the decimal separator.
		return String.format(Locale.getDefault(), "%.2f MHz", carrierFrequencyHz / 1000000F);
	}

	public String getElevation() {
		// Shown with one decimal place and a degree sign. getAzimuth below does the same.
		return FormatUtils.formatDouble(elevationDegrees, 1, "°");
	}

	public String getAzimuth() {
		return FormatUtils.formatDouble(azimuthDegrees, 1, "°");
	}

	/**
	 * These flag getters return display text rather than booleans, so the layout can bind them
	 * straight to text.
	 */
	public String isHasAlmanac() {
		return checkMark(hasAlmanac);
	}

	public String isHasEphemeris() {
		return checkMark(hasEphemeris);
	}

	public String isUsedInFix() {
		return checkMark(usedInFix);
	}

}
