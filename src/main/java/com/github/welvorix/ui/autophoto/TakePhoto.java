/*
 * Shows a camera preview and takes a photo by itself once the accelerometer reports that the phone
 * has been held still for several checks in a row. onCreate opens the camera on a background
 * thread, and CameraInterface calls back cameraHasOpened to start the preview. onResume also
 * starts a thread that waits for the surface to become valid and then starts the preview again.
 * Each capture hands the camera a message carrying the file Uri; the handler then compresses that
 * file and opens Preview with the compressed path and the style extra. Sensor registration and the
 * camera follow the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.github.welvorix.ui.autophoto;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.welvorix.utils.CompressUtils;
import com.github.welvorix.utils.ContextUtils;
import com.github.welvorix.utils.DisplayUtil;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.ImageUtil;
import com.github.welvorix.utils.MySurfaceView;
import com.github.welvorix.utils.StatusBarUtil;
import com.dalnovel.phone.R;

import java.io.File;

public class TakePhoto extends Activity implements CameraInterface.CamOpenOverCallback, View.OnClickListener {
    private static final String TAG = "TakePhoto";
    private MySurfaceView vSurfaceView;
    private final int WHAT_TAKE_PHOTO_SUCCEED = 1;
    private String TEMP_PHONE_FILENAME = "";
    /**
     * Static, so the last capture's file is shared by every instance and outlives this activity.
     */
    public static File mTempFile;
    private String style;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_photo);
        StatusBarUtil.setTransparentForWindow(this);//状态栏透明
        StatusBarUtil.setLightMode(this);//状态栏高亮模式（黑色）

        setSurfaceView();
        // Opening the camera runs off the main thread; the camera layer reports back through
        // cameraHasOpened.
        new Thread() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(TakePhoto.this);
            }
        }.start();


        findView();
        // Passed through unchanged to Preview when a photo is handled.
        style=getIntent().getStringExtra("style");


        //得到传感器管理器
         mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
         //得到加速度传感器
         mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

         //注册传感器
         mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    private void setSurfaceView() {
        vSurfaceView = findViewById(R.id.sv_take_photo);
        vSurfaceView.getLayoutParams();

    }

    private void findView() {
        // 设置为全屏大小
        RelativeLayout rl_take_photo=findViewById(R.id.rl_take_photo);
        // The root is sized to the full screen in pixels taken from DisplayUtil, not to its
        // content.
        RelativeLayout.LayoutParams vSVPara= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        vSVPara.width=DisplayUtil.getScreenWidth(this);
        vSVPara.height=DisplayUtil.getScreenHeight(this);
        rl_take_photo.setLayoutParams(vSVPara);

        // 布局设置高度
        LinearLayout ll_take_photo=findViewById(R.id.ll_take_photo);
        RelativeLayout.LayoutParams vLLPara= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        vLLPara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        vLLPara.width=DisplayUtil.getScreenWidth(this);
        // The bottom panel takes 8/25 of the screen height, for example 640 px on a 2000 px tall
        // screen; the multiplication runs first, so only the final division truncates.
        vLLPara.height=DisplayUtil.getScreenHeight(this)*8/25;
        ll_take_photo.setLayoutParams(vLLPara);
        Button btn_take_photo=findViewById(R.id.btn_take_photo);
        btn_take_photo.setOnClickListener(this);
    }

    @Override
    public void cameraHasOpened() {
        SurfaceHolder vSurfaceHolder = vSurfaceView.getSurfaceHolder();
        try {
            // A failure to start the preview is only printed, which leaves the activity open with
            // no preview.
            CameraInterface.getInstance().doStartPreview(getApplicationContext(),vSurfaceHolder,DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this) );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // No id has a case, so clicks on the shutter button do nothing; capture only happens from
        // the sensor listener.
        switch (v.getId()) {
             default:
                break;

        }
    }


    private Thread mPreviewThread;

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Restarts the preview after a pause, on its own thread because it polls until the surface
        // exists.
        mPreviewThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SurfaceHolder vSurfaceHolder = vSurfaceView.getSurfaceHolder();
                    // Polls every 50 ms; an interrupt from onPause ends the wait through the
                    // caught InterruptedException.
                    while (!vSurfaceHolder.getSurface().isValid()) {
                        Thread.sleep(50);
                    }
                    CameraInterface.getInstance().doStartPreview(getApplicationContext(),vSurfaceHolder, DisplayUtil.getScreenWidth(TakePhoto.this), DisplayUtil.getScreenHeight(TakePhoto.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPreviewThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPreviewThread != null) {
            // Stops a preview thread that may still be waiting for the surface.
            mPreviewThread.interrupt();
        }
        SurfaceHolder holder = vSurfaceView.getSurfaceHolder();
        vSurfaceView.surfaceDestroyed(holder);
        mSensorManager.unregisterListener(mSensorEventListener, mSensor);
        //解除注册
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera; onPause only tears down the surface.
        CameraInterface.getInstance().doDestroyedCamera();
        mSensorManager.unregisterListener(mSensorEventListener, mSensor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // Only accelerometer events are handled, since that is the one sensor registered here.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {//Sensor类型  加速度
                // 获取三个方向值
                float x1 = event.values[0];
                float y1 = event.values[1];
                float z1 = event.values[2];
                long curTime = System.currentTimeMillis();//系统时间
                // 每200毫秒检测一次
                if (lastTime != 0 ) {
                    //毫秒数
                    long timeInterval = (curTime - lastTime);
                    // Evaluates at most once per 200 ms. lastTime starts at 1, not 0, so the first
                    // event is already checked, against a huge interval that makes its speed near
                    // zero.
                    if (timeInterval > 200L) {
                        float deltaX = x1 - last_X;
                        float deltaY = y1 - last_y;
                        float deltaZ = z1 - last_Z;
                        //这句话就是一次点的加速度
                        float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/ timeInterval * 10000);
                        // Because of floor, the speed must reach 11 to count as shaking. A speed
                        // of 20 counts as shaking and resets the still streak, while a 0.2 change
                        // over 250 ms gives 8 and counts as still.
                        if (Math.floor(speed) > 10.0) {
                            num=0;
                            Log.e("aaa","手机在晃动:"+speed);


                        }  else   {
                            num+=1;
                        // Six still checks in a row (num 1 through 6) trigger a capture, so the
                        // phone must stay still for more than 1.2 s.
                        if (num>5)
                        {//连续多次没有晃动后开始拍照
                            if (ImageUtil.hasSdcard()) {
                                // Builds the target path in the app's external files directory
                                // with a fresh name from ImageUtil. The same name also goes into
                                // TEMP_PHONE_FILENAME for the Uri below.
                                FileUtil.prepareFile(
                                        ContextUtils.getContext().getExternalFilesDir(null).getAbsolutePath());
                                String photoFileName = ImageUtil.getPhotoFileName();
                                mTempFile = new File(ContextUtils.getContext()
                                        .getExternalFilesDir(null).getAbsolutePath(),
                                        photoFileName);

                                TEMP_PHONE_FILENAME = photoFileName;
                                try {
                                    Uri uri = Uri.fromFile(new File(ContextUtils.getContext().getExternalFilesDir(null).getAbsolutePath(),
                                            TEMP_PHONE_FILENAME));
                                    Log.d(TAG, "Uri===" + uri);
                                    // The handler reads the file once the camera's JPEG callback
                                    // has saved it.
                                    Message mSvgMsg = mHandler.obtainMessage(WHAT_TAKE_PHOTO_SUCCEED, uri);
                                    CameraInterface.getInstance().doTakePicture(mSvgMsg);
                                } catch (Exception e) {
                                    Log.e(TAG, e + "");
                                }
                            }
                                    else {
                                        Toast.makeText(TakePhoto.this, "没找到您的SD卡", Toast.LENGTH_LONG).show();
                                    }
                            // Set on every capture attempt, even when there is no SD card, so the
                            // next capture needs 16 still checks (-10 up to 6).
                            num=-10;//防止一直拍照
                            }
                            Log.e("aaa","手机没有晃动:"+speed);
                        }


                        // lastTime moves only after a check, while the last readings below update
                        // on every event. The delta therefore compares the two newest readings but
                        // is divided by the time since the previous check.
                        lastTime = curTime;//最后修改时间 重新赋值
                    }

                }


                last_X = x1;
                last_y = y1;
                last_Z = z1;


            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

 private SensorManager mSensorManager = null;
    private long lastTime = 1;
    private float last_X;
    private float last_y; // 上一次检测时，加速度在y轴上的分量
    private float last_Z;
    private Sensor mSensor = null;
    int num = 0;
/**
 * Created with the no-argument constructor, so it runs on the thread that builds the activity, the
 * main thread.
 */
private Handler mHandler = new Handler() {
    @Override
    public void dispatchMessage(Message paramAnonymousMessage) {
        // Because dispatchMessage is overridden rather than handleMessage, super first runs any
        // message callback or handleMessage, and the switch then handles the message as well.
        super.dispatchMessage(paramAnonymousMessage);
        switch (paramAnonymousMessage.what) {
            case WHAT_TAKE_PHOTO_SUCCEED:
                if (paramAnonymousMessage.obj != null) {
                    Uri Uri2Bitmap = (Uri) paramAnonymousMessage.obj;
                    final File file = new File(Uri2Bitmap.getPath());
                    // The callback gets the compressed File in message.obj and opens Preview with
                    // that path and the style.
                    CompressUtils.compress(TakePhoto.this,file, message -> {
                       File compressFile= (File) message.obj;
                        Log.e("aaa","拍照压缩后111:"+ compressFile.length());
                        Log.e("aaa","选择照片路径111:"+ compressFile.getPath());
                        Intent intent=new Intent(TakePhoto.this,Preview.class);
                        intent.putExtra("uri",compressFile.getPath());
                        intent.putExtra("style",style);
                        startActivity(intent);
                        return false;
                    });
                    Log.e("aaa","文件路径111:"+ file.getPath());
                    Log.e("aaa","文件大小111:"+ file.length());
                        // finish runs right after compress returns, whether or not its callback
                        // has fired yet.
                        TakePhoto.this.finish();
                    }
                    break;
                }
            }


        };
}
