/*
 * Lets the user switch a stored call-recording flag, jump to the device's own call-recording
 * settings, and choose the folder where call recordings are looked for. Every click lands in
 * onClick. The two path rows first ask the "/api/app/updateAddress" endpoint whether this user may
 * change the path, and open iniRecord_Path only on a true answer; switching the flag on opens
 * iniRecord_Path2 directly. Either dialog can open a folder browser whose popup, path text,
 * current folder pathstr and list liststr are fields shared with iniRecord_Style_List and
 * GetFilePath, so the browser views must exist before any listing. Chosen folders are kept in the
 * "record_path_check" preference, and the browser, the first dialog and the file-result handler
 * also report them through ini_Path.
 */
package com.github.welvorix.ui.my;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.record_chech.RecordCheckActivity;
import com.github.welvorix.utils.DeviceInfoUtils;
import com.github.welvorix.utils.FileChooseUtil;
import com.github.welvorix.utils.FileUtil;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.SystemUtil;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.settings.CallRecordManagAct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordSetActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.close_sound_record_ima)
    ImageView close_sound_record_ima;
    @BindView(R.id.record_path)
    LinearLayout record_path;

    @BindView(R.id.record_path2)
    LinearLayout record_path2;
    @BindView(R.id.ll_record_10)
    LinearLayout ll_record_10;
    @BindView(R.id.text_record)
    LinearLayout text_record;
    /**
     * deviceBrand is lowercased, set once in initView and matched by substring in onClick;
     * systemModel is set, but the model checks read Build.MODEL directly.
     */
    private String deviceBrand, systemModel;
    private String newFilePath;
    /**
     * Folder-browser popup. A new one is built each time a dialog's change button is tapped, and
     * the browser lambdas read this field, so they act on the latest popup.
     */
    private PopupWindow popupWindow_get_path;
    private RecyclerView recyclerViewpath;
    /**
     * path shows the folder or file being browsed; its text, not pathstr, is what the confirm
     * button saves and what the up button trims.
     */
    private TextView btn_canclepath, path;
    private TextView btn_truepath;
    private String s;
    /**
     * Folder currently listed by iniRecord_Style_List. Tapping a row appends "/" plus that row's
     * name, and the up button replaces it with the parent folder.
     */
    private String pathstr;
    private ImageView last_pathpath;
    //文件夹名集合
    List<String> listfile = new ArrayList<>();
    //文件名集合
    List<String> listdate = new ArrayList<>();
    /**
     * Adapter data: folder names first, then file names, rebuilt by each GetFilePath call.
     */
    List<String> liststr = new ArrayList<>();
    List<String> liststr2 = new ArrayList<>();
    /**
     * Result of the latest listFiles call; it stays null when the path is not a listable folder.
     */
    private File[] files;
    private String filepath;
    /**
     * Recording file found by the SystemUtil filters in ini_Record_Path or ini_Record_Path2, or
     * null when none matched.
     */
    private File file;
    @BindView(R.id.ll_check_record)
    LinearLayout ll_check_record;
    @BindView(R.id.check_record)
    LinearLayout check_record;
    /**
     * Path dialog popup. Both iniRecord_Path and iniRecord_Path2 assign it, and their button
     * lambdas dismiss whatever this field holds at the moment of the tap.
     */
    private PopupWindow popupWindow_record_path_check;
    @BindView(R.id.text_record_check)
    LinearLayout text_record_check;

    @Override
    protected int Layout() {
        return R.layout.activity_record_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lowercasing lets the contains checks in onClick match brand strings whatever their case.
        deviceBrand = SystemUtil.getDeviceBrand().toLowerCase();
        systemModel = android.os.Build.MODEL;
        // An empty value and "false" both mean off, so the switch shows off until a tap stores
        // "true"; onClick uses the same test to decide which way to toggle.
        if (SPUtils.getStringFromSP("is_sound_record").isEmpty() || SPUtils.getStringFromSP("is_sound_record").equals("false")) {
            Glide.with(this).load(R.drawable.sw_false).into(close_sound_record_ima);
        } else {
            Glide.with(this).load(R.drawable.sw_true).into(close_sound_record_ima);
        }
        //低于10.0时显示专项检查
        if (isOldQ()) {
            ll_check_record.setVisibility(View.VISIBLE);
            ll_record_10.setVisibility(View.VISIBLE);
        } else {
            ll_check_record.setVisibility(View.GONE);
            ll_record_10.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; every setup step runs in initView.
     */
    @Override
    protected void startCoding() {

    }

    /**
     * One handler serves the seven bound ids and dispatches by view id; ids not in this list never
     * reach it.
     */
    @OnClick({R.id.text_record_check, R.id.check_record, R.id.record_path, R.id.close_sound_record_ima, R.id.gather_back, R.id.record_path2, R.id.text_record})
    public void onClick(View view) {
        switch (view.getId()) {
            // Brand keys are tested by substring in this fixed order, so a brand string holding
            // two keys takes the first matching branch. Two branches also compare the uppercased
            // Build.MODEL against fixed model lists to choose between two launchers. Brands
            // matching no key end in iniOther.
            case R.id.check_record:
                //专项检查
                if (deviceBrand.contains("oneplus")) {
                    iniOnePlus();
                } else if (deviceBrand.contains("huawei") || deviceBrand.contains("honor")) {
                    iniHuaWei();
                } else if (deviceBrand.contains("xiaomi") || deviceBrand.contains("redmi")) {
                    iniXiaoMi();
                } else if (deviceBrand.contains("oppo")) {
                    // Only these four model codes get iniOppo1; other models of this brand get the
                    // generic dialer intent from iniOther.
                    if (Build.MODEL.toUpperCase().equals("PAFM00") || Build.MODEL.toUpperCase().equals("PCAM10") || Build.MODEL.toUpperCase().equals("PACM00") || Build.MODEL.toUpperCase().equals("PADM00")) {
                        iniOppo1();
                    } else {
                        iniOther();
                    }
                } else if (deviceBrand.contains("realme")) {
                    inirealme();
                } else if (deviceBrand.contains("vivo")) {
                    // iniViVo2 and iniViVo start the same component, so both outcomes of this
                    // model test open the same screen.
                    if (Build.MODEL.toUpperCase().equals("V1981A") || Build.MODEL.toUpperCase().equals("V2047A") || Build.MODEL.toUpperCase().equals("V2002A") || Build.MODEL.toUpperCase().equals("V2073A") || Build.MODEL.toUpperCase().equals("V2036A")) {
                        iniViVo2();
                    } else {
                        iniViVo();
                    }
                } else if (deviceBrand.contains("meizu")) {
                    iniMeiZu();
                } else {
                    iniOther();
                }
                break;

            case R.id.record_path:
                //查阅路径
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getStringFromSP("userid"));
                map.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
                // Posts userId and brand. Only a response that arrives as an UpdateAddressBean
                // with getData() true opens the path dialog; false shows a no-permission toast.
                // onError is empty, so a failed request gives no feedback.
                NetUtil22.getInstance().postInfoHava1("/api/app/updateAddress", UpdateAddressBean.class, map, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onError(String err) {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        // Responses of any other type are ignored without a message.
                        if (t instanceof UpdateAddressBean) {
                            UpdateAddressBean updateAddressBean = (UpdateAddressBean) t;
                            if (updateAddressBean.getData()) {
                                iniRecord_Path();
                            } else {
                                ToastUtils.showToast("暂无权限修改!");
                            }

                        }

                    }
                });

                break;
            case R.id.record_path2:
                //查阅路径
                Map<String, Object> map2 = new HashMap<>();
                map2.put("userId", SPUtils.getStringFromSP("userid"));
                map2.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
                // Same permission request and outcome as the record_path case above, so both rows
                // lead to iniRecord_Path.
                NetUtil22.getInstance().postInfoHava1("/api/app/updateAddress", UpdateAddressBean.class, map2, "", new NetUtil22.NetCallBack() {
                    @Override
                    public void onError(String err) {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (t instanceof UpdateAddressBean) {
                            UpdateAddressBean updateAddressBean = (UpdateAddressBean) t;
                            if (updateAddressBean.getData()) {
                                iniRecord_Path();
                            } else {
                                ToastUtils.showToast("暂无权限修改!");
                            }

                        }

                    }
                });

                break;
            case R.id.close_sound_record_ima:
                // Off-to-on also opens the iniRecord_Path2 dialog so a folder can be chosen at
                // once; on-to-off only stores "false". A stored value other than empty, "false" or
                // "true" matches neither branch, and the tap then does nothing.
                if (SPUtils.getStringFromSP("is_sound_record").isEmpty() || SPUtils.getStringFromSP("is_sound_record").equals("false")) {
                    Glide.with(this).load(R.drawable.sw_true).into(close_sound_record_ima);
                    SPUtils.putString2SP("is_sound_record", "true");
                    iniRecord_Path2();
                } else {
                    if (SPUtils.getStringFromSP("is_sound_record").equals("true")) {
                        Glide.with(this).load(R.drawable.sw_false).into(close_sound_record_ima);
                        SPUtils.putString2SP("is_sound_record", "false");
                    }
                }
                break;
            case R.id.gather_back:
                finish();
                break;

            case R.id.text_record:
                //查看录音
                Intent intent1 = new Intent(this, CallRecordManagAct.class);
                startActivity(intent1);
                break;
            case R.id.text_record_check:
                // Opens RecordCheckActivity with no extras.
                Intent intent = new Intent(this, RecordCheckActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the path dialog, which shows the found recording's file name and offers three
     * actions. Restore clears the saved folder, btn_cancle saves the folder from
     * ini_Record_Path(false), and btn_true swaps this dialog for the folder browser. The popup is
     * focusable and, after setHeight, fills the screen despite the WRAP_CONTENT given to the
     * constructor.
     */
    private void iniRecord_Path() {
        ScreenUtils.backgroundAlpha(0.5f, this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.item_record_path_check, null, false);
        popupWindow_record_path_check = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置popupwindow的宽和高
        popupWindow_record_path_check.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_record_path_check.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        TextView text_record_path_return = menuView.findViewById(R.id.text_record_path_return);
        TextView text_record_path = menuView.findViewById(R.id.text_record_path);
        TextView btn_cancle = menuView.findViewById(R.id.btn_cancle);
        TextView btn_true = menuView.findViewById(R.id.btn_true);
        //赋值默认路径
        text_record_path.setText(ini_Record_Path(true));
        //恢复默认路径
        text_record_path_return.setOnClickListener((v) -> {
            // Clearing the preference makes later ini_Record_Path calls fall back to the built-in
            // folder for this Android version and brand.
            SPUtils.putString2SP("record_path_check", "");
            ToastUtils.showToast("已恢复");
            ini_Record_Path(false);
        });
        //确定录音存储路径
        btn_cancle.setOnClickListener((v) -> {
            // With false the result is the saved folder, or else the brand default. The not-found
            // text, which comes back when nothing is saved and the brand has no default, closes
            // the dialog without saving or reporting.
            String path = ini_Record_Path(false);
            if ("暂未找到路径".equals(path)) {
                ToastUtils.showToast(path);
                popupWindow_record_path_check.dismiss();
                return;
            }
            Log.i("bitcat", "录音路径:" + path);
            SPUtils.putString2SP("record_path_check", path);
            ToastUtils.showToast("已设置为:" + path);
            // Reports the folder to the server; ini_Path ignores the reply.
            ini_Path(path);
            popupWindow_record_path_check.dismiss();
        });
        //更改默认路径
        btn_true.setOnClickListener((v) -> {
            // The dialog is closed first so that only the browser popup stays on screen.
            popupWindow_record_path_check.dismiss();
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View menuView2 = inflater2.inflate(R.layout.item_get_path_list, null, false);
            popupWindow_get_path = new PopupWindow(menuView2, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow_get_path.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow_get_path.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            last_pathpath = menuView2.findViewById(R.id.last_path);
            recyclerViewpath = menuView2.findViewById(R.id.recyclerview);
            btn_canclepath = menuView2.findViewById(R.id.btn_cancle2);
            btn_truepath = menuView2.findViewById(R.id.btn_true2);
            path = menuView2.findViewById(R.id.path);
            // Browsing starts at the external storage root, matching the pathstr value set further
            // down before the first listing.
            path.setText(Environment.getExternalStorageDirectory() + "");
            btn_canclepath.setOnClickListener((v2) -> {
                popupWindow_get_path.dismiss();
            });
            btn_truepath.setOnClickListener((v2) -> {
                popupWindow_get_path.dismiss();
                String[] split = path.getText().toString().split("/");
                // A path that is not a folder counts as a file name and is dropped, so tapping a
                // file in the list still saves its folder.
                // "/storage/emulated/0/Music/a.mp3" splits into six pieces, the first empty.
                // Pieces 0 to 3 get a trailing "/" and piece 4 is added bare, giving
                // "/storage/emulated/0/Music". The empty first piece restores the leading slash.
                if (!new File(path.getText().toString()).isDirectory()) {
                    String s = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i < split.length - 2) {
                            s = s + split[i] + "/";
                        } else if (i == split.length - 2) {
                            s = s + split[i];
                        }
                    }
                    // The trimmed folder is saved only when FileUtil.checkRecordPathResult returns
                    // non-null text containing it. Otherwise that returned text is shown as the
                    // toast and nothing is stored.
                    String s1 = FileUtil.checkRecordPathResult(s);
                    if (s1 != null && s1.contains(s)) {
                        SPUtils.putString2SP("record_path_check", s);
                        ToastUtils.showToast(s);
                        ini_Path(s);
                    } else {
                        ToastUtils.showToast(s1);
                    }
                } else {
                    // A folder is saved and reported exactly as shown in the path text.
                    SPUtils.putString2SP("record_path_check", path.getText().toString());
                    ToastUtils.showToast(path.getText().toString());
                    ini_Path(path.getText().toString());
                }
            });
            // Up button. "/storage/emulated/0/Music" splits into five pieces and becomes
            // "/storage/emulated/0". That root splits into only four pieces, fails the length test
            // and is left unchanged, so the browser never climbs above a four-piece path.
            last_pathpath.setOnClickListener((v2) -> {
                s = path.getText().toString();
                String[] split = s.split("/");
                if (split.length > 4) {
                    pathstr = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i < split.length - 2) {
                            pathstr = pathstr + split[i] + "/";
                        } else if (i == split.length - 2) {
                            pathstr = pathstr + split[i];
                        }
                    }
                    // The path text and pathstr are both replaced before relisting, so the shown
                    // path and the listed folder stay the same.
                    path.setText(pathstr);
                    iniRecord_Style_List();
                }
            });
            Pop_Utils popUtils = new Pop_Utils();
            popUtils.poplisten(popupWindow_get_path, this);
            View rootview = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
            popupWindow_get_path.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            popupWindow_get_path.setTouchable(true);
            // This must be set before iniRecord_Style_List, which lists pathstr. Without the
            // reset, a browser reopened later would list the folder left over from the previous
            // session.
            pathstr = Environment.getExternalStorageDirectory() + "";
            iniRecord_Style_List();
        });
        Pop_Utils popUtils = new Pop_Utils();
        popUtils.poplisten(popupWindow_record_path_check, this);
        popUtils.setPopupDis(popupWindow_record_path_check, menuView, this);
        View rootview = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
        popupWindow_record_path_check.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow_record_path_check.setTouchable(true);
    }

    /**
     * Variant of the path dialog that opens when recording is switched on. It shows the full path
     * of the found recording file, and btn_cancle saves that file's folder without reporting it,
     * or clears the preference when no file was found. The restore and browser parts work as in
     * iniRecord_Path.
     */
    private void iniRecord_Path2() {
        ScreenUtils.backgroundAlpha(0.5f, this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.item_record_path_check, null, false);
        popupWindow_record_path_check = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置popupwindow的宽和高
        popupWindow_record_path_check.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow_record_path_check.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        TextView text_record_path_return = menuView.findViewById(R.id.text_record_path_return);
        TextView text_record_path = menuView.findViewById(R.id.text_record_path);
        TextView btn_cancle = menuView.findViewById(R.id.btn_cancle);
        TextView btn_true = menuView.findViewById(R.id.btn_true);
        //赋值默认路径
        ini_Record_Path2(text_record_path);
        //恢复默认路径
        text_record_path_return.setOnClickListener((v) -> {
            SPUtils.putString2SP("record_path_check", "");
            ToastUtils.showToast("已恢复");
            // After clearing, the shown text is recomputed from the file search.
            ini_Record_Path2(text_record_path);
        });
        btn_cancle.setOnClickListener((v) -> {
            if (text_record_path.getText().toString().equals("暂未找到路径")) {
                SPUtils.putString2SP("record_path_check", "");
            } else {
                // Drops the last piece. "/storage/emulated/0/Record/a.amr" gives six pieces;
                // pieces 0 to 3 get a trailing "/" and piece 4 is added bare, yielding
                // "/storage/emulated/0/Record".
                String[] split = text_record_path.getText().toString().split("/");
                String s = "";
                for (int i = 0; i < split.length - 1; i++) {
                    if (i == split.length - 2) {
                        s = s + split[i];
                    } else {
                        s = s + split[i] + "/";
                    }
                }
                ToastUtils.showToast("已经设置为:" + s);
                SPUtils.putString2SP("record_path_check", s);
            }
            popupWindow_record_path_check.dismiss();
        });
        btn_true.setOnClickListener((v) -> {
            popupWindow_record_path_check.dismiss();
            ScreenUtils.backgroundAlpha(0.5f, this);
            LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View menuView2 = inflater2.inflate(R.layout.item_get_path_list, null, false);
            popupWindow_get_path = new PopupWindow(menuView2, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow_get_path.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow_get_path.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            last_pathpath = menuView2.findViewById(R.id.last_path);
            recyclerViewpath = menuView2.findViewById(R.id.recyclerview);
            btn_canclepath = menuView2.findViewById(R.id.btn_cancle2);
            btn_truepath = menuView2.findViewById(R.id.btn_true2);
            path = menuView2.findViewById(R.id.path);
            // Same browser as in iniRecord_Path, starting again at the storage root.
            path.setText(Environment.getExternalStorageDirectory() + "");
            btn_canclepath.setOnClickListener((v2) -> {
                popupWindow_get_path.dismiss();
            });
            // Confirm follows the iniRecord_Path rules: a non-folder has its last piece dropped
            // and must pass FileUtil.checkRecordPathResult, while a folder is stored and reported
            // as shown.
            btn_truepath.setOnClickListener((v2) -> {
                popupWindow_get_path.dismiss();
                String[] split = path.getText().toString().split("/");
                if (!new File(path.getText().toString()).isDirectory()) {
                    String s = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i < split.length - 2) {
                            s = s + split[i] + "/";
                        } else if (i == split.length - 2) {
                            s = s + split[i];
                        }
                    }
                    String s1 = FileUtil.checkRecordPathResult(s);
                    if (s1 != null && s1.contains(s)) {
                        SPUtils.putString2SP("record_path_check", s);
                        ToastUtils.showToast(s);
                        ini_Path(s);
                    } else {
                        ToastUtils.showToast(s1);
                    }
                } else {
                    SPUtils.putString2SP("record_path_check", path.getText().toString());
                    ToastUtils.showToast(path.getText().toString());
                    ini_Path(path.getText().toString());
                }
            });
            last_pathpath.setOnClickListener((v2) -> {
                s = path.getText().toString();
                String[] split = s.split("/");
                if (split.length > 4) {
                    pathstr = "";
                    for (int i = 0; i < split.length; i++) {
                        if (i < split.length - 2) {
                            pathstr = pathstr + split[i] + "/";
                        } else if (i == split.length - 2) {
                            pathstr = pathstr + split[i];
                        }
                    }
                    path.setText(pathstr);
                    iniRecord_Style_List();
                }
            });
            Pop_Utils popUtils = new Pop_Utils();
            popUtils.poplisten(popupWindow_get_path, this);
            popUtils.poplisten(popupWindow_get_path, this);
            View rootview = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
            popupWindow_get_path.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            popupWindow_get_path.setTouchable(true);
            pathstr = Environment.getExternalStorageDirectory() + "";
            iniRecord_Style_List();
        });
        Pop_Utils popUtils = new Pop_Utils();
        popUtils.poplisten(popupWindow_record_path_check, this);
        popUtils.setPopupDis(popupWindow_record_path_check, menuView, this);
        View rootview = LayoutInflater.from(this).inflate(R.layout.item_permission, null);
        popupWindow_record_path_check.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow_record_path_check.setTouchable(true);
    }

    /**
     * Lists pathstr and binds a new PathAdapter over liststr each time. A tapped row extends
     * pathstr and relists, so tapping a file name makes listFiles return null, the list comes out
     * empty and the empty-folder toast appears. The path text then names a file, which the
     * browser's confirm button trims back to its folder.
     */
    private void iniRecord_Style_List() {
        GetFilePath(pathstr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewpath.setLayoutManager(linearLayoutManager);
        PathAdapter pathAdapter = new PathAdapter(liststr, this);
        recyclerViewpath.setAdapter(pathAdapter);
        pathAdapter.setPathCallBack((position) -> {
            // Guard against a click arriving while the list is empty.
            if (liststr.size() > 0) {
                pathstr = pathstr + "/" + liststr.get(position);
                path.setText(pathstr);
                iniRecord_Style_List();
            }
        });
        // An empty list covers both a folder with no entries and a path that cannot be listed.
        if (liststr.size() == 0) {
            ToastUtils.showToast("文件夹中没有其他文件了");
        }
    }

    /**
     * Rebuilds listfile, listdate and liststr for one path, clearing them first so that entries
     * from the previous folder do not remain.
     */
    private void GetFilePath(String path) {
        files = null;
        listfile.clear();
        listdate.clear();
        liststr.clear();
        // If external storage is not mounted, a toast is shown and finish() is called on this
        // activity.
        String state = Environment.getExternalStorageState();
        if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡未挂载", Toast.LENGTH_SHORT).show();
            finish();
        }
        // When the activity's intent carries an extra whose key is the path string, its value
        // supplies the folder to list instead of the path itself.
        CharSequence dirPath = getIntent().getCharSequenceExtra(path);
        if (null != dirPath) {
            File mFile = new File(dirPath.toString());
            try {
                // listFiles returns null for a path that is not a directory or cannot be read,
                // which leaves files null and the lists empty.
                files = mFile.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File mFile = new File(path);
            try {
                files = mFile.listFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    listfile.add(files[i].getName());
                } else {
                    listdate.add(files[i].getName());
                }
            }
        }
        // Folders come first, then files, each group in listFiles order, which the File API does
        // not sort.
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
     * Resolves the recording folder or file name. A non-empty "record_path_check" value wins.
     * Otherwise, below API 29 one brand gets its own folder and all others a fixed app folder;
     * from API 29 an exact match on the uppercased Build.BRAND picks a folder, and unknown brands
     * give "". With isLastFile true, that folder is set aside and the tail of a found recording
     * file is returned instead; with false, the folder itself is returned. The fallback is the
     * not-found text.
     */
    private String ini_Record_Path(boolean isLastFile) {
        //获取用户自定义录音路径
        String str = "";
        if (SPUtils.getStringFromSP("record_path_check").isEmpty()) {
            //判断android版本
            if (Build.VERSION.SDK_INT < 29) {
                // Below API 29 this brand test is a substring match on the lowercased SystemUtil
                // brand, unlike the exact switch on Build.BRAND used from API 29.
                if (SystemUtil.getDeviceBrand().toLowerCase().contains("oneplus")) {
                    str = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                } else {
                    str = Environment.getExternalStorageDirectory() + "/ANLShipper/";
                }
            } else {
                str = Build.BRAND.toUpperCase();
                Log.e("aaa", "当前手机厂商" + str);
                // Case labels must equal the whole uppercased brand; a brand string with extra
                // text falls to default and yields "".
                switch (str) {
                    case "OPPO":
                        str = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                        break;
                    case "REALME":
                        str = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                        break;
                    case "ONEPLUS":
                        str = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                        break;
                    case "XIAOMI":
                        str = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                        break;
                    case "REDMI":
                        str = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                        break;
                    case "MEIZU":
                        str = Environment.getExternalStorageDirectory() + "/Recorder/call";
                        break;
                    case "HONOR":
                        str = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                        break;
                    case "HUAWEI":
                        str = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                        break;
                    case "SAMSUNG":
                        str = Environment.getExternalStorageDirectory() + "/Sounds";
                        break;
                    case "VIVO":
                        str = Environment.getExternalStorageDirectory() + "/Record/Call";
                        break;
                    default:
                        str = "";
                        break;
                }
            }
            Log.i("bitcat", "获取str：" + str);
            if (!TextUtils.isEmpty(str)) {
                SPUtils.getStringFromSP("record_path_check");
            }
        } else {
            str = SPUtils.getStringFromSP("record_path_check");
        }
        Log.i("bitcat", "路径：" + str);
        Log.i("bitcat", "isLastFile：" + isLastFile);
        if (isLastFile) {
            // When filterUploadRecord10Style1 returns non-null, the file is taken from
            // filterUploadRecord1. Otherwise filterUploadRecord10Style2 is tested and the file
            // comes from filterUploadRecord2.
            if (SystemUtil.filterUploadRecord10Style1() != null) {
                file = SystemUtil.filterUploadRecord1();
                Log.e("aaa", "新文件检索111:" + file);
            } else {
                if (SystemUtil.filterUploadRecord10Style2() != null) {
                    file = SystemUtil.filterUploadRecord2();
                    Log.e("aaa", "新文件检索222:" + file);
                } else {
                    file = null;
                    Log.e("aaa", "新文件检索333:" + file);
                }
            }
            if (file != null) {
                String object = file.getPath();
                // The tail keeps its leading slash, so
                // "/storage/emulated/0/Sounds/CallRecord/b.m4a" gives "/b.m4a".
                return object.substring(object.lastIndexOf('/'));
            } else {
                return "暂未找到路径";
            }
        } else {
            // An empty result, which occurs when nothing is saved and the brand is unknown, falls
            // through to the not-found text below.
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "暂未找到路径";
    }

    /**
     * Fills the given text view with the full path of the recording file found by
     * SystemUtil.filterUploadRecord10Style1. It uses filterUploadRecord10Style2 when the first
     * gives null, and the not-found text when both do.
     */
    private void ini_Record_Path2(TextView text_record_path) {
        String str = "";
        // A saved value containing "ANLS", such as the below-API-29 default from ini_Record_Path,
        // is treated like an empty one and goes to the brand switch.
        if (!SPUtils.getStringFromSP("record_path_check").isEmpty() && !SPUtils.getStringFromSP("record_path_check").contains("ANLS")) {
            SPUtils.getStringFromSP("record_path_check");
        } else {
            str = Build.BRAND.toUpperCase();
            Log.e("aaa", "当前手机厂商" + str);
            switch (str) {
                case "OPPO":
                    str = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                    break;
                case "REALME":
                    str = Environment.getExternalStorageDirectory() + "/Music/Recordings/Call Recordings";
                    break;
                case "ONEPLUS":
                    str = Environment.getExternalStorageDirectory() + "/Record/PhoneRecord";
                    break;
                case "XIAOMI":
                    str = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                    break;
                case "REDMI":
                    str = Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder/call_rec";
                    break;
                case "MEIZU":
                    str = Environment.getExternalStorageDirectory() + "/Recorder/call";
                    break;
                case "HONOR":
                    str = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                    break;
                case "HUAWEI":
                    str = Environment.getExternalStorageDirectory() + "/Sounds/CallRecord";
                    break;
                case "SAMSUNG":
                    str = Environment.getExternalStorageDirectory() + "/Sounds";
                    break;
                case "VIVO":
                    // This case uses a different folder from the matching case in ini_Record_Path.
                    str = Environment.getExternalStorageDirectory() + "/录音/通话录音";
                    break;
                default:
                    break;
            }
        }
        if (SystemUtil.filterUploadRecord10Style1() != null) {
            file = SystemUtil.filterUploadRecord10Style1();
            Log.e("aaa", "新文件检索111:" + file);
        } else {
            if (SystemUtil.filterUploadRecord10Style2() != null) {
                file = SystemUtil.filterUploadRecord10Style2();
                Log.e("aaa", "新文件检索222:" + file);
            } else {
                file = null;
                Log.e("aaa", "新文件检索333:" + file);
            }
        }
        // The text view receives the full file path, which btn_cancle in iniRecord_Path2 later
        // trims to its folder.
        if (file != null) {
            String object = file.getPath();
            text_record_path.setText(object);
        } else {
            text_record_path.setText("暂未找到路径");
        }
    }

    /**
     * Opens a dialer's recording settings through an explicit component with
     * FLAG_ACTIVITY_NEW_TASK. When that component does not exist on the device, startActivity
     * throws ActivityNotFoundException, and the catch turns it into a toast telling the user to
     * search the system settings. The launchers below follow the same pattern with other targets.
     */
    public void iniOnePlus() {
        //录音设置
        ComponentName cn = new ComponentName("com.android.dialer",
                "com.android.dialer.oneplus.activity.OPAutoRecordingSettings");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    /**
     * Same pattern, targeting a call-recording settings activity in the com.android.phone package.
     */
    public void iniXiaoMi() {
        ComponentName cn = new ComponentName("com.android.phone",
                "com.android.phone.settings.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    public void iniHuaWei() {
        ComponentName cn = new ComponentName("com.android.phone",
                "com.android.phone.MSimCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    public void iniOppo1() {
        ComponentName cn = new ComponentName("com.android.phone",
                "com.android.phone.OppoCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    public void inirealme() {
        ComponentName cn = new ComponentName("com.android.phone",
                "com.android.phone.OplusCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    /**
     * Same component as iniViVo; onClick picks between the two by model.
     */
    public void iniViVo2() {
        ComponentName cn = new ComponentName("com.android.incallui",
                "com.android.incallui.record.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    public void iniViVo() {
        ComponentName cn = new ComponentName("com.android.incallui",
                "com.android.incallui.record.CallRecordSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    public void iniMeiZu() {
        ComponentName cn = new ComponentName("com.meizu.callsetting",
                "com.meizu.callsetting.MzCallFeaturesSetting");
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    /**
     * Fallback for unmatched brands. With no component set, ACTION_CALL_BUTTON opens the dialer
     * itself rather than a settings screen.
     */
    public void iniOther() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL_BUTTON);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("请前往手机设置中搜索'通话录音'或者'自动录音',来查看是否有该功能");
        }
    }

    /**
     * Reports the brand, "Android:" plus the release string, and the folder to
     * "/api/app/recordAddress". Both callbacks are empty, so a failure leaves the local preference
     * saved but unreported.
     */
    private void ini_Path(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", DeviceInfoUtils.getDeviceBrand(this));
        map.put("version", "Android:" + android.os.Build.VERSION.RELEASE);
        map.put("path", s);
        NetUtil22.getInstance().postInfoHava1("/api/app/recordAddress", RecordAddressBean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onError(String err) {

            }

            @Override
            public void onSuccess(Object t) {

            }
        });
    }

    /**
     * Handles any returned result that carries a data URI, whatever its requestCode or resultCode,
     * storing a folder derived from it and reporting it. A file: URI is stored as its path
     * unchanged; otherwise FileChooseUtil turns the URI into a path.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getData() != null) {
            // Reset so that pieces are not appended to a path left by an earlier result.
            newFilePath = "";
            Uri fileUri = data.getData();
            if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                filepath = fileUri.getPath();
                Log.e("aaa", "返回结果1: " + filepath);
                SPUtils.putString2SP("record_path_check", filepath);
                ini_Path(filepath);
                return;
            }
            // Both conditions reduce to API above 29. This branch and the next do the same
            // trimming and differ only in their log text.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT > 29) {
                filepath = FileChooseUtil.getPath(this, fileUri);
                if (filepath != null) {
                    // Drops the last piece. "/storage/emulated/0/Sounds/a.m4a" starts with an
                    // empty piece, so j=0 adds nothing and each later piece except the last gets a
                    // leading "/", giving "/storage/emulated/0/Sounds". A null path leaves
                    // newFilePath empty, and storing "" makes ini_Record_Path fall back to the
                    // brand default.
                    String[] split1 = filepath.split("/");
                    for (int j = 0; j < split1.length; j++) {
                        if (j < split1.length - 1) {
                            if (j == 0) {
                                newFilePath = newFilePath + split1[j];
                            } else {
                                newFilePath = newFilePath + "/" + split1[j];
                            }
                        }
                    }
                }
                Log.e("aaa", "文件路径111:" + newFilePath);
                SPUtils.putString2SP("record_path_check", newFilePath);
                ini_Path(newFilePath);
            } else if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT <= 29) {
                filepath = FileChooseUtil.getPath(this, fileUri);
                Log.e("aaa", "file回调长度:" + filepath);
                if (filepath != null) {
                    String[] split1 = filepath.split("/");
                    for (int j = 0; j < split1.length; j++) {
                        if (j < split1.length - 1) {
                            if (j == 0) {
                                newFilePath = newFilePath + split1[j];
                            } else {
                                newFilePath = newFilePath + "/" + split1[j];
                            }
                        }
                    }
                }
                Log.e("aaa", "文件路径222:" + newFilePath);
                SPUtils.putString2SP("record_path_check", newFilePath);
                ini_Path(newFilePath);
            } else {
                // At API 19 and below, the path from getRealPathFromURI is stored without
                // trimming.
                filepath = FileChooseUtil.getRealPathFromURI(fileUri);
                Log.e("aaa", "文件路径333:" + filepath);
                SPUtils.putString2SP("record_path_check", filepath);
                ini_Path(filepath);
            }
        }
    }

    /**
     * True below API 29 (VERSION_CODES.Q); initView uses it to show the check rows only on those
     * versions.
     */
    public static boolean isOldQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Overrides left empty; the requests in this class deliver their results to their own
     * anonymous NetUtil22.NetCallBack objects instead.
     */
    @Override
    public void onSuccess(Object t) {

    }

    @Override
    public void onError(String err) {

    }

}
