/*
 * Lets the user edit a punch-card rule (start time, end time, location and range), loaded from and
 * saved to the server through the mPresenter of the base activity. initView asks for the current
 * rule with the stored user id, and onSuccess fills the form from the GetCondition_Bean reply.
 * Taps on the two time fields open one shared picker, and the location field opens
 * SelectAddressActivity, whose result onActivityResult writes back. The confirm button checks that
 * no field is empty, then posts the form and closes the screen once the reply carries code 200.
 */
package com.github.welvorix.ui.punch_card.cardcompancy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.SelectAddressActivity;
import com.github.welvorix.bean.GetCondition_Bean;
import com.github.welvorix.bean.SetCompanyGeographicalBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimePickUtils2;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class CardSettingActivity extends BaseActivity22 {


    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.ed_start_time)
    TextView ed_start_time;
    @BindView(R.id.ed_end_time)
    TextView ed_end_time;
    @BindView(R.id.ed_range)
    EditText ed_range;
    @BindView(R.id.text_location)
    TextView text_location;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    /**
     * One picker serves both time fields; its listener is set again on every tap, so the chosen
     * time lands in the field tapped last.
     */
    TimePickUtils2 timePickUtils2;

    private String addressName = "";

    /**
     * Coordinates that are submitted; set from the server reply and overwritten by a place chosen
     * in the address picker.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Coordinates received from the launching Intent; they are only passed on to the address
     * picker and never submitted.
     */
    private String latitude;
    private String longitude;


    @Override
    protected void initView(Bundle savedInstanceState) {


        timePickUtils2 = new TimePickUtils2(this);

        // Limits the range to digits with an optional decimal point, so a value such as 50.5 can
        // be typed.
        ed_range.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        // The form starts from the stored rule; fields stay empty until onSuccess receives the
        // GetCondition_Bean reply.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/app/getCondition", GetCondition_Bean.class, map, "");
    }

    @Override
    protected int Layout() {
        return R.layout.activity_card_setting;
    }

    @Override
    protected void startCoding() {

    }

    @OnClick({R.id.ed_start_time, R.id.ed_end_time, R.id.text_location, R.id.btn_sure, R.id.gather_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.text_location:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                Log.e("aaa", "latitude:" + latitude);
                Log.e("aaa", "longitude:" + longitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                // request code 3: address picker, handled in onActivityResult
                startActivityForResult(intent, 3);
                break;
            case R.id.gather_back:
                finish();
                break;
            case R.id.ed_start_time:
                timePickUtils2.initTimePickerDialog("", true);
                timePickUtils2.setTimeListener(new TimePickUtils2.TimeListener() {
                    @Override
                    public void setTime(String str) {
                        ed_start_time.setText(str);

                    }
                });
                timePickUtils2.showDialog();
                break;
            case R.id.ed_end_time:
                timePickUtils2.initTimePickerDialog("", true);
                timePickUtils2.setTimeListener(new TimePickUtils2.TimeListener() {
                    @Override
                    public void setTime(String str) {
                        ed_end_time.setText(str);

                    }
                });
                timePickUtils2.showDialog();
                break;
            case R.id.btn_sure:

                // Checks run in form order and stop at the first empty field, showing one toast
                // for it; nothing is sent until all four have text.
                if (ed_start_time.getText().toString().isEmpty()) {
                    ToastUtils.showToast("上班时间不能为空!");
                    return;
                } else if (ed_end_time.getText().toString().isEmpty()) {
                    ToastUtils.showToast("下班时间不能为空!");
                    return;
                } else if (text_location.getText().toString().isEmpty()) {
                    ToastUtils.showToast("请选择打卡位置!");
                    return;
                } else if (ed_range.getText().toString().isEmpty()) {
                    ToastUtils.showToast("打卡范围不可以为空!");
                    return;
                }


                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                // These are the stored or picked coordinates, not the Intent ones; they stay null
                // until the condition reply or a picker result sets them.
                map.put("latitude", mLatitude);
                map.put("longitude", mLongitude);
                // Start and end are joined with a hyphen: if the pickers gave 09:00 and 18:00,
                // time is sent as 09:00-18:00.
                map.put("time", ed_start_time.getText().toString() + "-" + ed_end_time.getText().toString());
                // The range goes out as the raw text, for example 200 or 50.5, without parsing.
                map.put("range", ed_range.getText().toString());
                map.put("address", text_location.getText().toString());
                Log.e("aaa", "" + SPUtils.getStringFromSP("userid"));
                Log.e("aaa", "" + mLatitude);
                Log.e("aaa", "" + mLongitude);
                Log.e("aaa", ed_start_time.getText().toString() + "-" + ed_end_time.getText().toString());
                Log.e("aaa", "" + ed_range.getText().toString());


                mPresenter.startpostInfoHava1("/api/app/setCompanyGeographical", SetCompanyGeographicalBean.class, map, "");

                break;
        }


    }


    /**
     * Replies are told apart by type, so one handler serves both the initial load and the save.
     */
    @Override
    public void onSuccess(Object model) {

        if (model instanceof SetCompanyGeographicalBean) {
            SetCompanyGeographicalBean bean = (SetCompanyGeographicalBean) model;
            // Only code 200 closes the screen; the server message is shown either way, so a
            // rejected save keeps the form open with its reason.
            if (bean.getCode() == 200) {
                finish();
            }
            ToastUtils.showToast("" + bean.getMessage());
        }

        if (model instanceof GetCondition_Bean) {
            GetCondition_Bean.DataDTO dataDTO = ((GetCondition_Bean) model).getData();
            // Numbers become strings by concatenation with an empty string, so a latitude of 30.5
            // is stored as 30.5.
            mLatitude = dataDTO.getLatitude() + "";
            mLongitude = dataDTO.getLongitude() + "";
            ed_start_time.setText(dataDTO.getStartTime());
            ed_end_time.setText(dataDTO.getEndTime());
            ed_range.setText(dataDTO.getRange() + "");
            text_location.setText(dataDTO.getAddress());
        }
    }

    /**
     * Failures only show the message; the form and the screen stay as they are.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showToast("" + msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or another request code leaves the previous place and coordinates
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // The picker answers under other keys (mLongitude, mLatitude, addressName) than the
            // ones this screen sends it.
            mLongitude = data.getStringExtra("mLongitude");
            mLatitude = data.getStringExtra("mLatitude");
            addressName = data.getStringExtra("addressName");
            Log.e("aaa", "回调位置的addressName:" + addressName);
            text_location.setText(addressName);
        }
    }
}
