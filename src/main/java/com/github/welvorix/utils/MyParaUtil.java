package com.github.welvorix.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Picks the camera's preview and picture sizes for the full-screen automatic camera.
 */
@SuppressWarnings("deprecation")
public class MyParaUtil {

    private static final String TAG = "MyParaUtil";
    /** How far a size's aspect ratio may be from the wanted one. */
    private static final float RATIO_TOLERANCE = 0.15f;

    private static final MyParaUtil INSTANCE = new MyParaUtil();

    public static MyParaUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The preview size for a screen of screenWidth x screenHeight pixels (TakePhoto passes the
     * screen's width and height). Camera sizes are landscape, so a size fits when its
     * width/height is close to the screen's long/short side ratio. Of the fitting sizes the
     * largest whose short side is not larger than the screen's is taken, else the smallest
     * fitting one; when none fits, the size with the nearest ratio (the larger on a tie).
     */
    public Camera.Size getPropPreviewSize(Context context, List<Camera.Size> sizes, float screenWidth, int screenHeight) {
        float longSide = Math.max(screenWidth, screenHeight);
        float shortSide = Math.min(screenWidth, screenHeight);
        float ratio = longSide / shortSide;
        Camera.Size best = null;
        Camera.Size smallestFitting = null;
        for (Camera.Size size : sizes) {
            if (!fits(size, ratio)) {
                continue;
            }
            if (smallestFitting == null || area(size) < area(smallestFitting)) {
                smallestFitting = size;
            }
            if (size.height <= shortSide && (best == null || area(size) > area(best))) {
                best = size;
            }
        }
        if (best != null) {
            return best;
        }
        return smallestFitting != null ? smallestFitting : nearestRatio(sizes, ratio);
    }

    /**
     * The picture size for the chosen preview size: the largest size with the preview's aspect
     * ratio, so the photo shows what the preview showed; when none has it, the nearest ratio.
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> sizes, int previewWidth, int previewHeight) {
        float ratio = (float) Math.max(previewWidth, previewHeight) / Math.min(previewWidth, previewHeight);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (fits(size, ratio) && (best == null || area(size) > area(best))) {
                best = size;
            }
        }
        return best != null ? best : nearestRatio(sizes, ratio);
    }

    /**
     * Logs the focus modes the camera supports.
     */
    public void printSupportFocusMode(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        Log.i(TAG, "supported focus modes: " + focusModes);
    }

    private static boolean fits(Camera.Size size, float ratio) {
        return Math.abs(sizeRatio(size) - ratio) <= RATIO_TOLERANCE;
    }

    private static float sizeRatio(Camera.Size size) {
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    private static long area(Camera.Size size) {
        return (long) size.width * size.height;
    }

    private static Camera.Size nearestRatio(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs(sizeRatio(size) - ratio);
            if (best == null || diff < bestDiff || (diff == bestDiff && area(size) > area(best))) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
