/*
 * Wraps one back-facing android.hardware.Camera behind a lazily created singleton. doOpenCamera
 * opens the first back camera and reports through a callback. doStartPreview fits preview and
 * picture sizes to the screen ratio and starts the preview, and doTakePicture captures a JPEG. The
 * JPEG callback decodes, rotates and, for large pictures, clips the image, then writes it to
 * TakePhoto.mTempFile before the caller's Message is sent. mCamera and mParams are shared state,
 * so calls go open, start preview, take picture, then stop or destroy; the picture size getters
 * need doStartPreview to have filled mParams.
 */
package com.github.welvorix.ui.autophoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.github.welvorix.utils.ContextUtils;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.ImageUtil;
import com.github.welvorix.utils.MyParaUtil;

import java.util.List;

public class CameraInterface {
    private static final String TAG = "CameraInterface";
    /**
     * Null until doOpenCamera finds a back camera, and set back to null by doDestroyedCamera;
     * doStartPreview, doStopCamera and doDestroyedCamera skip their work while it is null.
     */
    private Camera mCamera;
    /**
     * Filled by doStartPreview and read again after startPreview, so the picture size getters
     * report what the camera accepted rather than what was requested.
     */
    private Camera.Parameters mParams;
    private int mCameraCount;          //获取当前手机摄像头的个数

    private static CameraInterface mCameraInterface;

    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    //单例模式设置
    private CameraInterface() {

    }

    private Bitmap mBitmap;

    /**
     * Synchronized so that two threads calling first at the same moment cannot each build an
     * instance; every caller shares the same camera handle.
     */
    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    //打开Camera
    public void doOpenCamera(CamOpenOverCallback callback) {
        Log.i(TAG, "Camera open....");
        // Cleared first so that, when no back-facing camera exists or Camera.open throws, mCamera
        // ends up null rather than holding the previous handle.
        mCamera = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            mCameraCount = Camera.getNumberOfCameras();//在开启相机前获取相机数量
            // Scans ids from 0 and opens the first camera facing back; with a front camera at id 0
            // and a back camera at id 1, the loop opens id 1 and stops.
            for (int i = 0; i < mCameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //打开相机
                    mCamera = Camera.open(i);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "报异常，摄像头未正常打开" + e);

        }

        Log.i(TAG, "Camera open over....");
        // Runs whether or not a camera was opened; doStartPreview then does nothing when mCamera
        // is null.
        callback.cameraHasOpened();
    }

    /**
     * 启动拍照预览
     *
     * @param context     上下文
     * @param mSurfaceHolder    渲染
     * @param screenProp height/width
     * @param expectWidth  期望宽度
     */
    public void doStartPreview(final Context context, SurfaceHolder mSurfaceHolder, float screenProp, final int expectWidth) throws Exception {
        Log.i(TAG, "doStartPreview...");
        if (mCamera != null) {
            // The preview is turned 90 degrees for portrait display; this does not rotate captured
            // JPEG data, which is why the JPEG callback rotates the bitmap itself.
            try {
                //设置预览图片旋转角度
                mCamera.setDisplayOrientation(90);
                mParams = mCamera.getParameters();
                //若支持缩放，则设置预览缩放为1
                if (isSupportZoom()) {
                    mParams.setZoom(1);
                }

                mParams.setPictureFormat(ImageFormat.JPEG);
                // MyParaUtil picks the preview size from the supported list using screenProp
                // (height over width) and expectWidth, and the picture size is then picked from
                // the supported picture sizes using that preview's width and height.
                Camera.Size previewSize = MyParaUtil.getInstance().getPropPreviewSize(context, mParams
                        .getSupportedPreviewSizes(), screenProp, expectWidth);
                Log.i(TAG, "width =" + previewSize.height + ", height =" + previewSize.width);

                Camera.Size pictureSize = MyParaUtil.getInstance().getPropPictureSize(mParams
                        .getSupportedPictureSizes(), previewSize.width, previewSize.height);
                mParams.setPreviewSize(previewSize.width, previewSize.height);
                mParams.setPictureSize(pictureSize.width, pictureSize.height);
                MyParaUtil.getInstance().printSupportFocusMode(mParams);

                // The mode is set only when listed, because Camera.setParameters throws on a value
                // the device does not support.
                List<String> focusModes = mParams.getSupportedFocusModes();
                if (focusModes.contains("continuous-video")) {
                    mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                // All parameters are applied in one call; if any is rejected it throws, and the
                // catch below reports it with a toast instead of rethrowing.
                mCamera.setParameters(mParams);
                //相机设置SurfaceView作为预览视图。
                //在调用startPreview()之前需要调用此方法，
                //否则预览无法运行。
                //holder:一个保持SurfaceView  一个呈现表面返回的getHolder()方法
                mCamera.setPreviewDisplay(mSurfaceHolder);
                //开始预览
                mCamera.startPreview();
                mParams = mCamera.getParameters();
                Log.i(TAG, "最终设置1:PreviewSize--With = " + mParams.getPreviewSize().width + "Height =" +
                        " " + mParams.getPreviewSize().height);
                Log.i(TAG, "最终设置2:PictureSize--With = " + mParams.getPictureSize().width + "Height = "
                        + mParams.getPictureSize().height);
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context,"预览失败，请重试",Toast.LENGTH_LONG).show();
            }
        }
    }

    //获取预览的图片宽度
    public int getPictureWidth() throws Exception {
        // Reads the cached mParams, so it throws a NullPointerException until doStartPreview has
        // set it.
        return mParams.getPictureSize().width;
    }

    //获取预览的图片高度
    public int getPictureHeight() throws Exception {
        return mParams.getPictureSize().height;
    }


    //停止Camera.Preview，并清除预览回调
    public void doStopCamera() {
        try {
            if (mCamera != null) {
                // Clearing the preview callback before stopping keeps frames from reaching it
                // after preview ends; exceptions are swallowed so teardown paths cannot crash
                // here.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            }
        } catch (Exception e) {

        }
    }

    //销毁Camera
    public void doDestroyedCamera() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                // A released camera cannot be reused, so the handle is nulled and doOpenCamera
                // must run again before the next preview.
                mCamera.release();        //释放
                mCamera = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 是否支持缩放
     *
     * @return boolean  true支持,false不支持
     */
    public boolean isSupportZoom() {
        boolean ret = false;
        try {
            // Any failure, including a null mCamera, leaves the result false.
            if (mCamera.getParameters().isSmoothZoomSupported()) {
                ret = true;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    //拍照
    public void doTakePicture(final Message savedMessage) throws Exception {
        // No raw callback is passed, so only the shutter and JPEG callbacks fire. Requires an open
        // camera with a running preview. savedMessage is sent once the JPEG callback has saved the
        // picture.
        mCamera.takePicture(mShutterCallback, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mJpegPictureCallback.onPictureTaken(data, camera);
                savedMessage.sendToTarget();
            }
        });
    }

    //快门按下的时候onShutter()是第一个被调用的回调
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.i(TAG, "myShutterCallback:onShutter...");
        }
    };

    //在拍摄完成后，
    //onPictureTaken(byte[]数据，摄影机摄影机)被调用。
    Camera.PictureCallback mRawCallback = new Camera.PictureCallback() {
        // 拍摄的未压缩原数据的回调,可以为null
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "myRawCallback:onPictureTaken...");
        }
    };


    /**
     * doTakePicture calls this before sending the caller's Message, so the file has been written,
     * if it could be, by the time the Message is handled.
     */
    Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {

        //对jpeg图像数据的回调,最重要的一个回调
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i(TAG, "myJpegCallback:onPictureTaken...");
            Bitmap b = null;
            Log.e("aaa", "data:::" + data);
            if (null != data) {
                b = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Preview is stopped once the bytes decode; doStartPreview must run again to show
                // the viewfinder.
                mCamera.stopPreview();
            }
            // A failure in rotating, clipping or saving is caught and ignored, so no file may be
            // written while the Message is still sent.
            if (null != b) {
                //设置FOCUS_MODE_CONTINUOUS_VIDEO)之后，myParam.set("rotation", 90)失效。
                //图片竟然不能旋转了，故这里要旋转下
                try {
                    // Uses the same 90 degrees as the preview orientation set in doStartPreview.
                    Bitmap rotaBitmap = ImageUtil.rotaingImageView(90, b);

                    // Set to this shot so a bitmap from an earlier shot is never saved for this one. It
                    // is replaced by a clipped copy when the picture height exceeds 720.
                    mBitmap = rotaBitmap;
                    // Compares the picture size in mParams, not the bitmap: a 1920x1080 picture
                    // size has height 1080, above 720, so the bitmap is clipped; a 1280x720 one is
                    // saved only rotated.
                    if (getPictureHeight() > 720) {
                        // 获取屏幕分辨率
                        WindowManager wm = (WindowManager) ContextUtils.getContext().getSystemService(Context
                                .WINDOW_SERVICE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        Log.e("aaa", "widthPixels" + metrics.widthPixels
                                + "," + metrics.heightPixels);
                        mBitmap = ImageUtil.zoomAndClipImg(rotaBitmap, rotaBitmap.getWidth(), rotaBitmap
                                .getHeight());
                    }
                    if (null != rotaBitmap && rotaBitmap != mBitmap) {
                        // rotaBitmap is recycled here unless it is the one saved, so anything else
                        // that reads it must run before this line.
                        rotaBitmap.recycle();
                    }
                    //保存图片到sdcard
                    FileUtil.saveBitmap(mBitmap,TakePhoto.mTempFile);
                } catch (Exception e) {

                }
            }
        }
    };
}
