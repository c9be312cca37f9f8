/*
 * Image viewer that reads an image URL from the "ima" intent extra and loads it with Glide into a
 * zoomable PhotoView. The other callbacks from the base activity are left empty.
 */
package com.github.welvorix.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.dalnovel.phone.R;

public class ImageMaxActivity extends BaseActivity22 {
    @BindView(R.id.photoview)
    PhotoView photoview;

    @Override
    protected void initView(Bundle savedInstanceState) {
      String url=  getIntent().getStringExtra("ima");
      // Without the extra, the PhotoView stays empty.
      if (url!=null){
          Glide.with(this).load(url)
                  .into(photoview);
      }
    }

    @Override
    protected void startCoding() {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_image_max;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String str) {

    }
}
