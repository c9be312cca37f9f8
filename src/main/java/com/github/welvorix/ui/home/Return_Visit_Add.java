/*
 * Adds a return visit for one customer. It shows the phone, name and intention passed in the
 * intent, lets the user pick a date and time, and posts the visit to the server. The submit click
 * checks that a time was picked and that calendar read and write access is granted, then posts
 * through mPresenter. When onSuccess gets code 200, it adds a calendar event at the picked time,
 * sets the static isAdd flag and closes the screen.
 */
package com.github.welvorix.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.welvorix.bean.ReturnSuccessBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.CalendarReminderUtils;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Return_Visit_Add extends BaseActivity22 implements View.OnClickListener {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.name_text)
    TextView name_text;
    @BindView(R.id.intention_text)
    TextView intention_text;
    @BindView(R.id.remark_edit)
    EditText remark_edit;
    @BindView(R.id.returntime_text)
    TextView returntime_text;
    @BindView(R.id.return_btn)
    Button return_btn;
    /**
     * Raw phone from the intent; the screen shows only the masked form, but the request sends this
     * raw value.
     */
    private String phone;
    /**
     * Epoch milliseconds of the picked time, used only for the calendar event; stays 0 until the
     * picker callback fires.
     */
    Long return_time = 0L;
    /**
     * Static flag set after a successful add; this class only sets it to true and never clears it.
     */
    public static boolean isAdd;

    @Override
    protected int Layout() {
        return R.layout.activity_return_visit_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        String name = getIntent().getStringExtra("name");
        getIntent().getStringExtra("time");
        String intention = getIntent().getStringExtra("intention");
        // phone_text shows this masked form, and onSuccess reuses that shown text, not the raw
        // phone, in the calendar event.
        String secretePhoneNumber = MyCommonUtils.getSecretePhoneNumber(phone);
        phone_text.setText(secretePhoneNumber);
        name_text.setText(name);
        intention_text.setText(intention);
        gather_back.setOnClickListener(this);
        return_btn.setOnClickListener(this);
        returntime_text.setOnClickListener(this);


    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onError(String code) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gather_back:
                finish();
                break;

            case R.id.return_btn:
                // The picker callback below fills returntime_text; while it is empty the submit is
                // refused with a toast and nothing is sent.
                if (returntime_text.getText().toString().isEmpty()) {
                    Toast.makeText(Return_Visit_Add.this, "回访时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request for permission is made when either read or write is denied. The
                // visit is posted only when both are granted.
                if (ActivityCompat.checkSelfPermission(Return_Visit_Add.this, Manifest.permission.READ_CALENDAR)
                        != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(Return_Visit_Add.this, Manifest.permission.WRITE_CALENDAR)
                                != PackageManager.PERMISSION_GRANTED) {
                    Log.e("aaa", "请开启日历权限");
                    // Requests calendar access instead of posting, so nothing is sent on this tap
                    // even if access is granted later.
                    PermissionUtils.calen(Return_Visit_Add.this);
                } else {
                    if (ActivityCompat.checkSelfPermission(Return_Visit_Add.this, Manifest.permission.READ_CALENDAR)
                            == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(Return_Visit_Add.this, Manifest.permission.WRITE_CALENDAR)
                                    == PackageManager.PERMISSION_GRANTED) {
                        Log.e("aaa", "已开启日历权限");
                        Map<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        // The server gets the formatted text in the yyyy-MM-dd HH:mm:ss pattern,
                        // not return_time.
                        map.put("date", returntime_text.getText().toString());
                        map.put("remark", remark_edit.getText().toString());
                        map.put("userId", SPUtils.getStringFromSP("userid"));
                        map.put("name", name_text.getText().toString());
                        // The reply reaches onSuccess as a ReturnSuccessBean; onError is empty, so
                        // a failed request leaves the screen unchanged.
                        mPresenter.startpostInfoHava("/api/customer/addCallBack", ReturnSuccessBean.class, map);
                    }
                }


                break;
            case R.id.returntime_text:
                TimePickerView pvTime = new TimePickerBuilder(Return_Visit_Add.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The two values are set together: the millisecond value feeds the
                        // calendar event and the formatted text is what gets posted.
                        return_time = date.getTime();
                        returntime_text.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getTime()));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTitleColor(Color.BLACK)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .build();
                pvTime.show();

                break;


        }
    }


    @Override
    public void onSuccess(Object object) {
        if (object instanceof ReturnSuccessBean) {
            ReturnSuccessBean returnSuccessBean = (ReturnSuccessBean) object;
            // Only code 200 is handled; any other code shows no message and keeps the screen open.
            if (returnSuccessBean.getCode() == 200) {
                Toast.makeText(this, returnSuccessBean.getMessage(), Toast.LENGTH_SHORT).show();
                // Joins the shown masked phone and the name with a space and passes them with the
                // remark and return_time.
                CalendarReminderUtils.addCalendarEvent(this, phone_text.getText().toString() + " " + name_text.getText().toString(), remark_edit.getText().toString(), return_time, 2);
                isAdd = true;
                finish();
            }

        }


    }
}
