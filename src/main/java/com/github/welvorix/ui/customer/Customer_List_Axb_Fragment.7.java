package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.CallLog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.Event_FileBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.ResourceUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that drives dialing down the customer list and, after each call, shows a result dialog.
 * Batch mode shows the next customer and an automatic countdown; single-call mode shows only a
 * confirm button. Every closing path uploads one call record to /api/app/upload.
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener  {
    private Dialog updateDialog;

    private String phoneNumber = "";

    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;

    private Disposable disposable;

    ContentResolver resolver;

    /**
     * Zero-based index of the current customer in data. The progress label shows it one-based.
     */
    int phonei = 0;

    private String id_;
    private Button btn_call_next;
    private TextView tv_duration;
    private TextView hint_text;
    private Spinner spinner;
    private EditText et_remark;
    private RecyclerView recyclerview_label;

    private Timer timer;
    /**
     * Countdown length for the automatic next call, in one-second ticks. The countdown thread
     * sleeps 1000 ms per tick.
     */
    private int intervaltime;
    private boolean is_automatic;
    /**
     * Remaining ticks of the countdown. The record is uploaded when this reaches exactly 0.
     */
    private int btn_call_next_num;
    /**
     * Upper bound of the countdown loop. Setting it to 0 stops the loop at its next check, which
     * is how every manual action cancels automatic dialing.
     */
    private int btn_call_next_for;
    private boolean is_addself;
    private Dialog dialog_black_number;

    private long time;

    /**
     * Millisecond timestamp used to match call log rows. The newest row counts as this call when
     * its DATE is less than 3000 ms before this value.
     */
    private long dialtime;

    private String crm;

    private int duration = 0;

    private boolean is_next_num = false;

    /**
     * Time of the last next-call press or label/customer action. A press within 2000 ms of it
     * skips the upload.
     */
    private double newtime = 0;

    private int is_scope = 0;

    /**
     * Customer list being dialed in batch mode. It is read with phonei and phonei + 1, so phonei
     * must stay below data.size().
     */
    private List<Phone_statusBean.DataDTO> data;

    /**
     * True for batch dialing through data. False for a single call described by dataDTO_long.
     */
    private boolean is_dialog_more;

    private Phone_statusBean.DataDTO dataDTO_long;

    /**
     * Holds the 10-second call-log timeout timers so they can be disposed together.
     */
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();

    /**
     * Call duration in milliseconds, taken from the call log's seconds value times 1000.
     */
    private int durationTime = 0;

    boolean is_myself_dail=false;

    private boolean crm_type = false;

    private String label = "";

    /**
     * Call log DATE of the row matched for this call, sent as callDate.
     */
    private long system_call_date = 0L;

    private String customerName = "";

    /**
     * 初始化拨号弹窗
     */
    private void ini_dial_code(){
        // Only one result dialog is kept. A previous one is dismissed before this field is
        // replaced.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        time = new Date().getTime();
        long time=new Date().getTime();
        // Both the countdown bound and the remaining ticks start from intervaltime, so the
        // countdown reaches 0 on its last loop pass. For example, intervaltime 5 gives five
        // one-second ticks.
        btn_call_next_for = btn_call_next_num = intervaltime;

        Log.e("aaa","监听挂断后的操作弹窗弹窗");
        updateDialog = new Dialog(getActivity());

        Window window;

        updateDialog = new Dialog(getContext(), R.style.custom_dialog);
        updateDialog.setOwnerActivity(getActivity());
        updateDialog.setContentView(R.layout.dialog_dial_finish2);
        // All views below are looked up in this inflated copy, not in the layout set just above.
        // The copy becomes the content view near the end of this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial_finish2, null);
        window = updateDialog.getWindow();//得到对话框窗口
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度
        window.setGravity(Gravity.CENTER);//设置居中

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_duration = view.findViewById(R.id.tv_duration);
        spinner = view.findViewById(R.id.spinner);

        et_remark = view.findViewById(R.id.et_remark);
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);
        btn_call_next = view.findViewById(R.id.btn_call_next);
        Button cancel_auto_call = view.findViewById(R.id.cancel_auto_call);

        TextView progress = view.findViewById(R.id.progress);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        hint_text = view.findViewById(R.id.hint_text);
        recyclerview_label = view.findViewById(R.id.recyclerview_label);

        LinearLayout nextInfo = view.findViewById(R.id.nextInfo);
        LinearLayout nextInfo2 = view.findViewById(R.id.nextInfo2);
        TextView nextName = view.findViewById(R.id.nextName);
        TextView nextPhone = view.findViewById(R.id.nextPhone);
        Button black_number = view.findViewById(R.id.black_number);
        Button add_customer = view.findViewById(R.id.add_customer);
        ImageView putMessage = view.findViewById(R.id.putMessage);

        //打开标签弹框
        hint_text.setOnClickListener(v -> {
            // Opening the label picker is blocked without network, as are the other actions in
            // this dialog.
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;

                // In batch mode the pending automatic call is cancelled first, so the countdown
                // cannot fire while the label screen is open.
                if (is_dialog_more && data.size() > 0) {
                    is_automatic = false;
                    btn_call_next_for = 0;
                    is_addself = false;
                    btn_call_next.setText("拨打下一个");

                    // Request code 12 identifies the label picker result.
                    startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12);
                    newtime = new Date().getTime();
                } else {
                    is_leave_details = true;
                    is_candial = false;
                    dialtime = new Date().getTime();
                    duration = 0;
                    is_scope = 0;

                    startActivityForResult(new Intent(getActivity(), CheckLabelActivity.class), 12);
                    // In single-call mode the normal file id is broadcast, as on the other
                    // single-call exits.
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                }

            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("aaa", "文本修改前");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("aaa", "文本修改后");
            }
        });

        SPUtils.getIntFromSP("file_count");
        // One-based progress. For example, phonei 0 with 5 customers shows "1/5". This reads data
        // even in single-call mode, so data must not be null here.
        progress.setText(phonei + 1 + "/" + data.size());

        Log.e("aaa", "弹窗的下表是:" + phonei);

        //轮询通话记录，最多10秒
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                // Array wrapper so the timer callback can flip the flag that the polling loop
                // reads.
                boolean[] timeOut = {false};
                // Gives up after 10 seconds. The emitter then completes and onNext is never
                // called, so duration and call date keep their previous values.
                Disposable disposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                timeOut[0] = true;
                                emitter.onComplete();
                            }
                        });

                if (compositeDisposableLong != null) {

                    compositeDisposableLong.add(disposable);
                }
                // The call log may not hold the finished call yet, so it is re-queried every 50 ms
                // until a recent row appears or the timeout fires.
                while (!timeOut[0]) {
                    Thread.sleep(50);
                    // Newest row first, so the first row is the most recent call.
                    Cursor cursor = resolver.query(
                            CallLog.Calls.CONTENT_URI,
                            new String[]{
                                    CallLog.Calls.CACHED_NAME,
                                    CallLog.Calls.NUMBER,
                                    CallLog.Calls.DATE,
                                    CallLog.Calls.DURATION,
                                    CallLog.Calls.TYPE,
                            },
                            null, null, "date DESC");

                    Log.e("aaa", "未查询到cursor");
                    // A null or empty cursor just means another attempt.
                    if (cursor == null) {
                        continue;
                    }
                    if (cursor.getCount() == 0) {
                        continue;
                    }
                    if (cursor.moveToNext()) {
                        long type = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        Log.e("aaa","NUMBER1:"+cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                        // Accepts the newest row only if its DATE is no more than 3000 ms before
                        // dialtime, or later than it. Older rows belong to earlier calls.
                        if (dialtime - type < 3000) {
                            Log.e("aaa", "查询到cursor");
                            timeOut[0] = true;
                            // The cursor is handed to the main thread, and the timeout timer is
                            // disposed so it cannot complete the stream a second time.
                            emitter.onNext(cursor);
                            disposable.dispose();
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Cursor cur) {
                        // The newest row sets duration and date first. The checks below replace
                        // them when one of the three newest rows matches phoneNumber exactly.
                        if (cur != null && cur.getCount() > 0) {

                            if (cur.moveToFirst()) {

                                // DURATION is in seconds. For example, 65 s gives 65000 ms, shown
                                // as "01:05" by the mm:ss format.
                                durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                tv_duration.setText(new SimpleDateFormat("mm:ss").format(durationTime));
                                Log.e("aaa123","durationTime11版本获取时间:"+durationTime);

                                system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));

                                Log.e("aaa","NUMBER2:"+cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)));
                            } else {
                                Log.e("aaa","未查询到");
                            }

                            // Only the three newest rows are compared with phoneNumber. A match
                            // further down is ignored, and the values from the newest row stay.
                            if (cur.moveToFirst()) {

                                String string1 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                // An exact string match is required, so a logged number formatted
                                // differently from phoneNumber does not match.
                                if (phoneNumber.equals(string1)) {

                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    tv_duration.setText(new SimpleDateFormat("mm:ss").format(durationTime));
                                    Log.e("aaa123","获取的第一个时间1:"+durationTime);

                                    system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                } else {
                                    if (cur.moveToNext()) {

                                        String string2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                        if (phoneNumber.equals(string2)) {

                                            durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                            tv_duration.setText(new SimpleDateFormat("mm:ss").format(durationTime));
                                            Log.e("aaa123","获取的第二个时间2:"+durationTime);

                                            system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        } else {
                                            if (cur.moveToNext()) {

                                                String string3 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                                if (phoneNumber.equals(string3)) {

                                                    durationTime = Integer.parseInt(String.valueOf(new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                                    tv_duration.setText(new SimpleDateFormat("mm:ss").format(durationTime));
                                                    Log.e("aaa123","获取的第三个时间3:"+durationTime);

                                                    system_call_date=cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                Log.d("aaa", "未查询到");
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //拉黑号码点击事件
        black_number.setOnClickListener(v -> {
            // Blacklisting cancels any pending automatic call before the reason dialog opens.
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                is_automatic = false;
                btn_call_next_for = 0;
                is_addself = false;
                btn_call_next.setText("拨打下一个");
                dialog_black_number = new Dialog(getActivity());

                dialog_black_number = new Dialog(getActivity(), R.style.custom_dialog);
                dialog_black_number.setOwnerActivity(getActivity());
                dialog_black_number.setContentView(R.layout.item_black_number);
                View view_black_number = LayoutInflater.from(getActivity()).inflate(R.layout.item_black_number, null);

                RadioButton radioButton1 = view_black_number.findViewById(R.id.radioButton1);
                RadioButton radioButton2 = view_black_number.findViewById(R.id.radioButton2);
                RadioButton radioButton3 = view_black_number.findViewById(R.id.radioButton3);
                RadioButton radioButton4 = view_black_number.findViewById(R.id.radioButton4);
                Button black_add_btn = view_black_number.findViewById(R.id.black_add_btn);
                Button black_add_cancle = view_black_number.findViewById(R.id.black_add_cancle);
                black_add_cancle.setOnClickListener(v1 -> {
                    dialog_black_number.dismiss();
                });

                black_add_btn.setOnClickListener(v1 -> {
                    // One of the four reasons must be checked. Each maps to a fixed remark text
                    // sent with the request.
                    if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                        Map<String, Object> body = new HashMap<>();
                        body.put("userId", SPUtils.getStringFromSP("userid"));
                        body.put("phoneNumber", phoneNumber);

                        if (radioButton1.isChecked()) {
                            body.put("remark", "明确表示不允许在打电话");
                        } else if (radioButton2.isChecked()) {
                            body.put("remark", "有明显投诉倾向");
                        } else if (radioButton3.isChecked()) {
                            body.put("remark", "已确认非目标客户");
                        } else if (radioButton4.isChecked()) {
                            body.put("remark", "其他");
                        }
                        // Sends the current phoneNumber and the stored user id with the chosen
                        // remark.
                        NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, body, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                // Any parsed reply closes the dialog and shows the server message,
                                // whether code is 200 or not.
                                if (object instanceof Black_AddBean) {
                                    Black_AddBean blackAddBean = (Black_AddBean) object;
                                    if (blackAddBean.getCode() == 200) {
                                        ToastUtils.showToast(blackAddBean.getMessage());
                                        dialog_black_number.dismiss();
                                        btn_call_next.setText("拨打下一个");
                                    } else {
                                        ToastUtils.showToast(blackAddBean.getMessage());
                                        dialog_black_number.dismiss();
                                        btn_call_next.setText("拨打下一个");
                                    }
                                }

                            }

                            // On a request error the reason dialog stays open.
                            @Override
                            public void onError(String error) {

                            }
                        });

                    } else {
                        ToastUtils.showToast("请选择原因");
                    }

                });

                dialog_black_number.setContentView(view_black_number);

                dialog_black_number.setCanceledOnTouchOutside(false);
                dialog_black_number.show();
            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        add_customer.setOnClickListener(view1 -> {
            if (NetUtil22.getInstance().getNetWork(getActivity())) {
                crm_type = true;

                // Batch mode cancels the countdown before opening the add-customer screen. Request
                // code 3 identifies that screen's result.
                if (is_dialog_more && data.size() > 0) {
                    is_automatic = false;
                    btn_call_next_for = 0;
                    is_addself = false;
                    btn_call_next.setText("拨打下一个");
                    Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                    // Batch mode passes customerName. The single-call branch below passes tvname
                    // instead.
                    intent.putExtra("name", customerName);
                    intent.putExtra("phonenumber", phoneNumber);
                    intent.putExtra("remark", erRemark);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 3);
                    newtime = new Date().getTime();
                } else {
                    is_leave_details = true;
                    is_candial = false;
                    dialtime = new Date().getTime();
                    duration = 0;
                    is_scope = 0;

                    Intent intent = new Intent(getActivity(), Client_Admin_Add_Activity.class);
                    intent.putExtra("name", tvname);
                    intent.putExtra("phonenumber", phoneNumber);
                    intent.putExtra("remark", erRemark);
                    intent.putExtra("crm_type", "APP拨打");
                    startActivityForResult(intent, 3);
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));

                }

            } else {
                ToastUtils.showToast("暂无网络,请等待网络连接");
            }
        });

        // The batch layout needs a non-empty list. Otherwise the single-call layout with only a
        // confirm button is shown.
        if (is_dialog_more && data.size() > 0) {
            nextInfo.setVisibility(View.VISIBLE);
            nextInfo2.setVisibility(View.VISIBLE);
            btn_call_next.setVisibility(View.VISIBLE);
            cancel_auto_call.setVisibility(View.VISIBLE);
            btn_confirm.setVisibility(View.GONE);
            black_number.setVisibility(View.VISIBLE);

            tv_title.setText(phoneNumber);
            tv_name.setText(customerName);
            putMessage.setOnClickListener(v -> {
                is_automatic = false;
                btn_call_next_for = 0;
                is_addself = false;
                btn_call_next.setText("拨打下一个");
                new PutMessageUtils().message(getActivity(), phoneNumber);
            });
            // The saved remark is copied into erRemark and the edit box only when the customer has
            // one. Otherwise the previous erRemark is kept.
            if (data.get(phonei).getRemark() != null) {
                erRemark = "" + data.get(phonei).getRemark();
                et_remark.setText("" + data.get(phonei).getRemark());
            }

            String[] intention = ResourceUtils.getStringArray(R.array.intention);
            // Index 2 of the intention array is the default when the customer's intention is null
            // or not in the array.
            int i = 2;
            for (int va = 0; va < intention.length; va++) {
                if (intention[va].equals(data.get(phonei).getIntention())) {
                    i = va;
                    break;
                }
            }
            spinner.setSelection(i);

            // On the last customer the next-customer fields are cleared, since phonei + 1 would be
            // out of range.
            if (phonei < data.size() - 1) {
                nextName.setText(data.get(phonei + 1).getCustomerName());
                nextPhone.setText(data.get(phonei + 1).getPhoneNumber());
            } else {
                nextName.setText("");
                nextPhone.setText("");
            }

            // Countdown runs on its own thread, once per second. UI updates go through handler
            // messages, because this thread must not touch views.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // is_automatic is read only once, when the thread starts. Later cancels
                        // work by zeroing btn_call_next_for, which the loop re-reads on each pass.
                        if (is_automatic) {
                            for (int i = 0; i < btn_call_next_for; i++) {
                                btn_call_next_num--;
                                is_addself = true;
                                // The record is uploaded only on the tick where the remaining
                                // count hits exactly 0.
                                if (is_addself && btn_call_next_num == 0) {
                                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                                        dialtime = new Date().getTime();
                                        JSONObject jsonObject = new JSONObject();

                                        try {
                                            jsonObject.put("callDate", system_call_date);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Integer division truncates to whole seconds. For
                                            // example, 65999 ms gives 65.
                                            jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("callType", "2");
                                            jsonObject.put("intention", spinner.getSelectedItem().toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // Dashes are stripped before upload. For example,
                                            // "12-34" becomes "1234".
                                            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                        try {
                                            jsonObject.put("customerName", customerName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            jsonObject.put("remark", et_remark.getText().toString());
                                            jsonObject.put("label", label);
                                            // Boolean.valueOf on a String is true only for "true",
                                            // ignoring case. Null or any other text gives false.
                                            jsonObject.put("crm", Boolean.valueOf(crm));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            // A recording name is sent only when the call had a
                                            // duration and a file exists. Otherwise url is an
                                            // empty string.
                                            if (durationTime != 0 && file != null) {
                                                jsonObject.put("url", file.getName());
                                            } else {
                                                jsonObject.put("url", "");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // putFile gets the same duration, file and phoneNumber as
                                        // the JSON, plus the time when this dialog opened.
                                        putFile(durationTime, file, time, phoneNumber);

                                        try {
                                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // These entries go with the upload separately from the
                                        // JSON body. The call record is sent under id_.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("id", id_);
                                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));

                                        // Same record layout as the manual next, cancel and
                                        // confirm paths. Keep the four in step when fields change.
                                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                                        duration = 0;
                                        is_scope = 0;
                                        is_myself_dail=true;

                                    } else {
                                        // Message 4 tells the handler that the automatic upload
                                        // was skipped for lack of network.
                                        Message message = new Message();
                                        message.what = 4;
                                        message.obj = "auto";

                                        handler.sendMessage(message);
                                    }

                                }

                                // Message 3 is sent on every tick, including the final one, with
                                // "auto" as its object.
                                Message message = new Message();
                                message.what = 3;
                                message.obj = "auto";
                                handler.sendMessage(message);

                                sleep(1000);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            btn_call_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    is_leave_details = false;
                    is_addself = false;
                    // The button's text decides its role. "拨打下一个" uploads and moves on; any other
                    // text means a countdown is shown, and a press only cancels it.
                    if (btn_call_next.getText().toString().equals("拨打下一个")) {
                        if (NetUtil22.getInstance().getNetWork(getActivity())) {
                            // Presses less than 2000 ms after the previous one, or after a
                            // label/customer action, upload nothing.
                            if (new Date().getTime() - newtime > 2000) {

                                dialtime = new Date().getTime();
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("callDate", system_call_date);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("callType", "2");
                                    jsonObject.put("intention", spinner.getSelectedItem().toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                try {
                                    jsonObject.put("customerName", customerName);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    jsonObject.put("remark", et_remark.getText().toString());
                                    jsonObject.put("label", label);
                                    jsonObject.put("crm", Boolean.valueOf(crm));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    if (durationTime != 0 && file != null) {
                                        jsonObject.put("url", file.getName());
                                    } else {
                                        jsonObject.put("url", "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                putFile(durationTime, file, time, phoneNumber);

                                try {
                                    jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Map<String, Object> map = new HashMap<>();
                                map.put("id", id_);
                                map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                                map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);


                                is_scope = 0;
                                is_myself_dail=true;
                            }

                            // Updated even when the upload was skipped, so rapid repeated presses
                            // keep being ignored.
                            newtime = new Date().getTime();
                        } else {
                            ToastUtils.showToast("暂无网络,请等待网络连接");
                        }
                    } else {
                        // 点击拨打下一个取消自动拨号跟计时
                        is_automatic = false;
                        btn_call_next_for = 0;
                        is_addself = false;
                        btn_call_next.setText("拨打下一个");
                    }

                }
            });
            // Leaves batch mode entirely. It uploads this call, then resets phonei to 0 and
            // reloads the list.
            cancel_auto_call.setOnClickListener(v -> {
                if (NetUtil22.getInstance().getNetWork(getActivity())) {
                    is_leave_details = true;
                    is_candial = false;
                    // Cleared before the upload, so the reloaded list is not treated as a batch in
                    // progress.
                    is_dialog_more = false;
                    updateDialog.dismiss();
                    btn_call_next_for = 0;
                    newtime = new Date().getTime();
                    dialtime = new Date().getTime();
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("callDate", system_call_date);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("callType", "2");
                        jsonObject.put("intention", spinner.getSelectedItem().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    try {
                        jsonObject.put("customerName", customerName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("remark", et_remark.getText().toString());
                        jsonObject.put("label", label);
                        jsonObject.put("crm", Boolean.valueOf(crm));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    try {
                        if (durationTime != 0 && file != null) {
                            jsonObject.put("url", file.getName());
                        } else {
                            jsonObject.put("url", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    putFile(durationTime, file, time, phoneNumber);

                    try {
                        jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id_);
                    map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                    map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                    map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                    mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                    is_scope = 0;
                    // The list is refreshed right after, so the next batch starts again from its
                    // first customer.
                    phonei = 0;
                    duration = 0;
                    is_next_num=false;
                    // Triggers the pull-to-refresh reload, which replaces the list being dialed.
                    refreshLayout.autoRefresh();
                    Log.e("aaa","刷新99");
                    EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                } else {
                    ToastUtils.showToast("暂无网络,请等待网络连接");
                }
            });

        } else {
            nextInfo.setVisibility(View.GONE);
            nextInfo2.setVisibility(View.GONE);
            btn_call_next.setVisibility(View.GONE);
            cancel_auto_call.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.VISIBLE);
            black_number.setVisibility(View.VISIBLE);

            btn_confirm.setVisibility(View.VISIBLE);
            // Without dataDTO_long the title, name, remark and intention are not filled. The
            // confirm button still uploads whatever the views hold.
            if (dataDTO_long != null) {
                tv_title.setText(phoneNumber);
                tv_name.setText(customerName);
                putMessage.setOnClickListener(view1 -> {
                    new PutMessageUtils().message(getActivity(), phoneNumber);
                });


                // The saved remark is applied only while no recording file is set.
                if (dataDTO_long.getRemark() != null && file == null) {
                    erRemark = "" + dataDTO_long.getRemark();
                    et_remark.setText("" + dataDTO_long.getRemark());
                }

                String[] intention = ResourceUtils.getStringArray(R.array.intention);
                // Same fallback as in batch mode: index 2 unless the intention matches an entry.
                int i = 2;
                for (int va = 0; va < intention.length; va++) {
                    if (intention[va].equals(dataDTO_long.getIntention())) {
                        i = va;
                        break;
                    }
                }
                spinner.setSelection(i);
            }
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed only when network is available, so without network
                    // the user stays on it and can retry.
                    if (NetUtil22.getInstance().getNetWork(getActivity())) {
                        Log.e("aaa", "执行长按挂点上传拨号记录");
                        is_leave_details = true;
                        is_candial = false;
                        updateDialog.dismiss();

                        dialtime = new Date().getTime();

                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("callDate", system_call_date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("callDuration", Math.floor(durationTime / 1000));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("callType", "2");
                            jsonObject.put("intention", spinner.getSelectedItem().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("phoneNumber", phoneNumber.replace("-", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        try {
                            jsonObject.put("customerName", customerName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            jsonObject.put("remark", et_remark.getText().toString());
                            jsonObject.put("label", label);
                            jsonObject.put("crm", Boolean.valueOf(crm));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Same url rule as the other paths: a file name only for a call with a
                        // duration and an existing file.
                        if (durationTime != 0 && file != null) {
                            try {
                                jsonObject.put("url", file.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                jsonObject.put("url", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        putFile(durationTime, file, time, phoneNumber);

                        try {
                            jsonObject.put("userPhone", SPUtils.getStringFromSP("user"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            jsonObject.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(getActivity()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id_);
                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        map.put("app-version", ApkVersionCodeUtils.getVerName(getActivity()));
                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(getActivity()));
                        mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, jsonObject.toString(), map);

                        duration = 0;
                        is_scope = 0;
                        EventBus.getDefault().post(new Event_FileBean(SPUtils.getStringFromSP("normalFileId")));
                    } else {
                        ToastUtils.showToast("暂无网络,请等待网络连接");
                    }
                }
            });
        }

        // Replaces the layout set earlier with the inflated copy, whose views carry all the
        // listeners. Without it the buttons would do nothing.
        updateDialog.setContentView(view);
        // Back and outside touches do not close the dialog. It closes only through its buttons,
        // each of which uploads the call record first, except the label and add-customer buttons.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {}
                        });
            }
        });

        // show() can throw if the owner activity's window is already gone. The exception is
        // printed, and no dialog appears for this call.
        try {
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String tvname = "";

    private String erRemark = "";

    private File file;

    private boolean is_leave_details = true;

    boolean is_candial = false;
}
