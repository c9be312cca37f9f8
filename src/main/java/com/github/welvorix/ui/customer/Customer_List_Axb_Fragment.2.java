package com.github.welvorix.ui.customer;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.bean.VipExperienceBean;
import com.github.welvorix.bean.VipTypeBean;
import com.github.welvorix.mvp.Constant22;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.vip.RenewIndexActivity;
import com.github.welvorix.utils.FileUtils;
import com.github.welvorix.utils.FileUtils2;
import com.github.welvorix.utils.LoadUtil;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.MoveScaleRotateView;
import com.github.welvorix.utils.PermissionUtils;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.Text_Search_Utils;
import com.github.welvorix.utils.ToastUtils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户列表
 */
public class Customer_List_Axb_Fragment extends BaseFragment22 implements View.OnClickListener {
    @BindView(R.id.mennu_ima)
    MoveScaleRotateView mennu_ima;
    @BindView(R.id.recog_ima)
    MoveScaleRotateView recog_ima;
    private View vPopupWindow;
    private PopupWindow popupWindow_date;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayout;
    private String status = "0";
    private List<Phone_statusBean.DataDTO> data;
    private PopupWindow popupWindow_menu;
    PopupWindow popupWindow_Recognition_style;
    private File file;
    String photoPath;
    PopupWindow popupWindow_get_three_vip;
    @BindView(R.id.iv_sync)
    MoveScaleRotateView iv_sync;
    @BindView(R.id.iv_excel)
    MoveScaleRotateView iv_excel;
    @BindView(R.id.derive_date)
    LinearLayout derive_date;//导出
    @BindView(R.id.ll_screen)
    LinearLayout ll_screen;//筛选
    @BindView(R.id.iv_auto)
    MoveScaleRotateView iv_auto;
    private RecyclerView recyclerView_two_file;
    RecyclerView recyclerView;
    List<File> list = new ArrayList<>();
    List<File> list_search = new ArrayList<>();
    private SmartRefreshLayout refreshLayou_file_two;
    private PopupWindow popupWindow_filelist;
    String normalFileId = "";
    private String editstr = "";
    int phonei = 0;
    boolean is_candial = false;
    private boolean is_next_num = false;
    private LoadUtil loadUtil;
    private LoadUtil2 loadUtil2;
    private String phonestatusstr2 = "";
    int indexSize = 1;
    private boolean is_dialog_more;
    private boolean is_automatic;
    private double newtime = 0;
    boolean is_myself_dail = false;

    int pageIndex = 1;
    private ImageView all_delete;
    private LinearLayout ll_all;
    private TextView all_text;
    private Button all_btn;
    private long dialtime;
    private int REQUEST_CODE = 0;

    /*
     * 提供各种点击监听
     */
    private void initOnclik() {

        /**
         * 同步
         */
        iv_sync.onFloatViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUtil.popuwindow_dismiss(getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vPopupWindow = layoutInflater.inflate(R.layout.item_pop_sync, null, false);
                popupWindow_date = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_date.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_date.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                refreshLayou_file_two = vPopupWindow.findViewById(R.id.refreshLayou_file_two);
                recyclerView_two_file = vPopupWindow.findViewById(R.id.recyc_file_two);
                ImageView delete_pop = vPopupWindow.findViewById(R.id.delete_pop);
                EditText file_search_edit = vPopupWindow.findViewById(R.id.file_search_edit);
                ImageView file_delete_ima = vPopupWindow.findViewById(R.id.file_delete_ima);
                all_delete = vPopupWindow.findViewById(R.id.all_delete);
                ll_all = vPopupWindow.findViewById(R.id.ll_all);
                all_text = vPopupWindow.findViewById(R.id.all_text);
                all_btn = vPopupWindow.findViewById(R.id.all_btn);
                refreshLayou_file_two.autoRefresh();
                refreshLayou_file_two.setRefreshHeader(new ClassicsHeader(getActivity()));//刷新头
                refreshLayou_file_two.setRefreshFooter(new ClassicsFooter(getActivity()));//刷新脚
                refreshLayou_file_two.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter()).setOnRefreshListener(refreshlayout -> {
                    pageIndex = 1;
                    Map<String, Object> _map = new HashMap<>();
                    _map.put("pageIndex", pageIndex);
                    _map.put("userId", SPUtils.getStringFromSP("userid"));
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, _map, "");
                    refreshlayout.finishRefresh(500);//动画的时间
                });//刷新

                refreshLayou_file_two.setOnLoadmoreListener(refreshlayout -> {
                    pageIndex++;
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    map.put("pageIndex", pageIndex);
                    mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
                    refreshLayou_file_two.finishLoadmore(500);//动画的时间
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_two_file.setLayoutManager(layoutManager);
                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_search_edit, file_delete_ima);
                /*清除输入框内容*/
                file_delete_ima.setOnClickListener(view1 -> {
                    file_search_edit.setText("");
                });
                /*搜索事件*/
                file_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH)//如果是搜索键，则搜索
                        {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", SPUtils.getStringFromSP("userid"));
                            map.put("name", file_search_edit.getText().toString());
                            mPresenter.startgetInfoHavaToken("/api/customer/getNormalFileId", FileTwoBean.class, map, "");
                        }
                        return false;
                    }
                });
                delete_pop.setOnClickListener(view -> {
                    popupWindow_date.dismiss();
                });
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_sync, null);
                popupWindow_date.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_date.setTouchable(true);
            }
        });
        /*------------------------导入------------------------*/
        iv_excel.onFloatViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUtil2.Dialog_show(getActivity());
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = layoutInflater.inflate(R.layout.item_pop_path_list, null, false);
                popupWindow_filelist = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                if (loadUtil2 != null) {
                    loadUtil2.setDialog_dismiss(getActivity());
                }

                ImageView gather_back = (ImageView) view1.findViewById(R.id.gather_back);
                TextView name = (TextView) view1.findViewById(R.id.name);
                recyclerView = (RecyclerView) view1.findViewById(R.id.recyclerView);
                ImageView hintima = (ImageView) view1.findViewById(R.id.hintima);
                EditText file_list_search_edit = (EditText) view1.findViewById(R.id.file_list_search_edit);
                ImageView file_list_delete_ima = (ImageView) view1.findViewById(R.id.file_list_delete_ima);
                LinearLayout ll_qq = (LinearLayout) view1.findViewById(R.id.ll_qq);
                LinearLayout ll_wx = (LinearLayout) view1.findViewById(R.id.ll_wx);
                LinearLayout ll_file = (LinearLayout) view1.findViewById(R.id.ll_file);

                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);
                Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);

                if (SPUtils.getStringFromSP("import_name").isEmpty()) {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                } else {
                    if (SPUtils.getStringFromSP("import_name").equals("qq")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                        name.setText("从qq导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("微信")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                        name.setText("从微信导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("文件")) {
                        file_Path(SPUtils.getStringFromSP("import_path"), "");
                        name.setText("从文件导入");
                    }
                }
                ll_qq.setOnClickListener(v1 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                    name.setText("从qq导入");
                    SPUtils.putString2SP("import_name", "qq");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator);
                });
                ll_wx.setOnClickListener(v1 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                    SPUtils.putString2SP("import_name", "微信");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator);
                });
                ll_file.setOnClickListener(v1 -> {
                    loadUtil2.Dialog_show(getActivity());
                    name.setText("从文件导入");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
                    startActivityForResult(intent, 13);
                });

                /*返回*/
                gather_back.setOnClickListener(v1 -> {
                    popupWindow_filelist.dismiss();
                });
                hintima.setOnClickListener(v1 -> {
                    ini_dialog(getActivity());
                });
                /*清除输入框内容*/
                file_list_delete_ima.setOnClickListener(view2 -> {
                    file_list_search_edit.setText("");
                });
                /*搜索事件*/
                file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        list_search.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().contains(file_list_search_edit.getText().toString())) {
                                list_search.add(list.get(i));
                            }
                        }
                        if (file_list_search_edit.getText().toString().isEmpty()) {
                            ini_recyc_file_list(recyclerView, list);
                        } else {
                            ini_recyc_file_list(recyclerView, list_search);
                        }
                        return false;
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                ini_recyc_file_list(recyclerView, list);
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_filelist, getActivity());

                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
                popupWindow_filelist.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_filelist.setTouchable(true);
                ini_dialog(getActivity());
            }
        });
        /*------------------------自动拨号------------------------*/
        iv_auto.onFloatViewClick(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("正在获取自动拨号数据...");
                if ((new Date().getTime() - newtime) > 2000) {
                    is_myself_dail = true;
                    dialtime = new Date().getTime();
                    is_candial = true;
                    if (is_candial) {
                        editstr = "";
                        is_automatic = true;
                        is_dialog_more = true;

                        if (data == null) {
                            Toast.makeText(getActivity(), "数据有误", Toast.LENGTH_SHORT).show();
                        } else if (data.size() == 0) {
                            Toast.makeText(getActivity(), "此页面暂无数据", Toast.LENGTH_SHORT).show();
                        } else if ((phonei) <= (data.size() - 1)) {
                            refreshLayout.autoRefresh();
                            is_next_num = true;
                        }
                    }
                    newtime = new Date().getTime();
                }
            }
        });
        recog_ima.onFloatViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = layoutInflater.inflate(R.layout.item_recognition_style, null, false);
                popupWindow_Recognition_style = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                TextView hand_recognition = (TextView) view1.findViewById(R.id.hand_recognition);
                TextView auto_recognition = (TextView) view1.findViewById(R.id.auto_recognition);
                LinearLayout ll1 = (LinearLayout) view1.findViewById(R.id.ll1);
                LinearLayout ll2 = (LinearLayout) view1.findViewById(R.id.ll2);
                Button leave_vip_btn = (Button) view1.findViewById(R.id.leave_vip_btn);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                Map<String, Object> _map = new HashMap<>();
                _map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, _map, new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof VipTypeBean) {
                            if (((VipTypeBean) o).getData().getRecognition()) {
                                ll1.setVisibility(View.VISIBLE);
                                ll2.setVisibility(View.GONE);
                            } else {
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });

                hand_recognition.setOnClickListener(v -> {
                    //创建File对象，用于存储拍照后的图片
                    File photoURI = new File(Constant22.photo_path);
                    if (!photoURI.exists()) {
                        photoURI.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    photoPath = Constant22.photo_path + "/" + fileName;
                    File photo = new File(Constant22.photo_path, fileName);
                    //跳转界面,使用隐式启动Intent
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photo));
                    startActivityForResult(intent, 1);
                    popupWindow_Recognition_style.dismiss();
                });
                auto_recognition.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), TakePhoto.class);
                    intent.putExtra("style", "auto");
                    startActivity(intent);
                    popupWindow_Recognition_style.dismiss();
                });
                leave_vip_btn.setOnClickListener(v -> {
                    popupWindow_Recognition_style.dismiss();
                    Intent intent_vip = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                    intent_vip.putExtra("paytype", "recognition");
                    startActivity(intent_vip);
                });
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_Recognition_style, getActivity());
                pop_utils.setPopupDis(popupWindow_Recognition_style, view1, getActivity());
                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                popupWindow_Recognition_style.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_Recognition_style.setTouchable(true);
            }
        });
        /*------------------------筛选------------------------*/
        ll_screen.setOnClickListener(v -> EventBus.getDefault().post("筛选"));
        mennu_ima.onFloatViewClick(v -> {
            ScreenUtils.backgroundAlpha(0.5f, getActivity());
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view1 = layoutInflater.inflate(R.layout.item_menu, null, false);
            popupWindow_menu = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow_menu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_menu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout ll_camera = (LinearLayout) view1.findViewById(R.id.camera_import);
            LinearLayout ll_file = (LinearLayout) view1.findViewById(R.id.file_import);
            LinearLayout ll_input = (LinearLayout) view1.findViewById(R.id.input_import);
            LinearLayout ll_HighSeas = (LinearLayout) view1.findViewById(R.id.ll_HighSeas_Import);
            ll_HighSeas.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                iniSync_Thread_File();
            });
            ll_camera.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                SPUtils.putString2SP("style", "auto");
                if (Long.valueOf(SPUtils.getStringFromSP("text_vip")) == 0) {
                    ScreenUtils.backgroundAlpha(0.5f, getActivity());
                    LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view11 = layoutInflater11.inflate(R.layout.item_get_three_vip, null, false);
                    popupWindow_get_three_vip = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_get_three_vip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_get_three_vip.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView btn_cancle = (TextView) view11.findViewById(R.id.btn_cancle);
                    TextView btn_getvip = (TextView) view11.findViewById(R.id.btn_getvip);
                    btn_cancle.setOnClickListener(v2 -> {
                        popupWindow_get_three_vip.dismiss();
                    });
                    btn_getvip.setOnClickListener(v2 -> {
                        //领取
                        Map<String, Object> __map = new HashMap<>();
                        __map.put("userId", SPUtils.getStringFromSP("userid"));
                        __map.put("shippingType", "recognition_30");
                        NetUtil22.getInstance().postInfoHava1("/api/orders/experienceMember", VipExperienceBean.class, __map, "", new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof VipExperienceBean) {
                                    if (((VipExperienceBean) o).isSuccess()) {
                                        ToastUtils.showToast(((VipExperienceBean) o).getData().getExperienceTip());
                                        popupWindow_get_three_vip.dismiss();
                                    } else {
                                        EventBus.getDefault().post("识别卡领取失败");
                                    }
                                }

                            }

                            @Override
                            public void onError(String s) {

                            }
                        });
                    });
                    Pop_Utils pop_utils2 = new Pop_Utils();
                    pop_utils2.poplisten(popupWindow_get_three_vip, getActivity());
                    pop_utils2.setPopupDis(popupWindow_get_three_vip, view11, getActivity());
                    View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                    popupWindow_get_three_vip.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    popupWindow_get_three_vip.setTouchable(true);
                } else {
                    if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                        ScreenUtils.backgroundAlpha(0.5f, getActivity());
                        LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view11 = layoutInflater11.inflate(R.layout.item_recognition_style, null, false);
                        popupWindow_Recognition_style = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                        popupWindow_Recognition_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow_Recognition_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        TextView hand_recognition = (TextView) view11.findViewById(R.id.hand_recognition);
                        TextView auto_recognition = (TextView) view11.findViewById(R.id.auto_recognition);
                        LinearLayout ll1 = (LinearLayout) view11.findViewById(R.id.ll1);
                        LinearLayout ll2 = (LinearLayout) view11.findViewById(R.id.ll2);
                        Button leave_vip_btn = (Button) view11.findViewById(R.id.leave_vip_btn);
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        Map<String, Object> _map = new HashMap<>();
                        _map.put("userId", SPUtils.getStringFromSP("userid"));
                        NetUtil22.getInstance().getInfoHava("/api/orders/getAuthority", VipTypeBean.class, _map, new NetUtil22.NetCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                if (o instanceof VipTypeBean) {
                                    if (((VipTypeBean) o).getData().getRecognition()) {
                                        ll1.setVisibility(View.VISIBLE);
                                        ll2.setVisibility(View.GONE);
                                    } else {
                                        ll1.setVisibility(View.GONE);
                                        ll2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(String s) {

                            }
                        });

                        hand_recognition.setOnClickListener(v2 -> {
                            //创建File对象，用于存储拍照后的图片
                            File photoURI = new File(Constant22.photo_path);
                            if (!photoURI.exists()) {
                                photoURI.mkdirs();
                            }
                            String fileName = System.currentTimeMillis() + ".jpg";
                            photoPath = Constant22.photo_path + "/" + fileName;
                            File photo = new File(Constant22.photo_path, fileName);
                            //跳转界面,使用隐式启动Intent
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(photo));
                            startActivityForResult(intent, 1);
                            popupWindow_Recognition_style.dismiss();
                        });
                        auto_recognition.setOnClickListener(v2 -> {
                            Intent intent = new Intent(getActivity(), TakePhoto.class);
                            intent.putExtra("style", "auto");
                            startActivity(intent);
                            popupWindow_Recognition_style.dismiss();
                        });
                        leave_vip_btn.setOnClickListener(v2 -> {
                            popupWindow_Recognition_style.dismiss();
                            Intent intent_vip = new Intent(ReflectionUtils.getApplication(), RenewIndexActivity.class);
                            intent_vip.putExtra("paytype", "recognition");
                            startActivity(intent_vip);
                        });
                        Pop_Utils pop_utils2 = new Pop_Utils();
                        pop_utils2.poplisten(popupWindow_Recognition_style, getActivity());
                        pop_utils2.setPopupDis(popupWindow_Recognition_style, view11, getActivity());
                        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
                        popupWindow_Recognition_style.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        popupWindow_Recognition_style.setTouchable(true);
                    } else {
                        PermissionUtils.requestCameraPermission(getActivity());
                    }
                }
            });

            ll_input.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                Intent q = new Intent(getActivity(), Manual_Import_Activity.class);
                startActivity(q);
            });
            ll_file.setOnClickListener(v1 -> {
                popupWindow_menu.dismiss();
                loadUtil2.Dialog_show(getActivity());
                ScreenUtils.backgroundAlpha(0.5f, getActivity());
                LayoutInflater layoutInflater11 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view11 = layoutInflater11.inflate(R.layout.item_pop_path_list, null, false);
                popupWindow_filelist = new PopupWindow(view11, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_filelist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_filelist.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                if (loadUtil2 != null) {
                    loadUtil2.setDialog_dismiss(getActivity());
                }

                ImageView gather_back = (ImageView) view11.findViewById(R.id.gather_back);
                TextView name = (TextView) view11.findViewById(R.id.name);
                recyclerView = (RecyclerView) view11.findViewById(R.id.recyclerView);
                ImageView hintima = (ImageView) view11.findViewById(R.id.hintima);
                EditText file_list_search_edit = (EditText) view11.findViewById(R.id.file_list_search_edit);
                ImageView file_list_delete_ima = (ImageView) view11.findViewById(R.id.file_list_delete_ima);
                LinearLayout ll_qq = (LinearLayout) view11.findViewById(R.id.ll_qq);
                LinearLayout ll_wx = (LinearLayout) view11.findViewById(R.id.ll_wx);
                LinearLayout ll_file2 = (LinearLayout) view11.findViewById(R.id.ll_file);

                /*输入框变化*/
                Text_Search_Utils.textChangedListener(file_list_search_edit, file_list_delete_ima);
                Glide.with(getActivity()).load(R.drawable.dengpao2).into(hintima);

                if (SPUtils.getStringFromSP("import_name").isEmpty()) {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                } else {
                    if (SPUtils.getStringFromSP("import_name").equals("qq")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                        name.setText("从qq导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("微信")) {
                        file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                        name.setText("从微信导入");
                    } else if (SPUtils.getStringFromSP("import_name").equals("文件")) {
                        file_Path(SPUtils.getStringFromSP("import_path"), "");
                        name.setText("从文件导入");
                    }
                }
                ll_qq.setOnClickListener(v2 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator, "");
                    name.setText("从qq导入");
                    SPUtils.putString2SP("import_name", "qq");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "QQfile_recv" + File.separator);
                });
                ll_wx.setOnClickListener(v2 -> {
                    file_Path(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator, "");
                    name.setText("从微信导入");
                    SPUtils.putString2SP("import_name", "微信");
                    SPUtils.putString2SP("import_path", Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg" + File.separator + "Download" + File.separator);
                });
                ll_file2.setOnClickListener(v2 -> {
                    loadUtil2.Dialog_show(getActivity());
                    name.setText("从文件导入");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
                    startActivityForResult(intent, 13);
                });

                /*返回*/
                gather_back.setOnClickListener(v2 -> {
                    popupWindow_filelist.dismiss();
                });
                hintima.setOnClickListener(v2 -> {
                    ini_dialog(getActivity());
                });
                /*清除输入框内容*/
                file_list_delete_ima.setOnClickListener(view2 -> {
                    file_list_search_edit.setText("");
                });
                /*搜索事件*/
                file_list_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {/*键盘变换监听事件*/
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        list_search.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getName().contains(file_list_search_edit.getText().toString())) {
                                list_search.add(list.get(i));
                            }
                        }
                        if (file_list_search_edit.getText().toString().isEmpty()) {
                            ini_recyc_file_list(recyclerView, list);
                        } else {
                            ini_recyc_file_list(recyclerView, list_search);
                        }
                        return false;
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                ini_recyc_file_list(recyclerView, list);
                Pop_Utils pop_utils = new Pop_Utils();
                pop_utils.poplisten(popupWindow_filelist, getActivity());

                View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_path_list, null);
                popupWindow_filelist.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popupWindow_filelist.setTouchable(true);
                ini_dialog(getActivity());
            });
            Pop_Utils pop_utils_menu = new Pop_Utils();
            pop_utils_menu.poplisten(popupWindow_menu, getActivity());
            pop_utils_menu.setPopupDis(popupWindow_menu, view1, getActivity());
            View popupView_menu = LayoutInflater.from(getActivity()).inflate(R.layout.item_recognition_style, null);
            popupWindow_menu.showAtLocation(popupView_menu, Gravity.BOTTOM, 0, 0);
            popupWindow_menu.setTouchable(true);
        });

        /**
         * 导出
         */
        derive_date.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                Log.e("aaa", "组合查询s:" + phonestatusstr2);
                String[] split = phonestatusstr2.split("&");
                Log.e("aaa", "split.length:" + split.length);
                JSONObject mapjson = new JSONObject();
                for (int i = 0; i < split.length; i++) {
                    try {
                        mapjson.put(i + "", split[i].trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject head2 = new JSONObject();
                try {
                    if (!normalFileId.isEmpty()) {
                        head2.put("normalFileId", normalFileId);
                    } else {
                        if (!SPUtils.getStringFromSP("normalFileId").isEmpty())
                            head2.put("normalFileId", SPUtils.getStringFromSP("normalFileId"));
                    }
                    head2.put("userId", SPUtils.getStringFromSP("userid"));
                    head2.put("indexSize", indexSize);
                    head2.put("status", status);
                    head2.put("pageSize", 10000);
                    if (!editstr.isEmpty())
                        head2.put("findQuery", editstr);
                    head2.put("map", mapjson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("aaa", "jsonObject" + head2.toString());
                NetUtil22.getInstance().postInfoJson("/api/customer/findCallRecord2", Phone_statusBean.class, head2.toString(), new NetUtil22.NetCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof Phone_statusBean) {
                            if (((Phone_statusBean) o).isSuccess()) {
                                //判断权限
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                                } else {
                                    List<Phone_statusBean.DataDTO> _data = ((Phone_statusBean) o).getData();
                                    if (_data != null && !_data.isEmpty()) {
                                        final String f_head = "序号,国家,省,市,手机,客户,地址,备注,微信,Q号,行业,性别,年龄,称谓";
                                        FileUtils2.generateExcel(_data, f_head, new FileUtils2.SampleCallBack() {
                                            @Override
                                            public void onFinish(File result) {
                                                Log.e("aaa", "文件的目录是" + result.toString());
                                                file = result;
                                                Toast.makeText(getActivity(), "导出文件的目录是" + result.toString(), Toast.LENGTH_LONG).show();
                                            }
                                        });


                                    }
                                }
                            } else {
                                ToastUtils.showToast(((Phone_statusBean) o).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        });


    }

}
