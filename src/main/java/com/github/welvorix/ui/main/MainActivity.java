/*
 * Serves as the app's main screen: it hosts six tab fragments that a bottom RadioGroup switches
 * between, and it requests phone and storage permissions. It also posts a silent notification and
 * binds a WebSocket service when a server address is stored. Flags read through SPUtils decide
 * which fragment variants are built, which permission set is requested and whether EventBus is
 * registered. The radio listener calls switchFragmentShow, which updates lastFragmentIndex and
 * posts a PageStatusEvent; onMessageReceived reads the same index. When launched with ACTION_VIEW
 * from a file manager, it offers to upload the newest file from Download/WeiXin to one of two
 * server endpoints.
 */
package com.github.welvorix.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.bean.Record_FileBean;
import com.github.welvorix.bean.WorkbookBean;
import com.github.welvorix.bean.ms.ChatMessageBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.service.OkHttpWebSocketService;
import com.github.welvorix.ui.BaseActivity;
import com.github.welvorix.ui.call_records.CallRecordAxbFragment;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.client_admin.ClientIndexFragment;
import com.github.welvorix.ui.customer.CustomerAxbFragment;
import com.github.welvorix.ui.customer.CustomerFragment;
import com.github.welvorix.ui.home.HomeFragment;
import com.github.welvorix.ui.home.HomeService;
import com.github.welvorix.ui.my.MyCenterAxbFragment;
import com.github.welvorix.ui.my.MyCenterFragment;
import com.github.welvorix.ui.my.PermissionsActivity;
import com.github.welvorix.ui.task.TaskCenterActivity;
import com.github.welvorix.ui.thread.Thread_Fragment;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.RequestBodyUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.github.welvorix.utils.ws.FilePickerUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.net.bean.IllegalCallRequestBean;
import com.dalnovel.phone.yl.net.netHelper.NetHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.Manifest.permission.ANSWER_PHONE_CALLS;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.Manifest.permission.PROCESS_OUTGOING_CALLS;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.VIBRATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends BaseActivity implements OkHttpWebSocketService.ChatEventListener, FilePickerUtils.FilePickerCallback {


    //   返回
    private double mExitTime;

    /**
     * onDestroy clears this handler's pending callbacks and messages when it is non-null.
     */
    private Mhandler mHandler;

    /**
     * Bound by ButterKnife.bind in onCreate; the listener maps its radio1 to radio6 buttons to
     * fragment indices 0 to 5.
     */
    @BindView(R.id.rg1)
    RadioGroup radioGroup;

    @BindView(R.id.ll_taskCenter)
    LinearLayout ll_taskCenter;

    /**
     * Filled by initFragments in tab order: 0 home, 1 call records, 2 customers, 3
     * thread_fragment, 4 client index, 5 my center; the indices are shared with switchFragmentShow
     * and PageStatusEvent.
     */
    private Fragment[] fragments;

    TextView header;

    /**
     * Index of the fragment currently shown; it starts at 0 to match the one fragment
     * initFragments leaves visible.
     */
    private int lastFragmentIndex = 0;

    PopupWindow popupWindow_Style_Put;
    PopupWindow popupWindow_result;

    FragmentManager manager;

    /**
     * Intent for HomeService, assigned in onCreate before EventBus registration so that
     * skipToMainActivity never sees it unset.
     */
    private Intent intentservice;

    private RxPermissions rxPermissions;

    /**
     * Kept as a field so that getDate can put the same instance back that sits in slot 3 of
     * fragments.
     */
    private Thread_Fragment thread_fragment;

    String sheetName;
    View v;
    /**
     * Incremented by Mhandler for each message whose payload string contains "true".
     */
    int sum = 0;
    List<View> viewList = new ArrayList<>();

    /**
     * On bind, and only when a socket server address is stored, keeps the service in the static
     * chatService, registers this activity as its listener and connects with the stored user and
     * role.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!TextUtils.isEmpty(SPUtils.getStringFromSP("socket_onlineServer"))) {
                chatService = ((OkHttpWebSocketService.LocalBinder) service).getService();
                chatService.setEventListener(MainActivity.this);
                String user = SPUtils.getStringFromSP("socket_user");
                String role = SPUtils.getStringFromSP("role");
                chatService.connect(user, role);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("bitcat", "释放");
        }
    };

    /**
     * Runs on the main thread and is reachable only when onCreate registered for EventBus. getDate
     * also takes a String, so both subscribers receive every String posted. On "clienreset" it
     * restarts HomeService, and each call sits in its own try so that a failed stop still lets the
     * start run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skipToMainActivity(String str) {
        if (str.equals("clienreset")) {
            Log.e("aaa", "Eventbus心跳执行一次");
            try {
                stopService(intentservice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                startService(intentservice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("aaa", "aaastart111");
        }
    }

    /**
     * Static, so it outlives this activity instance; onResume re-attaches the listener to
     * whichever instance is resumed.
     */
    public static OkHttpWebSocketService chatService;


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // chatService stays null until a bind has succeeded with a server address, so nothing is
        // attached before that.
        if (chatService != null) {
            chatService.setEventListener(this);
        };
    }

    /**
     * 收到消息，当前为首页时通知页面刷新
     *
     * @param messageBean
     */
    @Override
    public void onMessageReceived(ChatMessageBean messageBean) {
        Log.i("bitcat", "MainActivity，已连接");
        // On any other tab nothing is posted here; the event reaches those pages only when
        // switchFragmentShow later changes tabs.
        if (lastFragmentIndex == 0) {
            EventBus.getDefault().post(new PageStatusEvent(lastFragmentIndex));
        }
    }

    @Override
    public void onConnected() {
        Log.i("bitcat", "MainActivity，已连接");
    }

    @Override
    public void onDisconnected() {
        Log.i("bitcat", "MainActivity，释放连接");
    }

    @Override
    public void onError(String error) {
        Log.i("bitcat", "MainActivity，收到错误：" + error);
    }

    @Override
    public void ToastShow(String msg) {
        // Only logs the text; no toast is shown.
        Log.i("bitcat", "MainActivity，收到弹出消息：" + msg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity runs the whole setup again and adds its tabs anew, so the fragments
        // saved by the old instance are not restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main_tab);


        // Runs before anything else in setup; sendSimpleNotify0 creates the channel itself, so no
        // earlier step is needed.
        sendSimpleNotify0("云企通", "应用正在后台运行中");

        Log.e("aaa", "获取color" + SPUtils.getStringFromSP("color"));
        // Stores the default value "默认" when no color is saved yet.
        if (SPUtils.getStringFromSP("color").isEmpty()) {
            SPUtils.putString2SP("color", "默认");
        }
        // Must run before radioGroup and ll_taskCenter are used further down, since ButterKnife
        // assigns those fields here.
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);
        // If any of the four flags is "true", the smaller set is requested, which has no
        // READ_PHONE_STATE, READ_CALL_LOG or ANSWER_PHONE_CALLS. Otherwise API 26 and up also asks
        // for ANSWER_PHONE_CALLS, a permission that exists from that level on, and older devices
        // get the set without it.
        if (SPUtils.getStringFromSP("xsAxb").equals("true") || SPUtils.getStringFromSP("callBack").equals("true") || SPUtils.getStringFromSP("zySip").equals("true") || SPUtils.getStringFromSP("tfSip").equals("true")) {
            requestPermissions3();
        } else if (Build.VERSION.SDK_INT >= 26) {
            requestPermissions();
        } else {
            requestPermissions2();
        }


        intentservice = new Intent(this, HomeService.class);
        manager = getSupportFragmentManager();


        // Registration happens only when issocket is "true", so both String subscribers stay
        // silent otherwise; onDestroy unregisters only after checking isRegistered.
        if (SPUtils.getStringFromSP("issocket").equals("true")) {
            EventBus.getDefault().register(MainActivity.this);
        }

        Intent intent = getIntent();
        //Android文件管理器点击文件
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {

            // The first dialog offers two actions: upload the newest file of any kind, or the
            // newest Excel workbook, both taken from Download/WeiXin.
            Dialog_file_put = new Dialog(this);
            Dialog_file_put = new Dialog(MainActivity.this, R.style.custom_dialog);
            Dialog_file_put.setOwnerActivity(this);
            Dialog_file_put.setContentView(R.layout.item_file_put);
            View view = LayoutInflater.from(this).inflate(R.layout.item_file_put,null);
            TextView textView1 = view.findViewById(R.id.btn1);
            TextView textView2= view.findViewById(R.id.btn2);
            // Picks the most recently modified entry in Download/WeiXin, shows its name and size,
            // and on confirm uploads it to /api/customer/phonesImport2 with the stored user id.
            textView1.setOnClickListener(v -> {
                Dialog_file_put.dismiss();
                String fileName =Uri.decode(intent.getData().getPath());
                Dialog_wx = new Dialog(MainActivity.this);
                Dialog_wx = new Dialog(MainActivity.this, R.style.custom_dialog);
                Dialog_wx.setOwnerActivity(this);
                Dialog_wx.setContentView(R.layout.item_file_wx);
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_file_wx, null);
                TextView file_wx_text = inflate.findViewById(R.id.file_wx_text);

                TextView btn_cancle = inflate.findViewById(R.id.btn_cancle);
                TextView btn_true = inflate.findViewById(R.id.btn_true);
                LinearLayout ll1 = inflate.findViewById(R.id.ll1);
                LinearLayout ll2 = inflate.findViewById(R.id.ll2);
                TextView filewx_name = inflate.findViewById(R.id.file_wxname);
                TextView filewx_size = inflate.findViewById(R.id.file_wxsize);
                // Without read permission it requests it with code 1001 and returns before
                // Dialog_wx is shown, so the dialog appears only on a later tap once access is
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                    return;
                } else {
                    // 有权限，读取文件名
                    File folder = new File(Environment.getExternalStorageDirectory() + "/Download/WeiXin/");
                    // 1. 读取文件和修改时间
                    File[] files = folder.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return true;
                        }
                    });
                    // 2. 按文件修改时间排序
                    if (files != null) {
                        Arrays.sort(files, new Comparator<File>() {
                            public int compare(File f1, File f2) {
                                // Sorts in descending order: for f1 at 100 and f2 at 200,
                                // Long.compare(200, 100) returns 1, so f2, the newer file, comes
                                // first.
                                return Long.compare(f2.lastModified(), f1.lastModified());
                            }
                        });
                    }
                    // 3. 获取第一个文件，即修改时间最新的
                  if (files != null && files.length > 0) {
                      ll1.setVisibility(View.VISIBLE);
                      ll2.setVisibility(View.VISIBLE);
                      file_wx_text.setText("检测到微信发送的文件");
                      filewx_name.setText(String.valueOf(files[0].getName()));
                      // Integer division by 1000: 2500 bytes shows "2KB", and any file under 1000
                      // bytes shows "0KB".
                      filewx_size.setText((files[0].length()/1000)+"KB");
                      btn_true.setOnClickListener(v1 -> {
                          Log.e("aaaa", "文件路径:::" + files[0].getPath());
                          NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, files[0]
                                  , SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                                      @Override
                                      public void onSuccess(Object o) {
                                          if (o instanceof PhoneFileBean) {
                                              PhoneFileBean bean = (PhoneFileBean) o;

                                              // The response data is stored as JSON under
                                              // wx_file_json and replaces any earlier value.
                                              SPUtils.remove("wx_file_json");
                                              SPUtils.putString2SP("wx_file_json", new Gson().toJson(bean.getData()));
                                              if(SPUtils.getStringFromSP("wx_file_json") == null){
                                                  ToastUtils.showToast("本地락슴완목말￻");
                                              }
                                              ToastUtils.showToast("文件发送成功");
                                              Dialog_wx.dismiss();
                                          }
                                      }

                                      @Override
                                      public void onError(String msg) {
                                          ToastUtils.showToast("文件发送失败");
                                      }
                                  });
                          // The dialog closes as soon as the request is sent; the callback later
                          // only shows a toast.
                          Dialog_wx.dismiss();
                      });
                      btn_cancle.setOnClickListener(v1 -> {
                          Dialog_wx.dismiss();
                      });
                  } else {
                        // With no file found, the confirm button is hidden and both buttons only
                        // close the dialog.
                        btn_true.setVisibility(View.GONE);
                      file_wx_text.setText("未能获取到正确的文件路径,请勿使用微信分身发送文件");
                      btn_true.setOnClickListener(v1 -> {
                          Dialog_wx.dismiss();
                      });
                      btn_cancle.setOnClickListener(v1 -> {
                          Dialog_wx.dismiss();
                      });

                  }
                }
                // inflate is a separate inflation from the layout set earlier, and its views carry
                // the listeners, so it must become the content view before showing.
                Dialog_wx.setContentView(inflate);
                Dialog_wx.setCancelable(false);
                Dialog_wx.setCanceledOnTouchOutside(false);
                Dialog_wx.show();
            });
            // Uploads the newest .xls or .xlsx file to /api/app/customWorkbook; endsWith is
            // case-sensitive, so ".XLSX" names are skipped.
            textView2.setOnClickListener(v1->{
                Dialog_file_put.dismiss();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                } else {

                    File folder = new File(Environment.getExternalStorageDirectory()+"/Download/WeiXin/");
                    // 自定义过滤器,只过滤Excel文件
                    FilenameFilter filter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".xls") || name.endsWith(".xlsx");
                        }
                    };

                    // 获取文件列表,应用过滤器
                    File[] files = folder.listFiles(filter);
                    // 按修改时间排序
                    if (files != null) {
                        Arrays.sort(files, (f1, f2) ->
                                Long.compare(f2.lastModified(), f1.lastModified()));
                    }
                    // 获取第一个Excel文件
                    if(files != null && files.length >0 ) {
                        Log.e("aaa", "files[0]:" + files[0].getPath());
                        NetUtil22.getInstance().postInfoFile("/api/app/customWorkbook", WorkbookBean.class,files[0]
                                ,SPUtils.getStringFromSP("userid"),new NetUtil22.NetCallBack(){
                                    @Override
                                    public void onSuccess(Object o) {
                                        if(o instanceof WorkbookBean){
                                            // On success it only touches the folder's permissions
                                            // and modification time; no message is shown to the
                                            // user.
                                            folder.setWritable(true);
                                            folder.setReadable(true);

                                            folder.setLastModified(System.currentTimeMillis()); // 更新最后修改时间

                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtils.showToast(msg);
                                        Log.e("aaa", "错误:" + msg);

                                    }
                                });
                    }else {
                        ToastUtils.showToast("暂未发现文件!");
                    }
                }
            });

            // As with Dialog_wx, the inflated view holding the listeners replaces the layout set
            // at creation.
            Dialog_file_put.setContentView(view);
            Dialog_file_put.setCancelable(true);
            Dialog_file_put.setCanceledOnTouchOutside(true);
            Dialog_file_put.show();
        }

        // Initialised before onActivityResult can hand scan results to CodeUtils.
        CodeUtils.init(this);


        // Must come before the radio listener is set, because switchFragmentShow indexes into
        // fragments.
        initFragments();

        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio1:
                    switchFragmentShow(0);
                    break;
                case R.id.radio2:
                    switchFragmentShow(1);
                    break;
                case R.id.radio3:
                    switchFragmentShow(2);
                    break;
                case R.id.radio4:
                    switchFragmentShow(3);
                    break;
                case R.id.radio5:
                    // For other roles only a toast appears: the radio button becomes checked, but
                    // the previous fragment stays shown and lastFragmentIndex is unchanged.
                    if (SPUtils.getStringFromSP("role").equals("company") || SPUtils.getStringFromSP("role").equals("normal") || SPUtils.getStringFromSP("role").equals("department")) {
                        switchFragmentShow(4);
                    } else {
                        ToastUtils.showToast("只有企业管理员和员工才可以访问");
                    }
                    break;
                case R.id.radio6:
                    switchFragmentShow(5);
                    break;
            }
        });

        // 更新底部颜色
        ColorStateList colorStateList = ContextCompat.getColorStateList(this, new ColorUtil().UIRadioColor());
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (!(view instanceof RadioButton)) {
                Log.i("bitcat", "类型为" + view);
            } else {
                RadioButton button = (RadioButton) view;
                button.setTextColor(colorStateList);
                button.setCompoundDrawableTintList(colorStateList);
            }
        }

        // 任务按钮
        ll_taskCenter.setBackgroundTintList(ContextCompat.getColorStateList(this, new ColorUtil().UIColor()));

        ll_taskCenter.setOnClickListener(v -> {
            startActivity(new Intent(this, TaskCenterActivity.class));
        });

        // 连接Socket
        setupSocket();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the connection checks the server
     * address again when the bind completes.
     */
    private void setupSocket() {
        if (!TextUtils.isEmpty(SPUtils.getStringFromSP("socket_onlineServer"))) {
            Intent intent = new Intent(this, OkHttpWebSocketService.class);
            bindService(intent, connection, BIND_AUTO_CREATE);
        }
    }

    /**
     * When the "axb" flag is "true", slots 1, 2 and 5 use the Axb variants; slots 0, 3 and 4 are
     * the same either way.
     */
    private void initFragments() {
        thread_fragment = new Thread_Fragment();
        // 创建 Fragment 页面
        this.fragments = new Fragment[]{
                        new HomeFragment(),
                        SPUtils.getStringFromSP("axb").equals("true") ? new CallRecordAxbFragment() : new CallRecordFragment(),
                        SPUtils.getStringFromSP("axb").equals("true") ? new CustomerAxbFragment() : new CustomerFragment(),
                        thread_fragment,
                        new ClientIndexFragment(),
                        SPUtils.getStringFromSP("axb").equals("true") ? new MyCenterAxbFragment() : new MyCenterFragment()
        };

        Log.i("bitcat", "fragments.length:" + fragments.length);

        // 初始化显示第一个 Fragment 页面
        int fragmentIndex = 0;
        // Index 0 is added in its own transaction, and the rest are added and hidden in a second
        // one, so only the home page is visible at first.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frag, fragments[fragmentIndex])
                .commit();


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        for (int i = 1; i < fragments.length; i++) {
            ft.add(R.id.frag, fragments[i]);
            ft.hide(fragments[i]);
        }
        ft.commit();
    }


    /**
     * Selecting the index already shown returns early and posts nothing. For example, going from 0
     * to 4 hides HomeFragment, adds ClientIndexFragment if it is detached, shows it, sets
     * lastFragmentIndex to 4 and posts PageStatusEvent(4). commitAllowingStateLoss lets the switch
     * go through after state is saved instead of throwing.
     */
    public void switchFragmentShow(int targetIndex) {
        if (lastFragmentIndex == targetIndex) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[lastFragmentIndex]);

        if (!fragments[targetIndex].isAdded()) {
            ft.add(R.id.frag, fragments[targetIndex]);
        }

        ft.show(fragments[targetIndex]);

        ft.commitAllowingStateLoss();

        lastFragmentIndex = targetIndex;

        EventBus.getDefault().post(new PageStatusEvent(lastFragmentIndex));

    }

    /**
     * Acts only for the radio5 id. setChecked fires the group listener, which runs the role check;
     * the direct call then shows index 4 whatever the role, or returns at once if the listener
     * already switched.
     */
    public void switchFragment(int id) {
        if (id == R.id.radio5) {
            RadioButton radioButton = findViewById(id);
            radioButton.setChecked(true);
            switchFragmentShow(4);
        }
    }

    /**
     * Unlike skipToMainActivity, this has no thread mode, so it runs on the poster's thread.
     * replace removes every fragment in R.id.frag while lastFragmentIndex stays as it was;
     * switchFragmentShow later re-adds a target because isAdded is then false.
     */
    @Subscribe
    public void getDate(String str) {
        if (str.equals("公海数据")) {
            manager.beginTransaction().replace(R.id.frag, thread_fragment).commit();
        }
    }

    /**
     * Does nothing unless p is positive and file is non-null.
     */
    public void putFile(int p,File file) {
            if (p>0 && file!=null){
                Map map_par = new HashMap();
                map_par.put("filename", RequestBodyUtil.toRequestBody(file.getName()));
                map_par.put("name", RequestBodyUtil.toRequestBody("file"));
                Map<String, String> map_header = new HashMap<>();
                map_header.put("x-user-id", SPUtils.getStringFromSP("userid"));
                Timer timer = new Timer();
                // Polls every 1500 ms on the Timer's thread, first after 1500 ms; once the
                // self-rename succeeds it stops the timer and posts the file to /files with the
                // filename, name and x-user-id fields. It keeps polling until then, and both
                // callbacks only log.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 文件能被重命名时说明已写入完毕，再上传
                        if (file.renameTo(file)) {
                            timer.cancel();
                            NetUtil22.getInstance().postInfoParMapHeaderMap_S4("/files", Record_FileBean.class, file, map_par, map_header, new NetUtil22.NetCallBack() {
                               @Override
                                public void onSuccess(Object o) {
                                    if (o instanceof Record_FileBean) {
                                        Log.e("aaa", "上传的文件地址:" + ((Record_FileBean) o).getData());

                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    Log.e("aaa", "上传的文件失败:" + msg);
                                }
                            });
                        }
                    }
                }, 1500, 1500);
            };
    }
 private Dialog dia;
 /**
  * Each call builds a new dialog into dia that shows a Glide-loaded image; tapping the image or
  * outside the dialog closes it.
  */
 final void ini_dialog(Context activity) {
        dia = new Dialog(activity, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load_2);
        ImageView hint_ima = dia.findViewById(R.id.hint_ima);
        Glide.with(activity).load(R.drawable.tishikuang).into(hint_ima);
        dia.setCanceledOnTouchOutside(true);
        hint_ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        dia.show();
    }
/**
 * The callback body is empty, so the returned call records are discarded.
 */
private void checkIllegalCall() {
    NetHelper.getInstance().checkIllegalCall(new NetHelper.Listener() {
        @Override
        public void onCallBack(List<IllegalCallRequestBean.CallRecordsDTO> cb) {
        }
    });
}
/**
 * RxPermissions emits one boolean that is true only if every listed permission is granted;
 * otherwise PermissionsActivity opens with request code 13, and onActivityResult requests again.
 */
@SuppressLint("CheckResult")
private void requestPermissions() {
    rxPermissions
            .request(RECORD_AUDIO,
                    READ_EXTERNAL_STORAGE,
                    READ_PHONE_STATE,
                    WRITE_EXTERNAL_STORAGE,
                    CALL_PHONE,
                    READ_CALL_LOG,
                    VIBRATE,
                    MODIFY_AUDIO_SETTINGS,
                    READ_CALENDAR,
                    WRITE_CALENDAR,
                    ANSWER_PHONE_CALLS,
                    PROCESS_OUTGOING_CALLS
            ).subscribe(aBoolean -> {
        if (aBoolean) {
            checkIllegalCall();
        } else {
            startActivityForResult(new Intent(this, PermissionsActivity.class), 13);
        }
    });

}

@SuppressLint("CheckResult")
private void requestPermissions2() {
    rxPermissions
            .request(RECORD_AUDIO,
                    READ_EXTERNAL_STORAGE,
                    READ_PHONE_STATE,
                    WRITE_EXTERNAL_STORAGE,
                    CALL_PHONE,
                    READ_CALL_LOG,
                    VIBRATE,
                    MODIFY_AUDIO_SETTINGS,
                    READ_CALENDAR,
                    WRITE_CALENDAR,
                    PROCESS_OUTGOING_CALLS
            ).subscribe(aBoolean -> {
        if (aBoolean) {
            checkIllegalCall();
        } else {
            startActivityForResult(new Intent(this, PermissionsActivity.class), 13);
        }
    });
}

/**
 * The same flow as requestPermissions, with no READ_PHONE_STATE, READ_CALL_LOG or
 * ANSWER_PHONE_CALLS.
 */
@SuppressLint("CheckResult")
private void requestPermissions3() {
    rxPermissions
            .request(RECORD_AUDIO,
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                    CALL_PHONE,
                    VIBRATE,
                    MODIFY_AUDIO_SETTINGS,
                    READ_CALENDAR,
                    WRITE_CALENDAR,
                    PROCESS_OUTGOING_CALLS
            ).subscribe(aBoolean -> {
        if (aBoolean) {
            checkIllegalCall();
        } else {
            startActivityForResult(new Intent(this, PermissionsActivity.class), 13);
        }
    });
}


// 监听返回按钮，双击退出程序
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A second press within 1000 ms exits. For example, a press at 5000 ms stores 5000; a press at
    // 5600 (gap 600) exits, while one at 6200 (gap 1200) shows the toast again. Returning true
    // keeps the default back handling from running.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            ToastUtils.showToast("快速再按一次退出云企通");
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
            System.exit(0);
        }
        return true;
    }
    return super.onKeyDown(keyCode, event);
}

@Override
protected void onPause() {
    super.onPause();
    Log.e("aaa","pause");
}

@Override
protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
        mHandler.removeCallbacksAndMessages(null);
    }
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
    }
}

@Override
protected void onStop() {
    super.onStop();
}

/**
 * An inner, non-static class, so it can update the activity's sum; it reacts only to messages with
 * what == 1.
 */
class Mhandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {

            Object o = msg.obj;
            Log.e("aaa", "handelr打印的" + o.toString());
            if (o.toString().contains("true")) {
                sum++;
            }

        }
    }
}

/**
 * Uses notification id 0, so repeated calls replace the same entry. The channel is created before
 * building, and on API 26 and up the builder is rebuilt with that channel id.
 */
private void sendSimpleNotify0(String message2, String message3) {
    NotificationManager notificationManager = (NotificationManager)
            getSystemService(NOTIFICATION_SERVICE);
    String channelId = "channel_id";
    createNotifyChannel(notificationManager, MainActivity.this, channelId);
    Notification.Builder builder = new Notification.Builder(MainActivity.this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder = new Notification.Builder(MainActivity.this, channelId);
    }
    builder.setAutoCancel(true)
            // 设置点击之后notification消失
            .setSmallIcon(R.mipmap.ic_launcher)
            //设置图标
            .setTicker("提示消息来啦")
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher))
            .setContentTitle(message2)
            //设置标题
            .setContentText(message3);
    //设置内容
    //刷新消息
    if (Build.VERSION.SDK_INT >= 16) {
        notificationManager.notify(0, builder.build());
    }
}


/**
 * Builds a silent channel with default importance, red lights and a 100, 100, 200 ms vibration
 * pattern. On Android, creating a channel whose id already exists leaves the user's settings for
 * it unchanged.
 */
private void createNotifyChannel(
        NotificationManager notifyMgr, Context ctx,
        String channelId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationChannel channel =
                new NotificationChannel(channelId,
                        "Channel", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.setShowBadge(true);
        channel.canBypassDnd();
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        //是否显示角标
        channel.enableVibration(true);
        channel.getGroup();
        //设置震动
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();
        //是否会闪光
        notifyMgr.createNotificationChannel(channel);
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 13 comes back from PermissionsActivity, and the flag-based choice of permission
    // set runs again.
    if (requestCode == 13) {
        if (SPUtils.getStringFromSP("xsAxb").equals("true") || SPUtils.getStringFromSP("callBack").equals("true") || SPUtils.getStringFromSP("zySip").equals("true")) {
            requestPermissions3();
        } else if (Build.VERSION.SDK_INT >= 26) {
            requestPermissions();
        } else{
            requestPermissions2();
        }
    }

        //处理二维码扫描结果
        CodeUtils.onActivityResult(this, requestCode, resultCode, data, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Toast.makeText(MainActivity.this, "" + result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnalyzeFailed() {
                Toast.makeText(MainActivity.this, "识别失败", Toast.LENGTH_SHORT).show();

            }
        });

    }


   //打开文件存储拿到文件路径
    private Dialog Dialog_file_put,Dialog_wx;

    @Override
    public void onFileSelected(String filePath) {

    }
}
