/*
 * Shows one call record of a customer, fetched from the server by phone number and record id, and
 * lets the user edit its name, intention, remark, labels and up to five custom attributes before
 * saving them back. The recording named in the details is streamed through a MediaPlayer with a
 * seek bar, a 50 ms progress timer and a speed button, and can be shared to WeChat as a link. A
 * repair flow reads the device call log for this number into list_calldate and lets the user pick
 * one call. It then scans local recording files into list and uploads the chosen file, or sends no
 * file, with that call's duration and time. record_type decides whether the record goes to
 * updateDetails or IncomingAddRecord, and each successful repair replaces the player and requests
 * the details again so onSuccess redraws the screen. Saving, playback and file matching read data
 * and phoneNumber, which exist only after the first details reply.
 */
package com.github.welvorix.ui.customer;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CallLog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.CallLabelAdapter;
import com.github.welvorix.adapter.CallRepairAdapter;
import com.github.welvorix.bean.Black_AddBean;
import com.github.welvorix.bean.CallDateBean;
import com.github.welvorix.bean.PhoneDetailsBean;
import com.github.welvorix.bean.Phone_UpddateBean;
import com.github.welvorix.bean.Return_VisitBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.github.welvorix.ui.home.Return_Visit_Add;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.MyCommonUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SoftwareUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.Util;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnovel.phone.R;
import com.github.welvorix.adapter.Repair_Record_Adapter;
import com.github.welvorix.bean.Phone_UpdateBean;
import com.github.welvorix.utils.RequestBodyUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Server requests go through mPresenter and their replies arrive in onSuccess, which tells the
 * details reply and the update reply apart by bean type. Fields marked with BindView are filled by
 * ButterKnife.bind in onCreate. The static nested classes below reach back into this instance
 * through their details field to run the repair flow, reading and writing its popups, lists and
 * player.
 */
public class Customer_Details extends BaseActivity22 {
    /**
     * The repair callbacks replace this with a new instance before reloading the details, because
     * a released player cannot take a new data source; onDestroy sets it to null.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    @BindView(R.id.gather_back)
    ImageView gatherBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Playback position in milliseconds, written on every progress tick by updateUI.
     */
    private int media_index = 0;
    //通话记录
    String phone;
    String id;
    /**
     * Passed unchanged to every details, update and repair request.
     */
    String phoneStatus;
    /**
     * Sent as callType only by the two incoming-call repair requests.
     */
    String calltype;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.speed)
    TextView speed;
    /**
     * Number from the details reply, empty until onSuccess sets it. Used for recording file-name
     * matching, SMS, the CRM entry and the share title, while phone from the intent is used for
     * the call log and the requests.
     */
    private String phoneNumber = "";
    /**
     * Used by iniGetCallDate to query the call log from a background thread.
     */
    ContentResolver resolver;
    @BindView(R.id.tv_back)
    Button tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_intention)
    TextView tvIntention;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.recyclerview_label)
    RecyclerView recyclerview_label;
    //录音
    @BindView(R.id.ll_record2)
    LinearLayout llRecord2;
    @BindView(R.id.music_file)
    ImageView musicFile;
    @BindView(R.id.no_music_file_text)
    TextView noMusicFileText;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.music_cur)
    TextView musicCur;
    @BindView(R.id.music_length)
    TextView musicLength;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.callStatus)
    TextView callStatus;
    @BindView(R.id.call_repair)
    Button call_repair;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    //视图
    private RecyclerView recyclerview;
    private TextView title;
    private TextView hint_text;
    private LinearLayout ll_btn;
    private TextView btn_cancle;
    private TextView btn_sure;
    PopupWindow popupWindow_repair;
    PopupWindow popupWindow_repair_record;
    RecyclerView recyclerview_record;
    Dialog dialog_black_number;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private double dialtime;

    /**
     * Renders a millisecond playback offset as minutes and seconds; its GMT time zone keeps the
     * device offset from shifting the value.
     */
    private SimpleDateFormat format;
    /**
     * True while the user drags the seek bar and from onDestroy on; the progress timer skips
     * setProgress while it is set.
     */
    private boolean isSeekBarChanging;

    /**
     * Lets iniGetCallDate hand over a single cursor: its loop emits while this is true and clears
     * it right after emitting.
     */
    boolean isnext = true;
    /**
     * Call-log entries whose number equals phone, newest first, with durations in milliseconds;
     * index 0 is the call the repair prompt proposes.
     */
    List<CallDateBean> list_calldate = new ArrayList<>();
    /**
     * One-row copy of the newest entry, shown first by the incoming-call repair popup.
     */
    List<CallDateBean> list_calldate2 = new ArrayList<>();
    @BindView(R.id.tv_calldruation)
    TextView tv_calldruation;
    private long calllong = 0;

    /**
     * Recording files matched by the last scan, newest first; the file-list adapters and the file
     * callbacks index it by the same positions.
     */
    List<File> list;
    /**
     * Raw file list from SystemUtil before filtering by number and time; null when neither
     * recording source was found.
     */
    List<File> listfile = new ArrayList<>();
    /**
     * Set by the overflow menu's two repair entries; iniGet_Record_Path picks the observer and
     * endpoint from it.
     */
    private String record_type;
    @BindView(R.id.pop_more)
    TextView popMore;
    /**
     * First entry of the details reply; null until onSuccess runs with a non-empty list.
     */
    private PhoneDetailsBean.DataDTO data;
    String type;
    private String frequency;
    /**
     * Newest modification time taken so far while a scan walks listfile.
     */
    private long lastFileTime;
    private String callNumber;
    private long callDate;
    private String aLong3;
    private long aLong4;
    private Long durationTime;
    private Long time;
    /**
     * Subscription of the current recording search, stored by the pick observers so unDisposable
     * can cancel it.
     */
    Disposable disposable;
    //标签
    private String label = "";
    /**
     * Labels shown in recyclerview_label; rebuilt by onSuccess from the reply and by
     * onActivityResult from the label picker.
     */
    List<String> list_label = new ArrayList<>();
    // the label groups, the one-element holder of the comma-joined pick, and their adapter, read by RepairRecordObserver
    List<com.github.welvorix.bean.RecordLabelBean.DataDTO> resultlabdaa;
    String[] zongxuanzhong = {""};
    welvorix.example.java.mylibrary.LabelsAdapter mLabelsAdapter;
    static int caught;
    //富文本显示情况
    @BindView(R.id.hint_text)
    TextView hint_text2;
    //更多 popwindow
    private PopupWindow popupWindmore;
    ImageView deleteima;
    //电话总时长
    Long call_duration;
    /**
     * With call_duration above, holds the call picked in a repair popup: its duration in
     * milliseconds and its call-log DATE. Both are set before each recording search starts and are
     * read by every repair request that follows.
     */
    Long calltime;
    @BindView(R.id.share_record)
    ImageView share_record;
    ///微信
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * WeChat API handle created in initView and used by share_record.
     */
    private IWXAPI api;
    private static final int THUMB_SIZE = 150;
    /**
     * Record path from the last details reply; share_record sends it as the link.
     */
    private String recordPath;
    LinearLayout ll_pro;
    /**
     * Fixed to the chat-session scene, so shared links go to a single conversation.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    Button ll_no_record;
    @BindView(R.id.att1)
    LinearLayout att1;
    @BindView(R.id.att2)
    LinearLayout att2;
    @BindView(R.id.att3)
    LinearLayout att3;
    @BindView(R.id.att4)
    LinearLayout att4;
    @BindView(R.id.att5)
    LinearLayout att5;
    @BindView(R.id.att_label1)
    TextView att_label1;
    @BindView(R.id.att_label2)
    TextView att_label2;
    @BindView(R.id.att_label3)
    TextView att_label3;
    @BindView(R.id.att_label4)
    TextView att_label4;
    @BindView(R.id.att_label5)
    TextView att_label5;
    @BindView(R.id.att_value1)
    EditText att_value1;
    @BindView(R.id.att_value2)
    EditText att_value2;
    @BindView(R.id.att_value3)
    EditText att_value3;
    @BindView(R.id.att_value4)
    EditText att_value4;
    @BindView(R.id.att_value5)
    EditText att_value5;
    /**
     * Current playback speed factor; the speed button cycles it and applies it to the player.
     */
    Float spd = 1.0f;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All extras are read as strings; type is parsed as an integer for every details request,
        // so it must hold digits.
        phone = getIntent().getStringExtra("phone");
        id = getIntent().getStringExtra("id");
        phoneStatus = getIntent().getStringExtra("phoneStatus");
        type = getIntent().getStringExtra("type");
        frequency = getIntent().getStringExtra("frequency");
        calltype = getIntent().getStringExtra("calltype");
        Log.e("aaa", "拨打的次数:" + frequency);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Paired with the GMT zone below, so updateUI can show e.g. 75000 ms as 01:15.
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        //权限问题
        if (ContextCompat.checkSelfPermission(Customer_Details.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; initView carries on at once, so the call-log query and details
            // request start whether or not access is granted.
            ActivityCompat.requestPermissions(Customer_Details.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        api = WXAPIFactory.createWXAPI(Customer_Details.this, "YOUR_WECHAT_APP_ID", false);
        resolver = getContentResolver();
        //读取通话记录
        iniGetCallDate();
        // The call-log read just started runs in the background while this details request is
        // sent, so list_calldate may still be empty when onSuccess first reads it.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getStringFromSP("userid"));
        params.put("phone", phone);
        params.put("id", id);
        params.put("phoneStatus", phoneStatus);
        // The reply to this request lands in onSuccess as a PhoneDetailsBean and fills the whole
        // screen.
        params.put("type", Integer.parseInt(type));
        //开始获取数据，指定PhoneDetailsBean为返回类型
        mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
    }

    @Override
    protected int Layout() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void startCoding() {
    }

    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的类型，图片 -> img；文字 -> text
     * @return
     */
    private String buildTransaction(final String type) {
        // Null type yields the bare millisecond count; otherwise the type is prefixed, e.g.
        // "webpage" followed by the current milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * One handler for all bound buttons, chosen by view id. Several cases read data, spinner
     * values or phoneNumber and assume the details reply has already arrived.
     */
    @OnClick({R.id.pop_more, R.id.gather_back, R.id.speed, R.id.hint_text, R.id.qq, R.id.share_record, R.id.music_file, R.id.message, R.id.call_repair, R.id.tv_back, R.id.wechat, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Builds the overflow menu popup with history, return visit, blacklist, new CRM entry
            // and the two repair entries; each entry dismisses the menu before acting.
            case R.id.pop_more:
                //加载更多布局
                ScreenUtils.backgroundAlpha(0.5f, this);
                LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // 获取需要显示的布局
                View pocketView = mLayoutInflater.inflate(R.layout.item_more, null, false);
                // 创建一个popWindow 弹出窗口 参数1：contentView 指定弹窗的布局 参数2,3：指定弹窗的宽度和高度 参数4：设置可以获取焦点
                popupWindmore = new PopupWindow(pocketView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                //只有宽度大小 才能让  popwindow 显示在右侧
                popupWindmore.setWidth((ViewGroup.LayoutParams.WRAP_CONTENT));
                // Width and height are reset to WRAP_CONTENT after construction so the popup sizes
                // to its menu and can sit near the right edge.
                popupWindmore.setHeight((ViewGroup.LayoutParams.WRAP_CONTENT));
                //设置宽高按内容自适应

                //获取当前窗口信息
                WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                // The screen width in pixels sets the popup's x position when it is shown below.
                wm1.getDefaultDisplay().getMetrics(dm);
                //获取屏幕宽度
                int width = dm.widthPixels;
                //更新依赖的布局
                LinearLayout history_text = pocketView.findViewById(R.id.history_text);
                LinearLayout return_text = pocketView.findViewById(R.id.return_text);
                //黑名单
                LinearLayout ll_balck_add = pocketView.findViewById(R.id.ll_balck_add);
                //新增CRM
                LinearLayout ll_CRM_add = pocketView.findViewById(R.id.ll_CRM_add);
                //录音修复
                LinearLayout ll_repair_record = pocketView.findViewById(R.id.ll_repair_record);
                LinearLayout ll_call_record = pocketView.findViewById(R.id.ll_call_record);


                history_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The title is filled in onSuccess, so an empty title means data is still
                        // null and the history screen is not opened.
                        if (tvTitle.getText().toString().length() > 0) {
                            Intent intent = new Intent(Customer_Details.this, Hostory_Activity.class);
                            intent.putExtra("phone", data.getPhoneNumber());
                            intent.putExtra("frequency", frequency);
                            //来电类型
                            intent.putExtra("type", type);
                            startActivity(intent);
                            popupWindmore.dismiss();
                        }

                    }
                });
                // Opens the return-visit form with the raw number and the current form values,
                // including tvDate's text and the selected intention.
                return_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(Customer_Details.this, Return_Visit_Add.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("name", tvName.getText().toString());
                        intent.putExtra("time", tvDate.getText().toString());
                        intent.putExtra("intention", spinner.getSelectedItem().toString());
                        startActivity(intent);
                        popupWindmore.dismiss();
                    }
                });
                // Opens a dialog asking for one of four blacklist reasons and posts the number
                // with that reason.
                ll_balck_add.setOnClickListener(v -> {
                    popupWindmore.dismiss();
                    dialog_black_number = new Dialog(Customer_Details.this);
                    // The first Dialog is replaced at once by this styled one, which owns the
                    // listeners below.
                    dialog_black_number = new Dialog(Customer_Details.this, R.style.custom_dialog);
                    dialog_black_number.setOwnerActivity(Customer_Details.this);
                    // 设置你的布局文件
                    dialog_black_number.setContentView(R.layout.item_black_number);
                    // Separate inflation whose buttons get the listeners; setContentView(view1)
                    // below replaces the content set from the layout id, so these are the buttons
                    // the user sees.
                    View view1 = LayoutInflater.from(Customer_Details.this).inflate(R.layout.item_black_number, null);
                    RadioButton radioButton1 = view1.findViewById(R.id.radioButton1);
                    RadioButton radioButton2 = view1.findViewById(R.id.radioButton2);
                    RadioButton radioButton3 = view1.findViewById(R.id.radioButton3);
                    RadioButton radioButton4 = view1.findViewById(R.id.radioButton4);
                    Button black_add_btn = view1.findViewById(R.id.black_add_btn);
                    Button black_add_cancle = view1.findViewById(R.id.black_add_cancle);
                    black_add_cancle.setOnClickListener(v1 -> {
                        dialog_black_number.dismiss();
                    });
                    black_add_btn.setOnClickListener(v1 -> {
                        // A reason must be picked; the first checked radio button, in order 1 to
                        // 4, decides the remark text.
                        if (radioButton1.isChecked() || radioButton2.isChecked() || radioButton3.isChecked() || radioButton4.isChecked()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("userId", SPUtils.getStringFromSP("userid"));
                            params.put("phoneNumber", phone);
                            if (radioButton1.isChecked()) {
                                params.put("remark", "明确表示不允许在打电话");
                            } else if (radioButton2.isChecked()) {
                                params.put("remark", "有明显投诉倾向");
                            } else if (radioButton3.isChecked()) {
                                params.put("remark", "已确认非目标客户");
                            } else if (radioButton4.isChecked()) {
                                params.put("remark", "其他");
                            }
                            // A non-null bean from responseRS shows the server message and closes
                            // the dialog; errors are ignored and the dialog stays open.
                            NetUtil22.getInstance().postInfoHava("/api/blackList/add", Black_AddBean.class, params, new NetUtil22.OnSuccessAndFailListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    Black_AddBean black_addBean = (Black_AddBean) responseRS(response);
                                    if (black_addBean != null) {
                                        ToastUtils.showToast(black_addBean.getMsg());
                                        dialog_black_number.dismiss();

                                    }
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                        } else {
                            ToastUtils.showToast("请选择原因");
                        }
                    });
                    dialog_black_number.setContentView(view1);
                    // 取消Touch以外部分消失
                    dialog_black_number.setCanceledOnTouchOutside(false);
                    dialog_black_number.show();
                });
                // Opens the CRM form prefilled with the name, number and remark, marked as coming
                // from an app call.
                ll_CRM_add.setOnClickListener(v -> {
                    popupWindmore.dismiss();
                    Intent intent = new Intent(Customer_Details.this, Client_Admin_Add_Activity.class);
                    intent.putExtra("name", tvName.getText().toString());
                    // phoneNumber is the number from the details reply, empty before it arrives.
                    intent.putExtra("phonenumber", phoneNumber);
                    intent.putExtra("remark", etRemark.getText().toString());
                    intent.putExtra("crm_type", "APP拨打");
                    startActivity(intent);
                });
                ll_repair_record.setOnClickListener(v -> {
                    // Selects the updateDetails branch in iniGet_Record_Path.
                    record_type = "普通修复";

                    popupWindmore.dismiss();
                    //弹出popwindow
                    //录音修复
                    if (list_calldate.size() > 0) {
                        // isnext is the flag iniGetCallDate's polling loop checks before handing
                        // over a cursor.
                        isnext = true;
                        ScreenUtils.backgroundAlpha(0.5f, Customer_Details.this);
                        LayoutInflater mLayoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 获取需要显示的布局
                        View pocketView2 = mLayoutInflater2.inflate(R.layout.item_repair, null, false);
                        // 创建一个popWindow 弹出窗口 参数1：contentView 指定弹窗的布局 参数2,3：指定弹窗的宽度和高度 参数4：设置可以获取焦点
                        popupWindow_repair = new PopupWindow(pocketView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        //只有宽度大小 才能让  popwindow 显示在右侧
                        popupWindow_repair.setWidth((ViewGroup.LayoutParams.MATCH_PARENT));
                        popupWindow_repair.setHeight((ViewGroup.LayoutParams.MATCH_PARENT));
                        // These views go into shared fields that iniFirstDate, iniAdapter and the
                        // buttons below use, so they must come from this popup before any of those
                        // run.
                        deleteima = pocketView2.findViewById(R.id.deleteima);
                        recyclerview = pocketView2.findViewById(R.id.recyclerview);
                        title = pocketView2.findViewById(R.id.title);
                        hint_text = pocketView2.findViewById(R.id.hint_text);
                        ll_btn = pocketView2.findViewById(R.id.ll_btn);
                        btn_cancle = pocketView2.findViewById(R.id.btn_cancle);
                        btn_sure = pocketView2.findViewById(R.id.btn_sure);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(Customer_Details.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerview.setLayoutManager(layoutManager);
                        // Fills hint_text with the newest matching call, which Confirm will use.
                        iniFirstDate();
                        deleteima.setOnClickListener(v2 -> {
                            popupWindow_repair.dismiss();
                        });
                        // Cancel means the proposed call is not the one: the prompt and buttons
                        // hide and the full list is shown for a choice.
                        btn_cancle.setOnClickListener(v2 -> {
                            title.setText("请选择通话记录");
                            ll_btn.setVisibility(View.GONE);
                            hint_text.setVisibility(View.GONE);
                            iniAdapter();
                        });
                        // Confirm takes the newest matching call, list_calldate index 0, and
                        // starts the recording search with its duration and time.
                        btn_sure.setOnClickListener(v3 -> {
                            if (list_calldate.size() > 0) {
                                popupWindow_repair.dismiss();
                                call_duration = list_calldate.get(0).getCall_duration();
                                calltime = list_calldate.get(0).getTime();
                                iniGet_Record_Path();
                            } else {
                                ToastUtils.showToast("数据有误");
                                popupWindow_repair.dismiss();
                            }
                        });
                        Pop_Utils pop_utils = new Pop_Utils();
                        pop_utils.poplisten(popupWindow_repair, Customer_Details.this);
                        pop_utils.setPopupDis(popupWindow_repair, pocketView2, Customer_Details.this);
                        View view1 = LayoutInflater.from(Customer_Details.this).inflate(R.layout.item_repair, null);
                        // Shown at the bottom of the screen; the chosen call flows on through
                        // iniGet_Record_Path.
                        popupWindow_repair.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                        popupWindow_repair.setTouchable(true);

                    } else {
                        ToastUtils.showToast("没有查询到通话数据!");
                    }
                });
                ll_call_record.setOnClickListener(v -> {
                    // Selects the IncomingAddRecord branch in iniGet_Record_Path.
                    record_type = "来电修复";
                    popupWindmore.dismiss();
                    if (list_calldate.size() > 0) {
                        isnext = true;
                        ScreenUtils.backgroundAlpha(0.5f, Customer_Details.this);
                        LayoutInflater mLayoutInflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // 获取需要显示的布局
                        View pocketView3 = mLayoutInflater3.inflate(R.layout.item_repair2, null, false);
                        // 创建一个popWindow 弹出窗口 参数1：contentView 指定弹窗的布局 参数2,3：指定弹窗的宽度和高度 参数4：设置可以获取焦点
                        popupWindow_repair = new PopupWindow(pocketView3, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                        //只有宽度大小 才能让  popwindow 显示在右侧
                        popupWindow_repair.setWidth((ViewGroup.LayoutParams.MATCH_PARENT));
                        popupWindow_repair.setHeight((ViewGroup.LayoutParams.MATCH_PARENT));
                        deleteima = pocketView3.findViewById(R.id.deleteima);
                        recyclerview = pocketView3.findViewById(R.id.recyclerview);
                        title = pocketView3.findViewById(R.id.title);
                        hint_text = pocketView3.findViewById(R.id.hint_text);
                        ll_btn = pocketView3.findViewById(R.id.ll_btn);
                        btn_cancle = pocketView3.findViewById(R.id.btn_cancle);
                        btn_sure = pocketView3.findViewById(R.id.btn_sure);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(Customer_Details.this);
                        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerview.setLayoutManager(layoutManager2);
                        iniFirstDate();
                        // Starts with a one-row list holding only the newest call; Cancel swaps in
                        // the full list via iniAdapter.
                        list_calldate2.clear();
                        list_calldate2.add(list_calldate.get(0));
                        CallRepairAdapter callRepairAdapter = new CallRepairAdapter(list_calldate2, Customer_Details.this);
                        recyclerview.setAdapter(callRepairAdapter);
                        // The tapped position indexes list_calldate, which holds here because the
                        // single row of list_calldate2 is list_calldate.get(0), so position 0
                        // means the same call in both.
                        callRepairAdapter.setCallDateCallBack(new CallRepairAdapter.CallDateCallBack() {
                            //回调点击事件
                            @Override
                            public void Click(int position) {
                                //获取通话时长
                                call_duration = list_calldate.get(position).getCall_duration();
                                calltime = list_calldate.get(position).getTime();
                                Log.e("aaa", "点击获取的时间:" + call_duration);
                                // Dismiss is wrapped so an exception while closing the popup does
                                // not stop the recording search below.
                                try {
                                    popupWindow_repair.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                iniGet_Record_Path();
                            }
                        });
                        deleteima.setOnClickListener(v2 -> {
                            popupWindow_repair.dismiss();
                        });
                        btn_cancle.setOnClickListener(v2 -> {
                            title.setText("请选择通话记录");
                            ll_btn.setVisibility(View.GONE);
                            hint_text.setVisibility(View.GONE);
                            iniAdapter();
                        });
                        btn_sure.setOnClickListener(v3 -> {
                            if (list_calldate.size() > 0) {
                                popupWindow_repair.dismiss();
                                call_duration = list_calldate.get(0).getCall_duration();
                                calltime = list_calldate.get(0).getTime();
                                iniGet_Record_Path();
                            } else {
                                ToastUtils.showToast("数据有误");
                                popupWindow_repair.dismiss();
                            }
                        });
                        Pop_Utils pop_utils = new Pop_Utils();
                        pop_utils.poplisten(popupWindow_repair, Customer_Details.this);
                        pop_utils.setPopupDis(popupWindow_repair, pocketView3, Customer_Details.this);
                        View view1 = LayoutInflater.from(Customer_Details.this).inflate(R.layout.item_repair, null);
                        popupWindow_repair.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
                        popupWindow_repair.setTouchable(true);

                    } else {
                        ToastUtils.showToast("没有查询到通话数据!");
                    }
                });
                //获取  以便自设popwindow的位置
                new Pop_Utils().setPopupDis(popupWindmore, pocketView, Customer_Details.this);
                //加载popwindow点击事件
                new Pop_Utils().poplisten(popupWindmore, Customer_Details.this);

                //把pop依赖所创布局 将popwinow依赖所创布局 插入
                View view1 = LayoutInflater.from(Customer_Details.this).inflate(R.layout.item_more, null);
                // x is 50 px left of the screen's right edge and y is 95 dp in pixels; e.g. a 1080
                // px wide screen places the menu at x = 1030.
                popupWindmore.showAtLocation(view1, Gravity.NO_GRAVITY, width - 50, new Dp_Px_Util().Dp2Px(Customer_Details.this, 95.0f));
                popupWindmore.setTouchable(true);
                break;
            case R.id.gather_back:
                finish();
                break;
            case R.id.speed:
                // Speed steps by 0.5 and wraps from 3.0 back to 1.0: 1.0, 1.5, 2.0, 2.5, 3.0, then
                // 3.0 is reset to 0.5 and the increment gives 1.0. The exact float comparison
                // holds because each value is a multiple of 0.5.
                if (spd.floatValue() == 3) {
                    spd = 0.5f;
                }
                spd += 0.5f;
                speed.setText(spd + "X");
                Log.e("aaa", "当前速度:" + spd);
                //设置播放速度
                PlaybackParams playbackParams = null;
                // PlaybackParams exists from API 23 on; below that the label changes but the
                // player speed does not.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    playbackParams = new PlaybackParams();
                }
                if (mediaPlayer != null) {
                    /**
                     * 注意 transform 1.0f为一倍速 2.0f为两倍速 0.75则为0.75倍速
                     * 设置播放速度，PlaybackParads这个参数，可以进行更多效果的设置，具体在文档里
                     * s：播放速度
                     *
                     */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        playbackParams.setSpeed(spd);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);//设置给MediaPlayer
                    }
                }
                break;
            case R.id.hint_text:
                // Request code 12 marks the label picker; onActivityResult reads its result.
                Intent intent_label = new Intent(this, CheckLabelActivity.class);
                startActivityForResult(intent_label, 12);
                break;
            case R.id.btn_confirm://修改备注或者其他
                // Saves the edited form; label is the comma-joined string kept by onSuccess and
                // onActivityResult.
                Map<String, Object> params = new HashMap<>();
                params.put("userId", SPUtils.getStringFromSP("userid"));
                params.put("phone", phone);
                params.put("id", id);
                params.put("phoneStatus", phoneStatus);
                params.put("intention", spinner.getSelectedItem().toString());
                params.put("remark", etRemark.getText().toString());
                params.put("name", tvName.getText().toString());
                params.put("label", label);
                // An attribute is sent only when the details reply had it, matching the rows
                // onSuccess made visible.
                if (data.getAttribute1() != null) {
                    try {
                        params.put("attribute1", att_value1.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getAttribute2() != null) {
                    try {
                        params.put("attribute2", att_value2.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getAttribute3() != null) {
                    try {
                        params.put("attribute3", att_value3.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getAttribute4() != null) {
                    try {
                        params.put("attribute4", att_value4.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getAttribute5() != null) {
                    try {
                        params.put("attribute5", att_value5.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The reply arrives in onSuccess as a Phone_UpddateBean, which closes the screen
                // on code 200.
                mPresenter.startpostInfoHava1("/api/customer/updateDetails", Phone_UpddateBean.class, params, "");
                break;
            // Same popup as the ordinary repair entry, but record_type is not assigned here, so
            // iniGet_Record_Path follows whichever menu entry set it last.
            case R.id.call_repair:
                //录音修复
                if (list_calldate.size() > 0) {
                    isnext = true;
                    ScreenUtils.backgroundAlpha(0.5f, Customer_Details.this);
                    LayoutInflater repairInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // 获取需要显示的布局
                    View repairView = repairInflater.inflate(R.layout.item_repair, null, false);
                    popupWindow_repair = new PopupWindow(repairView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_repair.setWidth((ViewGroup.LayoutParams.MATCH_PARENT));
                    popupWindow_repair.setHeight((ViewGroup.LayoutParams.MATCH_PARENT));
                    ImageView repairClose = repairView.findViewById(R.id.deleteima);
                    recyclerview = repairView.findViewById(R.id.recyclerview);
                    title = repairView.findViewById(R.id.title);
                    hint_text = repairView.findViewById(R.id.hint_text);
                    ll_btn = repairView.findViewById(R.id.ll_btn);
                    btn_cancle = repairView.findViewById(R.id.btn_cancle);
                    btn_sure = repairView.findViewById(R.id.btn_sure);
                    LinearLayoutManager repairManager = new LinearLayoutManager(Customer_Details.this);
                    repairManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerview.setLayoutManager(repairManager);
                    iniFirstDate();
                    repairClose.setOnClickListener(v -> {
                        popupWindow_repair.dismiss();
                    });
                    btn_cancle.setOnClickListener(v -> {
                        title.setText("请选择通话记录");
                        ll_btn.setVisibility(View.GONE);
                        hint_text.setVisibility(View.GONE);
                        iniAdapter();
                    });
                    btn_sure.setOnClickListener(v -> {
                        if (list_calldate.size() > 0) {
                            popupWindow_repair.dismiss();
                            call_duration = list_calldate.get(0).getCall_duration();
                            calltime = list_calldate.get(0).getTime();
                            iniGet_Record_Path();
                        } else {
                            ToastUtils.showToast("数据有误");
                            popupWindow_repair.dismiss();
                        }
                    });
                    Pop_Utils repairPopUtils = new Pop_Utils();
                    repairPopUtils.poplisten(popupWindow_repair, Customer_Details.this);
                    repairPopUtils.setPopupDis(popupWindow_repair, repairView, Customer_Details.this);
                    View repairAnchor = LayoutInflater.from(Customer_Details.this).inflate(R.layout.item_repair, null);
                    popupWindow_repair.showAtLocation(repairAnchor, Gravity.BOTTOM, 0, 0);
                    popupWindow_repair.setTouchable(true);
                } else {
                    ToastUtils.showToast("没有查询到通话数据!");
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.wechat:
                //直接拷贝号码到微信查询
                boolean weixinAvilible = SoftwareUtils.isWeixinAvilible(Customer_Details.this);
                Log.e("aaa", "weixinAvilible" + weixinAvilible);
                if (weixinAvilible) {
                    //打开微信
                    Intent intent12 = StartOtherAppUtils.getInstance().startWeChat();
                    if (intent12 != null) {
                        // A local copy shadows the field for the toast and the clipboard.
                        String phone = this.phone;
                        Toast.makeText(this, "已复制" + phone + "到剪贴板", Toast.LENGTH_SHORT).show();
                        CopyUtils.getInstance().copyStringToClip(phone);
                        startActivity(intent12);
                    }
                } else {
                    ToastUtils.showToast("您还未安装微信");
                }
                break;
            case R.id.message:
                // The SMS screen gets the number from the details reply, not the intent's phone.
                new PutMessageUtils().message(Customer_Details.this, phoneNumber);
                break;
            case R.id.qq://QQ沟通
                // QQ is opened with the intent's phone when the client is installed; otherwise a
                // toast explains it is missing.
                boolean qqAvilible = SoftwareUtils.isQQClientAvailable(Customer_Details.this);
                Log.e("aaa", "qqAvilible" + qqAvilible);
                if (qqAvilible) {
                    //打开QQ并进入沟通
                    Intent intent1 = StartOtherAppUtils.getInstance().startQQtoTalk(phone);
                    if (intent1 != null) {
                        startActivity(intent1);

                    }
                } else {
                    ToastUtils.showToast("您还未安装QQ");
                }
                break;
            case R.id.music_file://播放录音
                Log.e("aaa", "data.getCallStatus(" + data.getCallStatus());
                Log.e("aaa", "data.getCallStatus(" + data.getCallStatus());
                // Playback needs data from the details reply and a call status of 已接通; other
                // statuses show that no recording exists.
                if (data.getCallStatus().equals("已接通")) {
                    if (!mediaPlayer.isPlaying()) {
                        //播放时候图片变成关闭
                        Glide.with(this).load(R.drawable.stop_ima).into(musicFile);
                        mediaPlayer.start();
                        // Cancelling the previous timer keeps a single progress timer alive across
                        // repeated play presses.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        //每50毫秒更新一次进度条
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the timer thread every 50 ms; the seek bar is left alone
                                // while the user drags, and the text label goes through
                                // runOnUiThread.
                                if (!isSeekBarChanging) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    runOnUiThread(updateUI);
                                }

                            }
                        }, 0, 50);
                    } else {//暂停
                        // Pausing leaves the progress timer running; it keeps reporting the same
                        // position until play is pressed again.
                        Glide.with(this).load(R.drawable.start_ima).into(musicFile);
                        mediaPlayer.pause();
                    }
                } else {
                    Toast.makeText(this, "无录音文件", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.share_record:
                // Shares the server record path as a WeChat webpage link with a fixed title and
                // privacy notice.
                WXWebpageObject localWebpageObject = new WXWebpageObject();
                localWebpageObject.webpageUrl = recordPath;
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWebpageObject);
                localWXMediaMessage.title = phoneNumber + "的通话录音";
                localWXMediaMessage.description = "通话录音涉及隐私，请妥善保管，不要随意分享！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.music_ima2);
                // The thumbnail is scaled to 150 by 150 pixels, and the full-size bitmap is
                // recycled once the scaled copy exists.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                localWXMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Transaction id is "webpage" followed by the current milliseconds.
                req.transaction = buildTransaction("webpage");
                req.message = localWXMediaMessage;
                // mTargetScene is the chat-session scene, so the link goes to a single
                // conversation.
                req.scene = mTargetScene;
                api.sendReq(req);
                break;


        }
    }

    /**
     * Reads the device call log on an io thread and hands one cursor to the main thread, where the
     * rows whose number equals phone become list_calldate, newest first. The query repeats every
     * 50 ms until a non-empty cursor is emitted or 3000 ms pass; after the first emission isnext
     * is false, so later polls open and close cursors until the timeout ends the loop.
     */
    private void iniGetCallDate() {
        Observable.create(new ObservableOnSubscribe<Cursor>() {
            @Override
            public void subscribe(ObservableEmitter<Cursor> emitter) throws Exception {
                // A one-element array so the timer callback can change a flag the loop reads; a
                // plain local would have to be effectively final.
                boolean[] timeout = {false};
                //3000毫秒后超时，结束查询
                Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //超时标记
                        timeout[0] = true;
                        // Fires once after 3000 ms on RxJava's computation scheduler and ends the
                        // stream; the completion after the loop is then ignored because the
                        // emitter has already terminated.
                        emitter.onComplete();
                    }
                });
                // Each pass sleeps 50 ms first, so about 3000 / 50 = 60 queries at most run before
                // the timeout.
                while (!timeout[0]) {
                    Thread.sleep(50);
                    //query 参数说明
                    //uri -- 指向内容提供者(表)的CONTENT_URI
                    //projection -- 一个表中不同列的数组，null的话默认查询全部的列
                    //selection -- 查询的过滤条件，同sql中的where
                    //selectionArgs -- 查询条件中不同的值，null的话默认查询全部的值
                    //sortOrder -- 查询之后的输出数据排列方式
                    Cursor cur = resolver.query(CallLog.Calls.CONTENT_URI,
                            new String[]{CallLog.Calls.CACHED_NAME, //名字
                                    CallLog.Calls.NUMBER,    //号码
                                    CallLog.Calls.DATE,    //日期
                                    CallLog.Calls.DURATION,    //通话时常
                                    CallLog.Calls.TYPE},    //呼入/呼出(2)/未接(3)
                            null, null, CallLog.Calls.DATE + " DESC");
                    // Marks whether this cursor went to the subscriber; an emitted cursor is
                    // closed by onNext, any other is closed here.
                    boolean emitted = false;
                    // The query sorts by DATE descending, so the cursor's first row is the newest
                    // call of any number.
                    if (cur != null && cur.getCount() > 0 && isnext) {
                        Log.e("aaa", "cur.getCount():" + cur.getCount());
                        //游标移至第一条
                        if (cur.moveToNext()) {
                            // Hands the cursor to the main thread; clearing isnext keeps later
                            // polls from emitting again.
                            emitter.onNext(cur);
                            isnext = false;
                            emitted = true;
                        }
                    }
                    if (!emitted && cur != null) {
                        cur.close();
                    }

                }
                // Ends the stream when the loop exits.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cursor>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    //接收到的更新UI
                    @Override
                    public void onNext(Cursor cur) {

                        // Runs on the main thread. At most the first 501 rows, the 501 newest
                        // calls, are examined: 800 rows yields rows 0 to 500 and 300 rows yields
                        // all 300, so an older matching call is not listed.
                        if (cur != null && cur.getCount() > 0) {
                            // Cleared before filling so a later cursor would replace, not extend,
                            // the list.
                            list_calldate.clear();
                            if (cur.getCount() > 501) {
                                for (int i = 0; i < 501; i++) {
                                    if (cur.moveToPosition(i)) {
                                        // DURATION holds seconds; wrapping it in a Date and
                                        // reading getTime returns the same number, so the stored
                                        // value is seconds times 1000, e.g. 65 s becomes 65000,
                                        // the unit the repair requests divide back by 1000.
                                        durationTime = Long.valueOf(String.valueOf((new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000)));
                                        //获取通话日期
                                        callDate = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        //获取通话号码
                                        callNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        // Only exact string matches with phone are kept, so an
                                        // entry stored in another format, such as with a prefix or
                                        // spaces, is left out.
                                        if (phone.equals(callNumber)) {
                                            list_calldate.add(new CallDateBean(callNumber, callDate, durationTime));
                                        }

                                    }

                                }
                            } else {
                                for (int i = 0; i < cur.getCount(); i++) {
                                    if (cur.moveToPosition(i)) {
                                        durationTime = Long.valueOf(String.valueOf((new Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000)));
                                        //获取通话日期
                                        callDate = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE));
                                        //获取通话号码
                                        callNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                        if (phone.equals(callNumber)) {
                                            list_calldate.add(new CallDateBean(callNumber, callDate, durationTime));
                                        }

                                    }
                                }
                            }
                        }

                        // The subscriber closes the cursor it received once the rows are copied.
                        if (cur != null) {
                            cur.close();
                        }
                    }

                    //接收异常
                    @Override
                    public void onError(Throwable e) {
                        // A failed query is only printed; list_calldate stays as it was, and the
                        // repair entries then report no call data when it is empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the confirmation prompt for the newest matching call into the repair popup's
     * hint_text, which the caller must have looked up from the popup first; with an empty list the
     * text is left unchanged.
     */
    private void iniFirstDate() {
        if (list_calldate.size() > 0) {
            // Formats the call-log DATE in milliseconds as date and time, and the millisecond
            // duration through TimeUtils.minutesSeconds.
            hint_text.setText("通话记录异常,请修复通话记录,检测到  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(list_calldate.get(0).getTime()) + "  ,有一条通话记录,时长为 " + TimeUtils.minutesSeconds(list_calldate.get(0).getCall_duration()) + " 秒的通话记录,请确认是这条通话记录吗?");
        }
    }

    /**
     * Shows every entry of list_calldate in the repair popup; tapping row n copies that call's
     * duration and time into call_duration and calltime, closes the popup and starts the recording
     * search, so positions index list_calldate directly.
     */
    private void iniAdapter() {
        Log.e("aaa", "list_calldate:" + list_calldate.size());
        // A new adapter each time, so the list shown is list_calldate as it stands when Cancel is
        // pressed.
        CallRepairAdapter callRepairAdapter = new CallRepairAdapter(list_calldate, Customer_Details.this);
        recyclerview.setAdapter(callRepairAdapter);
        callRepairAdapter.setCallDateCallBack(new CallRepairAdapter.CallDateCallBack() {
            //回调点击事件
            @Override
            public void Click(int position) {
                //获取通话时长
                call_duration = list_calldate.get(position).getCall_duration();
                calltime = list_calldate.get(position).getTime();
                Log.e("aaa", "点击获取的时间:" + call_duration);
                try {
                    // Dismiss is wrapped so an exception while closing the popup does not stop the
                    // recording search.
                    popupWindow_repair.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iniGet_Record_Path();

            }
        });
    }

    final void iniGet_Record_Path() {
        // record_type must be non-null here. It is set by the two repair menu entries. Both branches
        // list and filter files in the same way; the picked recording of an incoming-call repair
        // goes to IncomingAddRecord, any other to updateDetails.
        if (record_type.equals("来电修复")) {
            // Observable.create only starts a plain Thread, so the file scan runs on that thread
            // rather than the io scheduler. The scan ends with onComplete alone and emits no
            // items; the observer turns that completion into the file list on the main thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    //手动创建一个线程
                    new Thread() {
                        //重写run方法
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // When a previous pass left listfile null, clear throws
                                // NullPointerException and the catch lets the scan continue.
                                listfile.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The first recording source whose filterUploadRecord check is
                            // non-null supplies the files; when neither is, listfile becomes null
                            // and list stays empty.
                            if (SystemUtil.filterUploadRecord1() != null) {
                                listfile = SystemUtil.getFiles1();
                            } else if (SystemUtil.filterUploadRecord2() != null) {
                                listfile = SystemUtil.getFiles2();
                            } else {
                                listfile = null;
                            }

                            // Resets the running newest time that the loop below compares against,
                            // so each scan starts from 0.
                            if (listfile != null) {
                                lastFileTime = 0;
                            }
                            list = new ArrayList<>();
                            list.clear();
                            if (listfile != null) {
                                if (listfile.size() > 0) {

                                    for (File file : listfile) {
                                        // A file is taken only if it is newer than every file
                                        // taken before it and its name, spaces removed, contains
                                        // phoneNumber. With matching files modified at 10, 5 and
                                        // 20 in list order, 10 and 20 are taken and 5 is skipped,
                                        // so list grows in increasing time.
                                        if (file.lastModified() > lastFileTime) {
                                            // While phoneNumber still has its empty initial value,
                                            // before the details reply, contains matches every
                                            // name.
                                            if (file.getName().replaceAll(" ", "").contains(phoneNumber)) {

                                                Log.e("aaa", "" + file.getName());
                                                Log.e("aaa", "" + file.getName().trim());
                                                list.add(file);
                                                lastFileTime = file.lastModified();
                                            }

                                        }
                                    }


                                }
                            }

                            // Turns the increasing-time list into newest first, e.g. [10, 20]
                            // becomes [20, 10]; the adapters show list in this order and their
                            // positions index it.
                            Collections.reverse(list);
                            emitter.onComplete();
                        }
                    }.
                            start();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IncomingRecordPickObserver(this));
        } else {
            // Same scan as the incoming-call branch; only the observer that receives the result
            // differs.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    //手动创建一个线程
                    new Thread() {
                        //重写run方法
                        @Override
                        public void run() {
                            super.run();
                            try {
                                listfile.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (SystemUtil.filterUploadRecord1() != null) {
                                listfile = SystemUtil.getFiles1();
                            } else if (SystemUtil.filterUploadRecord2() != null) {
                                listfile = SystemUtil.getFiles2();
                            } else {
                                listfile = null;
                            }

                            if (listfile != null) {
                                lastFileTime = 0;
                            }
                            list = new ArrayList<>();
                            list.clear();
                            if (listfile != null) {
                                if (listfile.size() > 0) {

                                    for (File file : listfile) {
                                        if (file.lastModified() > lastFileTime) {
                                            if (file.getName().replaceAll(" ", "").contains(phoneNumber)) {

                                                Log.e("aaa", "" + file.getName());
                                                Log.e("aaa", "" + file.getName().trim());
                                                list.add(file);
                                                lastFileTime = file.lastModified();
                                            }

                                        }
                                    }


                                }
                            }

                            Collections.reverse(list);
                            emitter.onComplete();
                        }
                    }.
                            start();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RepairRecordPickObserver(this));
        }

    }


    /**
     * Cancels the subscription stored by the pick observers. The scan thread is not interrupted,
     * but once disposed the emitter drops its completion, so onComplete never fills the popup; the
     * isDisposed check makes a second call harmless.
     */
    public void unDisposable() {
        //取消订阅
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    //初始化MediaPlayer
    private void initMediaPlayer(String url) {
        // Loads url into the current player and prepares it without blocking; the seek bar and
        // labels are set when preparation finishes. setDataSource works on an idle player, which
        // is why the repair callbacks create a new MediaPlayer before requesting details again;
        // any exception here is printed and leaves the player unprepared.
        Log.e("aaa", "media初始化");
        try {
            //录音地址赋值给  mediaPlayer
            mediaPlayer.setDataSource(url);
            //准备播放音频
            mediaPlayer.prepareAsync();
            //设置是否循环播放  true 或false
            mediaPlayer.setLooping(false);

            //设置播放器  准备的监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Seek bar units are milliseconds: max is the duration, the timer sets
                    // progress from getCurrentPosition, and onStopTrackingTouch seeks to the
                    // progress value.
                    seekBar.setMax(mediaPlayer.getDuration());//设置进度条最大歌曲的最大播放时长

                    musicLength.setText(TimeUtils.minutesSeconds(mediaPlayer.getDuration()) + "");

                    musicCur.setText("00:00");//设置歌曲当前播放的时长

                }
            });
            //播放出错的监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    Toast.makeText(Customer_Details.this, "播放错误", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error handled, so the player does not go on to call
                    // a completion listener.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the progress timer's writes while the user drags and seeks when the drag ends, so the
     * thumb does not jump back under the finger.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set at drag start so the 50 ms timer stops overwriting the thumb position.
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;

            // Seeks once, on release, to the dragged position in milliseconds.
            mediaPlayer.seekTo(seekBar.getProgress());

        }
    }

    /**
     * Stops progress updates and frees the player when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Set before the timer is cancelled so a tick already running skips its setProgress.
        isSeekBarChanging = true;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //释放播放器
        if (mediaPlayer != null) {

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    private AudioManager audioManager;
    /**
     * Progress timer created on each play press; cancelled before a new one starts, in onDestroy
     * and after a successful upload.
     */
    private Timer timer;
    //在主线程中更新播放进度
    Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                // Formats the millisecond position with the GMT mm:ss formatter, e.g. 75000 ms
                // shows as 01:15.
                musicCur.setText(format.format(mediaPlayer.getCurrentPosition()) + "");
                media_index = mediaPlayer.getCurrentPosition();
            }

        }
    };

    /**
     * Fills the screen from a PhoneDetailsBean or reacts to the save reply; both the first load
     * and each post-repair reload arrive here.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof PhoneDetailsBean) {
            PhoneDetailsBean phoneDetailsBean = (PhoneDetailsBean) response;
            // An empty data list leaves the screen unfilled and data null.
            if (phoneDetailsBean.getData().size() > 0) {
                data = phoneDetailsBean.getData().get(0);
                // The time label says incoming or outgoing call time depending on the record's
                // direction.
                if (data.isIncoming() == true) {
                    tvVersionName.setText("来电时间");
                } else {
                    tvVersionName.setText("外呼时间");
                }
                //隐私保护
                phoneNumber = data.getPhoneNumber();
                // phoneNumber keeps the number as returned; the title shows the form returned by
                // MyCommonUtils.getSecretePhoneNumber.
                String phoneAfter = MyCommonUtils.getSecretePhoneNumber(data.getPhoneNumber());
                tvTitle.setText(phoneAfter);
                tvName.setText(data.getCustomerName());

                // A non-empty path shows the player rows and prepares playback; recordPath is also
                // the link that share_record sends.
                if (data.getRecordPath().length() > 0) {
                    llRecord2.setVisibility(View.VISIBLE);
                    llView.setVisibility(View.VISIBLE);
                    initMediaPlayer(data.getRecordPath());
                    recordPath = data.getRecordPath();
                    Log.e("aaa", "录音地址:" + data.getRecordPath());
                } else {
                    llRecord2.setVisibility(View.GONE);
                    llView.setVisibility(View.GONE);
                }
                // callDate is a string; "0" and null skip the date. tvDate reads it as epoch
                // milliseconds, and a non-numeric value throws NumberFormatException, which is
                // caught and leaves tvDate as it was.
                if (data.getCallDate() != null && !data.getCallDate().equals("0")) {
                    calllong = TimeUtils.StringToTimestamp5(data.getCallDate());

                    try {
                        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(data.getCallDate())));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                //设置状态
                if (data.getCallStatus().equals("未拨打")) {
                    // Each of the three known statuses gets its own text, color and background;
                    // any other value leaves the view as it was.
                    callStatus.setText("未拨打");
                    callStatus.setTextColor(0xff795dd8);
                    callStatus.setBackgroundResource(R.drawable.bg_picker_wbd);
                } else if (data.getCallStatus().equals("未接通")) {
                    callStatus.setText("未接通");
                    callStatus.setTextColor(0xffcb444b);
                    callStatus.setBackgroundResource(R.drawable.bg_picker_wjt);
                } else if (data.getCallStatus().equals("已接通")) {
                    callStatus.setText("已接通");
                    callStatus.setTextColor(0xff18aa79);
                    callStatus.setBackgroundResource(R.drawable.bg_picker_yjt);
                }
                //意向类型
                String[] strings = this.getResources().getStringArray(R.array.intention);
                //对字符串数组进行遍历
                for (int i = 0; i < strings.length; i++) {
                    //判断当前遍历的字符串数组是不是遍历的对象
                    if (strings[i].equals(data.getIntention())) {
                        //遍历对象带入选取值
                        spinner.setSelection(i);
                        //结束循环
                        break;
                    }
                }

                // The spinner loop above selects the entry equal to the reply's intention; with no
                // equal entry the selection stays where it was.
                etRemark.setText(data.getRemark());
                tv_calldruation.setText(data.getCallDuration() + "秒");
                Log.e("aaa", "所有 有关的电话条数:" + list_calldate.size());
                if (data.getCallDate().isEmpty() && !data.getIntention().equals("命中黑名单") && !data.getIntention().equals("风险号码")) {
                    call_repair.setVisibility(View.GONE);
                } else {
                    call_repair.setVisibility(View.GONE);
                }
                // The server's callDuration is in seconds while call-log entries keep
                // milliseconds, so the newest entry is divided by 1000 first, e.g. 65000 / 1000 =
                // 65 equals a server value of 65.
                if (data.getCallDuration() != null && list_calldate.size() > 0) {
                    if (list_calldate.get(0).getCall_duration() / 1000 != data.getCallDuration()) {
                        if (list_calldate.get(0).getCall_duration() / 1000 > 0 && !data.getIntention().equals("命中黑名单") && !data.getIntention().equals("风险号码")) {
                            call_repair.setVisibility(View.GONE);
                        } else {
                            call_repair.setVisibility(View.GONE);
                        }
                    }
                }
                // Rebuilds both the label list and the comma-joined label string from the reply,
                // dropping empty entries from both, e.g. ["A", "", "B"] gives list_label [A, B]
                // and label "A,B"; label is what btn_confirm sends.
                list_label.clear();
                label = "";
                if (data.getLabel().size() > 0) {
                    for (int ii = 0; ii < data.getLabel().size(); ii++) {
                        //拼接非空标签
                        if (!data.getLabel().get(ii).isEmpty()) {
                            list_label.add(data.getLabel().get(ii));
                            if (ii == data.getLabel().size() - 1) {
                                label += data.getLabel().get(ii);
                            } else {
                                label += data.getLabel().get(ii) + ",";
                            }
                        }
                    }
                }

                // With labels, the flex list replaces the hint text; without, the hint text is
                // shown so the user can open the picker.
                if (list_label.size() > 0) {
                    hint_text2.setVisibility(View.GONE);
                    recyclerview_label.setVisibility(View.VISIBLE);
                    CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, this);
                    recyclerview_label.setLayoutManager(new FlexboxLayoutManager(this));
                    recyclerview_label.setAdapter(callLabelAdapter);
                    // Tapping the label list reopens the picker with the same request code as the
                    // hint text.
                    callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                        @Override
                        public void onClick() {
                            Intent intent1 = new Intent(Customer_Details.this, CheckLabelActivity.class);
                            startActivityForResult(intent1, 12);

                        }
                    });
                } else {
                    hint_text2.setVisibility(View.VISIBLE);
                    recyclerview_label.setVisibility(View.GONE);
                }

            //自定义属性  存在
            if (data.getAttribute1() != null) {
                // Still inside the non-empty data check; each attribute row appears only when the
                // reply carries that attribute.
                att1.setVisibility(View.VISIBLE);
                //赋值
                att_label1.setText(data.getAttribute1().getLabel());
                att_value1.setText(data.getAttribute1().getValue());
            }
            if (data.getAttribute2() != null) {
                att2.setVisibility(View.VISIBLE);
                //赋值
                att_label2.setText(data.getAttribute2().getLabel());
                att_value2.setText(data.getAttribute2().getValue());
            }
            if (data.getAttribute3() != null) {
                att3.setVisibility(View.VISIBLE);
                //赋值
                att_label3.setText(data.getAttribute3().getLabel());
                att_value3.setText(data.getAttribute3().getValue());
            }
            if (data.getAttribute4() != null) {
                att4.setVisibility(View.VISIBLE);
                //赋值
                att_label4.setText(data.getAttribute4().getLabel());
                att_value4.setText(data.getAttribute4().getValue());
            }
            if (data.getAttribute5() != null) {
                att5.setVisibility(View.VISIBLE);
                //赋值
                att_label5.setText(data.getAttribute5().getLabel());
                att_value5.setText(data.getAttribute5().getValue());
            }
            }
        }
        // Reply to btn_confirm's updateDetails request: code 200 closes the screen, any other code
        // keeps it open for another try.
        if (response instanceof Phone_UpddateBean) {
            Phone_UpddateBean phoneUpddateBean = (Phone_UpddateBean) response;
            if (phoneUpddateBean.getCode() == 200) {
                ToastUtils.showToast("修改成功");
                finish();

            } else {
                ToastUtils.showToast("修改失败");

            }
        }


    }

    /**
     * Failed presenter requests are not shown to the user.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Binds the BindView fields and OnClick handler to this activity's views after the base
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the label picker started with request code 12 from the hint text or the label list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CustomerFragment", "fragment中的onActivityResult回调");
        if (requestCode == 12) {
            // Expects the returned Intent to carry a "label" extra; it replaces the value
            // btn_confirm sends.
            label = data.getStringExtra("label");
            Log.e("aaa", "获取到的标签:" + label);
            list_label.clear();
            // A blank string leaves list_label empty, which shows the hint text instead of the
            // list; "A,B" gives two labels.
            if (!label.trim().isEmpty()) {
                String[] split = label.split(",");
                for (int i = 0; i < split.length; i++) {
                    list_label.add(split[i]);
                }
            }

            if (list_label.size() > 0) {
                hint_text2.setVisibility(View.GONE);
                recyclerview_label.setVisibility(View.VISIBLE);
                CallLabelAdapter callLabelAdapter = new CallLabelAdapter(list_label, this);
                recyclerview_label.setLayoutManager(new FlexboxLayoutManager(this));
                recyclerview_label.setAdapter(callLabelAdapter);
                callLabelAdapter.setCallCallBack(new CallLabelAdapter.CallCallBack() {
                    @Override
                    public void onClick() {
                        Intent intent1 = new Intent(Customer_Details.this, CheckLabelActivity.class);
                        startActivityForResult(intent1, 12);

                    }
                });
            } else {
                hint_text2.setVisibility(View.VISIBLE);
                recyclerview_label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the result of the ordinary recording search. onSubscribe builds the record popup
     * with a progress view, onComplete fills it with the files in list, and the nested callbacks
     * send either the picked file or no file to updateDetails.
     */
    static class RepairRecordPickObserver implements Observer<String> {
       final Customer_Details details;

       RepairRecordPickObserver(Customer_Details details) {
          this.details = details;
       }

       /**
        * RxJava calls onSubscribe on the subscribing thread, the main thread of the click handler,
        * before the scan starts, so building and showing the popup here is UI-thread work.
        */
       public void onSubscribe(Disposable d) {
          Log.e("aaa", "开始");
          // Stored so the close and no-record buttons can stop the search through unDisposable.
          this.details.disposable = d;
          ScreenUtils.backgroundAlpha(0.5F, this.details);
          LayoutInflater inflater = (LayoutInflater)this.details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View view = inflater.inflate(R.layout.item_repair_record, null, false);
          // The size is then forced to full screen both ways. Passing true makes the popup focusable.
          this.details.popupWindow_repair_record = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
          this.details.popupWindow_repair_record.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
          this.details.popupWindow_repair_record.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
          // The progress view stays visible until onComplete hides it.
          this.details.ll_pro = view.findViewById(R.id.ll_pro);
          this.details.deleteima = view.findViewById(R.id.deleteima);
          this.details.recyclerview_record = view.findViewById(R.id.recyclerview);
          this.details.ll_no_record = view.findViewById(R.id.ll_no_record);
          LinearLayoutManager manager = new LinearLayoutManager(this.details);
          manager.setOrientation(LinearLayoutManager.VERTICAL);
          this.details.recyclerview_record.setLayoutManager(manager);
          // Closing drops the search; a file list that has not arrived yet is discarded.
          this.details.deleteima.setOnClickListener((View v) -> {
             this.details.popupWindow_repair_record.dismiss();
             this.details.unDisposable();
          });
          // Sends the repair without a recording: the picked call's duration and time plus the
          // current form values.
          this.details.ll_no_record.setOnClickListener((View v) -> {
             this.details.unDisposable();
             this.details.popupWindow_repair_record.dismiss();
             Map<String, Object> params = new HashMap<>();
             params.put("userId", SPUtils.getStringFromSP("userid"));
             params.put("phone", this.details.phone);
             params.put("id", this.details.id);
             params.put("phoneStatus", this.details.phoneStatus);
             params.put("intention", this.details.spinner.getSelectedItem().toString());
             params.put("remark", this.details.etRemark.getText().toString());
             params.put("name", this.details.tvName.getText().toString());
             // call_duration is milliseconds from the call log, so dividing by 1000 sends whole
             // seconds, e.g. 65000 becomes 65; it is set by the pick that started this search.
             params.put("callDuration", String.valueOf(this.details.call_duration / 1000L));
             // calltime is the picked call's call-log DATE, sent as its millisecond number.
             params.put("callDate", String.valueOf(this.details.calltime));
             NetUtil22.getInstance().postInfoHava1("/api/customer/updateDetails", Phone_UpddateBean.class, params, "", new RepairRecordNoFileCallback(this));
          });
          Pop_Utils utils = new Pop_Utils();
          utils.poplisten(this.details.popupWindow_repair_record, this.details);
          utils.setPopupDis(this.details.popupWindow_repair_record, view, this.details);
          View anchor = LayoutInflater.from(this.details).inflate(R.layout.item_repair, null);
          this.details.popupWindow_repair_record.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
          this.details.popupWindow_repair_record.setTouchable(true);
       }

       public void onNext(String result) {
          Log.e("aaa", " " + result);
       }

       /**
        * A search error only logs; the popup stays open with its progress view showing.
        */
       public void onError(Throwable e) {
          Log.e("aaa", "错误了");
       }

       /**
        * Hides the progress view and lists the found files. Picking one starts the
        * upload in RepairRecordFileCallback.
        */
       public void onComplete() {
          // After completion this only marks the stored subscription finished.
          this.details.unDisposable();
          this.details.ll_pro.setVisibility(View.GONE);
          // Built from list as the scan left it; adapter positions index the same list that
          // RepairRecordFileCallback reads.
          Repair_Record_Adapter adapter = new Repair_Record_Adapter(this.details.list, this.details);
          this.details.recyclerview_record.setAdapter(adapter);
          adapter.setFileCallBack(new RepairRecordFileCallback(this));
       }
    }

    /**
     * Callback for the no-recording update started in RepairRecordPickObserver. On success it closes the
     * record popup and reloads the customer details, whatever code the response carries.
     */
    static class RepairRecordNoFileCallback implements NetUtil22.NetCallBack {
       final RepairRecordPickObserver observer;

       RepairRecordNoFileCallback(RepairRecordPickObserver observer) {
          this.observer = observer;
       }

       public void onSuccess(Object result) {
          this.observer.details.popupWindow_repair_record.dismiss();
          // Stops and frees the current player and installs a new idle one, so initMediaPlayer can
          // load the new record path when the details reply arrives.
          if (this.observer.details.mediaPlayer != null) {
             this.observer.details.mediaPlayer.stop();
             this.observer.details.mediaPlayer.release();
             this.observer.details.mediaPlayer = null;
          }

          this.observer.details.mediaPlayer = new MediaPlayer();
          Map<String, Object> params = new HashMap<>();
          params.put("userId", SPUtils.getStringFromSP("userid"));
          params.put("phone", this.observer.details.phone);
          params.put("id", this.observer.details.id);
          params.put("phoneStatus", this.observer.details.phoneStatus);
          // type must parse as an integer, as for the first details request in initView.
          params.put("type", Integer.parseInt(this.observer.details.type));
          this.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
       }

       public void onError(String error) {
       }
    }

    /**
     * Handles a tap in the file list: builds the form for the picked file and hands it to a timer
     * task that uploads it once the file is ready.
     */
    static class RepairRecordFileCallback implements Repair_Record_Adapter.FileCallBack {
       final RepairRecordPickObserver observer;

       RepairRecordFileCallback(RepairRecordPickObserver observer) {
          this.observer = observer;
       }

       public void onClick(int position) {
          ToastUtils.showToast("正在修改数据...");
          // position indexes details.list.
          File file = this.observer.details.list.get(position);
          // Every value is wrapped by RequestBodyUtil.toRequestBody; the file itself goes
          // separately to postInfoParMapHeaderMap.
          Map params = new HashMap();
          params.put("userId", RequestBodyUtil.toRequestBody(SPUtils.getStringFromSP("userid")));
          params.put("phone", RequestBodyUtil.toRequestBody(this.observer.details.phone));
          params.put("id", RequestBodyUtil.toRequestBody(this.observer.details.id));
          params.put("phoneStatus", RequestBodyUtil.toRequestBody(this.observer.details.phoneStatus));
          params.put("intention", RequestBodyUtil.toRequestBody(this.observer.details.spinner.getSelectedItem().toString()));
          params.put("remark", RequestBodyUtil.toRequestBody(this.observer.details.etRemark.getText().toString()));
          params.put("name", RequestBodyUtil.toRequestBody(this.observer.details.tvName.getText().toString()));
          params.put("callDuration", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.call_duration / 1000L)));
          params.put("callDate", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.calltime)));
          params.put("fileName", RequestBodyUtil.toRequestBody(file.getName()));
          // No extra headers are sent.
          HashMap headers = new HashMap();
          // Each tap gets its own Timer, which the task cancels itself; it is separate from the
          // activity's playback timer.
          Timer timer = new Timer();
          // First check after 1.5 s, then every 1.5 s.
          timer.schedule(new RepairRecordUploadTask(this, file, timer, params, headers), 1500L, 1500L);
       }
    }

    /**
     * Runs on the Timer's background thread and waits for the picked recording to be usable before
     * uploading it to updateDetails.
     */
    static class RepairRecordUploadTask extends TimerTask {
       final RepairRecordFileCallback fileCallBack;
       final File fileUpdate;
       final Timer timer;
       final Map paramMap;
       final Map headerMap;

       RepairRecordUploadTask(RepairRecordFileCallback fileCallBack, File fileUpdate, Timer timer, Map paramMap, Map headerMap) {
          this.fileCallBack = fileCallBack;
          this.fileUpdate = fileUpdate;
          this.timer = timer;
          this.paramMap = paramMap;
          this.headerMap = headerMap;
       }

       public void run() {
          // Keep polling until the file can be renamed onto itself, then upload it once
          if (!this.fileUpdate.exists()) {
             // A file that has vanished stops the polling with no request or message.
             this.timer.cancel();
          } else if (this.fileUpdate.renameTo(this.fileUpdate)) {
             // Cancel before posting so the task cannot fire again and upload the same file twice. If
             // the check never passes, the task keeps running every 1.5 s while the file exists.
             this.timer.cancel();
             // updateDetails receives the form together with the file; the reply goes to
             // RepairRecordUploadCallback.
             NetUtil22.getInstance().postInfoParMapHeaderMap("/api/customer/updateDetails", Phone_UpdateBean.class, this.fileUpdate, this.paramMap, this.headerMap, new RepairRecordUploadCallback(this));
          }

       }
    }

    /**
     * Handles the result of the upload that RepairRecordUploadTask sends once the recording file is
     * ready.
     */
    static class RepairRecordUploadCallback implements NetUtil22.NetCallBack {
       final RepairRecordUploadTask task;

       RepairRecordUploadCallback(RepairRecordUploadTask task) {
          this.task = task;
       }

       public void onSuccess(Object result) {
          // Replies of any other type are ignored.
          if (result instanceof Phone_UpdateBean) {
             Phone_UpdateBean bean = (Phone_UpdateBean)result;
             // Code 200 shows the server message, closes the popup, stops playback and reloads the
             // details; any other code shows the message and leaves the popup open.
             if (bean.getCode() == 200) {
                ToastUtils.showToast(bean.getMessage());
                this.task.fileCallBack.observer.details.popupWindow_repair_record.dismiss();
                // The playback progress timer is cancelled before the player it reads is released.
                if (this.task.fileCallBack.observer.details.timer != null) {
                   this.task.fileCallBack.observer.details.timer.cancel();
                   this.task.fileCallBack.observer.details.timer = null;
                }
                if (this.task.fileCallBack.observer.details.mediaPlayer != null) {
                   this.task.fileCallBack.observer.details.mediaPlayer.stop();
                   this.task.fileCallBack.observer.details.mediaPlayer.release();
                   this.task.fileCallBack.observer.details.mediaPlayer = null;
                }

                // A fresh idle player is needed because initMediaPlayer calls setDataSource on it
                // when the reloaded details arrive.
                this.task.fileCallBack.observer.details.mediaPlayer = new MediaPlayer();
                Map<String, Object> params = new HashMap<>();
                params.put("userId", SPUtils.getStringFromSP("userid"));
                params.put("phone", this.task.fileCallBack.observer.details.phone);
                params.put("id", this.task.fileCallBack.observer.details.id);
                params.put("phoneStatus", this.task.fileCallBack.observer.details.phoneStatus);
                params.put("type", Integer.parseInt(this.task.fileCallBack.observer.details.type));
                this.task.fileCallBack.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
             } else {
                ToastUtils.showToast(bean.getMessage());
             }
          }

       }

       /**
        * An upload failure is only logged; the popup stays open and another file can be picked.
        */
       public void onError(String error) {
          Log.e("aaa", "上传的文件失败的error:" + error);
       }
    }

    /**
     * Observer for the recording search of an incoming-call repair ("来电修复"). Like
     * RepairRecordPickObserver it opens the record popup, lists the found recordings and lets the user
     * pick one, but the record is sent to /api/app/IncomingAddRecord with the call type.
     */
    static class IncomingRecordPickObserver implements Observer<String> {
       final Customer_Details details;

       IncomingRecordPickObserver(Customer_Details details) {
          this.details = details;
       }

       public void onSubscribe(Disposable d) {
          // Kept so the close and no-record buttons can stop the search through unDisposable.
          details.disposable = d;
          ScreenUtils.backgroundAlpha(0.5f, details);
          View view = LayoutInflater.from(details).inflate(R.layout.item_repair_record, null, false);
          // Same full-screen, focusable record popup as the ordinary repair.
          details.popupWindow_repair_record = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
          details.popupWindow_repair_record.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
          details.popupWindow_repair_record.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
          details.ll_pro = view.findViewById(R.id.ll_pro);
          details.deleteima = view.findViewById(R.id.deleteima);
          details.recyclerview_record = view.findViewById(R.id.recyclerview);
          details.ll_no_record = view.findViewById(R.id.ll_no_record);
          LinearLayoutManager manager = new LinearLayoutManager(details);
          manager.setOrientation(LinearLayoutManager.VERTICAL);
          details.recyclerview_record.setLayoutManager(manager);
          details.deleteima.setOnClickListener(v -> {
             details.popupWindow_repair_record.dismiss();
             details.unDisposable();
          });
          // Sends the incoming-call record without a file.
          details.ll_no_record.setOnClickListener(v -> {
             details.unDisposable();
             details.popupWindow_repair_record.dismiss();
             Map<String, Object> params = new HashMap<>();
             params.put("userId", SPUtils.getStringFromSP("userid"));
             params.put("phone", details.phone);
             params.put("id", details.id);
             params.put("phoneStatus", details.phoneStatus);
             params.put("intention", details.spinner.getSelectedItem().toString());
             params.put("remark", details.etRemark.getText().toString());
             params.put("name", details.tvName.getText().toString());
             params.put("callDuration", String.valueOf(details.call_duration / 1000L));
             params.put("callDate", String.valueOf(details.calltime));
             // callType carries the calltype extra from the starting intent.
             params.put("callType", details.calltype);
             // The no-file record goes to IncomingAddRecord instead of updateDetails; the reply
             // reloads the details.
             NetUtil22.getInstance().postInfoHava1("/api/app/IncomingAddRecord", Phone_UpddateBean.class, params, "", new IncomingRecordNoFileCallback(this));
          });
          Pop_Utils utils = new Pop_Utils();
          utils.poplisten(details.popupWindow_repair_record, details);
          utils.setPopupDis(details.popupWindow_repair_record, view, details);
          View anchor = LayoutInflater.from(details).inflate(R.layout.item_repair, null);
          details.popupWindow_repair_record.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
          details.popupWindow_repair_record.setTouchable(true);
       }

       public void onNext(String result) {
          Log.e("aaa", " " + result);
       }

       public void onError(Throwable e) {
          Log.e("aaa", "错误了");
       }

       /**
        * Hides the progress view and lists the recordings found for the number; picking one starts the
        * upload in IncomingRecordFileCallback.
        */
       public void onComplete() {
          // After completion this only marks the stored subscription finished.
          details.unDisposable();
          details.ll_pro.setVisibility(View.GONE);
          // Adapter positions index details.list, the same list IncomingRecordFileCallback reads.
          Repair_Record_Adapter adapter = new Repair_Record_Adapter(details.list, details);
          details.recyclerview_record.setAdapter(adapter);
          adapter.setFileCallBack(new IncomingRecordFileCallback(this));
       }
    }

    /**
     * Callback for the no-recording update started in IncomingRecordPickObserver. On success it closes the
     * record popup and reloads the customer details, whatever code the response carries.
     */
    static class IncomingRecordNoFileCallback implements NetUtil22.NetCallBack {
       final IncomingRecordPickObserver observer;

       IncomingRecordNoFileCallback(IncomingRecordPickObserver observer) {
          this.observer = observer;
       }

       public void onSuccess(Object result) {
          this.observer.details.popupWindow_repair_record.dismiss();
          // Stops and frees the current player and installs a new idle one so the reloaded record
          // path can be loaded into it.
          if (this.observer.details.mediaPlayer != null) {
             this.observer.details.mediaPlayer.stop();
             this.observer.details.mediaPlayer.release();
             this.observer.details.mediaPlayer = null;
          }

          this.observer.details.mediaPlayer = new MediaPlayer();
          Map<String, Object> params = new HashMap<>();
          params.put("userId", SPUtils.getStringFromSP("userid"));
          params.put("phone", this.observer.details.phone);
          params.put("id", this.observer.details.id);
          params.put("phoneStatus", this.observer.details.phoneStatus);
          // type must parse as an integer, as in initView.
          params.put("type", Integer.parseInt(this.observer.details.type));
          this.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
       }

       public void onError(String error) {
       }
    }

    /**
     * Handles a tap in the incoming-call file list: builds the form, including callType, and hands
     * it to a timer task that uploads once the file is ready.
     */
    static class IncomingRecordFileCallback implements Repair_Record_Adapter.FileCallBack {
       final IncomingRecordPickObserver observer;

       IncomingRecordFileCallback(IncomingRecordPickObserver observer) {
          this.observer = observer;
       }

       public void onClick(int position) {
          ToastUtils.showToast("正在修改数据...");
          // position indexes details.list.
          File file = this.observer.details.list.get(position);
          // Every value is wrapped by RequestBodyUtil.toRequestBody; the file goes separately to
          // postInfoParMapHeaderMap.
          Map params = new HashMap();
          params.put("userId", RequestBodyUtil.toRequestBody(SPUtils.getStringFromSP("userid")));
          params.put("phone", RequestBodyUtil.toRequestBody(this.observer.details.phone));
          params.put("id", RequestBodyUtil.toRequestBody(this.observer.details.id));
          params.put("phoneStatus", RequestBodyUtil.toRequestBody(this.observer.details.phoneStatus));
          params.put("intention", RequestBodyUtil.toRequestBody(this.observer.details.spinner.getSelectedItem().toString()));
          params.put("remark", RequestBodyUtil.toRequestBody(this.observer.details.etRemark.getText().toString()));
          params.put("name", RequestBodyUtil.toRequestBody(this.observer.details.tvName.getText().toString()));
          params.put("callDuration", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.call_duration / 1000L)));
          params.put("callDate", RequestBodyUtil.toRequestBody(String.valueOf(this.observer.details.calltime)));
          params.put("fileName", RequestBodyUtil.toRequestBody(file.getName()));
          // Unlike the RepairRecordPickObserver form, this one also carries callType.
          params.put("callType", RequestBodyUtil.toRequestBody(this.observer.details.calltype));
          HashMap headers = new HashMap();
          // A Timer per tap, first check after 1.5 s and then every 1.5 s, cancelled by the task
          // itself.
          Timer timer = new Timer();
          timer.schedule(new IncomingRecordUploadTask(this, file, timer, params, headers), 1500L, 1500L);
       }
    }

    /**
     * Runs on the Timer's background thread and uploads the picked recording to IncomingAddRecord
     * once it is usable.
     */
    static class IncomingRecordUploadTask extends TimerTask {
       final IncomingRecordFileCallback fileCallBack;
       final File fileUpdate;
       final Timer timer;
       final Map paramMap;
       final Map headerMap;

       IncomingRecordUploadTask(IncomingRecordFileCallback fileCallBack, File fileUpdate, Timer timer, Map paramMap, Map headerMap) {
          this.fileCallBack = fileCallBack;
          this.fileUpdate = fileUpdate;
          this.timer = timer;
          this.paramMap = paramMap;
          this.headerMap = headerMap;
       }

       public void run() {
          // Keep polling until the file can be renamed onto itself, then upload it once
          if (!this.fileUpdate.exists()) {
             // A file that has vanished stops the polling with no request or message.
             this.timer.cancel();
          } else if (this.fileUpdate.renameTo(this.fileUpdate)) {
             // Cancel before posting so the task cannot fire again and upload the same file twice. If
             // the check never passes, the task keeps running every 1.5 s while the file exists.
             this.timer.cancel();
             // IncomingAddRecord receives the form with callType and the file; the reply goes to
             // IncomingRecordUploadCallback.
             NetUtil22.getInstance().postInfoParMapHeaderMap("/api/app/IncomingAddRecord", Phone_UpdateBean.class, this.fileUpdate, this.paramMap, this.headerMap, new IncomingRecordUploadCallback(this));
          }

       }
    }

    /**
     * Handles the result of the upload that IncomingRecordUploadTask sends once the recording file is
     * ready.
     */
    static class IncomingRecordUploadCallback implements NetUtil22.NetCallBack {
       final IncomingRecordUploadTask task;

       IncomingRecordUploadCallback(IncomingRecordUploadTask task) {
          this.task = task;
       }

       public void onSuccess(Object result) {
          // Replies of any other type are ignored.
          if (result instanceof Phone_UpdateBean) {
             Phone_UpdateBean bean = (Phone_UpdateBean)result;
             // Code 200 closes the popup, stops playback and reloads the details; any other code
             // only shows the server message and leaves the popup open.
             if (bean.getCode() == 200) {
                ToastUtils.showToast(bean.getMessage());
                this.task.fileCallBack.observer.details.popupWindow_repair_record.dismiss();
                if (this.task.fileCallBack.observer.details.timer != null) {
                   this.task.fileCallBack.observer.details.timer.cancel();
                   this.task.fileCallBack.observer.details.timer = null;
                }
                if (this.task.fileCallBack.observer.details.mediaPlayer != null) {
                   this.task.fileCallBack.observer.details.mediaPlayer.stop();
                   this.task.fileCallBack.observer.details.mediaPlayer.release();
                   this.task.fileCallBack.observer.details.mediaPlayer = null;
                }

                // A fresh idle player is needed because initMediaPlayer calls setDataSource on it
                // when the reloaded details arrive.
                this.task.fileCallBack.observer.details.mediaPlayer = new MediaPlayer();
                Map<String, Object> params = new HashMap<>();
                params.put("userId", SPUtils.getStringFromSP("userid"));
                params.put("phone", this.task.fileCallBack.observer.details.phone);
                params.put("id", this.task.fileCallBack.observer.details.id);
                params.put("phoneStatus", this.task.fileCallBack.observer.details.phoneStatus);
                params.put("type", Integer.parseInt(this.task.fileCallBack.observer.details.type));
                this.task.fileCallBack.observer.details.mPresenter.startgetInfoHavaToken("/api/customer/findDetails", PhoneDetailsBean.class, params, "");
             } else {
                ToastUtils.showToast(bean.getMessage());
             }
          }

       }

       /**
        * An upload failure is only logged; the popup stays open and another file can be picked.
        */
       public void onError(String error) {
          Log.e("aaa", "上传的文件失败的error:" + error);
       }
    }
}
