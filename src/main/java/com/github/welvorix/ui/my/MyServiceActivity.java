/*
 * Shows the user's after-sale service and sales contacts and lets the user reach them. startCoding
 * sends the stored user id to /api/afterSale/findAfterSaleByApp. onSuccess fills two image views
 * and four text views from the first returned entry. Tapping an image opens the intent from
 * StartOtherAppUtils.startWeChat(), tapping a phone number dials it through makePhoneCall, and
 * long-pressing an image saves its bitmap with SaveImageUtils. saveImageToGallery2 is a separate
 * MediaStore-based writer that stands on its own and is not reached from the listeners here.
 */
package com.github.welvorix.ui.my;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.FindServiceBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SaveImageUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.dalnovel.phone.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import khangtran.preferenceshelper.PrefHelper;

public class MyServiceActivity extends BaseActivity22 implements View.OnClickListener {


    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.ser_ima)
    ImageView ser_ima;
    @BindView(R.id.sale_ima)
    ImageView sale_ima;
    @BindView(R.id.ser_name)
    TextView ser_name;
    @BindView(R.id.ser_phone)
    TextView ser_phone;
    @BindView(R.id.sale_name)
    TextView sale_name;
    @BindView(R.id.sale_phone)
    TextView sale_phone;
    /**
     * First entry of the most recent successful response. It stays null, or keeps its earlier
     * value, when a response has a null or empty data list.
     */
    private FindServiceBean.DataDTO dataDTO;

    @Override
    protected int Layout() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(this);
        ser_ima.setOnClickListener(this);
        sale_ima.setOnClickListener(this);
        ser_phone.setOnClickListener(this);
        sale_phone.setOnClickListener(this);
        // The instanceof check skips saving while no bitmap is shown, for example before Glide has
        // finished loading or when the drawable is of another type. Returning false leaves the
        // long press unconsumed, so Android may also run the click listener when the finger lifts.
        ser_ima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(ser_ima.getDrawable() instanceof BitmapDrawable)) return false;   // no picture to save
                Bitmap bitmap = ((BitmapDrawable) (ser_ima.getDrawable())).getBitmap();
                SaveImageUtils.saveImageToGallery(MyServiceActivity.this, bitmap);
                return false;
            }
        });
        sale_ima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!(sale_ima.getDrawable() instanceof BitmapDrawable)) return false;   // no picture to save
                Bitmap bitmap = ((BitmapDrawable) (sale_ima.getDrawable())).getBitmap();
                SaveImageUtils.saveImageToGallery(MyServiceActivity.this, bitmap);
                return false;
            }
        });

    }

    @Override
    protected void startCoding() {
        // The user id comes from SPUtils key "userid". The last argument of the request is an
        // empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/afterSale/findAfterSaleByApp", FindServiceBean.class, map, "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ser_ima:
                // A null intent means nothing can be launched, so neither the clipboard copy nor
                // the start happens.
                Intent intent = StartOtherAppUtils.getInstance().startWeChat();
                if (intent != null) {
                    CopyUtils.getInstance().copyStringToClip("");
                    startActivity(intent);
                }
                break;
            case R.id.sale_ima:
                Intent intent2 = StartOtherAppUtils.getInstance().startWeChat();
                if (intent2 != null) {
                    CopyUtils.getInstance().copyStringToClip("");
                    startActivity(intent2);
                }
                break;
            case R.id.gather_back:
                finish();
                break;
            case R.id.ser_phone:
                // Dials whatever text the view currently shows. Before onSuccess has run, that is
                // the layout's own text.
                makePhoneCall(ser_phone.getText().toString());
                break;
            case R.id.sale_phone:
                makePhoneCall(sale_phone.getText().toString());
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof FindServiceBean) {
            FindServiceBean bean1 = (FindServiceBean) bean;
            // Only index 0 is used. A null or empty list leaves every view as it was.
            if (bean1.getData() != null && !bean1.getData().isEmpty()) {
                dataDTO = bean1.getData().get(0);
                // Each contact value is turned into a string and handed to Glide, which loads it
                // asynchronously into the matching image view.
                Glide.with(this).load(dataDTO.getServiceWechat().toString()).into(ser_ima);
                Glide.with(this).load(dataDTO.getSaleWechat().toString()).into(sale_ima);

                ser_name.setText(dataDTO.getServiceName());
                ser_phone.setText(dataDTO.getServicePhone());
                sale_name.setText(dataDTO.getSaleName());
                sale_phone.setText(dataDTO.getSalePhone());
            }
        }
    }

    @Override
    public void onError(String msg) {
        AppAnomalyLoginUtil.errorTips(this, msg);
    }

    private void makePhoneCall(String phone_number) {
        // Save the phone number to shared preferences so it can be picked up for recording
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phone_number);

        // From API 23 on, the stored SIM choice picks the path. A value of -1 means no choice has
        // been made, so a plain ACTION_CALL is sent; any other value is passed to DialerHelper as
        // the SIM to use. Below API 23 the code always sends a plain ACTION_CALL, which places the
        // call directly and needs the CALL_PHONE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone_number));
                startActivity(intent);
            } else {
                new DialerHelper().dialWithSimCard(this, phone_number, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone_number));
            startActivity(intent);
        }
    }

    /**
     * Writes the bitmap as a PNG into the shared image collection using a two-phase insert. First
     * a pending row is created that only this app can see, then the bytes are written, and finally
     * the pending flag is cleared. RELATIVE_PATH and IS_PENDING are MediaStore columns from API 29
     * on.
     */
    public void saveImageToGallery2(Bitmap bmp) {
        // 设置时间格式或者文件名称
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(currentTime);
        // The display name is the current time formatted to the second, followed by ".png". Two
        // saves within the same second therefore get the same name.
        String displayName = formatter.format(date) + ".png";


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "erweima16");//图库中保存图片的文件夹
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);//在系统图库中图片显示的时间名称
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");//设置插入的type
        // MediaStore stores these timestamps in seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);//在系统图库中更新时间 s
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);//在系统中显示的更新时间 s
        // 86400000 ms is one day. If the row is never finalized, it is set to expire one day after
        // it was created.
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (currentTime + 86400000L) / 1000);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);//1-->说明只有我可以查到我这张图片
        ContentResolver resolver = this.getContentResolver();//获取保存图片的Uri

        Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            //将图片打开成一个输出流
            try (OutputStream outputStream = resolver.openOutputStream(insert)) {
                boolean compress = bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                if (!compress) {
                    throw new IOException("Failed to compress");
                }
            }
            // Clear the pending
            values.clear();
            // Setting IS_PENDING to 0 and removing the expiry makes the image visible to other
            // apps and keeps it from being removed later.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(insert, values, null, null);

            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // On failure the half-written row is deleted, and the success toast is never shown.
            resolver.delete(insert, null);
        }


    }
}
