/*
 * Helpers for the android.hardware.Camera API: finding camera info by facing direction, picking
 * the largest supported picture size, and computing the preview rotation that matches the current
 * display rotation.
 */
package camera.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;

import java.util.List;

public final class CameraUtils {
    private static Camera.Size findLargestSize(List<Camera.Size> sizes) {
        // An empty list is rejected here so that the loop always leaves a non-null result.
        if (sizes.isEmpty()) {
            throw new IllegalArgumentException("sizes was empty");
        }
        Camera.Size maxSize = null;
        for (Camera.Size size : sizes) {
            // Sizes are compared by pixel area, and on a tie the earlier size is kept. For
            // example, 4000x3000 (12,000,000) beats 4608x2592 (11,943,936).
            if (maxSize == null
                    || (size.width * size.height) > (maxSize.width * maxSize.height)) {
                maxSize = size;
            }
        }
        return maxSize;
    }

    private static int getDisplayRotationDegrees(Display display) {
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
            // Any unrecognized rotation value is treated as 0 degrees.
            default:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return 270;
        }
    }

    public static Camera.CameraInfo getCameraInfo(int facing) {
        // One CameraInfo object is reused for each index. The first camera whose facing matches is
        // returned, with no camera index, and null is returned if none matches.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0, count = Camera.getNumberOfCameras(); i < count; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return cameraInfo;
            }
        }

        return null;
    }

    public static Camera.Size getMaxResolution(Camera.Parameters parameters) {
        // An empty list from the parameters makes findLargestSize throw IllegalArgumentException.
        List<Camera.Size> supportedPictureSize = parameters.getSupportedPictureSizes();
        return findLargestSize(supportedPictureSize);
    }

    /**
     * 根據裝置的 orientation 計算 camera 旋轉角度
     *
     * @see <a href="https://developer.android.com/reference/android/hardware/Camera.Parameters.html#setRotation(int)">setRotation()</a>
     * @see <a href="https://developer.android.com/reference/android/hardware/Camera.html#setDisplayOrientation(int)">setDisplayOrientation()</a>
     * @see <a href="https://developer.android.com/guide/topics/media/camera.html#configuring-camera">Configuring Camera</a>
     */
    public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getDisplayRotationDegrees(activity.getWindowManager().getDefaultDisplay());

        int degrees;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera the sum is inverted to undo mirroring. For example, orientation
            // 270 at display rotation 0 gives 270, then (360-270)%360=90.
            degrees = (info.orientation + rotation) % 360;
            degrees = (360 - degrees) % 360;  // compensate for mirror
        } else {
            // back-facing
            degrees = (info.orientation - rotation + 360) % 360;
        }
        // The result is both applied to the preview and returned. For example, a back camera with
        // orientation 90 at display rotation 270 gives (90-270+360)%360=180.
        camera.setDisplayOrientation(degrees);
        return degrees;
    }

}
