package com.github.welvorix.ui.enterprise;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.github.welvorix.adapter.Agency_Type_Adapter;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.bean.CompanyAddBean;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.FetchCompanyById_Bean;
import com.github.welvorix.bean.QNTokenBena;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.ImageMaxActivity;
import com.github.welvorix.utils.CompressUtils;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.PhotoUtils;
import com.github.welvorix.utils.Pop_Tf_Utils4;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.QNUtil;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dalnovel.phone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Enterprise_DetailActivity extends BaseActivity22 {
    String str_ima_yyzz = "";
    String str_ima_sfz1 = "";
    String str_ima_sfz2 = "";
    String str_ima_frmg = "";
    String str_ima_hsmb1 = "";
    String str_ima_hsmb2 = "";
    String str_ima_hsmb3 = "";
    String str_ima_hsmb4 = "";
    String str_ima_hsmb5 = "";

    /**
     * Agent id sent as "agentId". It is set from the agent popup's chosen item or from a loaded
     * record. The admin submit path rejects an empty value.
     */
    private String agency_value = "";

    /**
     * list_one holds the first-level type names taken from map_one_type's keys. list_two and
     * list_two_id are rebuilt on every first-level pick from one inner map's keySet() and
     * values(), and position i in both lists must describe the same entry, because the
     * second-level click handler looks up the id by the same index.
     */
    List<String> list_one = new ArrayList<>();
    List<String> list_two = new ArrayList<>();
    List<Integer> list_two_id = new ArrayList<>();
    /**
     * Second-level business type id sent as "protectionLevel". 0 means nothing has been chosen,
     * and submission stops with a toast while it is 0. It is set by the second-level picker or
     * from a loaded record.
     */
    private Integer protectionLevel = 0;
    /**
     * Masking flag sent as "desensitization". The number_switch image shows sw_true when it is
     * true and sw_false when it is false. Both the switch click and the loaded record keep the
     * image and the flag in step.
     */
    boolean number_switch_type = false;

    /**
     * Time in milliseconds of the last accepted submit click, used to ignore repeat taps within 3
     * seconds.
     */
    private long time = 0;

    @Override
    protected int Layout() {
        return R.layout.activity_enterprise_detailn;
    }

    @Override
    protected void startCoding() {

    }

    /**
     * "新增" 调用新增接口, "详情" 带上原有 id 调用更新接口
     */
    @OnClick({R.id.gather_back, R.id.yyzz_ima, R.id.yyzz_ima_expansion, R.id.sfz1_ima, R.id.sfz2_ima, R.id.frmg_ima, R.id.hsmb1_ima, R.id.hsmb2_ima, R.id.hsmb3_ima, R.id.hsmb4_ima, R.id.hsmb5_ima, R.id.enterprise_btn_true, R.id.enterprise_btn_false, R.id.enterprise_agency_tv, R.id.enterprise_type_tv, R.id.sfz1_ima_expansion, R.id.sfz2_ima_expansion, R.id.frmg_ima_expansion, R.id.hsmb1_ima_expansion, R.id.hsmb2_ima_expansion, R.id.hsmb3_ima_expansion, R.id.hsmb4_ima_expansion, R.id.hsmb5_ima_expansion, R.id.number_switch})
    public void onClick(View view) {
        // One handler serves every view listed in @OnClick, and it chooses the action by view id.
        switch (view.getId()) {
            case R.id.enterprise_btn_true:
                // Debounce: a tap is accepted only if more than 3000 ms have passed since the last
                // accepted tap. With time = 10000, a tap at 11500 gives 1500 and shows the "正在执行"
                // toast, while a tap at 13500 gives 3500 and proceeds. time is updated before
                // validation runs, so a tap that fails validation also starts a new 3-second
                // window.
                if (new Date().getTime() - time > 3000) {
                    time = new Date().getTime();

                    //注意 添加的时候,和编辑的时候,代理商 这里取值有些不同,
                    if (SPUtils.getStringFromSP("role").equals("admin")) {
                        // Checks run in a fixed order, and the first failing check shows its toast
                        // and ends the click. For example, an empty name and an empty phone
                        // produce only the name toast.
                        if (enterprise_name_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业名称");
                        } else if (enterprise_code_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业代码");
                        } else if (enterprise_people_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业联系人");
                        } else if (enterprise_phone_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入联系电话");
                        } else if (protectionLevel == 0) {
                            ToastUtils.showToast("选择业务类型");
                        } else if (agency_value.isEmpty()) {
                            ToastUtils.showToast("请选择代理商");
                        } else {
                            // intentype picks the endpoint: "新增" posts a new record and "详情" posts
                            // an update that carries the record id. Any other value sends nothing.
                            if (intentype.equals("新增")) {
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();

                                // userId comes from the value stored under "userid" in SPUtils,
                                // not from the form.
                                stringObjectHashMap.put("userId", SPUtils.getStringFromSP("userid"));
                                stringObjectHashMap.put("name", enterprise_name_et.getText().toString());
                                stringObjectHashMap.put("code", enterprise_code_et.getText().toString());
                                stringObjectHashMap.put("ownerName", enterprise_people_et.getText().toString());
                                stringObjectHashMap.put("ownerPhone", enterprise_phone_et.getText().toString());
                                stringObjectHashMap.put("protectionLevel", protectionLevel);
                                stringObjectHashMap.put("desensitization", number_switch_type);
                                stringObjectHashMap.put("agentId", agency_value);
                                // 添加,更新的时候,需要去除https:// 这个字段
                                stringObjectHashMap.put("businessLicense", str_ima_yyzz.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardFront", str_ima_sfz1.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardReverse", str_ima_sfz2.replaceAll("https://", ""));
                                stringObjectHashMap.put("legalPersonPhotos", str_ima_frmg.replaceAll("https://", ""));
                                stringObjectHashMap.put("template1", str_ima_hsmb1.replaceAll("https://", ""));
                                stringObjectHashMap.put("template2", str_ima_hsmb2.replaceAll("https://", ""));
                                stringObjectHashMap.put("template3", str_ima_hsmb3.replaceAll("https://", ""));
                                stringObjectHashMap.put("template4", str_ima_hsmb4.replaceAll("https://", ""));
                                stringObjectHashMap.put("template5", str_ima_hsmb5.replaceAll("https://", ""));

                                // The reply comes back through onSuccess as a CompanyAddBean,
                                // which closes the screen when its code is 200.
                                mPresenter.startpostInfoHava1("/api/appOrganization/company/add", CompanyAddBean.class, stringObjectHashMap, "");

                            } else if (intentype.equals("详情")) {
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();

                                stringObjectHashMap.put("userId", SPUtils.getStringFromSP("userid"));
                                stringObjectHashMap.put("name", enterprise_name_et.getText().toString());
                                stringObjectHashMap.put("code", enterprise_code_et.getText().toString());
                                stringObjectHashMap.put("ownerName", enterprise_people_et.getText().toString());
                                stringObjectHashMap.put("ownerPhone", enterprise_phone_et.getText().toString());
                                stringObjectHashMap.put("protectionLevel", protectionLevel);
                                stringObjectHashMap.put("desensitization", number_switch_type);
                                stringObjectHashMap.put("agentId", agency_value);
                                // id is the record id taken from the "id" extra in initView. Only
                                // the update requests carry it.
                                stringObjectHashMap.put("id", id);

                                stringObjectHashMap.put("businessLicense", str_ima_yyzz.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardFront", str_ima_sfz1.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardReverse", str_ima_sfz2.replaceAll("https://", ""));
                                stringObjectHashMap.put("legalPersonPhotos", str_ima_frmg.replaceAll("https://", ""));
                                stringObjectHashMap.put("template1", str_ima_hsmb1.replaceAll("https://", ""));
                                stringObjectHashMap.put("template2", str_ima_hsmb2.replaceAll("https://", ""));
                                stringObjectHashMap.put("template3", str_ima_hsmb3.replaceAll("https://", ""));
                                stringObjectHashMap.put("template4", str_ima_hsmb4.replaceAll("https://", ""));
                                stringObjectHashMap.put("template5", str_ima_hsmb5.replaceAll("https://", ""));

                                // Same body as the admin add request plus "id", posted to the
                                // update endpoint.
                                mPresenter.startpostInfoHava1("/api/appOrganization/company/update", CompanyAddBean.class, stringObjectHashMap, "");
                            }


                        }

                    } else if (SPUtils.getStringFromSP("role").equals("agent") || SPUtils.getStringFromSP("role").equals("company")) {
                        if (enterprise_name_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业名称");
                        } else if (enterprise_code_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业代码");
                        } else if (enterprise_people_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入企业联系人");
                        } else if (enterprise_phone_et.getText().toString().isEmpty()) {
                            ToastUtils.showToast("请输入联系电话");
                        } else if (protectionLevel == 0) {
                            ToastUtils.showToast("选择业务类型");
                        } else {
                            // In this role's add request the body has no "agentId" key. The update
                            // branch below does include agency_value, which holds the agent id
                            // loaded from the record.
                            if (intentype.equals("新增")) {
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();

                                stringObjectHashMap.put("userId", SPUtils.getStringFromSP("userid"));
                                stringObjectHashMap.put("name", enterprise_name_et.getText().toString());
                                stringObjectHashMap.put("code", enterprise_code_et.getText().toString());
                                stringObjectHashMap.put("ownerName", enterprise_people_et.getText().toString());
                                stringObjectHashMap.put("ownerPhone", enterprise_phone_et.getText().toString());
                                stringObjectHashMap.put("protectionLevel", protectionLevel);
                                stringObjectHashMap.put("desensitization", number_switch_type);

                                stringObjectHashMap.put("businessLicense", str_ima_yyzz.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardFront", str_ima_sfz1.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardReverse", str_ima_sfz2.replaceAll("https://", ""));
                                stringObjectHashMap.put("legalPersonPhotos", str_ima_frmg.replaceAll("https://", ""));
                                stringObjectHashMap.put("template1", str_ima_hsmb1.replaceAll("https://", ""));
                                stringObjectHashMap.put("template2", str_ima_hsmb2.replaceAll("https://", ""));
                                stringObjectHashMap.put("template3", str_ima_hsmb3.replaceAll("https://", ""));
                                stringObjectHashMap.put("template4", str_ima_hsmb4.replaceAll("https://", ""));
                                stringObjectHashMap.put("template5", str_ima_hsmb5.replaceAll("https://", ""));

                                mPresenter.startpostInfoHava1("/api/appOrganization/company/add", CompanyAddBean.class, stringObjectHashMap, "");

                            } else if (intentype.equals("详情")) {
                                HashMap<String, Object> stringObjectHashMap = new HashMap<>();

                                stringObjectHashMap.put("userId", SPUtils.getStringFromSP("userid"));
                                stringObjectHashMap.put("name", enterprise_name_et.getText().toString());
                                stringObjectHashMap.put("code", enterprise_code_et.getText().toString());
                                stringObjectHashMap.put("ownerName", enterprise_people_et.getText().toString());
                                stringObjectHashMap.put("ownerPhone", enterprise_phone_et.getText().toString());
                                stringObjectHashMap.put("protectionLevel", protectionLevel);
                                stringObjectHashMap.put("desensitization", number_switch_type);
                                // agency_value here comes from the loaded record, because this
                                // role cannot open the agent picker while its row is hidden.
                                stringObjectHashMap.put("agentId", agency_value);
                                stringObjectHashMap.put("id", id);

                                stringObjectHashMap.put("businessLicense", str_ima_yyzz.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardFront", str_ima_sfz1.replaceAll("https://", ""));
                                stringObjectHashMap.put("idcardReverse", str_ima_sfz2.replaceAll("https://", ""));
                                stringObjectHashMap.put("legalPersonPhotos", str_ima_frmg.replaceAll("https://", ""));
                                stringObjectHashMap.put("template1", str_ima_hsmb1.replaceAll("https://", ""));
                                stringObjectHashMap.put("template2", str_ima_hsmb2.replaceAll("https://", ""));
                                stringObjectHashMap.put("template3", str_ima_hsmb3.replaceAll("https://", ""));
                                stringObjectHashMap.put("template4", str_ima_hsmb4.replaceAll("https://", ""));
                                stringObjectHashMap.put("template5", str_ima_hsmb5.replaceAll("https://", ""));

                                mPresenter.startpostInfoHava1("/api/appOrganization/company/update", CompanyAddBean.class, stringObjectHashMap, "");
                            }


                        }
                    }
                } else {
                    ToastUtils.showToast("正在执行,请不要重复点击");
                }
                break;
            case R.id.number_switch:
                // Company and department users get a refusal toast. Every other role flips
                // number_switch_type and swaps the switch image to match, and the new value is
                // sent on the next submit.
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改号码保护");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改号码保护");
                } else {
                    if (!number_switch_type) {
                        Glide.with(this).load(R.drawable.sw_true).into(number_switch);
                        number_switch_type = true;
                    } else {
                        Glide.with(this).load(R.drawable.sw_false).into(number_switch);
                        number_switch_type = false;
                    }
                }
                break;
            case R.id.enterprise_btn_false:
                finish();
                break;
            case R.id.enterprise_type_tv:

                // Company and department users cannot change the business type. Other roles get a
                // two-step picker: choosing a first-level type closes the first popup and opens a
                // second one listing its subtypes.
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改业务类型");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改业务类型");
                } else {
                    //一级业务类型弹窗,选中某项后再弹出二级类型
                    ScreenUtils.backgroundAlpha(0.5f, this);
                    View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_one_type, null, false);
                    // The popup is built with WRAP_CONTENT height and focusable set to true. The
                    // two setters below then make it fill the screen in both directions.
                    popupWindow_one_type_enterprise = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_one_type_enterprise.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_one_type_enterprise.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    RecyclerView recy_one_type = inflate.findViewById(R.id.recyc_one_type);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recy_one_type.setLayoutManager(linearLayoutManager);


                    // The adapter lists list_one, whose order comes from HashMap key iteration in
                    // ini_type_map, not from the order the types were inserted.
                    Agency_Type_Adapter agency_type_adapter = new Agency_Type_Adapter(list_one, this);

                    recy_one_type.setAdapter(agency_type_adapter);


                    agency_type_adapter.setDepartment_adapterCallBack(new Agency_Type_Adapter.Department_AdapterCallBack() {
                        @Override
                        public void onclick(int pos) {

                            // The inner map for the chosen first-level name is copied into two
                            // parallel lists. For example, choosing "房产" fills list_two with 新房
                            // and 二手房 and list_two_id with 5 and 18, in the same iteration order,
                            // because both lists come from the same unmodified HashMap.
                            list_two.clear();
                            Set<String> keySet = map_one_type.get(list_one.get(pos)).keySet();
                            for (String s : keySet) {
                                list_two.add(s);
                            }

                            list_two_id.clear();
                            Collection<Integer> values = map_one_type.get(list_one.get(pos)).values();
                            for (Integer s : values) {
                                list_two_id.add(s);
                            }

                            // Kept so the second-level click can build the "first/second" label.
                            str_one_type = list_one.get(pos);

                            // The first popup is dismissed before the second one opens, and the
                            // background is dimmed again for the second popup.
                            popupWindow_one_type_enterprise.dismiss();
                            ScreenUtils.backgroundAlpha(0.5f, Enterprise_DetailActivity.this);

                            View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_two_type, null, false);
                            popupWindow_two_type_enterprise = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            popupWindow_two_type_enterprise.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow_two_type_enterprise.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            // The second popup's layout also uses the recyc_one_type id for its
                            // list, so the same lookup works here.
                            RecyclerView recy_one_type = inflate.findViewById(R.id.recyc_one_type);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Enterprise_DetailActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recy_one_type.setLayoutManager(linearLayoutManager);


                            Agency_Type_Adapter agency_type_adapter2 = new Agency_Type_Adapter(list_two, Enterprise_DetailActivity.this);

                            recy_one_type.setAdapter(agency_type_adapter2);


                            agency_type_adapter2.setDepartment_adapterCallBack(new Agency_Type_Adapter.Department_AdapterCallBack() {
                                @Override
                                public void onclick(int pos) {

                                    popupWindow_two_type_enterprise.dismiss();
                                    // The label joins both levels with "/". For example, 房产 with
                                    // 二手房 becomes "房产/二手房" with id 18, the same text
                                    // ini_ProtectionLevel shows for 18 when a record is loaded.
                                    // For the first-level name "通知/验证" with 问卷调查, the result is
                                    // "通知/验证/问卷调查" with id 22.
                                    enterprise_type_tv.setText(str_one_type + "/" + list_two.get(pos));
                                    /*变量 protectionLevel  这是二级类型的id*/
                                    protectionLevel = list_two_id.get(pos);
                                }
                            });


                            Pop_Utils pop_utils = new Pop_Utils();
                            pop_utils.poplisten(popupWindow_two_type_enterprise, Enterprise_DetailActivity.this);
                            pop_utils.setPopupDis(popupWindow_two_type_enterprise, inflate, Enterprise_DetailActivity.this);
                            View rootview = LayoutInflater.from(Enterprise_DetailActivity.this).inflate(R.layout.popuwindow_department, null);

                            // A freshly inflated view is passed as the parent. With
                            // Gravity.NO_GRAVITY the popup is placed 20 dp from the left and 170
                            // dp from the top, both converted to pixels by Dp2Px.
                            popupWindow_two_type_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 20), new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 170));

                            popupWindow_two_type_enterprise.setTouchable(true);

                        }
                    });


                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_one_type_enterprise, this);
                    pop_utils.setPopupDis(popupWindow_one_type_enterprise, inflate, this);
                    View rootview = LayoutInflater.from(Enterprise_DetailActivity.this).inflate(R.layout.popuwindow_department, null);

                    // Shows the first-level popup at the same offset used for the second-level
                    // one.
                    popupWindow_one_type_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 20), new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 170));

                    popupWindow_one_type_enterprise.setTouchable(true);

                }
                break;
            case R.id.enterprise_agency_tv:
                // The agent picker is not built here. The agent list is requested, and onSuccess
                // builds the popup when the FetchAgentBean reply arrives, so every tap fetches a
                // fresh list.
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("userId", SPUtils.getStringFromSP("userid"));
                mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, stringObjectHashMap, "");
                break;
            case R.id.gather_back:
                finish();
                break;
            // All nine image tiles follow this pattern. Company and department users get a refusal
            // toast. Otherwise a company name must be entered first, because it becomes part of
            // the upload key in onActivityResult.
            case R.id.yyzz_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        // keyima is set after the dialog is shown. That order works because keyima
                        // is first read in onActivityResult and the upload callback, which run
                        // after the user returns from the camera or gallery.
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "yyzz_ima";
                    }
                }
                break;
            // All nine expansion buttons follow this pattern. With no URL in the slot a toast
            // appears; otherwise the URL is put under "ima" on the shared intent_ima_max and the
            // viewer activity starts. The extra is overwritten on each tap, so only the current
            // slot's URL is passed.
            case R.id.yyzz_ima_expansion:
                if (str_ima_yyzz.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_yyzz);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.sfz1_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        // The keyima tag names the slot. The upload callback compares it to pick
                        // which str_ima_ field and ImageView to update, and the same tag text goes
                        // into the upload key.
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "sfz1_ima";
                    }
                }
                break;
            case R.id.sfz1_ima_expansion:
                if (str_ima_sfz1.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_sfz1);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.sfz2_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "sfz2_ima";
                    }
                }
                break;
            case R.id.sfz2_ima_expansion:
                if (str_ima_sfz2.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_sfz2);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.frmg_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "frmg_ima";
                    }
                }
                break;
            case R.id.frmg_ima_expansion:
                if (str_ima_frmg.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_frmg);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.hsmb1_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        // The tag "hsmb1_ima" routes the finished upload to str_ima_hsmb1 and
                        // hsmb1_ima; hsmb2 to hsmb5 follow the same naming.
                        keyima =
                                "hsmb1_ima";
                    }
                }
                break;
            case R.id.hsmb1_ima_expansion:
                if (str_ima_hsmb1.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_hsmb1);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.hsmb2_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "hsmb2_ima";
                    }
                }
                break;
            case R.id.hsmb2_ima_expansion:
                if (str_ima_hsmb2.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_hsmb2);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.hsmb3_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "hsmb3_ima";
                    }
                }
                break;
            case R.id.hsmb3_ima_expansion:
                if (str_ima_hsmb3.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_hsmb3);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.hsmb4_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "hsmb4_ima";
                    }
                }
                break;
            case R.id.hsmb4_ima_expansion:
                if (str_ima_hsmb4.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_hsmb4);
                    startActivity(intent_ima_max);
                }
                break;
            case R.id.hsmb5_ima:
                if (role.equals("company")) {
                    ToastUtils.showToast("企业管理员不可以修改/上传");
                } else if (role.equals("department")) {
                    ToastUtils.showToast("部门管理员不可以修改/上传");
                } else {
                    if (enterprise_name_et.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入企业名称");
                    } else {
                        PhotoUtils.showTakePhotoDialog(this, "3");
                        keyima =
                                "hsmb5_ima";
                    }
                }
                break;
            case R.id.hsmb5_ima_expansion:
                if (str_ima_hsmb5.isEmpty()) {
                    ToastUtils.showToast("暂无图片!");
                } else {
                    intent_ima_max.putExtra("ima", str_ima_hsmb5);
                    startActivity(intent_ima_max);
                }
                break;
        }
    }

    /**
     * popupWindow_one_type_enterprise is shared by the first-level type popup and the agent popup,
     * each of which assigns a new window to it before showing it. popupWindow_two_type_enterprise
     * holds only the second-level type popup.
     */
    private PopupWindow popupWindow_one_type_enterprise;
    private PopupWindow popupWindow_two_type_enterprise;
    /**
     * role is cached from SPUtils in initView and used for the per-view permission checks in
     * onClick.
     */
    private String role;
    /**
     * Tag of the image slot waiting for a result. It stays set until another tile is tapped, so
     * each upload callback uses whatever tag is current when the upload completes.
     */
    String keyima;

    @Override
    public void onSuccess(Object t) {
        if (t instanceof QNTokenBena) {
            // Stores the upload token. This is the only place token is set, so an upload started
            // before this reply arrives passes whatever token holds at that moment.
            QNTokenBena token1 = (QNTokenBena) t;
            token = token1.getData();
        }

        if (t instanceof FetchAgentBean) {
            // Builds the agent picker with the same full-screen popup, dimming and 20 dp by 170 dp
            // placement as the type picker, but from the popuwindow_home_enterprise layout.
            ScreenUtils.backgroundAlpha(0.5f, Enterprise_DetailActivity.this);

            View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_home_enterprise, null, false);
            popupWindow_one_type_enterprise = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_one_type_enterprise.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_one_type_enterprise.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            RecyclerView recy_one_type = inflate.findViewById(R.id.recyc_home_enterprise);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recy_one_type.setLayoutManager(linearLayoutManager);


            // The adapter shows the agent items from the reply, and the click callback below reads
            // from the same list by position.
            Home_Enterprise_Adapter home_enterprise_adapter = new Home_Enterprise_Adapter(((FetchAgentBean) t).getData(), this);

            recy_one_type.setAdapter(home_enterprise_adapter);


            home_enterprise_adapter.setDepartment_adapterCallBack(new Home_Enterprise_Adapter.Department_AdapterCallBack() {
                @Override
                public void onclick(int pos) {

                    // The item's label is shown in the agent field and its value becomes
                    // agency_value, which is sent as "agentId".
                    enterprise_agency_tv.setText(((FetchAgentBean) t).getData().get(pos).getLabel());
                    agency_value = ((FetchAgentBean) t).getData().get(pos).getValue();

                    popupWindow_one_type_enterprise.dismiss();


                }
            });


            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_one_type_enterprise, this);
            pop_utils.setPopupDis(popupWindow_one_type_enterprise, inflate, this);
            View rootview = LayoutInflater.from(Enterprise_DetailActivity.this).inflate(R.layout.popuwindow_department, null);

            popupWindow_one_type_enterprise.showAtLocation(rootview, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 20), new Dp_Px_Util().Dp2Px(Enterprise_DetailActivity.this, 170));

            popupWindow_one_type_enterprise.setTouchable(true);
        }
        if (t instanceof CompanyAddBean) {
            CompanyAddBean insertBean = (CompanyAddBean) t;
            // Add and update both reply with CompanyAddBean. Only code 200 closes the screen and
            // shows the success toast; any other code leaves the form open with no message.
            if (insertBean.getCode() == 200) {
                finish();
                ToastUtils.showToast("操作成功");
            }

        }
        if (t instanceof FetchCompanyById_Bean) {
            FetchCompanyById_Bean fetchCompanyById_bean = (FetchCompanyById_Bean) t;
            FetchCompanyById_Bean.DataDTO data = fetchCompanyById_bean.getData();

            // Fills the form fields from the loaded record. The role-based focus settings from
            // initView still apply to what was filled in.
            enterprise_name_et.setText(data.getName());
            enterprise_code_et.setText(data.getCode());
            enterprise_people_et.setText(data.getOwnerName());
            enterprise_phone_et.setText(data.getOwnerPhone());

            // ini_ProtectionLevel sets the label from the id, and protectionLevel is set to the
            // same id, so an unchanged type is submitted as it was loaded.
            ini_ProtectionLevel(data.getProtectionLevel());

            protectionLevel = data.getProtectionLevel();
            // The agent id and the agent name are loaded together, so the field text and the value
            // that gets submitted describe the same agent.
            agency_value = data.getAgentId();
            enterprise_agency_tv.setText(data.getAgentName());

            // The flag and the switch image are set together, the same way the number_switch click
            // does it.
            if (data.getDesensitization()) {
                //代表"脱敏"显示
                number_switch_type = true;
                Glide.with(this).load(R.drawable.sw_true).into(number_switch);
            } else {
                number_switch_type = false;
                Glide.with(this).load(R.drawable.sw_false).into(number_switch);
            }

            str_ima_yyzz = "https://" + data.getBusinessLicense();
            str_ima_sfz1 = "https://" + data.getIdcardFront();
            str_ima_sfz2 = "https://" + data.getIdcardReverse();


            str_ima_frmg = "https://" + data.getLegalPersonPhotos();
            str_ima_hsmb1 = "https://" + data.getTemplate1();
            str_ima_hsmb2 = "https://" + data.getTemplate2();
            str_ima_hsmb3 = "https://" + data.getTemplate3();
            str_ima_hsmb4 = "https://" + data.getTemplate4();
            str_ima_hsmb5 = "https://" + data.getTemplate5();


            // Each slot's ImageView is loaded from its freshly built URL.
            Glide.with(this).load(str_ima_yyzz).into(yyzz_ima);
            Glide.with(this).load(str_ima_sfz1).into(sfz1_ima);
            Glide.with(this).load(str_ima_sfz2).into(sfz2_ima);

            Glide.with(this).load(str_ima_frmg).into(frmg_ima);
            Glide.with(this).load(str_ima_hsmb1).into(hsmb1_ima);
            Glide.with(this).load(str_ima_hsmb2).into(hsmb2_ima);
            Glide.with(this).load(str_ima_hsmb3).into(hsmb3_ima);
            Glide.with(this).load(str_ima_hsmb4).into(hsmb4_ima);
            Glide.with(this).load(str_ima_hsmb5).into(hsmb5_ima);


        }


    }

    @Override
    public void onError(String error) {

    }


    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.enterprise_name_et)
    EditText enterprise_name_et;
    @BindView(R.id.enterprise_code_et)
    EditText enterprise_code_et;
    @BindView(R.id.enterprise_people_et)
    EditText enterprise_people_et;
    @BindView(R.id.enterprise_phone_et)
    EditText enterprise_phone_et;
    @BindView(R.id.enterprise_agency_tv)
    TextView enterprise_agency_tv;
    @BindView(R.id.enterprise_type_tv)
    TextView enterprise_type_tv;
    @BindView(R.id.number_switch)
    ImageView number_switch;
    @BindView(R.id.yyzz_ima)
    ImageView yyzz_ima;
    @BindView(R.id.sfz1_ima)
    ImageView sfz1_ima;
    @BindView(R.id.sfz2_ima)
    ImageView sfz2_ima;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.enterprise_btn_true)
    Button enterprise_btn_true;
    @BindView(R.id.enterprise_btn_false)
    Button enterprise_btn_false;
    @BindView(R.id.frmg_ima)
    ImageView frmg_ima;
    @BindView(R.id.hsmb1_ima)
    ImageView hsmb1_ima;
    @BindView(R.id.hsmb2_ima)
    ImageView hsmb2_ima;
    @BindView(R.id.hsmb3_ima)
    ImageView hsmb3_ima;
    @BindView(R.id.hsmb4_ima)
    ImageView hsmb4_ima;
    @BindView(R.id.hsmb5_ima)
    ImageView hsmb5_ima;

    /**
     * ll_agent wraps the agent field. initView shows it only for admin and hides it for the agent,
     * company and department roles.
     */
    @BindView(R.id.ll_agent)
    LinearLayout ll_agent;

    @BindView(R.id.yyzz_ima_expansion)
    ImageView yyzz_ima_expansion;
    @BindView(R.id.sfz1_ima_expansion)
    ImageView sfz1_ima_expansion;
    @BindView(R.id.sfz2_ima_expansion)
    ImageView sfz2_ima_expansion;
    @BindView(R.id.frmg_ima_expansion)
    ImageView frmg_ima_expansion;
    @BindView(R.id.hsmb1_ima_expansion)
    ImageView hsmb1_ima_expansion;
    @BindView(R.id.hsmb2_ima_expansion)
    ImageView hsmb2_ima_expansion;
    @BindView(R.id.hsmb3_ima_expansion)
    ImageView hsmb3_ima_expansion;
    @BindView(R.id.hsmb4_ima_expansion)
    ImageView hsmb4_ima_expansion;
    @BindView(R.id.hsmb5_ima_expansion)
    ImageView hsmb5_ima_expansion;
    /**
     * Created once in initView and reused by every expansion button, which overwrites its "ima"
     * extra each time.
     */
    private Intent intent_ima_max;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The "intentype" extra selects the mode: "新增" sets the add title, and "详情" reads the "id"
        // extra and requests that record. The same value later selects add or update on submit.
        intentype = getIntent().getStringExtra("intentype");
        if (intentype.equals("新增")) {
            title_tv.setText("企业管理新增");
        } else if (intentype.equals("详情")) {
            id = getIntent().getStringExtra("id");
            //请求详情的接口,
            //companyId 公司id
            HashMap<String, Object> stringObjectHashMap2 = new HashMap<>();
            stringObjectHashMap2.put("companyId", id);
            // The record arrives in onSuccess as a FetchCompanyById_Bean and fills the form from
            // there.
            mPresenter.startgetInfoHavaToken("/api/appOrganization/company/fetchCompanyById", FetchCompanyById_Bean.class, stringObjectHashMap2, "");

        }


        /**
         *  初始化 一二级的 业务类型
         *
         */
        ini_type_map();
        // The upload manager and the token requested below are both needed by onActivityResult to
        // upload images.
        mUploadManager = new QNUtil().setUploadManager();

        HashMap<String, Object> hashMap = new HashMap<>();
        // Requests an upload token with an empty parameter map. The reply arrives in onSuccess as
        // a QNTokenBena.
        mPresenter.startgetInfoHavaToken("/api/appOrganization/image/uploadToken", QNTokenBena.class, hashMap, "");

        pop_tf_utils4 = new Pop_Tf_Utils4();


        intent_ima_max = new Intent(this, ImageMaxActivity.class);

        // The role is cached here for the per-view checks in onClick, and it controls which fields
        // are editable and whether the agent row is visible.
        role = SPUtils.getStringFromSP("role");
        if (role.equals("admin")) {
            ll_agent.setVisibility(View.VISIBLE);
        } else if (role.equals("agent")) {
            ll_agent.setVisibility(View.GONE);
        } else if (role.equals("company")) {
            /**
             * 企业管理员不允许修改:
             * • 企业名称
             * • 企业识别码
             * • 代理商
             */

            enterprise_name_et.setFocusable(false);
            enterprise_name_et.setFocusableInTouchMode(false);

            enterprise_code_et.setFocusable(false);
            enterprise_code_et.setFocusableInTouchMode(false);

            ll_agent.setVisibility(View.GONE);
        } else if (role.equals("department")) {
            /**
             * 部门管理员不允许修改:
             * • 企业名称
             * • 企业识别码
             * • 代理商
             * • 企业联系人
             * • 企业联系电话
             */


            enterprise_name_et.setFocusable(false);
            enterprise_name_et.setFocusableInTouchMode(false);

            enterprise_code_et.setFocusable(false);
            enterprise_code_et.setFocusableInTouchMode(false);

            // Turns off focus on the agent TextView, and the row that holds it is hidden below.
            // Tapping the field to open the agent list is still handled in onClick.
            enterprise_agency_tv.setFocusable(false);
            enterprise_agency_tv.setFocusableInTouchMode(false);


            enterprise_people_et.setFocusable(false);
            enterprise_people_et.setFocusableInTouchMode(false);

            enterprise_phone_et.setFocusable(false);
            enterprise_phone_et.setFocusableInTouchMode(false);

            ll_agent.setVisibility(View.GONE);
        }


    }

    private Pop_Tf_Utils4 pop_tf_utils4;
    private String intentype;
    private String id;

    //云token
    private String token;
    /**
     * Created by QNUtil in initView and used for every image upload.
     */
    private UploadManager mUploadManager;

    /**
     * Turns a second-level id back into its "first/second" label. Ids 1 to 54 match the pairs
     * built in ini_type_map; for example, 22 shows "通知/验证/问卷调查". Any other value, including 0,
     * leaves the label unchanged.
     */
    private void ini_ProtectionLevel(int value) {
        if (value == 1) {

            enterprise_type_tv.setText("通知/验证/验证");
        } else if (value == 2) {

            enterprise_type_tv.setText("催收/催本人");
        } else if (value == 3) {

            enterprise_type_tv.setText("通知/验证/语音验证码");
        } else if (value == 4) {

            enterprise_type_tv.setText("金融/贷款（个人）");
        } else if (value == 5) {

            enterprise_type_tv.setText("房产/新房");
        } else if (value == 6) {

            enterprise_type_tv.setText("金融/保险");
        } else if (value == 7) {

            enterprise_type_tv.setText("金融/证券类");
        } else if (value == 8) {

            enterprise_type_tv.setText("教育培训/学生类业务");
        } else if (value == 9) {

            enterprise_type_tv.setText("金融/理财产品");
        } else if (value == 10) {

            enterprise_type_tv.setText("招聘类/招聘类");
        } else if (value == 11) {

            enterprise_type_tv.setText("金融/股票类");
        } else if (value == 12) {

            enterprise_type_tv.setText("食药、保健品/精准+复购");
        } else if (value == 13) {

            enterprise_type_tv.setText("旅游类/旅游类");
        } else if (value == 14) {

            enterprise_type_tv.setText("网购类/网购类");
        } else if (value == 15) {

            enterprise_type_tv.setText("食药、保健品/盲呼");
        } else if (value == 16) {

            enterprise_type_tv.setText("金融/POS机");
        } else if (value == 17) {

            enterprise_type_tv.setText("游戏/通知");
        } else if (value == 18) {

            enterprise_type_tv.setText("房产/二手房");
        } else if (value == 19) {

            enterprise_type_tv.setText("招商会议/本地线打本地");
        } else if (value == 20) {

            enterprise_type_tv.setText("装修/电器邀约");
        } else if (value == 21) {

            enterprise_type_tv.setText("通知/验证通知");
        } else if (value == 22) {

            enterprise_type_tv.setText("通知/验证/问卷调查");
        } else if (value == 23) {

            enterprise_type_tv.setText("金融/信用卡");
        } else if (value == 24) {

            enterprise_type_tv.setText("企业服务/人力资源");
        } else if (value == 25) {

            enterprise_type_tv.setText("企业服务/资质办理");
        } else if (value == 26) {

            enterprise_type_tv.setText("企业服务/招商加盟");
        } else if (value == 27) {

            enterprise_type_tv.setText("企业服务/商标注册");
        } else if (value == 28) {

            enterprise_type_tv.setText("企业服务/网络推广");
        } else if (value == 29) {

            enterprise_type_tv.setText("企业服务/法律咨询");
        } else if (value == 30) {

            enterprise_type_tv.setText("企业服务/财税、印花税");
        } else if (value == 31) {

            enterprise_type_tv.setText("企业服务/贷款");
        } else if (value == 32) {

            enterprise_type_tv.setText("催收/催紧急联系人");
        } else if (value == 33) {

            enterprise_type_tv.setText("催收/催三方");
        } else if (value == 34) {

            enterprise_type_tv.setText("游戏/人工");
        } else if (value == 35) {

            enterprise_type_tv.setText("游戏/AI");
        } else if (value == 36) {

            enterprise_type_tv.setText("会员营销（回访）/纯回访，无营销性质");
        } else if (value == 37) {

            enterprise_type_tv.setText("会员营销（回访）/浏览过回访营销");
        } else if (value == 38) {

            enterprise_type_tv.setText("会员营销（回访）/注册会员营销");
        } else if (value == 39) {

            enterprise_type_tv.setText("医美、护肤瘦身、美容美发/精准+复购");
        } else if (value == 40) {

            enterprise_type_tv.setText("医美、护肤瘦身、美容美发/盲呼");
        } else if (value == 41) {

            enterprise_type_tv.setText("医疗器械/精准+复购");
        } else if (value == 42) {

            enterprise_type_tv.setText("医疗器械/盲呼");
        } else if (value == 43) {

            enterprise_type_tv.setText("婚恋、交友/精准+复购");
        } else if (value == 44) {

            enterprise_type_tv.setText("婚恋、交友/盲呼");
        } else if (value == 45) {

            enterprise_type_tv.setText("酒水、烟草/盲呼");
        } else if (value == 46) {

            enterprise_type_tv.setText("汽车/新车");
        } else if (value == 47) {

            enterprise_type_tv.setText("汽车/二手车");
        } else if (value == 48) {

            enterprise_type_tv.setText("装修/家装");
        } else if (value == 49) {

            enterprise_type_tv.setText("装修/家居建材");
        } else if (value == 50) {

            enterprise_type_tv.setText("电商/淘宝商家");
        } else if (value == 51) {

            enterprise_type_tv.setText("电商/家政服务");
        } else if (value == 52) {

            enterprise_type_tv.setText("教育培训/成人教育");
        } else if (value == 53) {

            enterprise_type_tv.setText("教育培训/其他培训");
        } else if (value == 54) {

            enterprise_type_tv.setText("招商会议/升级套餐业务");
        }
    }

    //一级类型
    private String str_one_type;

    /**
     * Maps each first-level name to its second-level names and their ids. The same second-level
     * name can appear under several parents with different ids, such as "精准+复购" = 12 under 食药、保健品
     * and 39 under 医疗器械, or "通知" = 17 under 游戏 and 21 under 通知/验证, so an id depends on both
     * levels.
     */
    private Map<String, Map<String, Integer>> map_one_type;

    private void ini_type_map() {
        // Builds the two-level map each time it is called, replacing the previous one. Every id
        // placed here also appears in ini_ProtectionLevel, so a type picked here and a type loaded
        // from a record show the same label.
        map_one_type = new HashMap<>();

        //金融

        Map<String, Integer> map_type_jr = new HashMap<>();
        map_type_jr.put("贷款（个人）", 4);
        map_type_jr.put("股票类", 11);
        map_type_jr.put("证券类", 7);
        map_type_jr.put("信用卡", 23);
        map_type_jr.put("POS机", 16);
        map_type_jr.put("理财产品", 9);
        map_type_jr.put("保险", 6);
        map_one_type.put("金融", map_type_jr);

        //企业服务

        Map<String, Integer> map_type_qyfw = new HashMap<>();
        map_type_qyfw.put("人力资源", 24);
        map_type_qyfw.put("资质办理", 25);
        map_type_qyfw.put("招商加盟", 26);
        map_type_qyfw.put("商标注册", 27);
        map_type_qyfw.put("网络推广", 28);
        map_type_qyfw.put("法律咨询", 29);
        map_type_qyfw.put("财税、印花税", 30);
        map_type_qyfw.put("贷款", 31);
        map_one_type.put("企业服务", map_type_qyfw);

        //催收

        Map<String, Integer> map_type_csfw = new HashMap<>();
        map_type_csfw.put("催本人", 2);
        map_type_csfw.put("催紧急联系人", 32);
        map_type_csfw.put("催三方", 33);
        map_one_type.put("催收", map_type_csfw);

        //游戏
        Map<String, Integer> map_type_game = new HashMap<>();
        map_type_game.put("通知", 17);
        map_type_game.put("人工", 34);
        map_type_game.put("AI", 35);
        map_one_type.put("游戏", map_type_game);

        //会员营销（回访）
        Map<String, Integer> map_type_hyyx = new HashMap<>();
        map_type_hyyx.put("纯回访，无营销性质", 36);
        map_type_hyyx.put("浏览过回访营销", 37);
        map_type_hyyx.put("注册会员营销", 38);
        map_one_type.put("会员营销（回访）", map_type_hyyx);

        //通知/验证
        Map<String, Integer> map_type_TZYZ = new HashMap<>();
        map_type_TZYZ.put("通知", 21);
        map_type_TZYZ.put("验证", 1);
        map_type_TZYZ.put("问卷调查", 22);
        map_type_TZYZ.put("语音验证码", 3);
        // This first-level name contains a "/", so its labels have three parts, such as
        // "通知/验证/语音验证码" for id 3.
        map_one_type.put("通知/验证", map_type_TZYZ);


//房产
        Map<String, Integer> map_type_fc = new HashMap<>();

        map_type_fc.put("新房", 5);
        map_type_fc.put("二手房", 18);
        map_one_type.put("房产", map_type_fc);

        //食药、保健品
        Map<String, Integer> map_one_type_syb = new HashMap<>();

        map_one_type_syb.put("精准+复购", 12);
        map_one_type_syb.put("盲呼", 15);
        map_one_type.put("食药、保健品", map_one_type_syb);
        //医美、护肤瘦身、美容美发
        Map<String, Integer> map_one_type_ymhf = new HashMap<>();

        map_one_type_ymhf.put("精准+复购", 39);
        map_one_type_ymhf.put("盲呼", 40);
        map_one_type.put("医美、护肤瘦身、美容美发", map_one_type_ymhf);
        //医疗器械
        Map<String, Integer> map_one_type_ylqx = new HashMap<>();

        map_one_type_ylqx.put("精准+复购", 41);
        map_one_type_ylqx.put("盲呼", 42);
        map_one_type.put("医疗器械", map_one_type_ylqx);
        //婚恋、交友
        Map<String, Integer> map_one_type_hljy = new HashMap<>();

        map_one_type_hljy.put("精准+复购", 43);
        map_one_type_hljy.put("盲呼", 44);
        map_one_type.put("婚恋、交友", map_one_type_hljy);

        //酒水、烟草
        Map<String, Integer> map_one_type_jsyt = new HashMap<>();

        map_one_type_jsyt.put("盲呼", 45);
        map_one_type.put("酒水、烟草", map_one_type_jsyt);

        //汽车
        Map<String, Integer> map_one_type_qc = new HashMap<>();

        map_one_type_qc.put("新车", 46);
        map_one_type_qc.put("二手车", 47);
        map_one_type.put("汽车", map_one_type_qc);

        //装修
        Map<String, Integer> map_one_type_zx = new HashMap<>();

        map_one_type_zx.put("家装", 48);
        map_one_type_zx.put("家居建材", 49);
        map_one_type_zx.put("电器邀约", 20);
        map_one_type.put("装修", map_one_type_zx);

        //电商
        Map<String, Integer> map_one_type_ly = new HashMap<>();

        map_one_type_ly.put("淘宝商家", 50);
        map_one_type_ly.put("家政服务", 51);
        map_one_type.put("电商", map_one_type_ly);


        //教育培训
        Map<String, Integer> map_one_type_jypx = new HashMap<>();

        map_one_type_jypx.put("成人教育", 52);
        map_one_type_jypx.put("学生类业务", 8);
        map_one_type_jypx.put("其他培训", 53);
        map_one_type.put("教育培训", map_one_type_jypx);

        //招商会议
        Map<String, Integer> map_one_type_zhsy = new HashMap<>();

        map_one_type_zhsy.put("本地线打本地", 19);
        map_one_type_zhsy.put("升级套餐业务", 54);
        map_one_type.put("招商会议", map_one_type_zhsy);

        //招聘类
        Map<String, Integer> map_one_type_zpl = new HashMap<>();

        // Some first-level types have a single subtype with the same name, such as 招聘类, which
        // gives the label "招聘类/招聘类" for id 10.
        map_one_type_zpl.put("招聘类", 10);
        map_one_type.put("招聘类", map_one_type_zpl);
        //旅游
        Map<String, Integer> map_type_ly = new HashMap<>();

        map_type_ly.put("旅游类", 13);
        map_one_type.put("旅游类", map_type_ly);
        //网购
        Map<String, Integer> map_type_gw = new HashMap<>();
        map_type_gw.put("网购类", 14);
        map_one_type.put("网购类", map_type_gw);

        //获取一级分类,
        Set<String> key_one = map_one_type.keySet();
        // list_one is cleared before it is refilled, so calling this again replaces the names
        // instead of adding duplicates. Their order follows HashMap iteration.
        list_one.clear();
        for (String s : key_one) {
            list_one.add(s);
        }


    }


    /**
     * 拍照或相册选图返回后,压缩并上传到七牛
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK results are handled. Request code 2 is a gallery pick and 1 is a camera
        // shot, and a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // 从相册里面取照片
                    Uri uri = data.getData();
                    // Reads the file path from the MediaStore DATA column of the returned content
                    // Uri. If the column is missing, path is null and a toast asks the user to
                    // choose again.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String path = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    cursor.close();
                    if (path == null) {
                        Toast.makeText(Enterprise_DetailActivity.this, "无法读取该图片,请重新选择!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    File file = new File(path);
                    // Logs the size in MB. For example, 3,145,728 bytes / 1024 / 1024 = 3.0.
                    Log.e("aaa", "图片压缩前:" + (1f * file.length() / 1024) / 1024 + "MB");
                    // CompressUtils reports through a Handler.Callback, and msg.obj holds the
                    // compressed File. The size check and the upload both run inside that
                    // callback.
                    CompressUtils.compress(Enterprise_DetailActivity.this, file, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            File msgFile = (File) msg.obj;
                            Log.e("aaa", "图片压缩后: " + (1f * msgFile.length() / 1024) / 1024 + "MB");
                            BitmapFactory.decodeFile(msgFile.getPath());
                            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes after compression. A
                            // file at or above it is not uploaded, and a toast asks for another
                            // image.
                            if (msgFile.length() < (5 * 1024 * 1024)) {

                                // A random integer from 0 to 9999 used to make upload keys differ
                                // between uploads.
                                Integer ima_name = (int) (Math.random() * 10000);
                                // 上传 key: 企业名称_随机数_图片类型随机数

                                mUploadManager.put(msgFile, enterprise_name_et.getText().toString() + "_" + ima_name + "_" + keyima + ima_name, token, new UpCompletionHandler() {

                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {

                                        // On success the public URL is a fixed host prefix plus
                                        // the returned key. That URL is stored in the slot named
                                        // by keyima and loaded into its ImageView; a tag matching
                                        // no slot stores nothing.
                                        if (info.isOK()) {
                                            String aimahttp = "https://images.upload.example/" + key;

                                            if (keyima.equals("yyzz_ima")) {
                                                str_ima_yyzz = aimahttp;

                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_yyzz).into(yyzz_ima);
                                            } else if (keyima.equals("sfz1_ima")) {
                                                str_ima_sfz1 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_sfz1).into(sfz1_ima);

                                            } else if (keyima.equals("sfz2_ima")) {
                                                str_ima_sfz2 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_sfz2).into(sfz2_ima);

                                            } else if (keyima.equals("frmg_ima")) {
                                                str_ima_frmg = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_frmg).into(frmg_ima);

                                            } else if (keyima.equals("hsmb1_ima")) {
                                                str_ima_hsmb1 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb1).into(hsmb1_ima);

                                            } else if (keyima.equals("hsmb2_ima")) {
                                                str_ima_hsmb2 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb2).into(hsmb2_ima);

                                            } else if (keyima.equals("hsmb3_ima")) {
                                                str_ima_hsmb3 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb3).into(hsmb3_ima);

                                            } else if (keyima.equals("hsmb4_ima")) {
                                                str_ima_hsmb4 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb4).into(hsmb4_ima);

                                            } else if (keyima.equals("hsmb5_ima")) {
                                                str_ima_hsmb5 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb5).into(hsmb5_ima);

                                            }
                                            Log.i("aaa", "https://images.upload.example/" + key);
                                        } else {
                                            // On failure a toast shows the key, the ResponseInfo
                                            // and the JSON reply. The slot keeps its previous URL.
                                            ToastUtils.showToast("图片上传失败:qiniu" + key + ",\r\n " + info + ",\r\n " + res);
                                        }
                                    }
                                }, null);


                            } else {
                                Toast.makeText(Enterprise_DetailActivity.this, "图片大于5Mb,请重新选择!", Toast.LENGTH_SHORT).show();
                            }

                            return false;
                        }
                    });
                    break;
                case 1:
                    // 拍照
                    File file_take = new File(PhotoUtils.photoPath);
                    Log.e("aaa", "图片压缩前:" + (1f * file_take.length() / 1024) / 1024 + "MB");
                    //图片压缩
                    CompressUtils.compress(Enterprise_DetailActivity.this, file_take, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            File msgFile = (File) msg.obj;
                            Log.e("aaa", "图片压缩后: " + (1f * msgFile.length() / 1024) / 1024 + "MB");
                            BitmapFactory.decodeFile(msgFile.getPath());
                            if (msgFile.length() < (5 * 1024 * 1024)) {

                                Integer ima_name = (int) (Math.random() * 10000);


                                // Same size check and upload as the gallery path, but the key ends
                                // at the slot tag with no random number after it.
                                mUploadManager.put(msgFile, enterprise_name_et.getText().toString() + "_" + ima_name + "_" + keyima, token, new UpCompletionHandler() {

                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {

                                        if (info.isOK()) {

                                            // Same slot routing as the gallery callback, based on
                                            // the keyima value when the upload completes.
                                            String aimahttp = "https://images.upload.example/" + key;

                                            if (keyima.equals("yyzz_ima")) {
                                                str_ima_yyzz = aimahttp;

                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_yyzz).into(yyzz_ima);
                                            } else if (keyima.equals("sfz1_ima")) {
                                                str_ima_sfz1 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_sfz1).into(sfz1_ima);

                                            } else if (keyima.equals("sfz2_ima")) {
                                                str_ima_sfz2 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_sfz2).into(sfz2_ima);

                                            } else if (keyima.equals("frmg_ima")) {
                                                str_ima_frmg = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_frmg).into(frmg_ima);

                                            } else if (keyima.equals("hsmb1_ima")) {
                                                str_ima_hsmb1 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb1).into(hsmb1_ima);

                                            } else if (keyima.equals("hsmb2_ima")) {
                                                str_ima_hsmb2 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb2).into(hsmb2_ima);

                                            } else if (keyima.equals("hsmb3_ima")) {
                                                str_ima_hsmb3 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb3).into(hsmb3_ima);

                                            } else if (keyima.equals("hsmb4_ima")) {
                                                str_ima_hsmb4 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb4).into(hsmb4_ima);

                                            } else if (keyima.equals("hsmb5_ima")) {
                                                str_ima_hsmb5 = aimahttp;
                                                Glide.with(Enterprise_DetailActivity.this).load(str_ima_hsmb5).into(hsmb5_ima);

                                            }
                                            Log.i("aaa", "https://images.upload.example/" + key);
                                        } else {
                                            ToastUtils.showToast("图片上传失败:qiniu" + key + ",\r\n " + info + ",\r\n " + res);
                                        }
                                    }
                                }, null);


                            } else {
                                Toast.makeText(Enterprise_DetailActivity.this, "图片大于5Mb,请重新选择!", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }
                    });
                // The camera case has no break and falls through to default, which only breaks.
                default:
                    break;
            }
        }
    }
}
