/*
 * Shows one image full screen, taken from whichever intent extra the static start overloads set,
 * and lets the user pinch to zoom it. onCreate binds the views first, then wires the close button
 * and the touch handler, then loads the image. loadImage reads the extras in a fixed order: the
 * "image_path" string first, then the "image_uri" Uri, then the "image_res" resource id. Touches
 * on the image go to a ScaleGestureDetector, which multiplies the view's scale for each pinch
 * step.
 */
package com.github.welvorix.ui.ms.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnovel.phone.R;

public class ImagePreviewActivity extends AppCompatActivity {

    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.gather_back)
    ImageButton btnClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Binding has to run before initViews and loadImage, because both use the bound fields,
        // which are null until then.
        ButterKnife.bind(this);

        initViews();
        loadImage();
    }

    private void initViews() {
        // 设置关闭按钮点击监听器
        btnClose.setOnClickListener(v -> finish());

        ivPreview.setOnTouchListener(new View.OnTouchListener() {
            // The detector is built in the anonymous listener's instance initializer, so a single
            // detector instance keeps its state across all the touch events of one gesture.
            private ScaleGestureDetector scaleGestureDetector;
            {
                scaleGestureDetector = new ScaleGestureDetector(ImagePreviewActivity.this,new ScaleGestureDetector.SimpleOnScaleGestureListener(){
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();
                        Log.i("bitcat","缩放值："+scaleFactor);
                        // The scale builds up over the steps: two steps with a factor of 1.1 take
                        // 1.0 to 1.1 and then to 1.21, around the view's pivot point.
                        ivPreview.setScaleX(ivPreview.getScaleX() * scaleFactor);
                        ivPreview.setScaleY(ivPreview.getScaleY() * scaleFactor);
                        // Returning true tells the detector that this step's factor was used, so
                        // the next factor is measured from this event and not from the start of
                        // the pinch.
                        return true;
                    }
                });
            }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("bitcat","触摸移动");
                scaleGestureDetector.onTouchEvent(event);


                // Returning true consumes the event so the rest of the gesture keeps reaching the
                // detector.
                return true;
            }
        });
    }

    /**
     * 加载图片
     */


    private void loadImage() {
        // 从Intent中获取图片URI或路径
        String imagePath = getIntent().getStringExtra("image_path");
        Log.i("bitcat","当前预览图片："+imagePath);
        Uri imageUri = getIntent().getParcelableExtra("image_uri");

        // A path wins over a Uri, and a Uri wins over a resource id; each start overload sets just
        // one of them.
        if (imagePath != null) {
            // 通过Glide加载本地路径图片
            Glide.with(this)
                    .load(imagePath)

                    .into(ivPreview);
        } else if (imageUri != null) {
            // 通过Glide加载URI图片
            Glide.with(this)
                    .load(imageUri)

                    .into(ivPreview);
        }else {
            // 使用传入的资源ID
           int imageResId = getIntent().getIntExtra("image_res", -1);
            // -1 is the default when there is no "image_res" extra, so the view is left empty when
            // none of the three extras is present.
            if(imageResId!=-1)ivPreview.setImageResource(imageResId);
        }
    }

    /**
     * 启动预览Activity（便捷方法）
     */
    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The key must match the one loadImage reads.
        intent.putExtra("image_path", imagePath);
            context.startActivity(intent);
    }

    /**
     * 启动预览Activity（使用Uri）
     */
    public static void start(Context context, Uri imageUri) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("image_uri", imageUri);
            context.startActivity(intent);
    }

    public static void start(Context context, int imageRes) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("image_res", imageRes);
        context.startActivity(intent);
    }


}
