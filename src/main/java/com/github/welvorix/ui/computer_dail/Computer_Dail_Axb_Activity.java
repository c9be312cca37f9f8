/*
 * Lets a computer-side client drive phone calls placed from this phone over a TCP socket, and
 * keeps the list of those calls up to date. Start-up asks /api/socket/getAddress for the server
 * IP. The ComputerIpBean reply makes iniSocket connect on port 8078 and register the user and
 * device. Each text chunk read is parsed by Mhandler: "3&number" verifies the number and, if
 * allowed, requests an AXB binding and dials the returned relay number; "4&grade&remark" records
 * the intention; "6" hangs up. PhoneCallListener sees the call end, ini_dial_code reads the call
 * log, and ini_Recora_Upload posts the result under the record id kept in id_. Shared fields such
 * as phoneNumber, id_, durationTime, intention and remark carry state between these asynchronous
 * callbacks, so each step relies on the previous one having set them.
 */
package com.github.welvorix.ui.computer_dail;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.ComputerDailListAdapter;
import com.github.welvorix.bean.AxbCallBean;
import com.github.welvorix.bean.Black_VerifyBean;
import com.github.welvorix.bean.CallStatusBean;
import com.github.welvorix.bean.ComputerDailListBean;
import com.github.welvorix.bean.ComputerIpBean;
import com.github.welvorix.bean.Phone_MessageBean;
import com.github.welvorix.bean.Risk_NumberBean;
import com.github.welvorix.bean.SocketEndCallBean;
import com.github.welvorix.bean.StaffDetailBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.call_records.RiseNumBerUtil;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ApkVersionCodeUtils;
import com.github.welvorix.utils.DialerHelper;
import com.github.welvorix.utils.IPTools;
import com.github.welvorix.utils.MessageType;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SimCardUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.TimeUtils;
import com.github.welvorix.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import khangtran.preferenceshelper.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电脑端通过axb拨打电话
 */
public class Computer_Dail_Axb_Activity extends BaseActivity22 {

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
    /**
     * Mhandler sets this label to connected (green) when a message arrives and to not connected
     * (red) when every reconnect attempt fails.
     */
    @BindView(R.id.client_type)
    TextView client_type;
    @BindView(R.id.signal)
    ImageView signal;
    /**
     * Filled from the Phone_MessageBean returned by the first /api/app/upload of a call.
     * ini_Recora_Upload sends it as the "id" header so the final upload targets the same record;
     * it is null until some call has been uploaded.
     */
    private String id_;//返回的通话详情id
    private Dialog updateDialog;   // 拨号完成的Dialog
    CompositeDisposable compositeDisposableLong = new CompositeDisposable();
    private Button btn_confirm, btn_call_next;
    /**
     * Held in milliseconds: the call log's duration in seconds times 1000. ini_Recora_Upload
     * divides it by 1000 again, so 65 s becomes 65000 here and 65 in the upload.
     */
    private int durationTime;//通话时长
    private EditText et_remark;//备注
    private String phoneNumber; // 点击与之联系的号码
    /**
     * Both are overwritten only by a "4" message from the computer client; if the grade letter is
     * not A to E, the previous intention is kept.
     */
    String intention = "C: 无意向", remark = "";//意向
    /**
     * dialtime is stamped when the computer client asks for a dial. ini_dial_code compares call
     * log dates against it to find the entry this call produced.
     */
    private long dialtime, time;
    private long callDate;
    private Spinner spinner;
    private Socket socket;
    /**
     * Holds the last chunk read from the socket and is reset before each connection attempt. If it
     * is still empty after the read loop ends, that attempt received nothing and counts as a
     * failed connection.
     */
    private String connection_type = "";
    /**
     * Set only once the AXB call record is uploaded and the dial is started. It makes the next
     * IDLE after OFFHOOK open the wrap-up flow exactly once, and is cleared there.
     */
    private boolean is_myself_dail = false;// 是否为当前点击的拨打的电话

    /**
     * The app flag is raised shortly after the dial intent is sent. The system flag is raised when
     * OFFHOOK arrives while the app flag is up. onResume clears both once both are set.
     */
    boolean isAppTriggerCallAction = false;
    boolean isSystemReleaseCallAction = false;

    /**
     * Resets the pair only when the call went out through this app and the system reported
     * OFFHOOK, so a half-finished sequence survives a pause and resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAppTriggerCallAction && isSystemReleaseCallAction) {
            isAppTriggerCallAction = false;
            isSystemReleaseCallAction = false;
        }

    }

    /**
     * Runs on the thread that created it, the UI thread in startCoding, so views can be changed
     * here. what 1 carries a socket text chunk; what 2 means every connection attempt failed.
     */
    class Mhandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //收到电脑端消息
                case 1:
                    // The chunk is split on "&": "4&B&call back" gives grade B and remark "call
                    // back", while "3&test" only answers the connection test.
                    String prm = (String) msg.obj;
                    try {
                        Glide.with(Computer_Dail_Axb_Activity.this).load(R.drawable.signal1).into(signal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    client_type.setText("已连接");
                    client_type.setTextColor(Color.rgb(26, 250, 41));

                    // Only the first field selects the action. Actions 3 and 4 also need a second
                    // field, so a bare "3" or "4" is ignored.
                    String[] prmarray = prm.split("&");
                    if (prmarray.length > 0) {
                        if (prmarray[0].equals("3") && prmarray.length > 1) {//电脑端拨号
                            // A test request is answered with TYPE_CALL and TYPE_RISK over the
                            // socket, without any server call or dialing.
                            if (prmarray[1].equals("test")) {//测试连接功能
                                iniSocketRestart(MessageType.TYPE_CALL, MessageType.TYPE_RISK);
                            } else {
                                //校验手机是否能拨打
                                Map<String, Object> prm_ = new HashMap<>();
                                prm_.put("companyId", SPUtils.getStringFromSP("companyId"));
                                prm_.put("userPhone", SPUtils.getStringFromSP("user"));
                                prm_.put("phoneNumber", prmarray[1]);
                                // The server decides whether the number may be dialed. Per the
                                // comment below, data 0 means allowed, -1 blacklisted, -2 risk
                                // number and -3 already dialed by the company today.
                                NetUtil22.getInstance().postInfoHava("/api/blackList/verify3", Black_VerifyBean.class, prm_, new NetUtil22.NetCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        if (data instanceof Black_VerifyBean) {
                                            Black_VerifyBean bean = ((Black_VerifyBean) data);
                                            if (bean.getCode() == 200) {
                                                // Only here are dialtime and phoneNumber set, before
                                                // makePhoneCall. The later call log match and every
                                                // upload of this call depend on these two values.
                                                if (bean.isData() == 0) {
                                                    dialtime = new java.util.Date().getTime();
                                                    phoneNumber = prmarray[1];
                                                    makePhoneCall(phoneNumber);//拨号
                                                } else {
                                                    if (bean.isData() == -1)
                                                        ToastUtils.showToast("号码已被拉入黑名单,不可拨打");
                                                    else if (bean.isData() == -2)
                                                        ToastUtils.showToast(prmarray[1] + " ，此号码为“风险号码”，禁止拨打！");
                                                    else if (bean.isData() == -3)
                                                        ToastUtils.showToast(prmarray[1] + "您企业今日已拨打过该号码，请勿重复拨打!");
                                                    // Refusals are reported back as call status 3 for a
                                                    // blacklist hit and 0 for the risk and
                                                    // already-dialed cases. For any other non-zero code,
                                                    // the map carries only the name.
                                                    Map<String, Object> prm_ = new HashMap<>();
                                                    prm_.put("name", SPUtils.getStringFromSP("user"));
                                                    if (bean.isData() == -1)
                                                        prm_.put("status", 3);
                                                    else if (bean.isData() == -2) {
                                                        prm_.put("status", 0);
                                                    } else if (bean.isData() == -3) {
                                                        prm_.put("status", 0);
                                                    }
                                                    mPresenter.startpostInfoHava1("/api/socket/callStatus", CallStatusBean.class, prm_, "");

                                                    // A refused number is still logged as a zero-length
                                                    // callType 5 record, with the reason as its
                                                    // intention text (-3 uses the risk-number label).
                                                    // Dashes are stripped from the number.
                                                    JSONObject object = new JSONObject();
                                                    try {
                                                        object.put("callDate", new java.util.Date().getTime());
                                                        object.put("callDuration", 0);
                                                        object.put("callType", "5");
                                                        //-1代表命中“黑名单”；-2代表“风险号码”；-3代表您企业今日已拨打过该号码；0代表正常可以拨打
                                                        if (((Black_VerifyBean) data).isData() == -1)
                                                            object.put("intention", "命中黑名单");
                                                        else if (((Black_VerifyBean) data).isData() == -2)
                                                            object.put("intention", "风险号码");
                                                        else if (((Black_VerifyBean) data).isData() == -3)
                                                            object.put("intention", "风险号码");
                                                        object.put("phoneNumber", prmarray[1].replace("-", ""));
                                                        object.put("remark", "");
                                                        object.put("userPhone", SPUtils.getStringFromSP("user"));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    Map<String, Object> prmHead = new HashMap<>();
                                                    prmHead.put("x-user-id", SPUtils.getStringFromSP("userid"));
                                                    prmHead.put("app-version", ApkVersionCodeUtils.getVerName(Computer_Dail_Axb_Activity.this));
                                                    prmHead.put("x-forwarded-for", new IPTools().getLocalIpAddress(Computer_Dail_Axb_Activity.this));
                                                    NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), prmHead, new NetUtil22.NetCallBack() {
                                                        @Override
                                                        public void onSuccess(Object data) {
                                                            // A successful upload reloads the computer-dial list
                                                            // so the refused record appears.
                                                            ini_list();
                                                        }

                                                        @Override
                                                        public void onError(String error) {

                                                        }
                                                    });
                                                }
                                            } else if (bean.getCode() == 500) {
                                                ToastUtils.showToast(bean.getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {

                                    }
                                });
                            }
                        } else if (prmarray[0].equals("4") && prmarray.length > 1) {//拨号完成意向等级选择
                            // Maps the grade letter to the label stored with the record, e.g. "D"
                            // becomes "D: 需再跟进".
                            if (prmarray[1].equals("A")) {
                                intention = "A: 意向强";
                            } else if (prmarray[1].equals("B")) {
                                intention = "B: 意向一般";
                            } else if (prmarray[1].equals("C")) {
                                intention = "C: 无意向";
                            } else if (prmarray[1].equals("D")) {
                                intention = "D: 需再跟进";
                            } else if (prmarray[1].equals("E")) {
                                intention = "E: 无需跟进";
                            }
                            // The remark is optional; "4&A" leaves it empty.
                            remark = prmarray.length > 2 ? prmarray[2] : "";// 备注
                            ini_Recora_Upload();
                            // Uploads the graded record first, then confirms to the computer
                            // client with TYPE_INTENTION and "2&false".
                            iniSocketRestart(MessageType.TYPE_INTENTION, "2&false");
                        } else if (prmarray[0].equals("6")) {
                            //断开通话
                            endCall();
                        }
                    }
                    break;
                // 和前端失去连接
                case 2:
                    // Sent by iniSocket after its last attempt reads nothing; it only updates the
                    // indicator and shows a toast, and no further retry is scheduled from here.
                    Glide.with(Computer_Dail_Axb_Activity.this).load(R.drawable.signal2).into(signal);
                    client_type.setTextColor(Color.rgb(255, 0, 0));
                    client_type.setText("未连接");
                    ToastUtils.showToast("尝试重连接失败");
                    break;
            }
        }
    }

    /**
     * Main-looper handler with no message handling of its own; makePhoneCall uses it for the
     * delayed isAppTriggerCallAction flag.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Period of HeartbeatTask in milliseconds; the first beat also comes 30000 ms after
     * startCoding schedules it.
     */
    private static final long HEARTBEAT_INTERVAL = 30000; // 30秒
    private ExecutorService mThreadPool;
    private PhoneCallListener phoneListener;
    private ContentResolver resolver;
    private OutputStream outputStream;
    private Mhandler mHandler;
    private File file;
    TelephonyManager telephonyManager;
    private long sum;
    private boolean connected;
    private Timer heartbeatTimer;
    private String ip;

    /**
     * 1.第一次打开程序，获取ip后连接socket服务 ②
     * 2.第二次打开程序，进行判断后连接socket服务 ①
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(this).load(R.drawable.dengpao2).into(hintima);

        // The server address for this user arrives as a ComputerIpBean in onSuccess, which is what
        // starts the socket connection; no socket work happens before that.
        Map<String, Object> ipstr = new HashMap<>();
        ipstr.put("userName", SPUtils.getStringFromSP("user"));
        mPresenter.startgetInfoHavaToken("/api/socket/getAddress", ComputerIpBean.class, ipstr, "");

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneCallListener();
        resolver = getContentResolver();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        ini_list();

        refreshLayout.setHeaderHeight(0);
        // The header starts at height 0 so the automatic first refresh is not shown; a user pull
        // sets it to 66 before reloading.
        refreshLayout.autoRefresh();
        //设置下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh and load-more both call ini_list, which reloads the whole list; there is
        // no paging, and each finishes its animation after 500 ms.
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

        // 检查是否已经授予了必要的权限
        int ret = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE, permission is requested with code 100 and the SIM slot scan is
        // skipped, leaving index0 and index1 at -1.
        if (ret != PackageManager.PERMISSION_GRANTED) {

            // 如果没有授予权限，则请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    100);
        } else {
            //获取双卡卡槽信息
            SubscriptionManager _subscriptionManager = SubscriptionManager.from(this);
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            //获取活动电话卡的数量
            int isCount = _subscriptionManager.getActiveSubscriptionInfoCount();

            Log.e("aaa", "获取卡槽的数量:" + _subscriptionManager.getActiveSubscriptionInfoCountMax());

            // Walks slots 0 up to the active subscription count. If a slot has no info, the calls
            // on info throw NullPointerException, which is caught, so the loop continues.
            for (int i = 0; i < isCount; i++) {
                SubscriptionInfo info = _subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(i);//手机卡槽信息
                try {
                    info.getNumber();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stays 0 when getSubscriptionId throws, so a missing slot is stored as 0 rather
                // than -1.
                int subscriptionId = 0;
                try {
                    subscriptionId = info.getSubscriptionId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first two slots are kept, as index0 and index1; the name, carrier and
                // number reads above are only attempted, and their results are discarded.
                if (i == 0) {
                    index0 = subscriptionId;
                } else if (i == 1) {
                    index1 = subscriptionId;
                }
                try {
                    info.getCarrierName();//获取网络运营商名字
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    info.getDisplayName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("aaa", "SIM " + (i + 1) + " -" +
                        "------------------------------------------------------- : ");
            }

        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_computer_dail;
    }

    @Override
    protected void onRestart() {
        // The old socket is closed before iniSocket starts a fresh connection cycle with the
        // stored ip, so returning to the screen gives a new session.
        super.onRestart();
        closeSocket();
        iniSocket();
    }

    @Override
    protected void startCoding() {
        // iniSocket and iniSocketRestart submit work to mThreadPool, and the reader thread posts
        // to mHandler. Both must exist before the address reply reaches onSuccess.
        mHandler = new Mhandler();
        mThreadPool = Executors.newCachedThreadPool();
        int card = SPUtils2.getIntFromSP("choose_default_sim_card_to_call");
        Log.e("aaaa", "card" + card);
        // A stored card of -1 or 0 counts as no choice: a non-cancelable dialog forces a pick, and
        // the choice is written to SPUtils and both PrefHelper keys.
        if (SPUtils.getIntFromSP("card") == -1 || SPUtils.getIntFromSP("card") == 0) {
            Dialog_sim = new Dialog(this);
            Dialog_sim = new Dialog(this, R.style.custom_dialog);
            Dialog_sim.setOwnerActivity(this);
            Dialog_sim.setContentView(R.layout.item_sim);
            View view = LayoutInflater.from(Computer_Dail_Axb_Activity.this).inflate(R.layout.item_sim, null);
            TextView car1 = view.findViewById(R.id.car1_btn);
            TextView car2 = view.findViewById(R.id.car2_btn);
            car1.setOnClickListener(v -> {
                SPUtils.putInt2SP("card", new SimCardUtils().Card1());
                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card1());
                PrefHelper.setVal("choose_default_sim_card_to_call2", new SimCardUtils().Card1());
                Dialog_sim.dismiss();
            });

            car2.setOnClickListener(v -> {
                SPUtils.putInt2SP("card", new SimCardUtils().Card2());
                PrefHelper.setVal("choose_default_sim_card_to_call", new SimCardUtils().Card2());
                PrefHelper.setVal("choose_default_sim_card_to_call2", new SimCardUtils().Card2());
                Dialog_sim.dismiss();
            });

            // Replaces the layout set above with the inflated view whose buttons carry the
            // listeners; showing the earlier layout would leave the choices unwired.
            Dialog_sim.setContentView(view);
            Dialog_sim.setCancelable(false);
            Dialog_sim.setCanceledOnTouchOutside(false);
            Dialog_sim.show();
        } else {
            // With a choice already stored, the SPUtils2 value is copied into SPUtils and both
            // PrefHelper keys, so every reader sees the same card.
            SPUtils.putInt2SP("card", card);
            PrefHelper.setVal("choose_default_sim_card_to_call", card);
            PrefHelper.setVal("choose_default_sim_card_to_call2", card);
        }

        heartbeatTimer = new Timer();
        // Fixed-rate on the Timer's own thread; onDestroy cancels it.
        heartbeatTimer.scheduleAtFixedRate(new HeartbeatTask(), HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL);
    }

    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            // Socket.isConnected stays true after the socket is closed, so a write to a closed
            // socket throws IOException, which is caught here.
            if (socket != null && socket.isConnected()) {
                try {
                    OutputStream outputStream = socket.getOutputStream();
                    String heartbeatMessage = "我在发送心跳包";
                    outputStream.write(heartbeatMessage.getBytes());
                    Log.e("aaa", "我在发送心跳包");
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the connect and read cycle on a pool thread because both connect and read block.
     */
    private void iniSocket() {
        mThreadPool.execute(new Thread() {
            @Override
            public void run() {
                // At most six attempts (i = 0 to 5). An attempt that read data reconnects at once;
                // an empty one waits 2 s, except the last, which reports failure.
                for (int i = 0; i <= 5; i++) {
                    try {
                        closeSocket();
                        IniClientSocket();
                        // closeSocket does not clear the field, so null means no Socket was ever
                        // created. After a failed reconnect, the old closed socket stays and
                        // getInputStream throws IOException, which ends the loop in the catch
                        // below.
                        if (socket == null) {
                            break;
                        }
                        // The reader uses the platform default charset, while writes use UTF-8
                        // explicitly.
                        InputStreamReader inputStreamReader = new InputStreamReader(socket.getInputStream());
                        CharBuffer charBuffer = CharBuffer.allocate(1024 * 1024);
                        connection_type = "";
                        // read blocks until data arrives and returns -1 only when the server
                        // closes the stream. Each chunk read is forwarded as one message, then the
                        // buffer is flipped for reading and cleared for the next read.
                        while (inputStreamReader.read(charBuffer) != -1) {//只要没有断开连接会一直阻塞到这里
                            Log.e("aaaa", "连接成功连接成功电脑拨号!!!!!!!!!!!!");
                            charBuffer.flip(); //可以理解为读取模式
                            connection_type = charBuffer.toString();
                            Log.e("aaaa", "后台:" + charBuffer.toString());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = charBuffer.toString();
                            // Hands the text to the UI thread; Mhandler case 1 parses it.
                            mHandler.sendMessage(message);
                            charBuffer.clear();
                        }

                        //判断连接状态
                        if (connection_type.isEmpty()) {
                            try {
                                if (i < 5) {
                                    Log.e("aaaa", "第" + (i + 1) + "次连接");
                                    sleep(2000);
                                } else {//最后一次判断
                                    Log.e("aaaa", SPUtils.getStringFromSP("user") + "_app&null&1&" + SystemUtil.getDeviceBrand().toLowerCase() + Build.MODEL);
                                    Log.e("aaaa", "连接失败");
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    mHandler.sendMessage(message);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
    }

    private void closeSocket() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the socket and sends the registration line. An error on connect leaves the socket
     * field unchanged and returns quietly; iniSocket then finds a null or closed socket.
     */
    private void IniClientSocket() {
        try {
            // Port 8078 is fixed; ip comes from the getAddress reply and is null before it
            // arrives.
            socket = new Socket(ip, 8078);// 连接服务器
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            connected = socket.isConnected();

            outputStream = socket.getOutputStream();
            // The line sent is "<user>_app&null&1&<brand><model>", with the brand lower-cased,
            // e.g. "alice_app&null&1&pixelPixel 7" for user alice.
            String equipment = "1&" + SystemUtil.getDeviceBrand().toLowerCase() + Build.MODEL;
            if (equipment.isEmpty() || equipment == null) {
                outputStream.write((SPUtils.getStringFromSP("user") + "_app&null&" + "1&未知").getBytes("utf-8"));
            } else
                outputStream.write((SPUtils.getStringFromSP("user") + "_app&null&" + "1&" + SystemUtil.getDeviceBrand().toLowerCase() + Build.MODEL).getBytes("utf-8"));
            outputStream.flush();

            try {
                Log.e("aaa", "当前的连接状态3" + socket.isClosed());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.ll_hint, R.id.gather_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hint:
                Intent intent = new Intent(Computer_Dail_Axb_Activity.this, Computer_Dail_Hint_Activity.class);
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
        if (data instanceof Risk_NumberBean) {
            // A risk number is added to the local list, reported with status 0, and logged as a
            // zero-length "风险号码" record; no call is placed.
            if (((Risk_NumberBean) data).getData().getIs_risk()) {//风险号码 true
                new RiseNumBerUtil(phoneNumber);//收录风险号码
                Map<String, Object> map = new HashMap<>();
                map.put("name", SPUtils.getStringFromSP("user"));
                map.put("status", 0);
                mPresenter.startpostInfoHava1("/api/socket/callStatus", CallStatusBean.class, map, "");
                Toast.makeText(this, "此号码为“风险号码”，禁止拨打！", Toast.LENGTH_SHORT).show();

                //上传
                JSONObject object = new JSONObject();
                try {
                    object.put("callDate", new java.util.Date().getTime());
                    object.put("callDuration", 0);
                    object.put("callType", "5");
                    object.put("intention", "风险号码");
                    object.put("phoneNumber", phoneNumber.replace("-", ""));
                    object.put("remark", "");
                    object.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Map<String, Object> prmHead = new HashMap<>();
                prmHead.put("x-user-id", SPUtils.getStringFromSP("userid"));
                prmHead.put("app-version", ApkVersionCodeUtils.getVerName(Computer_Dail_Axb_Activity.this));
                prmHead.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
                mPresenter.startpostInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), prmHead);
            } else {
                // Otherwise a placeholder record is uploaded first, and its returned id becomes
                // id_ before makePhoneCall runs.
                JSONObject object = new JSONObject();
                try {
                    object.put("callDate", "");
                    object.put("callDuration", 0);
                    object.put("callType", "5");
                    object.put("intention", "C: 无意向");
                    object.put("phoneNumber", phoneNumber.replace("-", ""));
                    object.put("remark", "");
                    object.put("url", "");
                    object.put("userPhone", SPUtils.getStringFromSP("user"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Map<String, Object> prmHead = new HashMap<>();
                prmHead.put("x-user-id", SPUtils.getStringFromSP("userid"));
                prmHead.put("app-version", ApkVersionCodeUtils.getVerName(Computer_Dail_Axb_Activity.this));
                prmHead.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
                NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), prmHead, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof Phone_MessageBean) {
                            id_ = ((Phone_MessageBean) data).getData().get_id();//返回详情id
                            Map<String, Object> map = new HashMap<>();
                            map.put("name", SPUtils.getStringFromSP("user"));
                            map.put("status", MessageType.TYPE_RISK);
                            mPresenter.startpostInfoHava1("/api/socket/callStatus", CallStatusBean.class, map, "");
                            makePhoneCall(phoneNumber);//拨号
                        }
                    }

                    @Override
                    public void onError(String error) {
                        AppAnomalyLoginUtil.errorTips(Computer_Dail_Axb_Activity.this, error);
                    }
                });
            }
        }

        // A new adapter replaces the old one on every reload. The click callback reads from this
        // response's list, so positions match the rows shown.
        if (data instanceof ComputerDailListBean) {
            ComputerDailListAdapter computerDailListAdapter = new ComputerDailListAdapter(((ComputerDailListBean) data).getData(), Computer_Dail_Axb_Activity.this);
            recyclerView.setAdapter(computerDailListAdapter);
            computerDailListAdapter.setPhoneCallBack(new ComputerDailListAdapter.ComputerDailListCallBack() {
                @Override
                public void onclick(int position) {
                    Intent intent = new Intent(Computer_Dail_Axb_Activity.this, Customer_Details.class);
                    intent.putExtra("phone", ((ComputerDailListBean) data).getData().get(position).getPhoneNumber());
                    intent.putExtra("id", ((ComputerDailListBean) data).getData().get(position).getId());
                    intent.putExtra("phoneStatus", ((ComputerDailListBean) data).getData().get(position).getCallStatus());
                    intent.putExtra("type", "5");
                    intent.putExtra("frequency", ((ComputerDailListBean) data).getData().get(position).getFrequency() + "");
                    intent.putExtra("calltype", "5");
                    // Request code 11 is used for the customer detail screen.
                    Computer_Dail_Axb_Activity.this.startActivityForResult(intent, 11);
                }
            });
        }
        // Storing ip before iniSocket matters because IniClientSocket connects to this field.
        if (data instanceof ComputerIpBean) {
            ip = ((ComputerIpBean) data).getData();
            Log.e("aaa", "ip:" + ip);
            iniSocket();
        }
    }

    /**
     * Writes "<user>_app&null&<type>&<pram>" on a pool thread. It needs socket to be set; a write
     * error is only logged.
     */
    private void iniSocketRestart(String type, String pram) {
        mThreadPool.execute(new Thread() {
            @Override
            public void run() {
                try {
                    outputStream = socket.getOutputStream();
                    // For example, type TYPE_INTENTION with pram "2&true" sends the user prefix,
                    // TYPE_INTENTION and then "2&true", joined by "&".
                    outputStream.write((SPUtils.getStringFromSP("user") + "_app&null&" + type + "&" + pram).getBytes("utf-8"));
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Dialog Dialog_sim;

    /**
     * Asks the server to bind the user's number (telX) to the customer (telB). The phone then
     * dials the telX returned in the reply, not the customer number.
     */
    private void makePhoneCall(String phoneNumber) {
        Map<String, Object> pram = new HashMap<>();
        pram.put("telX", SPUtils.getStringFromSP("user"));
        pram.put("telB", phoneNumber);
        NetUtil22.getInstance().postInfoHava("/api/axb/call", AxbCallBean.class, pram, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof AxbCallBean) {
                    AxbCallBean bean = (AxbCallBean) data;
                    // Only code 200 continues; 500 shows the server message, and other codes or
                    // network errors do nothing.
                    if (bean.getCode() == 200) {
                        AxbCallBean.DataDTO AxbCalldata = bean.getData();
                        //上传
                        JSONObject object = new JSONObject();
                        try {
                            object.put("callDate", "");
                            object.put("callDuration", 0);
                            object.put("callType", "5");
                            object.put("intention", "C: 无意向");
                            object.put("phoneNumber", phoneNumber.replace("-", ""));
                            object.put("remark", "");
                            object.put("url", "");
                            // The binding id is stored with the record so the server can link it
                            // to this AXB session.
                            object.put("bindId", ((AxbCallBean) data).getData().getBindId());
                            object.put("userPhone", SPUtils.getStringFromSP("user"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("x-user-id", SPUtils.getStringFromSP("userid"));
                        map.put("app-version", ApkVersionCodeUtils.getVerName(Computer_Dail_Axb_Activity.this));
                        map.put("x-forwarded-for", new IPTools().getLocalIpAddress(Computer_Dail_Axb_Activity.this));
                        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                if (data instanceof Phone_MessageBean) {
                                    // This id is what ini_Recora_Upload later sends as the "id"
                                    // header, so the final duration and intention update this
                                    // record.
                                    id_ = ((Phone_MessageBean) data).getData().get_id();//返回详情id
                                    Map<String, Object> map_ = new HashMap<>();
                                    map_.put("name", SPUtils.getStringFromSP("user"));
                                    map_.put("status", MessageType.TYPE_RISK);
                                    mPresenter.startpostInfoHava1("/api/socket/callStatus", CallStatusBean.class, map_, "");

                                    // is_myself_dail is set before the listener is registered, so
                                    // the IDLE that ends this call triggers the wrap-up flow.
                                    callDate = System.currentTimeMillis();
                                    is_myself_dail = true;
                                    handler.sendEmptyMessage(0);
                                    //get the telephony manager and register the listener
                                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);//监听通话状态
                                    PrefHelper.setVal("PHONE_NUMBER_TO_RECORD", phoneNumber);
                                    // 调用系统拨打电话
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // -1 means no SIM preference, so a plain ACTION_CALL is
                                        // sent; otherwise DialerHelper dials on the stored card.
                                        // Below M, the plain intent is always used.
                                        if (PrefHelper.getIntVal("choose_default_sim_card_to_call", -1) == -1) {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + AxbCalldata.getTelX()));
                                            startActivity(intent);
                                        } else {
                                            DialerHelper dialerHelper = new DialerHelper();
                                            dialerHelper.dialWithSimCard(Computer_Dail_Axb_Activity.this, AxbCalldata.getTelX(), PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
                                        }
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + AxbCalldata.getTelX()));
                                        startActivity(intent);
                                    }
                                    // Raised 60 ms after dialing on OPPO devices and 100 ms on
                                    // others; only OFFHOOK events after that set
                                    // isSystemReleaseCallAction.
                                    handler.postDelayed(() -> isAppTriggerCallAction = true, needDelayLess() ? 60L : 100L);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                AppAnomalyLoginUtil.errorTips(Computer_Dail_Axb_Activity.this, error);
                            }
                        });
                    } else if (bean.getCode() == 500) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Compares the upper-cased brand, so "oppo" and "Oppo" both match.
     */
    private boolean needDelayLess() {
        return "OPPO".equals(Build.BRAND.toUpperCase());
    }


    /**
     * 通话结束填写意向
     */
    private void ini_dial_code() {
        // Builds the wrap-up dialog views and starts a background call log poll; a matching entry
        // leads to ini_Recora_Upload.
        time = new java.util.Date().getTime();
        updateDialog = new Dialog(this);
        updateDialog = new Dialog(this, R.style.custom_dialog);
        updateDialog.setOwnerActivity(this);
        updateDialog.setContentView(R.layout.dialog_dial_finish3);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dial_finish3, null);
        Window window = updateDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        TextView tv_title = view.findViewById(R.id.tv_title);//电话号码
        TextView tv_duration = view.findViewById(R.id.tv_duration);//通话时长
        spinner = view.findViewById(R.id.spinner);//意向等级
        et_remark = view.findViewById(R.id.et_remark);//备注
        LinearLayout ll_auto_call = view.findViewById(R.id.ll_auto_call);//自动拨号按钮布局
        btn_call_next = view.findViewById(R.id.btn_call_next);//开启拨号下一条
        Button btn_cancel = view.findViewById(R.id.cancel_auto_call);//失能自动拨号
        TextView tv_progress = view.findViewById(R.id.progress);//号码拨号进度
        btn_confirm = view.findViewById(R.id.btn_confirm);//确认
        tv_title.setText(phoneNumber);

        // 10秒内轮询通话记录，找到本次拨号产生的记录
        Observable.create(emitter -> {
            // A one-element array so the timer callback can change a flag the polling loop reads.
            boolean[] timeOut = {false};
            // After 10 s the poll stops and the stream completes without emitting. The timer is
            // kept in compositeDisposableLong so it can be disposed with the others.
            Disposable disposable = Observable.timer(10 * 1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeOut[0] = true;
                            emitter.onComplete();
                        }
                    }
            );
            if (compositeDisposableLong != null) {
                compositeDisposableLong.add(disposable);
            }
            boolean emitted = false;
            // Polls every 50 ms, newest entry first, for up to about 200 rounds before the timer
            // ends it.
            while (!timeOut[0]) {
                Thread.sleep(50);
                Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.CACHED_NAME
                        , CallLog.Calls.NUMBER
                        , CallLog.Calls.DATE
                        , CallLog.Calls.DURATION //时间单位为秒
                        , CallLog.Calls.TYPE}, null, null, CallLog.Calls.DATE + " DESC");
                Log.d("aaa", "未查询到cursor");
                if (cursor != null) {
                    if (cursor.getCount() != 0) {//存在
                        // Only the newest row is checked. It matches when its date is less than
                        // 3000 ms before dialtime, or any time after it: dialtime 100000 and date
                        // 98500 differ by 1500, so it matches.
                        if (cursor.moveToNext()) {
                            //获取电话日期
                            long date2 = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                            // 拨号成功
                            if (dialtime - date2 < 3000) {
                                Log.d("aaa", "查询到cursor");
                                timeOut[0] = true;
                                emitted = true;
                                // The matched cursor is handed to onNext still open, which is why
                                // the close below is skipped when emitted is true.
                                emitter.onNext(cursor);
                                disposable.dispose();
                            }
                        }
                    }
                }
                if (cursor != null && !emitted) {
                    cursor.close();
                }
            }
            // Also completes after a match, since the loop exits once timeOut is true.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // Runs on the main thread, so the dialog views can be updated; the cursor is
                // closed at the end.
                Cursor cur = (Cursor) o;
                if (cur != null && cur.getCount() > 0) {
                    //拨打单条号码时，为下面两种情况
                    if (cur.moveToFirst()) {//获取通话时长 第一行
                        // The first row's duration is taken even before its number is checked; 42
                        // s gives 42000.
                        durationTime = Integer.parseInt(String.valueOf(new java.util.Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                    }
                    if (cur.moveToFirst()) {//获取通话的号码 第一行
                        String phone = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                        // The first row wins if its number equals phoneNumber; otherwise the
                        // second row is compared.
                        if (phoneNumber.equals(phone)) {
                            //电话号码一致
                            durationTime = Integer.parseInt(String.valueOf(new java.util.Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                            tv_duration.setText(TimeUtils.minutesSeconds(durationTime));

                            Log.e("aaa123", "获取的第一个时间1:" + durationTime);

                            spinner.setSelection(2);//C-无意向
                            ll_auto_call.setVisibility(View.GONE);
                            Log.e("aaaa", "durationTime" + durationTime);
                            ini_Recora_Upload();
                        } else {//第二行
                            // On a second-row match, durationTime is replaced with that row's
                            // duration.
                            if (cur.moveToNext()) {//获取通话的号码 第二行
                                String phone2 = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));
                                if (phoneNumber.equals(phone2)) {
                                    durationTime = Integer.parseInt(String.valueOf(new java.util.Date(cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))).getTime() * 1000));
                                    tv_duration.setText(TimeUtils.minutesSeconds(durationTime));
                                    Log.e("aaa123", "获取的第二个时间2:" + durationTime);

                                    spinner.setSelection(2);//C-无意向
                                    ll_auto_call.setVisibility(View.GONE);
                                    ini_Recora_Upload();
                                } else {
                                    //第三行
                                    if (cur.moveToNext()) {//获取通话的号码 第三行
                                        // A third row triggers the upload whatever its number,
                                        // keeping the first row's duration from above; with fewer
                                        // than three rows and no match, nothing is uploaded.
                                        cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER));

                                        spinner.setSelection(2);//C-无意向
                                        ll_auto_call.setVisibility(View.GONE);
                                        ini_Recora_Upload();
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("aaa", "未查询到");
                    }
                }
                if (cur != null) {
                    cur.close();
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

        // The dialog shows the inflated view with the number and duration filled in, and cannot be
        // dismissed by tapping outside or pressing back.
        updateDialog.setContentView(view);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
    }

    // 关闭拨号页面，上传录音接口
    private void ini_Recora_Upload() {
        // Can run twice for one call: after the call log match and again when the computer client
        // sends a grade. Each run posts the current intention and remark under id_.
        long num = new java.util.Date().getTime();
        if (updateDialog != null)
            updateDialog.dismiss();

        Map<String, Object> pram = new HashMap<>();
        pram.put("name", SPUtils.getStringFromSP("user"));
        // Integer division before rounding: 65999 ms becomes 65 s.
        pram.put("callDuration", Math.round(durationTime / 1000));
        mPresenter.startpostInfoHava1("/api/socket/endCall", SocketEndCallBean.class, pram, "");
        //上传
        JSONObject object = new JSONObject();
        try {
            object.put("callDate", num);
            Log.e("aaa", "通话时长:" + durationTime);
            object.put("callDuration", Math.round(durationTime / 1000));
            object.put("callType", "5");
            object.put("intention", intention);
            object.put("phoneNumber", phoneNumber.replace("-", ""));
            object.put("remark", remark);
            // The url is filled only when there is a duration and a file is set; otherwise an
            // empty string is sent.
            if (durationTime != 0 && file != null) {
                object.put("url", file.getName());
            } else {
                object.put("url", "");
            }
            object.put("userPhone", SPUtils.getStringFromSP("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> prmHead = new HashMap<>();
        // Without id_, set by the first upload of this call, this upload cannot be tied to that
        // record.
        prmHead.put("id", id_);//返回的详情id
        prmHead.put("x-user-id", SPUtils.getStringFromSP("userid"));
        prmHead.put("app-version", ApkVersionCodeUtils.getVerName(Computer_Dail_Axb_Activity.this));
        prmHead.put("x-forwarded-for", new IPTools().getLocalIpAddress(this));
        NetUtil22.getInstance().postInfoJsonMapToken_S1("/api/app/upload", Phone_MessageBean.class, object.toString(), prmHead, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object data) {
                ini_list();
            }

            @Override
            public void onError(String error) {
                AppAnomalyLoginUtil.errorTips(Computer_Dail_Axb_Activity.this, error);
            }
        });
    }

    /**
     * Fetches this user's computer-dial records; the reply arrives as a ComputerDailListBean in
     * onSuccess, which rebuilds the adapter.
     */
    private void ini_list() {
        Map<String, Object> prmHead = new HashMap<>();
        prmHead.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/record/computerSpeed", ComputerDailListBean.class, prmHead, "");
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Returns the upper-case hex MD5 of the UTF-8 bytes: a 16-byte digest gives 32 characters. Any
     * exception returns "".
     */
    public static final String MD5(String s) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes("utf-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, but >>> 4 & 0xf still keeps only bits 4 to 7:
                // 0xAF (-81) gives 'A' here and 'F' below.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same confirmation as the back arrow instead of closing the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ini_finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private PopupWindow popupWindow_record_path_check;

    /**
     * Dims the screen to 50% and shows a full-size confirmation at the bottom. Cancel only
     * dismisses it; confirm tells the server to disconnect this user, then finishes.
     */
    private void ini_finish() {
        ScreenUtils.backgroundAlpha(0.5f, Computer_Dail_Axb_Activity.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载弹窗布局
        View view_menu = inflater.inflate(R.layout.item_computer_back, null, false);
        popupWindow_record_path_check = new PopupWindow(view_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow_record_path_check.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_record_path_check.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancle_txt = view_menu.findViewById(R.id.btn_cancle);
        TextView btnT = view_menu.findViewById(R.id.btn_true);

        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_record_path_check.dismiss();
            }
        });

        btnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> pram = new HashMap<>();
                pram.put("name", SPUtils.getStringFromSP("user"));
                // The disconnect request is sent before finish; its reply is not waited for.
                mPresenter.startgetInfoHavaToken("/api/socket/disconnect", StaffDetailBean.class, pram, "");
                popupWindow_record_path_check.dismiss();
                finish();

            }
        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_record_path_check, Computer_Dail_Axb_Activity.this);
        pop_utils.poplisten(popupWindow_record_path_check, Computer_Dail_Axb_Activity.this);
        LayoutInflater inflater4 = LayoutInflater.from(Computer_Dail_Axb_Activity.this);
        View view4 = inflater4.inflate(R.layout.item_permission, null);
        popupWindow_record_path_check.showAtLocation(view4, Gravity.BOTTOM, 0, 0);

        popupWindow_record_path_check.setTouchable(true);
    }

    /**
     * From Android P, hangs up through TelecomManager, but only while a call is in progress and
     * READ_PHONE_STATE is granted. Earlier versions call getITelephony and endCall by reflection,
     * and any exception is only logged.
     */
    private void endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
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

    //卡槽订阅id
    int index0 = -1, index1 = -1;

    //检测通话状态
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * Set on OFFHOOK and cleared on every IDLE, so only the first IDLE after a call counts as
         * its end.
         */
        private boolean isPhoneCalling = false;

        String LOG_TAG = "LOGGING_123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            //当拨打电话的时候，state是2，当挂断电话state是0
            Log.i(LOG_TAG, "Status: " + state);
            // RINGING is only logged.
            if (TelephonyManager.CALL_STATE_RINGING == state) {//呼入状态1 呼出2
                Log.i(LOG_TAG, "RINGING, number: " + incomingNumber);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // call just answered / dialed
                Log.i(LOG_TAG, "listener的 OFFHOOK");
                // OFFHOOK counts as the app's own dial only when isAppTriggerCallAction is already
                // up, 60 or 100 ms after the dial intent.
                if (isAppTriggerCallAction) {
                    Log.d("CallRecordFragment", LOG_TAG + ": 电话已拨出");
                    isSystemReleaseCallAction = true;
                }
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {//离开拨号页面、号码误拨重新拨号、拨号完成
                Log.i(LOG_TAG, "IDLE");
                // Both conditions are required: an IDLE without a preceding OFFHOOK, or a call
                // this screen did not start, is ignored.
                if (isPhoneCalling) {
                    if (is_myself_dail) {
                        ini_dial_code();
                        // Starts the call log lookup, then tells the computer client with "2&true"
                        // that the call has ended so it can ask for a grade.
                        iniSocketRestart(MessageType.TYPE_INTENTION, "2&true");
                        is_myself_dail = false;
                    }
                }
                isPhoneCalling = false;
            }
        }

    }
}
