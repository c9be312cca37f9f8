/*
 * Splash screen that loads a logo with Glide, plays a one-second rotate and slide-up animation on
 * it, and opens WelcomeActivity after a background thread waits the same second. The callbacks
 * required by BaseActivity22 are left empty.
 */
package com.github.welvorix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.main.WelcomeActivity;
import com.melsanor.live.R;

public class Anima_Activity extends BaseActivity22 {

    @Override
    protected int Layout() {
        return com.dalnovel.phone.R.layout.activity_anima;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ImageView view_logo=findViewById(R.id.image);
        Glide.with(this).load(com.dalnovel.phone.R.drawable.new_logo).into(view_logo);

        //logo 动画集合
        AnimatorSet animatorSet=new AnimatorSet();

        ObjectAnimator ObjectAnimator1=new ObjectAnimator();
        //设置需要完成的动画类型、、、   rotationx 旋转时所绕的X轴  rotationy   y轴
        ObjectAnimator anim= ObjectAnimator.ofFloat(view_logo,"rotation",-30f,0f);//alpha rotation translationX translationY

        ObjectAnimator ObjectAnimator2=new ObjectAnimator();
        //设置需要完成的动画类型、、、   rotationx 旋转时所绕的X轴  rotationy   y轴
        ObjectAnimator anim2= ObjectAnimator.ofFloat(view_logo,"translationY",200f,0f);//alpha rotation translationX translationY

        //给ObjectAnimator动画设置时间
        animatorSet.setDuration(1000);
        //播放对象设置
        animatorSet.play(anim).with(anim2);
        //启动动画
        animatorSet.start();

        // The 1000 ms sleep matches the animation length, so the next screen opens as the
        // animation ends.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    //线程睡眠1000毫秒
                    sleep(1000);
                    //睡眠结束启动主界面
                    startActivity(new Intent(Anima_Activity.this, WelcomeActivity.class));
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the sleep, WelcomeActivity is never
                    // started.
                    e.printStackTrace();
                }
            }
        }.start();



    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void startCoding() {

    }


}
