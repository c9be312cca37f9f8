package com.github.welvorix.ui.computer_dail;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.ComputerDailListAdapter;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CallStatusBean;
import com.github.welvorix.bean.ComputerDailListBean;
import com.github.welvorix.bean.ComputerIpBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.SocketEndCallBean;
import com.github.welvorix.bean.StaffDetailBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.MessageType;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SimCardUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电脑端拨打电话(手机卡直拨)
 * The PC client reaches the phone over a TCP link to <ip>:8078, the ip from /api/socket/getAddress.
 * The phone registers with "<user>_app&null&1&<brand model>"; the PC then sends "3&<number>" (dial;
 * "3&test" checks the link), "4&<A..E>&<remark>" (intention of the call just made) and "6" (hang up).
 * The phone answers in "<user>_app&null&<type>&<data>" frames (see MessageType). The number is dialled
 * from the phone's own SIM; the call is recorded as callType "5" and listed from /api/record/computerSpeed.
 */
public class Computer_Dail_Activity extends BaseActivity22 {

    @BindView(R.id.recyc)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.hintima)
    ImageView hintima;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.client_type)
    TextView client_type;
    @BindView(R.id.signal)
    ImageView signal;

    /** The port the PC client listens on. */
    private static final int PORT = 8078;
    private static final long HEARTBEAT_INTERVAL = 30000; // 30秒
    /** Connection attempts before the link is given up (the back/restart of the screen tries again). */
    private static final int ATTEMPTS = 6;

    private String ip;
    private volatile Socket socket;
    private ExecutorService mThreadPool;
    private Mhandler mHandler;
    private Timer heartbeatTimer;
    private Dialog Dialog_sim;
    private PopupWindow popupWindow_back;

    private TelephonyManager telephonyManager;
    private PhoneCallListener phoneListener;
    private ContentResolver resolver;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String phoneNumber;          // 电脑端下发的号码
    private String id_;                  // 上传通话记录返回的详情id
    private long dialtime;               // 拨号时间
    private int durationTime;            // 通话时长(毫秒)
    private File file;                   // 本次通话的录音
    private String intention = "C: 无意向", remark = "";
    private boolean is_myself_dail = false; // 是否为电脑端下发的这通电话

    class Mhandler extends Handler {

        Mhandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 已连上电脑端
                    showConnected(true);
                    break;
                case 1: // 收到电脑端消息
                    showConnected(true);
                    onCommand((String) msg.obj);
                    break;
                case 2: // 和电脑端失去连接
                    showConnected(false);
                    ToastUtils.showToast("尝试重连接失败");
                    break;
            }
        }
    }

    private void showConnected(boolean connected) {
        try {
            Glide.with(this).load(connected ? R.drawable.signal1 : R.drawable.signal2).into(signal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client_type.setText(connected ? "已连接" : "未连接");
        client_type.setTextColor(connected ? Color.rgb(26, 250, 41) : Color.rgb(255, 0, 0));
    }

    /** One command of the PC client. */
    private void onCommand(String prm) {
        String[] prmarray = prm.trim().split("&");
        if (prmarray[0].equals(MessageType.TYPE_CALL) && prmarray.length > 1) {//电脑端拨号
            if (prmarray[1].equals("test")) {//测试连接功能
                send(MessageType.TYPE_CALL, MessageType.TYPE_RISK);
            } else {
                iniVerify(prmarray[1]);
            }
        } else if (prmarray[0].equals(MessageType.TYPE_INTENTION) && prmarray.length > 1) {//拨号完成意向等级选择
            switch (prmarray[1]) {
                case "A":
                    intention = "A: 意向强";
                    break;
                case "B":
                    intention = "B: 意向一般";
                    break;
                case "C":
                    intention = "C: 无意向";
                    break;
                case "D":
                    intention = "D: 需再跟进";
                    break;
                case "E":
                    intention = "E: 无需跟进";
                    break;
            }
            remark = prmarray.length > 2 ? prmarray[2] : "";// 备注
            if (id_ != null && phoneNumber != null) {
                upload(dialtime, Math.round(durationTime / 1000), file == null ? "" : file.getName(), id_);
            }
            send(MessageType.TYPE_INTENTION, "2&false");
        } else if (prmarray[0].equals("6")) {
            //断开通话
            endCall();
        }
    }

    /** 校验号码能否拨打: 黑名单、风险号码、今日已拨. */
    private void iniVerify(String number) {
        Map<String, Object> prm_ = new HashMap<>();
        prm_.put("companyId", SPUtils.getStringFromSP("companyId"));
        prm_.put("userPhone", SPUtils.getStringFromSP("user"));
        prm_.put("phoneNumber", number);
        NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, prm_, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (!(data instanceof Black_VerifyBean)) {
                    return;
                }
                Black_VerifyBean bean = (Black_VerifyBean) data;
                if (bean.getCode() != 200) {
                    ToastUtils.showToast(bean.getMessage());
                    return;
                }
                if (bean.isData() == 0) {
                    phoneNumber = number;
                    intention = "C: 无意向";
                    remark = "";
                    file = null;
                    durationTime = 0;
                    id_ = null;
                    makePhoneCall(number);
                    return;
                }
                //-1代表命中“黑名单”；-2代表“风险号码”；-3代表您企业今日已拨打过该号码
                String refused;
                if (bean.isData() == -1) {
                    ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                    refused = "命中黑名单";
                } else if (bean.isData() == -2) {
                    ToastUtils.showToast(number + " ，此号码为“风险号码”，禁止拨打！");
                    refused = "风险号码";
                } else {
                    ToastUtils.showToast(number + "您企业今日已拨打过该号码，请勿重复拨打!");
                    refused = "风险号码";
                }
                callStatus(bean.isData() == -1 ? 3 : 0);
                JSONObject object = record(new java.util.Date().getTime(), 0, number, refused, "", null);
                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), headers(null));
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /** 上传拨号前的通话记录, 告知电脑端正在拨号, 用手机卡拨出. */
    private void makePhoneCall(String number) {
        dialtime = new java.util.Date().getTime();
        JSONObject object = record(dialtime, 0, number, intention, "", "");
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), headers(null), new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof Phone_MessageBean && ((Phone_MessageBean) data).getData() != null) {
                    id_ = ((Phone_MessageBean) data).getData().get_id();//返回详情id
                }
            }

            @Override
            public void onError(String error) {
                Log.e("aaa", "上传失败:" + error);
            }
        });
        callStatus(Integer.parseInt(MessageType.TYPE_RISK));
        is_myself_dail = true;
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);//监听通话状态
        PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", number);
        // 调用系统拨打电话
        int sim = PrefHelper.getIntVal("choose_default_sim_card_to_call", -1);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sim != -1) {
                new DialerHelper().dialWithSimCard(this, number, sim);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        } catch (SecurityException e) {
            ToastUtils.showToast("没有拨打电话的权限");
            is_myself_dail = false;
        }
    }

    private void callStatus(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", SPUtils.getStringFromSP("user"));
        map.put("status", status);
        mPresenter.startpostInfoHava1("/api/socket/callStatus", CallStatusBean.class, map, "");
    }

    /** The /api/app/upload body of a PC-dialled call (callType "5"); url null leaves it out. */
    private JSONObject record(long callDate, int callDuration, String number, String intention, String remark, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("callDate", callDate);
            object.put("callDuration", callDuration);
            object.put("callType", "5");
            object.put("intention", intention);
            object.put("phoneNumber", number.replace("-", ""));
            object.put("remark", remark);
            if (url != null) {
                object.put("url", url);
            }
            object.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** The upload headers; id (the record to update) only when given. */
    private Map<String, Object> headers(String id) {
        Map<String, Object> prmHead = new HashMap<>();
        if (id != null) {
            prmHead.put("id", id);
        }
        prmHead.put("x-user-id", SPUtils.getStringFromSP("userid"));
        prmHead.put("app-version", ApkVersionCodeUtils.getVerName(this));
        prmHead.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        return prmHead;
    }

    private void upload(long callDate, int callDuration, String url, String id) {
        JSONObject object = record(callDate, callDuration, phoneNumber, intention, remark, url);
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), headers(id), new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                ini_list();
            }

            @Override
            public void onError(String error) {
                Log.e("aaa", "上传失败:" + error);
            }
        });
    }

    /**
     * 通话结束: 10秒内在通话记录中找到本次通话, 取时长和录音, 上传.
     */
    private void ini_dial_code() {
        mThreadPool.execute(() -> {
            int seconds = -1;
            long end = System.currentTimeMillis() + 10 * 1000;
            while (seconds < 0 && System.currentTimeMillis() < end) {
                try (Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                        null, null, CallLog.Calls.DATE + " DESC")) {
                    if (cursor != null && cursor.moveToFirst()) {
                        long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                        if (date >= dialtime - 3000 && phoneNumber.replace("-", "").equals(number == null ? "" : number.replace("-", "").replace(" ", ""))) {
                            seconds = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                        }
                    }
                } catch (SecurityException e) {
                    break;
                }
                if (seconds < 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            int duration = Math.max(seconds, 0);
            File recording = SystemUtil.filterUploadRecord10Style1();
            File found = duration > 0 && SystemUtil.checkFile(recording, System.currentTimeMillis()) ? recording : null;
            handler.post(() -> ini_Record_Upload(duration, found));
        });
    }

    // 通话结束: 告知电脑端, 上传录音和通话记录
    private void ini_Record_Upload(int seconds, File recording) {
        durationTime = seconds * 1000;
        file = recording;
        Map<String, Object> pram = new HashMap<>();
        pram.put("name", SPUtils.getStringFromSP("user"));
        pram.put("callDuration", seconds);
        mPresenter.startpostInfoHava1("/api/socket/endCall", SocketEndCallBean.class, pram, "");
        if (file != null) {
            Map<String, Object> mappar = new HashMap<>();
            mappar.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
            mappar.put("name", RequestBodyUtil.toRequestBody("file"));
            Map<String, Object> mapheader = new HashMap<>();
            mapheader.put("x-user-id", SPUtils.getStringFromSP("userid"));
            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, mappar, mapheader, new NetUtil22.NetCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String error) {
                    Log.e("aaa", "上传的文件失败:" + error);
                }
            });
        }
        upload(dialtime, seconds, file == null ? "" : file.getName(), id_);
    }

    private void ini_list() {
        Map<String, Object> prmHead = new HashMap<>();
        prmHead.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/record/computerSpeed", ComputerDailListBean.class, prmHead, "");
    }

    @Override
    protected int Layout() {
        return R.layout.activity_computer_dail;
    }

    /**
     * 获取电脑端ip后连接socket服务
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(this).load(R.drawable.dengpao2).into(hintima);
        showConnected(false);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        resolver = getContentResolver();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        refreshLayout.setHeaderHeight(0);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).
                setOnRefreshListener(refreshlayout -> {
                    refreshLayout.setHeaderHeight(66);
                    ini_list();
                    refreshlayout.finishRefresh(500);
                });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            ini_list();
            refreshlayout.finishLoadmore(500);
        });

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    @Override
    protected void startCoding() {
        mHandler = new Mhandler();
        mThreadPool = Executors.newCachedThreadPool();
        int card = SPUtils2.getIntFromSP("choose_default_sim_card_to_call");
        if (SPUtils.getIntFromSP("card") == -1 || SPUtils.getIntFromSP("card") == 0) {
            Dialog_sim = new Dialog(this, R.style.custom_dialog);
            Dialog_sim.setOwnerActivity(this);
            View view = LayoutInflater.from(this).inflate(R.layout.item_sim, null);
            view.findViewById(R.id.car1_btn).setOnClickListener(v -> chooseSim(new SimCardUtils().Card1()));
            view.findViewById(R.id.car2_btn).setOnClickListener(v -> chooseSim(new SimCardUtils().Card2()));
            Dialog_sim.setContentView(view);
            Dialog_sim.setCancelable(false);
            Dialog_sim.setCanceledOnTouchOutside(false);
            Dialog_sim.show();
        } else {
            SPUtils.putInt2SP("card", card);
            PrefHelper.setVal("choose_default_sim_card_to_call", card);
            PrefHelper.setVal("choose_default_sim_card_to_call2", card);
        }

        Map<String, Object> ipstr = new HashMap<>();
        ipstr.put("userName", SPUtils.getStringFromSP("user"));
        mPresenter.startgetInfoHavaToken("/api/socket/getAddress", ComputerIpBean.class, ipstr, "");
        ini_list();

        heartbeatTimer = new Timer();
        heartbeatTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Socket s = socket;
                if (s != null && s.isConnected() && !s.isClosed()) {
                    try {
                        OutputStream outputStream = s.getOutputStream();
                        outputStream.write("我在发送心跳包".getBytes("utf-8"));
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL);
    }

    private void chooseSim(int card) {
        SPUtils.putInt2SP("card", card);
        PrefHelper.setVal("choose_default_sim_card_to_call", card);
        PrefHelper.setVal("choose_default_sim_card_to_call2", card);
        Dialog_sim.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Socket s = socket;
        if (ip != null && (s == null || s.isClosed())) {
            iniSocket();
        }
    }

    /** Connects to the PC client, registers, then hands every frame it sends to the handler; retries a few times. */
    private void iniSocket() {
        final String address = ip;
        mThreadPool.execute(() -> {
            for (int i = 0; i < ATTEMPTS; i++) {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(address, PORT), 5000);// 连接服务器
                    socket = s;
                    OutputStream outputStream = s.getOutputStream();
                    String equipment = SystemUtil.getDeviceBrand().toLowerCase() + Build.MODEL;
                    outputStream.write((SPUtils.getStringFromSP("user") + "_app&null&1&" + (equipment.isEmpty() ? "未知" : equipment)).getBytes("utf-8"));
                    outputStream.flush();
                    mHandler.sendEmptyMessage(0);
                    InputStreamReader reader = new InputStreamReader(s.getInputStream(), "utf-8");
                    char[] buffer = new char[8192];
                    for (int n; (n = reader.read(buffer)) != -1; ) {//只要没有断开连接会一直阻塞到这里
                        mHandler.sendMessage(mHandler.obtainMessage(1, new String(buffer, 0, n)));
                    }
                } catch (IOException e) {
                    Log.e("aaaa", "第" + (i + 1) + "次连接失败: " + e.getMessage());
                } finally {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                }
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
            }
            mHandler.sendEmptyMessage(2);
        });
    }

    /** Sends "<user>_app&null&<type>&<data>" to the PC client. */
    private void send(String type, String pram) {
        mThreadPool.execute(() -> {
            Socket s = socket;
            if (s == null || s.isClosed()) {
                return;
            }
            try {
                OutputStream outputStream = s.getOutputStream();
                outputStream.write((SPUtils.getStringFromSP("user") + "_app&null&" + type + "&" + pram).getBytes("utf-8"));
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({R.id.ll_hint, R.id.gather_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hint:
                Intent intent = new Intent(Computer_Dail_Activity.this, Computer_Dail_Hint_Activity.class);
                intent.putExtra("tit", "示例企业电脑拨号方法");
                intent.putExtra("url", "https://help.example/computer_dial");
                startActivity(intent);
                break;
            case R.id.gather_back:
                ini_finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof ComputerIpBean) {
            ip = ((ComputerIpBean) data).getData();
            Log.e("aaa", "ip:" + ip);
            if (ip == null || ip.isEmpty()) {
                showConnected(false);
                ToastUtils.showToast("电脑端未登录");
            } else {
                iniSocket();
            }
        }
        if (data instanceof ComputerDailListBean && ((ComputerDailListBean) data).getData() != null) {
            ComputerDailListBean bean = (ComputerDailListBean) data;
            ComputerDailListAdapter computerDailListAdapter = new ComputerDailListAdapter(bean.getData(), Computer_Dail_Activity.this);
            recyclerView.setAdapter(computerDailListAdapter);
            computerDailListAdapter.setPhoneCallBack(position -> {
                Intent intent = new Intent(Computer_Dail_Activity.this, Customer_Details.class);
                intent.putExtra("phone", bean.getData().get(position).getPhoneNumber());
                intent.putExtra("id", bean.getData().get(position).getId());
                intent.putExtra("phoneStatus", bean.getData().get(position).getCallStatus());
                intent.putExtra("type", "5");
                intent.putExtra("frequency", bean.getData().get(position).getFrequency() + "");
                intent.putExtra("calltype", "5");
                Computer_Dail_Activity.this.startActivityForResult(intent, 11);
            });
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            ini_list();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        Socket s = socket;
        socket = null;
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ini_finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 确认退出: 断开电脑端连接后关闭页面. */
    private void ini_finish() {
        ScreenUtils.backgroundAlpha(0.5f, Computer_Dail_Activity.this);
        View view_menu = LayoutInflater.from(this).inflate(R.layout.item_computer_back, null, false);
        popupWindow_back = new PopupWindow(view_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view_menu.findViewById(R.id.btn_cancle).setOnClickListener(v -> popupWindow_back.dismiss());
        view_menu.findViewById(R.id.btn_true).setOnClickListener(v -> {
            Map<String, Object> pram = new HashMap<>();
            pram.put("name", SPUtils.getStringFromSP("user"));
            mPresenter.startgetInfoHavaToken("/api/socket/disconnect", StaffDetailBean.class, pram, "");
            popupWindow_back.dismiss();
            finish();
        });
        new Pop_Utils().poplisten(popupWindow_back, Computer_Dail_Activity.this);
        popupWindow_back.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow_back.setTouchable(true);
    }

    private void endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (tm != null && tm.isInCall()) {
                tm.endCall();
            }
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    Method getITelephonyMethod = Class.forName(tm.getClass().getName()).getDeclaredMethod("getITelephony");
                    getITelephonyMethod.setAccessible(true);
                    Object iTelephony = getITelephonyMethod.invoke(tm);
                    Method endCallMethod = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
                    endCallMethod.invoke(iTelephony);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //检测通话状态
    private class PhoneCallListener extends PhoneStateListener {
        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            //当拨打电话的时候，state是2，当挂断电话state是0
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {//离开拨号页面、号码误拨重新拨号、拨号完成
                if (isPhoneCalling && is_myself_dail) {
                    is_myself_dail = false;
                    ini_dial_code();
                    send(MessageType.TYPE_INTENTION, "2&true");
                }
                isPhoneCalling = false;
            }
        }
    }
}
