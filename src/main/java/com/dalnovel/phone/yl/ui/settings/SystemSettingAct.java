/*
 * Settings screen that shows a subset of its setting rows chosen by the title in the launching
 * intent, flips on/off switches kept as "true"/"false" strings in SPUtils, and opens other screens
 * or system settings pages. Its largest flow picks the folder where call recordings are looked
 * for. One popup shows the newest recording found, and a second popup browses external storage;
 * the browsing lambdas, iniRecord_Style_List and GetFilePath share the pathstr, path and list
 * fields. A chosen folder is stored under record_path_check, and the browse popup and
 * onActivityResult also report it to the server through ini_Path. The vendor-specific methods at
 * the end try to launch system call-recording settings screens, and show a toast when the screen
 * cannot be started.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.PathAdapter;
import com.github.welvorix.bean.RecordAddressBean;
import com.github.welvorix.bean.UpdateAddressBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.my.Call_MessageActivity;
import com.github.welvorix.ui.my.CrmStyleActivity;
import com.github.welvorix.ui.my.LabelActivity;
import com.github.welvorix.ui.my.LaiyuanActivity;
import com.github.welvorix.ui.my.OpeningRemarksActivity;
import com.github.welvorix.ui.my.PermissionsActivity;
import com.github.welvorix.ui.my.REcordDeleteActivity;
import com.github.welvorix.ui.my.ReleaseActivity;
import com.github.welvorix.ui.my.ScheduleActivity;
import com.github.welvorix.ui.my.Shift_Setting;
import com.github.welvorix.ui.my.UserSettingActivity;
import com.github.welvorix.ui.record_chech.RecordCheckActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.StatusBarUtil;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.base.LongBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import khangtran.preferenceshelper.PrefHelper;

public class SystemSettingAct extends LongBaseActivity {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.run_btn)
    TextView run_btn;
    @BindView(R.id.window_btn)
    TextView window_btn;
    @BindView(R.id.battery_btn)
    TextView battery_btn;
    @BindView(R.id.battery_type)
    TextView battery_type;
    @BindView(R.id.ll_OpeningRemarks)
    LinearLayout ll_OpeningRemarks;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_record_set)
    LinearLayout ll_record_set;
    @BindView(R.id.ll_run)
    LinearLayout ll_run;
    @BindView(R.id.ll_run_set)
    LinearLayout ll_run_set;
    @BindView(R.id.ll_permission)
    LinearLayout ll_permission;
    @BindView(R.id.ll_schedule)
    LinearLayout ll_schedule;
    @BindView(R.id.ll_shift_Set)
    LinearLayout ll_shift_Set;
    @BindView(R.id.ll_shift)
    LinearLayout ll_shift;
    @BindView(R.id.shift_permission)
    TextView shift_permission;
    @BindView(R.id.shift_number)
    TextView shift_number;
    @BindView(R.id.ll_outcall_set)
    LinearLayout ll_outcall_set;
    @BindView(R.id.ll_outcall)
    LinearLayout ll_outcall;
    @BindView(R.id.outcall_view)
    View outcall_view;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.my_number)
    TextView my_number;
    @BindView(R.id.ll_admin)
    LinearLayout ll_admin;
    @BindView(R.id.ll_label_tit)
    LinearLayout ll_label_tit;
    @BindView(R.id.ll_label)
    LinearLayout ll_label;
    @BindView(R.id.test)
    TextView test;
    @BindView(R.id.record_path)
    TextView record_path;
    @BindView(R.id.xnumber)
    TextView xnumber;
    @BindView(R.id.permission)
    TextView permission;
    @BindView(R.id.timedate)
    TextView timedate;
    /**
     * Kept as fields rather than locals so the nested click lambdas can dismiss them; each time a
     * flow is opened, a new instance replaces the one stored before.
     */
    private PopupWindow popupWindow_record_path_check,popupWindow;
    /**
     * Views of the storage-browse popup, reassigned every time that popup is inflated, so the
     * lambdas and iniRecord_Style_List always act on the most recently opened popup.
     */
    private ImageView last_pathpath;
    private TextView path,btn_canclepath,btn_truepath;
    /**
     * Directory currently listed in the browse popup: reset to the external storage root on open,
     * extended by a tapped entry, trimmed by the up button, and passed to GetFilePath.
     */
    private String pathstr;
    private String s;
    private PopupWindow popupWindow_get_path;
    private RecyclerView recyclerViewpath;
    /**
     * Scratch lists refilled by GetFilePath: listfile holds folder names, listdate holds file
     * names, and liststr holds both, folders first, as the data given to PathAdapter.
     */
    List<String> listfile = new ArrayList<>();
    List<String> listdate = new ArrayList<>();
    List<String> liststr = new ArrayList<>();
    List<String> liststr2 = new ArrayList<>();
    /**
     * Result of the last listFiles call in GetFilePath; it stays null when the directory cannot be
     * listed.
     */
    private File[] files;
    /**
     * Newest recording file found by ini_Record_Path or ini_Record_Path2, or null when neither
     * lookup found one.
     */
    private File file;
    /**
     * filepath is the path resolved from a picker result, and newFilePath is its folder with the
     * last segment removed; both are built in onActivityResult.
     */
    private String filepath;
    private String newFilePath;
    private boolean haveInstallPermission;
    private String iccid;
    @BindView(R.id.check_record)
    TextView check_record;
    @BindView(R.id.ll_check_record)
    LinearLayout ll_check_record;
    @BindView(R.id.close_sound_record_ima)
    ImageView close_sound_record_ima;
    @BindView(R.id.close_sound_record)
    TextView close_sound_record;
    @BindView(R.id.record_window_btn)
    TextView record_window_btn;
    @BindView(R.id.record_window_ima)
    ImageView record_window_ima;
    @BindView(R.id.floatiwndow_window_ima)
    ImageView floatiwndow_window_ima;
    @BindView(R.id.ll_crm)
    LinearLayout ll_crm;
    @BindView(R.id.crm_user_window_dialog)
    ImageView crm_user_window_dialog;
    @BindView(R.id.tvOpeningRemarks)
    TextView tvOpeningRemarks;
    /**
     * Lowercased once in initEventAndData so the check_record branch can compare against lowercase
     * brand names.
     */
    private String deviceBrand;
    private  String systemModel;
    @BindView(R.id.text_record)
    TextView text_record;
    @BindView(R.id.text_record_delete)
    TextView text_record_delete;
    @BindView(R.id.text_record_check)
    TextView text_record_check;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        // The title extra both labels the screen and decides which sections stay visible in the
        // branches below.
        String title = getIntent().getStringExtra("title");
        text_title.setText(title);

        // Only these three exact titles hide anything; any other title leaves every section as the
        // layout defines it, subject to the role and flag checks that follow.
        if (title.equals("运行设置")){
            ll_record_set.setVisibility(View.GONE);
            ll_record.setVisibility(View.GONE);
            ll_shift_Set.setVisibility(View.GONE);
            ll_shift.setVisibility(View.GONE);
            ll_outcall_set.setVisibility(View.GONE);
            ll_outcall.setVisibility(View.GONE);

        }else if (title.equals("外呼设置")){
            outcall_view.setVisibility(View.GONE);
            ll_run_set.setVisibility(View.GONE);
            ll_run.setVisibility(View.GONE);
            ll_record_set.setVisibility(View.GONE);
            ll_record.setVisibility(View.GONE);
            ll_shift_Set.setVisibility(View.GONE);
            ll_shift.setVisibility(View.GONE);
        }else if (title.equals("录音设置")){
            ll_run_set.setVisibility(View.GONE);
            ll_run.setVisibility(View.GONE);
            ll_label_tit.setVisibility(View.GONE);
            ll_record_set.setVisibility(View.GONE);
            ll_admin.setVisibility(View.GONE);
            ll_shift_Set.setVisibility(View.GONE);
            ll_shift.setVisibility(View.GONE);
            ll_outcall_set.setVisibility(View.GONE);
            ll_outcall.setVisibility(View.GONE);

        }

        // A stored value of exactly "true" loads the on image, and an empty or "false" value loads
        // the off image; any other string loads nothing and keeps the layout's own image.
        if (!SPUtils.getStringFromSP("floatiwndow_type").isEmpty() && !SPUtils.getStringFromSP("floatiwndow_type").equals("false")) {
            if (SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                Glide.with(this).load(R.drawable.sw_true).into(floatiwndow_window_ima);
            }

        } else {
            Glide.with(this).load(R.drawable.sw_false).into(floatiwndow_window_ima);
        }
        // This runs after the title branches. So for the role "company" it shows ll_label_tit and
        // ll_admin again even when the "录音设置" branch hid them, and for any other role it hides
        // them whatever the title.
        if (SPUtils.getStringFromSP("role").equals("company")) {
            ll_label_tit.setVisibility(View.VISIBLE);
            ll_admin.setVisibility(View.VISIBLE);
        } else {
            ll_label_tit.setVisibility(View.GONE);
            ll_admin.setVisibility(View.GONE);
        }
        gather_back.setOnClickListener(v -> {
            finish();
        });
        deviceBrand = SystemUtil.getDeviceBrand().toLowerCase();
        systemModel = Build.MODEL;
        // The system call-recording entry is offered only below Android 10 (API 29); isOldQ gives
        // the same test to other callers.
        if (isOldQ()){
            ll_check_record.setVisibility(View.VISIBLE);
        }else {
            ll_check_record.setVisibility(View.GONE);
        }
        // Each switch reads as on when its SPUtils string is non-empty and not "false"; the
        // matching case in onClick writes "true" or "false" back under the same key.
        if (!SPUtils.getStringFromSP("is_sound_record").isEmpty() && !SPUtils.getStringFromSP("is_sound_record").equals("false")) {
            Glide.with(this).load(R.drawable.sw_true).into(close_sound_record_ima);
        } else {
            Glide.with(this).load(R.drawable.sw_false).into(close_sound_record_ima);
        }
        if (!SPUtils.getStringFromSP("pop_btn_type").isEmpty() && !SPUtils.getStringFromSP("pop_btn_type").equals("false")) {
            Glide.with(this).load(R.drawable.sw_true).into(record_window_ima);
        } else {
            Glide.with(this).load(R.drawable.sw_false).into(record_window_ima);
        }

        if (!SPUtils.getStringFromSP("crm_user_window_dialog").isEmpty() && !SPUtils.getStringFromSP("crm_user_window_dialog").equals("false")) {
            Glide.with(this).load(R.drawable.sw_true).into(crm_user_window_dialog);
        } else {
            Glide.with(this).load(R.drawable.sw_false).into(crm_user_window_dialog);
        }
        // The opening-remarks row stays visible only when "sip" is exactly "true"; an empty or any
        // other value hides it.
        if (!SPUtils.getStringFromSP("sip").equals("true")){
            ll_OpeningRemarks.setVisibility(View.GONE);
        }
        // intervaltime is the key the setTime dialog writes, so this label shows the last number
        // of seconds saved there.
        timedate.setText("当前时间间隔:"+SPUtils.getIntFromSP("intervaltime")+"秒");

    }
    /**
     * 是否是Android Q(10)之前的系统
     */
    public static boolean isOldQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
    /**
     * Both dialogs are created lazily on their first click and then reused, so later clicks reopen
     * the same instance.
     */
    private ChooseCardToCallDialog chooseCardToCallDialog;
    private ChooseAutoCallTimeDialog timeDialog;

    @OnClick({R.id.run_btn, R.id.window_btn, R.id.battery_btn, R.id.permission, R.id.password, R.id.ll_schedule,R.id.record_path,R.id.ll_label, R.id.tvOpeningRemarks,R.id.setTime,
    R.id.check_record,R.id.close_sound_record_ima,R.id.ll_laiyuan,R.id.record_window_ima,R.id.ll_crm,R.id.floatiwndow_window_ima,R.id.crm_user_window_dialog,R.id.ll_release,R.id.ll_shift_setting,R.id.setSim,
    R.id.call_Message,R.id.text_record,R.id.text_record_delete,R.id.text_record_check})
    public void onClick(View view) {
        // Each case matches one of the ids listed in @OnClick; the switch cases either flip a
        // stored flag, open a popup, or start another activity.
        switch (view.getId()) {
            case R.id.run_btn:
                // Dims the activity window behind the popup to half opacity before the popup is
                // shown.
                ScreenUtils.backgroundAlpha(0.5f, SystemSettingAct.this);//0.0-1.0
                LayoutInflater permissionInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                assert permissionInflater != null;
                View permissionView = permissionInflater.inflate(R.layout.item_permission, null, false);
                // 创建PopupWindow对象
                popupWindow = new PopupWindow(permissionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                ImageView permission_ima = permissionView.findViewById(R.id.item_permission_ima);
                ImageView permission_delete_ima = permissionView.findViewById(R.id.permission_delete_ima);
                Button permission_btn = permissionView.findViewById(R.id.item_permission_text);
                Glide.with(this).load(R.drawable.permissionima).into(permission_ima);

                // Opens the system app-details page for this app's package id in a new task, where
                // the user can change its permissions and run settings.
                permission_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.dalnovel.phone", null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                permission_delete_ima.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // The popup is handed to Pop_Utils.poplisten with this activity before it is
                // shown.
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow, this);
                pop_utils.poplisten(popupWindow, this);

                // 显示PopupWindow
                View permissionAnchor = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
                // The popup is placed at the bottom edge with no offset; setTouchable is applied
                // after it is shown.
                popupWindow.showAtLocation(permissionAnchor, Gravity.BOTTOM, 0, 0);
                popupWindow.setTouchable(true);
                break;
            case R.id.window_btn: {
                //开启全部应用显示窗口权限
                Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                overlayIntent.setData(Uri.parse("package:com.dalnovel.phone"));
                startActivityForResult(overlayIntent, 1); //此为设置完成后的返回结果
                break;
            }
            case R.id.battery_btn:
                // MANUFACTURER is matched with a case-sensitive contains against the names written
                // here. The two vendor helpers open a background-management screen only if that
                // screen resolves; every other manufacturer gets this app's system details page
                // instead.
                String brand = android.os.Build.MANUFACTURER;
                Log.e("aaa", "" + brand);
                if (brand.contains("Xiaomi") || brand.contains("Redmi")) {
                    onXiaomi();
                } else if (brand.contains("Huawei") || brand.contains("honor")) {
                    onHuawei();
                }  else {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", "com.dalnovel.phone", null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;

            case R.id.permission: //应用权限页面
                Intent permissionsIntent = new Intent(this, PermissionsActivity.class);
                startActivity(permissionsIntent);
                break;
            case R.id.password:
                Intent intent = new Intent(this, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_label:
                Intent labelIntent = new Intent(this, LabelActivity.class);
                startActivity(labelIntent);
                break;
            case R.id.record_path:
                // Asks the server at /api/app/updateAddress whether this user may change the
                // recording folder. The request carries the stored user id and the device brand,
                // and the popup is only built inside onSuccess.
                Map<String, Object> record_path = new HashMap<>();
                record_path.put("userId", SPUtils.getStringFromSP("userid"));
                record_path.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
                Log.i("bitcat","deviceBrand："+ DeviceInfoUtils.getDeviceBrand(this));
                Log.i("bitcat","userId："+ DeviceInfoUtils.getDeviceBrand(this));
                Log.i("bitcat","请求连接"+"/api/app/updateAddress");
                NetUtil22.getInstance().postInfoHava1("/api/app/updateAddress", UpdateAddressBean.class, record_path, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Log.i("bitcat",object.toString());
                        // A response of any other type is ignored. getData() true opens the
                        // folder-check popup, and false shows the "暂未找到路径"-style no-permission
                        // toast "暂无权限修改!".
                        if (object instanceof UpdateAddressBean) {
                            if (((UpdateAddressBean) object).getData()){
                                ScreenUtils.backgroundAlpha(0.5f, SystemSettingAct.this);//0.0-1.0
                                LayoutInflater pathCheckInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                assert pathCheckInflater != null;
                                View pathCheckView = pathCheckInflater.inflate(R.layout.item_record_path_check, null, false);
                                // 创建PopupWindow对象
                                popupWindow_record_path_check = new PopupWindow(pathCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow_record_path_check.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                popupWindow_record_path_check.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                TextView text_record_path_return = pathCheckView.findViewById(R.id.text_record_path_return);
                                TextView text_record_path = pathCheckView.findViewById(R.id.text_record_path);
                                TextView btn_cancle = pathCheckView.findViewById(R.id.btn_cancle);
                                TextView btn_true = pathCheckView.findViewById(R.id.btn_true);
                                // ini_Record_Path(true) returns the newest recording file found,
                                // or "暂未找到路径" when none is found; calling it also stores a default
                                // folder when none is saved yet.
                                text_record_path.setText(ini_Record_Path(true));
                                // Clearing record_path_check makes the next ini_Record_Path call
                                // work out the default folder for this device again, and store it,
                                // before the label is refreshed.
                                text_record_path_return.setOnClickListener(v -> {
                                    SPUtils.putString2SP("record_path_check", "");
                                    ToastUtils.showToast("已恢复");
                                    String s = ini_Record_Path(true);
                                    text_record_path.setText(s);
                                });
                                // Saves the folder from ini_Record_Path(false), which is the
                                // stored or default directory rather than the file shown, and
                                // reports it to the server. When no folder is known, the stored
                                // path is cleared instead.
                                btn_cancle.setOnClickListener(v -> {
                                    String s = ini_Record_Path(false);
                                    if (s.equals("暂未找到路径")) {
                                        SPUtils.putString2SP("record_path_check", "");
                                    } else {
                                        SPUtils.putString2SP("record_path_check", s);
                                        ToastUtils.showToast("已设置为:" + s);
                                        ini_Path(s);
                                    }
                                    popupWindow_record_path_check.dismiss();
                                });
                                // Confirm closes the check popup and opens the storage browser at
                                // the external storage root, where the user walks down folders and
                                // saves one.
                                btn_true.setOnClickListener(v -> {
                                    popupWindow_record_path_check.dismiss();
                                    {
                                        ScreenUtils.backgroundAlpha(0.5f, SystemSettingAct.this);//0.0-1.0
                                        LayoutInflater pathListInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                        assert pathListInflater != null;
                                        View pathListView = pathListInflater.inflate(R.layout.item_get_path_list, null, false);
                                        // 创建PopupWindow对象
                                        popupWindow_get_path = new PopupWindow(pathListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        popupWindow_get_path.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                        popupWindow_get_path.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                        last_pathpath = pathListView.findViewById(R.id.last_path);
                                        recyclerViewpath = pathListView.findViewById(R.id.recyclerview);
                                        btn_canclepath = pathListView.findViewById(R.id.btn_cancle2);
                                        btn_truepath = pathListView.findViewById(R.id.btn_true2);
                                        path = pathListView.findViewById(R.id.path);
                                        // The path label and pathstr both start at the external
                                        // storage root; the label is what confirm saves, and
                                        // pathstr is what gets listed.
                                        path.setText(Environment.getExternalStorageDirectory() + "");

                                        btn_canclepath.setOnClickListener(view1 -> {
                                            popupWindow_get_path.dismiss();

                                        });
                                        btn_truepath.setOnClickListener(view1 -> {
                                            popupWindow_get_path.dismiss();
                                            // The chosen path is split on "/" and a last segment
                                            // that is not a folder is taken to be a file name and
                                            // dropped, so only its folder is saved. For example,
                                            // "/storage/emulated/0/Record/a.mp3" splits into six
                                            // parts, and the first four are joined with "/" and
                                            // then the fifth, giving "/storage/emulated/0/Record".
                                            // A folder is saved unchanged.
                                            String[] s = path.getText().toString().split("/");
                                            String folder = "";
                                            if (!new File(path.getText().toString()).isDirectory()) {
                                                for (int i = 0; i < s.length; i++) {
                                                    if (i < s.length - 2) {
                                                        folder = folder + s[i] + "/";
                                                    } else if (i == s.length - 2) {
                                                        folder = folder + s[i];
                                                    }
                                                }
                                                SPUtils.putString2SP("record_path_check", folder);
                                                Log.i("bitcat", "当前录音路径："+folder);
                                                ToastUtils.showToast(folder);
                                                ini_Path(folder);
                                            } else {
                                                SPUtils.putString2SP("record_path_check", path.getText().toString());
                                                ToastUtils.showToast(path.getText().toString());
                                                Log.i("bitcat", "当前录音路径："+path.getText().toString());
                                                ini_Path(path.getText().toString());
                                            }

                                        });
                                        // Goes up one level by dropping the last segment.
                                        // "/storage/emulated/0/Music" splits into five parts and
                                        // becomes "/storage/emulated/0". That root splits into
                                        // four parts, which is not more than four, so the toast
                                        // saying it is already the top level is shown instead.
                                        last_pathpath.setOnClickListener(view1 -> {
                                            s = path.getText().toString();
                                            String[] s1 = s.split("/");
                                            if (s1.length > 4) {
                                                pathstr = "";
                                                for (int i = 0; i < s1.length; i++) {
                                                    if (i < s1.length - 2) {
                                                        pathstr = pathstr + s1[i] + "/";
                                                    } else if (i == s1.length - 2) {
                                                        pathstr = pathstr + s1[i];
                                                    }
                                                }
                                                path.setText(pathstr);
                                                // Relisting after the trim refreshes the
                                                // RecyclerView with the parent folder's entries.
                                                iniRecord_Style_List();
                                            } else {
                                                Toast.makeText(SystemSettingAct.this, "当前路径已在最外层", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        // The browse popup and the check popup are both passed to
                                        // Pop_Utils before the browse popup is shown.
                                        Pop_Utils pop_utils = new Pop_Utils();
                                        pop_utils.poplisten(popupWindow_get_path, SystemSettingAct.this);
                                        pop_utils.setPopupDis(popupWindow_record_path_check, pathCheckView, SystemSettingAct.this);

                                        // 显示PopupWindow
                                        View pathListAnchor = LayoutInflater.from(SystemSettingAct.this).inflate(R.layout.item_permission, null);
                                        popupWindow_get_path.showAtLocation(pathListAnchor, Gravity.BOTTOM, 0, 0);
                                        popupWindow_get_path.setTouchable(true);
                                        // pathstr is reset after the popup is shown, so the first
                                        // listing matches the root shown in the path label.
                                        pathstr = Environment.getExternalStorageDirectory() + "";
                                        iniRecord_Style_List();

                                    }
                                });
                                Pop_Utils pop_utils = new Pop_Utils();
                                pop_utils.poplisten(popupWindow_record_path_check, SystemSettingAct.this);
                                pop_utils.setPopupDis(popupWindow_record_path_check, pathCheckView, SystemSettingAct.this);
                                // 显示PopupWindow
                                View pathCheckAnchor = LayoutInflater.from(SystemSettingAct.this).inflate(R.layout.item_permission, null);
                                popupWindow_record_path_check.showAtLocation(pathCheckAnchor, Gravity.BOTTOM, 0, 0);
                                popupWindow_record_path_check.setTouchable(true);
                            }else {
                                ToastUtils.showToast("暂无权限修改!");
                            }
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        AppAnomalyLoginUtil.errorTips(SystemSettingAct.this, msg);
                    }
                });
                break;
            case R.id.close_sound_record_ima:
                // Turning sound recording on also opens the folder-check popup through
                // iniRecord_Path2, without the server permission check used by record_path;
                // turning it off only stores "false".
                if (SPUtils.getStringFromSP("is_sound_record").isEmpty() || SPUtils.getStringFromSP("is_sound_record").equals("false")) {
                    Glide.with(this).load(R.drawable.sw_true).into(close_sound_record_ima);
                    SPUtils.putString2SP("is_sound_record", "true");
                    iniRecord_Path2();
                } else if (SPUtils.getStringFromSP("is_sound_record").equals("true")) {
                    Glide.with(this).load(R.drawable.sw_false).into(close_sound_record_ima);
                    SPUtils.putString2SP("is_sound_record", "false");
                }

                break;
            case R.id.record_window_ima:
                // An empty value counts as off, so the first tap always turns the switch on. A
                // stored value other than "true" or "false" matches neither branch, and the tap
                // then does nothing.
                if (SPUtils.getStringFromSP("pop_btn_type").isEmpty() || SPUtils.getStringFromSP("pop_btn_type").equals("false")) {
                    Glide.with(this).load(R.drawable.sw_true).into(record_window_ima);
                    SPUtils.putString2SP("pop_btn_type", "true");
                } else if (SPUtils.getStringFromSP("pop_btn_type").equals("true")) {
                    Glide.with(this).load(R.drawable.sw_false).into(record_window_ima);
                    SPUtils.putString2SP("pop_btn_type", "false");
                }

                break;
            case R.id.check_record: // 按手机品牌打开系统通话录音设置
                // deviceBrand was lowercased in initEventAndData, so these contains checks use
                // lowercase names. Two brands are split further by exact uppercase Build.MODEL
                // codes, and any brand or model not matched falls back to iniOther.
                if (deviceBrand.contains("oneplus")){
                    iniOnePlus();
                }else if (deviceBrand.contains("huawei") || deviceBrand.contains("honor")){
                    iniHuaWei();
                }else if (deviceBrand.contains("xiaomi") || deviceBrand.contains("redmi")){ //小米手机
                    iniXiaoMi();
                }else if (deviceBrand.contains("oppo")){ // OPPO手机
                    // Only these four model codes get iniOppo1; every other model of the brand
                    // goes to iniOther.
                    if (Build.MODEL.toUpperCase().equals("PAFM00") || Build.MODEL.toUpperCase().equals("PCAM10")
                            ||  Build.MODEL.toUpperCase().equals("PACM00") ||  Build.MODEL.toUpperCase().equals("PADM00")){
                        iniOppo1();
                    }else {
                        iniOther();
                    }
                }else if (deviceBrand.contains("realme")){ // 真我手机
                    inirealme();
                }else if (deviceBrand.contains("vivo")){ // VIVO手机
                    // These five model codes get iniViVo2, and the rest of the brand gets iniViVo.
                    if (Build.MODEL.toUpperCase().equals("V1981A") || Build.MODEL.toUpperCase().equals("V2047A") ||  Build.MODEL.toUpperCase().equals("V2002A") ||
                            Build.MODEL.toUpperCase().equals("V2073A") || Build.MODEL.toUpperCase().equals("V2036A")){
                        iniViVo2();
                    }else {
                        iniViVo();
                    }
                }else {
                    // A brand not matched by any branch above goes to iniMeiZu when its name
                    // contains the last name checked, and to iniOther otherwise.
                    if (deviceBrand.contains("meizu"))//魅族手机
                        iniMeiZu();
                    else
                        iniOther();
                }
                break;

            case R.id.floatiwndow_window_ima:
                // Same empty-or-"false" toggle rule as the other switches, stored under
                // floatiwndow_type, which initEventAndData reads to pick the starting image.
                if (SPUtils.getStringFromSP("floatiwndow_type").isEmpty() || SPUtils.getStringFromSP("floatiwndow_type").equals("false")) {
                    Glide.with(this).load(R.drawable.sw_true).into(floatiwndow_window_ima);
                    SPUtils.putString2SP("floatiwndow_type", "true");
                } else if (SPUtils.getStringFromSP("floatiwndow_type").equals("true")) {
                    Glide.with(this).load(R.drawable.sw_false).into(floatiwndow_window_ima);
                    SPUtils.putString2SP("floatiwndow_type", "false");
                }

                break;
            case R.id.ll_crm:
                startActivity(new Intent(this,CrmStyleActivity.class));

                break;
            case R.id.crm_user_window_dialog:
                // Toggle for crm_user_window_dialog, following the same rule: an empty or "false"
                // value turns it on, and "true" turns it off.
                if (SPUtils.getStringFromSP("crm_user_window_dialog").isEmpty() || SPUtils.getStringFromSP("crm_user_window_dialog").equals("false")) {
                    Glide.with(this).load(R.drawable.sw_true).into(crm_user_window_dialog);
                    SPUtils.putString2SP("crm_user_window_dialog", "true");
                } else if (SPUtils.getStringFromSP("crm_user_window_dialog").equals("true")) {
                    Glide.with(this).load(R.drawable.sw_false).into(crm_user_window_dialog);
                    SPUtils.putString2SP("crm_user_window_dialog", "false");

                }

                break;
            case R.id.ll_release:
                startActivity(new Intent(this,ReleaseActivity.class));

                break;
            case R.id.ll_shift_setting:
                startActivity(new Intent(this,Shift_Setting.class));

                break;
            case R.id.ll_laiyuan:
                startActivity(new Intent(this,LaiyuanActivity.class));
                break;
            case R.id.tvOpeningRemarks:
                startActivity(new Intent(this,OpeningRemarksActivity.class));

                break;
            case R.id.ll_schedule:
                startActivity(new Intent(this,ScheduleActivity.class));
                break;
            case R.id.setTime: //设置自动外呼的时间间隔
                // The dialog is built once with its listener. The chosen seconds are stored under
                // two keys, PrefHelper's auto_call_duration_time and SPUtils' intervaltime; the
                // second also sets the timedate label that initEventAndData fills at startup.
                if (timeDialog == null){
                    timeDialog = new ChooseAutoCallTimeDialog();
                    timeDialog.setListener(new ChooseAutoCallTimeDialog.Listener() {
                        @Override
                        public void onCusButtonClick(int second) {
                            PrefHelper.setVal("auto_call_duration_time",second);
                            Log.e("aaa","间隔的时间:"+second);
                            SPUtils.putInt2SP("intervaltime",second);
                            timedate.setText("当前时间间隔:"+second+"秒");
                            timeDialog.dismiss();
                        }
                    });
                }
                // isVisible keeps a second tap from calling show again while the dialog is already
                // on screen.
                if (timeDialog != null && !timeDialog.isVisible()) {
                    timeDialog.show(getSupportFragmentManager(), ChooseAutoCallTimeDialog.class.getSimpleName());
                }
                break;
            case R.id.setSim: //设置卡
                // Created once and reused. No listener is attached here, so whatever the dialog
                // does with the chosen card happens inside ChooseCardToCallDialog.
                if (chooseCardToCallDialog == null) {
                    chooseCardToCallDialog = new ChooseCardToCallDialog();
                }
                if (chooseCardToCallDialog != null && !chooseCardToCallDialog.isVisible()) {
                    chooseCardToCallDialog.show(getSupportFragmentManager(), ChooseCardToCallDialog.class.getSimpleName());
                }
                break;
            case R.id.call_Message://外呼短信设置
                Intent call_MessageActivity = new Intent(this, Call_MessageActivity.class);
                startActivity(call_MessageActivity);
                break;
            case R.id.text_record:
                startActivity(new Intent(this, CallRecordManagAct.class));
                break;
            case R.id.text_record_delete:
                startActivity(new Intent(this, REcordDeleteActivity.class));
                break;
            case R.id.text_record_check:
                startActivity(new Intent(this, RecordCheckActivity.class));
                break;
        }
    }

    /**
     * Shows the same folder-check popup as the record_path case. ini_Record_Path2 fills the label
     * with the newest recording found, the reset link clears record_path_check, cancel keeps the
     * folder of the file shown, and confirm opens the storage browser.
     */
    private void iniRecord_Path2() {
        ScreenUtils.backgroundAlpha(0.5f, SystemSettingAct.this);//0.0-1.0
        LayoutInflater pathCheckInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        assert pathCheckInflater != null;
        View pathCheckView = pathCheckInflater.inflate(R.layout.item_record_path_check, null, false);
        // 创建PopupWindow对象
        popupWindow_record_path_check = new PopupWindow(pathCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_record_path_check.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_record_path_check.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView text_record_path_return = pathCheckView.findViewById(R.id.text_record_path_return);
        TextView text_record_path = pathCheckView.findViewById(R.id.text_record_path);
        TextView btn_cancle = pathCheckView.findViewById(R.id.btn_cancle);
        TextView btn_true = pathCheckView.findViewById(R.id.btn_true);
        // The label shows a file path or "暂未找到路径"; the cancel handler below relies on that to
        // derive the folder from it.
        ini_Record_Path2(text_record_path);
        text_record_path_return.setOnClickListener(v -> {
            SPUtils.putString2SP("record_path_check", "");
            ToastUtils.showToast("已恢复");
            ini_Record_Path2(text_record_path);
        });
        // Keeps the folder of the file shown. "/storage/emulated/0/Record/a.mp3" splits into six
        // parts; the loop stops before index 5 and adds a slash after each part except the one at
        // index 4, giving "/storage/emulated/0/Record". When the label holds "暂未找到路径", the stored
        // folder is cleared instead.
        btn_cancle.setOnClickListener(v -> {
            String folder = "";
             if (text_record_path.getText().toString().equals("暂未找到路径")){
                SPUtils.putString2SP("record_path_check", "");
            }else {
                 String[] s = text_record_path.getText().toString().split("/");
                 for (int i = 0; i < s.length-1; i++) {
                     if (i == s.length - 2) {
                         folder = folder + s[i];
                     } else {
                         folder = folder + s[i] + "/";
                     }

                 }
                 ToastUtils.showToast("已经设置为:" + folder);
                 SPUtils.putString2SP("record_path_check", folder);
             }
            popupWindow_record_path_check.dismiss();
        });
        // Confirm closes the check popup and opens the storage browser at the external storage
        // root, building it the same way as the record_path flow.
        btn_true.setOnClickListener(v -> {
            popupWindow_record_path_check.dismiss();
            {
                ScreenUtils.backgroundAlpha(0.5f, SystemSettingAct.this);//0.0-1.0
                LayoutInflater pathListInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                assert pathListInflater != null;
                View pathListView = pathListInflater.inflate(R.layout.item_get_path_list, null, false);
                // 创建PopupWindow对象
                popupWindow_get_path = new PopupWindow(pathListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_get_path.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_get_path.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                last_pathpath = pathListView.findViewById(R.id.last_path);
                recyclerViewpath = pathListView.findViewById(R.id.recyclerview);
                btn_canclepath = pathListView.findViewById(R.id.btn_cancle2);
                btn_truepath = pathListView.findViewById(R.id.btn_true2);
                path = pathListView.findViewById(R.id.path);
                path.setText(Environment.getExternalStorageDirectory() + "");

                btn_canclepath.setOnClickListener(view1 -> {
                    popupWindow_get_path.dismiss();

                });
                btn_truepath.setOnClickListener(view1 -> {
                    popupWindow_get_path.dismiss();
                    // Same folder rule as the record_path flow: a last segment that is not a
                    // folder counts as a file name and is cut off. For example,
                    // "/storage/emulated/0/Record/a.mp3" gives "/storage/emulated/0/Record".
                    // A folder is saved as it is.
                    String[] s = path.getText().toString().split("/");
                    String folder = "";
                    if (!new File(path.getText().toString()).isDirectory()) {
                        for (int i = 0; i < s.length; i++) {
                            if (i < s.length - 2) {
                                folder = folder + s[i] + "/";
                            } else if (i == s.length - 2) {
                                folder = folder + s[i];
                            }
                        }
                        SPUtils.putString2SP("record_path_check", folder);
                        ToastUtils.showToast(folder);
                        ini_Path(folder);
                    } else {
                        SPUtils.putString2SP("record_path_check", path.getText().toString());
                        ToastUtils.showToast(path.getText().toString());
                        ini_Path(path.getText().toString());
                    }
                });
                // Same one-level-up rule as the record_path flow, but at the top level (four parts
                // or fewer) the tap does nothing and shows no toast.
                last_pathpath.setOnClickListener(view1 -> {
                    s = path.getText().toString();
                    String[] s1 = s.split("/");
                    if (s1.length > 4) {
                        pathstr = "";
                        for (int i = 0; i < s1.length; i++) {
                            if (i < s1.length - 2) {
                                pathstr = pathstr + s1[i] + "/";
                            } else if (i == s1.length - 2) {
                                pathstr = pathstr + s1[i];
                            }
                        }
                        path.setText(pathstr);
                        iniRecord_Style_List();
                    }
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_get_path, this);
                pop_utils.poplisten(popupWindow_get_path, this);

                // 显示PopupWindow
                View pathListAnchor = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
                popupWindow_get_path.showAtLocation(pathListAnchor, Gravity.BOTTOM, 0, 0);
                popupWindow_get_path.setTouchable(true);
                // pathstr is reset after showing, so the first listing is the external storage
                // root that matches the path label.
                pathstr = Environment.getExternalStorageDirectory() + "";
                iniRecord_Style_List();

            }
        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_record_path_check, this);
        pop_utils.setPopupDis(popupWindow_record_path_check, pathCheckView, this);
        // 显示PopupWindow
        View pathCheckAnchor = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
        popupWindow_record_path_check.showAtLocation(pathCheckAnchor, Gravity.BOTTOM, 0, 0);
        popupWindow_record_path_check.setTouchable(true);
    }

    /**
     * Sets textView to the path of the recording that SystemUtil.filterUploadRecord10Style1
     * returns, or filterUploadRecord10Style2 when the first returns null, and keeps it in the file
     * field. When both return null, the label shows "暂未找到路径".
     */
    private void ini_Record_Path2(TextView textView) {
        String record_path_ini = "";
        if (SPUtils.getStringFromSP("record_path_check").isEmpty() || SPUtils.getStringFromSP("record_path_check").contains("ANLS")) {
            String path = "";
            String brand = Build.BRAND.toUpperCase();

            Log.e("aaa", "当前手机厂商" + brand);
            switch (brand) {
                case "OPPO":
                    path = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                    break;
                case "VIVO":
                    path = Environment.getExternalStorageDirectory() + "/Record/Call";
                    break;
                case "HUAWEI":
                case "HONOR":
                    path = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                    break;
                case "REDMI":
                case "XIAOMI":
                    path = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                    break;
                case "REALME":
                    path = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                    break;
                case "ONEPLUS":
                    path = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                    break;
                case "SAMSUNG":
                    path = Environment.getExternalStorageDirectory() + "/Sounds";
                    break;
                case "MEIZU":
                    path = Environment.getExternalStorageDirectory() + "/Recorder/call";
                    break;
            }
            record_path_ini = path;
        } else {
            record_path_ini = SPUtils.getStringFromSP("record_path_check");
        }
        if (SystemUtil.filterUploadRecord10Style1() != null) {
            file = SystemUtil.filterUploadRecord10Style1();
            Log.e("aaa", "新文件检索111:" + file);
        } else if (SystemUtil.filterUploadRecord10Style2() != null) {
            file = SystemUtil.filterUploadRecord10Style2();
            Log.e("aaa", "新文件检索222:" + file);
        } else {
            file = null;
            Log.e("aaa", "新文件检索333:" + file);
        }
        // The label's text decides what the cancel button in iniRecord_Path2 saves, so it must
        // hold either a full file path or the exact "暂未找到路径" string.
        if (file != null) {
            textView.setText(file.getPath());
        } else {
            textView.setText("暂未找到路径");
        }
    }

    /**
     * Lists pathstr in the browse popup. GetFilePath refills liststr, and a new vertical
     * LinearLayoutManager and PathAdapter are set on every call. Tapping an entry appends its name
     * to pathstr, updates the path label and lists again, so each tap goes down one level. Tapping
     * a file turns pathstr into a file path; listing it yields no entries and shows the
     * empty-folder toast, and confirm then saves the file's parent folder.
     */
    private void iniRecord_Style_List() {
       GetFilePath(pathstr); //获取文件路径
        //创建布局管理
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerViewpath.setLayoutManager(mLayoutManager);
        PathAdapter recyclerViewAdapter = new PathAdapter(liststr,this);
        recyclerViewpath.setAdapter(recyclerViewAdapter);
        // The callback runs this method again, so every tap rebuilds the adapter from the freshly
        // cleared and refilled liststr.
        recyclerViewAdapter.setPathCallBack((position)->{
            // Guards the liststr lookup at the tapped position.
            if (liststr.size()>0){
                pathstr = pathstr+"/"+liststr.get(position);
                path.setText(pathstr);
                iniRecord_Style_List();
            }
        });
        // An empty list means either an empty folder or a path that could not be listed, including
        // a file reached by tapping.
        if (liststr.size()==0){
            ToastUtils.showToast("文件夹中没有其他文件了");
        }
    }

    /**
     * 获取某个目录下的文件名，文件夹在前，文件在后
     *
     * @param str 目录路径
     */
    private void GetFilePath(String str) {
        // Cleared before listing, so a failed listing leaves the lists empty rather than holding
        // the previous folder's names.
        files = null;
        listfile.clear();
        listdate.clear();
        liststr.clear();
        // When external storage is not mounted, a toast is shown and finish is called on the
        // activity.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡未挂载", Toast.LENGTH_SHORT).show();
            finish();
        }

        // If the launching intent has a CharSequence extra whose key is the directory path itself,
        // that extra's value is listed; otherwise str is listed directly.
        CharSequence path = getIntent()
                .getCharSequenceExtra(str);
        if (path != null) {
            File dir = new File(path.toString());
            try {
                // listFiles returns null for a path that is not a readable directory, which leaves
                // files null and the lists empty.
                files = dir.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            File dir = new File(str);

            try {
                files = dir.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Folders go first, then files; within each group the order is whatever listFiles
        // returned.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    listfile.add(files[i].getName());
                } else listdate.add(files[i].getName());

            }
        }
        for (int i = 0; i < listfile.size(); i++) {
            liststr.add(listfile.get(i));
            liststr2.add(listfile.get(i));
        }
        for (int i = 0; i < listdate.size(); i++) {
            liststr.add(listdate.get(i));
            liststr2.add(listdate.get(i));
        }
    }

    /**
     * With path true, returns the newest recording found by SystemUtil.filterUploadRecord1, or by
     * filterUploadRecord2 when the first returns null, or "暂未找到路径" when neither finds one. With
     * false, returns the stored or default folder, or that same text when the folder is empty.
     * Either way, record_path_check is first given a default folder when it is empty and a default
     * exists.
     */
    private String ini_Record_Path(boolean path) {
        String record_path_ini = "";
        if (SPUtils.getStringFromSP("record_path_check").isEmpty()) {
            // Below API 29 the default is /Record/PhoneRecord under external storage for one
            // brand, and /ANLShipper/ for every other brand. From API 29 on, the default comes
            // from the Build.BRAND switch, and a brand not listed there leaves it empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (SystemUtil.getDeviceBrand().toLowerCase().contains("oneplus")) {
                    record_path_ini = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                } else {
                    record_path_ini = Environment.getExternalStorageDirectory() + "/ANLShipper/";
                }
            } else {
                String brandPath = "";
                String brand = Build.BRAND.toUpperCase();

                Log.e("aaa", "当前手机厂商" + brand);
                switch (brand) {
                    case "OPPO":
                        brandPath = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                        break;
                    case "VIVO":
                        brandPath = Environment.getExternalStorageDirectory() + "/Record/Call";
                        break;
                    case "HUAWEI":
                    case "HONOR":
                        brandPath = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                        break;
                    case "REDMI":
                    case "XIAOMI":
                        brandPath = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                        break;
                    case "REALME":
                        brandPath = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                        break;
                    case "ONEPLUS":
                        brandPath = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                        break;
                    case "SAMSUNG":
                        brandPath = Environment.getExternalStorageDirectory() + "/Sounds";
                        break;
                    case "MEIZU":
                        brandPath = Environment.getExternalStorageDirectory() + "/Recorder/call";
                        break;
                }
                record_path_ini = brandPath;
            }
            // Only a non-empty default is saved, so on an unlisted brand record_path_check stays
            // empty and the default is worked out again on the next call.
            if (!TextUtils.isEmpty(record_path_ini)) {
                SPUtils.putString2SP("record_path_check", record_path_ini);
            }
        } else {
            record_path_ini = SPUtils.getStringFromSP("record_path_check");
        }
        Log.i("bitcat","record_path_check："+record_path_ini);

        if (path) {
            // The assignment inside the condition also stores the result in the file field, which
            // ini_Record_Path2 writes too.
            if ((file = SystemUtil.filterUploadRecord1()) != null) {
                Log.e("aaa", "新文件检索111:" + file);
            } else {
                file = SystemUtil.filterUploadRecord2();
                Log.e("aaa", "新文件检索222:" + file);

            }
            if (file == null) {
                Log.e("aaa", "新文件检索333:" + file);
            }
            if (file != null) {
                return file.getPath();
            } else {
                return "暂未找到路径";
            }
        } else {
            // In folder mode an empty folder falls through to the "暂未找到路径" return below, which is
            // also the string the record_path cancel handler checks for.
            if (!TextUtils.isEmpty(record_path_ini)) {
                return record_path_ini;
            }
        }
        return "暂未找到路径";
    }

    // 华为
    private void onHuawei() {
        // The Intent's action is this app's package id, and an explicit component targets a system
        // app's startup-manager list. queryIntentActivities checks that the component resolves, so
        // on devices without it the tap does nothing.
        Intent intent = new Intent("com.dalnovel.phone");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        intent.setComponent(comp);
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivity(intent);
        }
    }

    // 小米
    private void onXiaomi() {
        // Same resolve-then-start pattern as onHuawei, without a new-task flag, passing this app's
        // package id and its app_name label as extras to the power-keeper screen.
        Intent intent = new Intent("com.dalnovel.phone");
        ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        intent.setComponent(componentName);
        intent.putExtra("package_name", "com.dalnovel.phone");
        intent.putExtra("package_label", this.getResources().getString(R.string.app_name));
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * Handles every request code, and uses only a result Intent that carries a data Uri. A file:
     * Uri path is saved as it is. Other Uris are resolved to a path through FileChooseUtil and,
     * above API 19, cut back to their folder; each branch then saves to record_path_check and
     * reports through ini_Path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getData() != null) {
            // newFilePath is reset on every call because the loops below build it by appending.
            newFilePath = "";
            Uri uri = data.getData();
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                filepath = uri.getPath();
                Log.e("aaa", "返回结果1: " + filepath);
                SPUtils.putString2SP("record_path_check", filepath);
                ini_Path(filepath);

                return;
            }

            // Both branches above API 19 resolve the Uri with FileChooseUtil.getPath and drop the
            // last segment. For "/storage/emulated/0/Record/a.mp3" the loop builds "", then
            // "/storage", and so on up to "/storage/emulated/0/Record". If getPath returns null,
            // an empty string is saved and reported.
            if (Build.VERSION.SDK_INT > 19) {
                if (Build.VERSION.SDK_INT > 29) {
                    filepath = FileChooseUtil.getPath(this, uri);
                    // 去掉文件名，只保留所在目录
                    if (filepath != null) {
                        String[] s = filepath.split("/");
                        for (int i = 0; i < s.length; i++) {
                            if (i < s.length - 1) {
                                if (i == 0) {
                                    newFilePath = newFilePath + s[i];
                                } else {
                                    newFilePath = newFilePath + "/" + s[i];
                                }
                            }
                        }
                    }
                    Log.e("aaa", "文件路径111:" + newFilePath);
                    SPUtils.putString2SP("record_path_check", newFilePath);
                    ini_Path(newFilePath);
                } else {
                    filepath = FileChooseUtil.getPath(this, uri);
                    Log.e("aaa", "file回调长度:" + filepath);
                    // 去掉文件名，只保留所在目录
                    if (filepath != null) {
                        String[] s = filepath.split("/");
                        for (int i = 0; i < s.length; i++) {
                            if (i < s.length - 1) {
                                if (i == 0) {
                                    newFilePath = newFilePath + s[i];
                                } else {
                                    newFilePath = newFilePath + "/" + s[i];
                                }
                            }
                        }
                    }
                    Log.e("aaa", "文件路径222:" + newFilePath);
                    SPUtils.putString2SP("record_path_check", newFilePath);
                    ini_Path(newFilePath);
                }
            } else {
                // At API 19 and below, the path from getRealPathFromURI is saved without removing
                // a file name.
                filepath = FileChooseUtil.getRealPathFromURI(uri);

                Log.e("aaa", "文件路径333:" + filepath);
                SPUtils.putString2SP("record_path_check", filepath);
                ini_Path(filepath);
            }

        }

    }

    /**
     * Reports the folder to /api/app/recordAddress together with the lowercased brand joined to
     * Build.MODEL (brand "abc" and model "X1" give "abcX1") and the OS release prefixed with
     * "Android:". The success response is not read; only errors go to
     * AppAnomalyLoginUtil.errorTips.
     */
    private void ini_Path(String path){
        Log.e("aaa","执行存储路径");
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", SystemUtil.getDeviceBrand().toLowerCase()+ Build.MODEL);
        map.put("version", "Android:" + Build.VERSION.RELEASE);
        map.put("path", path);
        NetUtil22.getInstance().postInfoHava1("/api/app/recordAddress", RecordAddressBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String msg) {
                AppAnomalyLoginUtil.errorTips(SystemSettingAct.this, msg);
            }
        });
    }
    /**
     * Opens the dialer's auto-recording settings by explicit component in a new task. When the
     * component is missing, startActivity throws; the catch shows a toast telling the user to
     * search the phone's settings for call recording.
     */
    public void iniOnePlus() {
        ComponentName componentName = new ComponentName("com.android.dialer", "com.android.dialer.oneplus.activity.OPAutoRecordingSettings");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern, targeting the phone app's call-record settings component.
     */
    public void iniXiaoMi() {
        ComponentName componentName = new ComponentName("com.android.phone", "com.android.phone.settings.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern, targeting the phone app's multi-SIM call features settings
     * component.
     */
    public void iniHuaWei() {
        ComponentName componentName = new ComponentName("com.android.phone", "com.android.phone.MSimCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern; check_record reaches it only for the four model codes listed
     * there.
     */
    public void iniOppo1() {
        ComponentName componentName = new ComponentName("com.android.phone", "com.android.phone.OppoCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern, targeting the phone app's call features settings component
     * used in the realme branch.
     */
    public void inirealme() {
        ComponentName componentName = new ComponentName("com.android.phone", "com.android.phone.OplusCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern, targeting the in-call UI's call-record settings; check_record
     * chooses it for five listed model codes.
     */
    public void iniViVo2() {
        ComponentName componentName = new ComponentName("com.android.incallui", "com.android.incallui.record.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }

    /**
     * Same launch-or-toast pattern and same in-call UI component as iniViVo2; check_record uses it
     * for the brand's other models.
     */
    public void iniViVo() {
        ComponentName componentName = new ComponentName("com.android.incallui", "com.android.incallui.record.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }
    /**
     * Same launch-or-toast pattern, targeting a separate call-settings package rather than the
     * phone app.
     */
    public void iniMeiZu() {
        ComponentName componentName = new ComponentName("com.meizu.callsetting", "com.meizu.callsetting.MzCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }
    /**
     * Fallback for unmatched brands and models. It starts the android.intent.action.CALL_BUTTON
     * action instead of a fixed component, so whichever app handles that action opens; the catch
     * covers a device where none does.
     */
    public void iniOther() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL_BUTTON");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");

        }
    }
}
