/*
 * getCameraInfo creates the LiveData on its first call and queues loadCameraInfo on the disk-IO
 * pool. That worker walks every camera id, has addCameraItems append one section plus its rows for
 * each camera, and posts the finished list. The static helpers turn raw characteristic values into
 * a string resource id or display text, with "N/A" where a value is missing. The cameraInfo field
 * is the only shared state, and it must exist before the worker posts.
 */
package camera;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.InfoItem;

import app.format.FormatUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One section per camera with the characteristics CameraManager reports for it. Reading the
 * characteristics opens no camera, so no permission is needed. The list is loaded once, on the
 * disk-IO pool, the first time it is asked for.
 */
public class CameraViewModel extends AndroidViewModel {
    /**
     * Null until the first getCameraInfo call.
     */
    private MutableLiveData<List<InfoItem>> cameraInfo;

    public CameraViewModel(Application application) {
        super(application);
    }

    /**
     * Returns a string resource id. Any facing other than front or back maps to the external
     * label.
     */
    private static int facingToString(int facing) {
        switch (facing) {
            case CameraCharacteristics.LENS_FACING_FRONT:
                return R.string.camera_front;
            case CameraCharacteristics.LENS_FACING_BACK:
                return R.string.camera_back;
            default:
                return R.string.camera_external;
        }
    }

    /**
     * A missing level gives "N/A", and an unlisted value is shown as its plain number.
     */
    private static String hardwareLevelToString(Integer level) {
        if (level == null) {
            return "N/A";
        }
        switch (level) {
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                return "LEGACY";
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                return "LIMITED";
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                return "FULL";
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                return "LEVEL_3";
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
                return "EXTERNAL";
            default:
                return String.valueOf(level);
        }
    }

    /** For example 4032x3024 gives "4032 x 3024 (12.2 MP)". */
    private static String pixelArrayToString(Size size) {
        if (size == null) {
            return "N/A";
        }
        // Casting one side to double makes the product a double, so large sizes cannot overflow
        // int. For example, 4032 x 3024 is 12192768 pixels, or 12.192768 MP before rounding to one
        // decimal.
        double megapixels = size.getWidth() * (double) size.getHeight() / 1000000;
        return String.format(Locale.US, "%d x %d (%s)", size.getWidth(), size.getHeight(),
                FormatUtils.formatDouble(megapixels, 1, "MP"));
    }

    private static String joinValues(float[] values, String prefix, int digits, String unit) {
        // A null or empty array gives "N/A" instead of an empty string.
        if (values == null || values.length == 0) {
            return "N/A";
        }
        StringBuilder sb = new StringBuilder();
        for (float value : values) {
            // A separator goes before every value but the first. Apertures {1.8, 2.4} with prefix
            // "f/", 1 digit and no unit give "f/1.8, f/2.4". Focal length 4.25 with 2 digits and
            // "mm" gives "4.25 mm".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(prefix).append(FormatUtils.formatDouble(value, digits, unit));
        }
        return sb.toString();
    }

    private static void addCameraItems(List<InfoItem> items, String id, CameraCharacteristics c) {
        // The section header carries the camera id.
        InfoItem.addSection(items, R.string.camera_title, id);
        Integer facing = c.get(CameraCharacteristics.LENS_FACING);
        // The key may be absent, so null gets "N/A" rather than an unboxing failure in
        // facingToString.
        if (facing == null) {
            InfoItem.addItem(items, -1, R.string.camera_facing, "N/A");
        } else {
            InfoItem.addItem(items, -1, R.string.camera_facing, facingToString(facing));
        }
        Integer orientation = c.get(CameraCharacteristics.SENSOR_ORIENTATION);
        InfoItem.addItem(items, -1, R.string.camera_orientation,
                orientation == null ? "N/A" : orientation + "°");
        InfoItem.addItem(items, -1, R.string.camera_hardware_level,
                hardwareLevelToString(c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)));
        // A camera that does not report a flash has none.
        InfoItem.addItem(items, -1, R.string.camera_flash,
                FormatUtils.yesOrNo(Boolean.TRUE.equals(c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))));
        InfoItem.addItem(items, -1, R.string.camera_pixel_array,
                pixelArrayToString(c.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)));
        InfoItem.addItem(items, -1, R.string.camera_focal_length,
                joinValues(c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS), "", 2, "mm"));
        InfoItem.addItem(items, -1, R.string.camera_aperture,
                joinValues(c.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES), "f/", 1, ""));
    }

    @WorkerThread
    private void loadCameraInfo() {
        List<InfoItem> items = new ArrayList<>();
        CameraManager manager = (CameraManager) getApplication().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                // The whole id loop is inside the try, so a failure on one camera also skips every
                // camera after it.
                addCameraItems(items, id, manager.getCameraCharacteristics(id));
            }
        } catch (CameraAccessException | RuntimeException e) {
            // The cameras read before the failure are still shown.
            Logger.warn(this, e.toString());
        }
        // postValue is used because this runs on a worker thread. With no cameras, or a failure on
        // the first one, an empty list is posted.
        cameraInfo.postValue(items);
    }

    public LiveData<List<InfoItem>> getCameraInfo() {
        if (cameraInfo == null) {
            // Assigned before the load is queued, because loadCameraInfo posts into it.
            cameraInfo = new MutableLiveData<>();
            // Only this first call queues a load; later calls return the same LiveData without
            // reloading.
            ThreadUtils.runOnDiskIO(this::loadCameraInfo);
        }
        return cameraInfo;
    }
}
