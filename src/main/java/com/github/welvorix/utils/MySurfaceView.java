package com.github.welvorix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface the automatic camera previews on (layout take_photo). TakePhoto starts the
 * preview once getSurfaceHolder().getSurface() is valid.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final SurfaceHolder surfaceHolder;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // keeps the screen on while the camera waits for the phone to be still
        setKeepScreenOn(true);
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("MySurfaceView", "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("MySurfaceView", "surfaceChanged " + width + "x" + height);
    }

    /**
     * Also called by TakePhoto.onPause: stops the camera preview that draws on this surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("MySurfaceView", "surfaceDestroyed");
        com.github.welvorix.ui.autophoto.CameraInterface.getInstance().doStopCamera();
    }
}
