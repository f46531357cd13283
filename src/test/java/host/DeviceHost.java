/*
 * Sets up the simulated device in setUp: its build identity, ABI lists chosen from the machine's
 * architecture, two cameras, location state and location permissions. The other public methods
 * return fresh location, address and satellite data on request. setUp feeds the application's
 * LocationManager, and through a lifecycle callback the manager of each activity created
 * afterwards, adding each one to a shared list that reportGnss walks. setUp must run before the
 * activity under test is created, or that activity's manager gets no fix, no enabled state and no
 * satellite reports. Each setUp empties the list, so managers fed earlier stop receiving reports.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Address;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's identity, cameras, location fix with its address, and GNSS sky. Its ABIs follow
 * this machine, which stands in for the device's kernel (/proc and /sys). -Dlocation=off switches location off.
 */
public final class DeviceHost {
    public static final String MANUFACTURER = "Generic";
    public static final String MODEL = "TX Host";
    /**
     * Every LocationManager fed since the last setUp, in feeding order; each new activity instance
     * adds its own manager, so the list only grows until setUp clears it.
     */
    private static final List<LocationManager> LOCATION_MANAGERS = new ArrayList<>();
    /**
     * Read once per setUp and applied to each manager as it is fed, so activities created later
     * get the same setting.
     */
    private static boolean locationEnabled;

    private DeviceHost() {
    }

    public static void setUp() {
        ShadowBuild.setManufacturer(MANUFACTURER);
        ShadowBuild.setBrand("generic");
        ShadowBuild.setModel(MODEL);
        ShadowBuild.setDevice("txhost");
        ShadowBuild.setProduct("txhost");
        ShadowBuild.setBoard("txhost");
        ShadowBuild.setFingerprint("generic/txhost/txhost:15/ALR1.240830.041/1:user/release-keys");
        // matches tests the whole architecture string, so only aarch64 or arm64 select the ARM
        // lists; any other value, for example amd64, selects the x86 lists.
        boolean arm = System.getProperty("os.arch").matches("aarch64|arm64");
        String[] abis64 = arm ? new String[]{"arm64-v8a"} : new String[]{"x86_64"};
        String[] abis32 = arm ? new String[]{"armeabi-v7a", "armeabi"} : new String[]{"x86"};
        ShadowBuild.setSupported64BitAbis(abis64);
        ShadowBuild.setSupported32BitAbis(abis32);
        ShadowBuild.setSupportedAbis(arm ? new String[]{"arm64-v8a", "armeabi-v7a", "armeabi"}
                : new String[]{"x86_64", "x86"});

        // The back sensor array of 4032 by 3024 pixels is about 12.2 megapixels and the front one
        // of 3264 by 2448 about 8.0 megapixels, both in a 4:3 ratio.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 90,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, true, new Size(4032, 3024), 4.38f, 1.8f);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 270,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED, false, new Size(3264, 2448), 2.9f, 2.2f);

        // Each context has its own LocationManager here; the host's location service feeds them all.
        LOCATION_MANAGERS.clear();
        // Only the exact value off disables location; an unset property gives null, which does not
        // equal off, so location stays on.
        locationEnabled = !"off".equals(System.getProperty("location"));
        // The application's manager is fed first; the callback then feeds each activity's own
        // manager before that activity's onCreate runs.
        feedLocation(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                feedLocation(activity);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The last fix of the GPS provider. */
    public static Location fix() {
        // Returns a new Location on every call, stamped with the current clock, so two calls give
        // equal coordinates but usually different times.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.8583701);
        location.setLongitude(2.2944813);
        location.setAltitude(35.5);
        location.setSpeed(1.25f);
        location.setAccuracy(3.9f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The place of the fix, in two address lines, as the device's geocoder names it (DeviceGeocoder). */
    public static Address address() {
        // Returns a new two-line Address on each call; DeviceGeocoder gives it as the only result,
        // whatever coordinates or limit it is asked for.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Champ de Mars, 5 Avenue Anatole France");
        address.setAddressLine(1, "75007 Paris, France");
        return address;
    }

    /** The satellites in view: three GPS (two used in the fix), one GLONASS, one Galileo, one BeiDou. */
    public static GnssStatus sky() {
        // Arguments per satellite: constellation, satellite id, carrier-to-noise density,
        // elevation, azimuth, has-ephemeris, has-almanac, used-in-fix, has-carrier-frequency,
        // carrier frequency in hertz, then has-baseband with its value. The used-in-fix flag is
        // true for the first two GPS entries only, which gives two used satellites. The status is
        // rebuilt on each call.
        return new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 38.5f, 61f, 120f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 33f, 40f, 230f, true, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 25, 21f, 12f, 310f, false, true, false, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GLONASS, 3, 27f, 35f, 80f, true, true, false, true, 1602e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GALILEO, 11, 30f, 55f, 170f, true, true, false, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 30, 25f, 48f, 15f, true, false, false, true, 1561.098e6f, false, 0f)
                .build();
    }

    /** The GNSS receiver reports the sky to the registered status callbacks. */
    public static void reportGnss() {
        for (LocationManager manager : LOCATION_MANAGERS) {
            // Each fed manager gets its own fresh status object; Host.settle calls this on every
            // one of its five passes, so callbacks registered by then are reported to repeatedly.
            shadowOf(manager).simulateGnssStatus(sky());
        }
    }

    private static void feedLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(locationEnabled);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        shadowOf(manager).setGnssHardwareModelName("TX GNSS receiver 2.1");
        LOCATION_MANAGERS.add(manager);
    }

    /** Only the callback that the host needs. */
    private abstract static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * onActivityPreCreated is a default method of the interface, so it needs no empty body
         * here and the subclass in setUp overrides only that one.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    private static void addCamera(String id, int facing, int orientation, int level, boolean flash, Size pixels,
            float focalLength, float aperture) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, level);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, pixels);
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{focalLength});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, new float[]{aperture});
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            shadowOf(manager).addCamera(id, characteristics);
        } catch (IllegalArgumentException alreadyThere) {
            // a test may set the device up twice: the camera stays as it is
        }
    }
}
