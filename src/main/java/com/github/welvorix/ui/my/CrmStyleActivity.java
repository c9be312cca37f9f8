/*
 * Manages a company's custom CRM fields: it loads them from /api/customize/listCustomize, shows
 * them in a RecyclerView, and lets the user add, edit or delete entries. Add and edit use a form
 * popup with a name, a type picked from six Chinese labels and, for the two choice types, a
 * growable list of option rows tracked in viewList alongside the ll_more container. On submit the
 * form becomes a JSON body and is posted. Every server reply comes back through onSuccess, which
 * branches on the bean class and re-runs the list query after a successful add, update or delete.
 * Form views are held in fields that each newly opened popup overwrites, so the handlers read
 * whichever form was opened last.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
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

import com.github.welvorix.adapter.ListCRMLabelAdapter;
import com.github.welvorix.bean.AddCustomizeBean;
import com.github.welvorix.bean.DeleteCustomizeBean;
import com.github.welvorix.bean.ListCustomizeBean;
import com.github.welvorix.bean.UpdateCustomizeBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.PopupWindowUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mPresenter and the overridden hooks Layout, initView, startCoding, onSuccess and onError come
 * from BaseActivity22.
 */
public class CrmStyleActivity extends BaseActivity22 {

    @BindView(R.id.add_crm_ima)
    ImageView add_crm_ima;
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Reassigned by both the add popup and the edit popup; onSuccess dismisses whichever instance
     * was opened last.
     */
    private PopupWindow popupWindow_crm_style;
    private LinearLayout ll_text;
    private TextView text_text;
    private Button btn_add;
    private LinearLayout ll_more;
    private TextView label_name;
    private TextView label_type;
    private Button btn_add_lable;
    private Button btn_cancel_lable;
    /**
     * Rebuilt on every submit. It holds the trimmed option strings in row order and stays empty
     * for non-choice types, so options is sent as [].
     */
    private JSONArray jsonArray;
    private ArrayList<Object> ll_json_array;
    /**
     * Option rows, in the same order as ll_more's children. The submit loops and ini_Index both
     * index by position, so the two must be changed together. It is reset only when a choice type
     * is picked or a choice-type field is opened for editing, not when the add popup opens.
     */
    private List<View> viewList=new ArrayList<>();
    @Override
    protected int Layout() {
        return R.layout.activity_crm_style;
    }
    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set here, before the query, so the adapter built in onSuccess has a vertical layout to
        // render each field as one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CrmStyleActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        //查询
        ini_Get_Custome();
    }
    //查询
    private void ini_Get_Custome() {
        // Only companyId, read from SPUtils, scopes the query. ListCustomizeBean is passed as the
        // reply class, matching the onSuccess branch that builds a new adapter.
        Map<String,Object> map=new HashMap<>();
        map.put("companyId",SPUtils.getStringFromSP("companyId"));
        mPresenter.startpostInfoHava1("/api/customize/listCustomize",ListCustomizeBean.class,map,"");
    }

    /**
     * 初始化数据
     */
    @Override
    protected void startCoding() {

    }

    /**
     * Back closes the activity; the plus icon opens the add-field popup.
     */
    @OnClick({R.id.gather_back, R.id.add_crm_ima})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.add_crm_ima:
                shezhi_Crm_style();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the add-field popup. Views are looked up into fields so the type-picker
     * callback and the submit handler read the current form.
     */
    private void shezhi_Crm_style() {
        // Dims the activity to half opacity behind the popup.
        ScreenUtils.backgroundAlpha(0.5f, CrmStyleActivity.this);
        // 用于PopupWindow的View
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // item_crm_style_label is the add form; editing uses item_crm_style_label2, which adds a
        // cancel button.
        View contentView1 = inflater1.inflate(R.layout.item_crm_style_label, null, false);

        // Focusable popup. The WRAP_CONTENT height given here is replaced by MATCH_PARENT just
        // below, so it fills the window.
        popupWindow_crm_style = new PopupWindow(contentView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_crm_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_crm_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //叉叉
        ImageView delete_ima = contentView1.findViewById(R.id.delete_ima);
        //文本布局
        ll_text = contentView1.findViewById(R.id.ll_text);
        //文本
        text_text = contentView1.findViewById(R.id.text_text);
        //添加
        btn_add = contentView1.findViewById(R.id.btn_add);
        //可添加的布局
        ll_more = contentView1.findViewById(R.id.ll_more);
        //字段名称
        label_name = contentView1.findViewById(R.id.label_name);
        //字段类型
        label_type = contentView1.findViewById(R.id.label_type);
        //新增
        btn_add_lable = contentView1.findViewById(R.id.btn_add_lable);

        delete_ima.setOnClickListener(v -> {
            popupWindow_crm_style.dismiss();
        });
        //选择类型
        label_type.setOnClickListener(v -> {
            // The chosen type decides whether the single text preview or the option rows are
            // shown; see ini_Lable_Type.
            ini_Lable_Type(label_type);
        });
        //点击添加选项
        btn_add.setOnClickListener(v -> {
            //加载布局
            View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
            //添加到ll_more布局中
            ll_more.addView(view);
            //并且放入到集合中
            viewList.add(view);
            //点击去掉布局事件
            ini_Index();
        });
        // Validates, builds and posts the add request. The popup is closed only when onSuccess
        // sees code 200.
        btn_add_lable.setOnClickListener(v -> {
            jsonArray=new JSONArray();
            ll_json_array=new ArrayList<>();
            // Name and type are checked after trimming, but the untrimmed name is what gets sent.
            if (label_name.getText().toString().trim().isEmpty()){
                Toast.makeText(CrmStyleActivity.this,"字段名称不可以为空",Toast.LENGTH_SHORT).show();
                return;
            }
            if (label_type.getText().toString().trim().isEmpty()){
                Toast.makeText(CrmStyleActivity.this,"字段类型不可以为空",Toast.LENGTH_SHORT).show();
                return;
            }
            // Only choice types collect options. Each row's EditText is read by position from
            // ll_more, trimmed, and kept even if empty: rows reading " Red " and "" give ["Red",
            // ""].
            if (label_type.getText().toString().equals("单选框")||label_type.getText().toString().equals("多选框")){
                for (int i = 0; i < viewList.size(); i++) {
                    // Child i of ll_more is assumed to be viewList's row i, which holds while both
                    // are only changed together.
                    EditText edit_t1 = ll_more.getChildAt(i).findViewById(R.id.edit_t1);
                    String trim = edit_t1.getText().toString().trim();
                    ll_json_array.add(trim);
                }
                for (int i1 = 0; i1 < ll_json_array.size(); i1++) {
                    jsonArray.put(ll_json_array.get(i1));
                }
            }
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("companyId",SPUtils.getStringFromSP("companyId"));
                jsonObject.put("label",label_name.getText().toString());
                // Display labels map to server type codes, e.g. 多选框 becomes
                // multi-select-drop-down-box. A label outside the six leaves type unset.
                if (label_type.getText().toString().equals("文本")){
                    jsonObject.put("type","multiline-text");
                }else if (label_type.getText().toString().equals("时间")){
                    jsonObject.put("type","time");
                }else if (label_type.getText().toString().equals("日期")){
                    jsonObject.put("type","date");
                }else if (label_type.getText().toString().equals("地区")){
                    jsonObject.put("type","region");
                }else if (label_type.getText().toString().equals("单选框")){
                    jsonObject.put("type","radio-drop-down-box");
                }else if (label_type.getText().toString().equals("多选框")){
                    jsonObject.put("type","multi-select-drop-down-box");
                }
                // options is included even for text, time, date and region, as an empty array.
                jsonObject.put("options",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("aaa","json:"+jsonObject);
            // Posts the JSON body as a string; the AddCustomizeBean reply is handled in onSuccess.
            mPresenter.startpostInfoJson("/api/customize/addCustomize",AddCustomizeBean.class,jsonObject.toString());
        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_crm_style, CrmStyleActivity.this);
        pop_utils.poplisten(popupWindow_crm_style, CrmStyleActivity.this);
        View mRootView = LayoutInflater.from(CrmStyleActivity.this).inflate(R.layout.item_permission, null);
        // Shown at the bottom with zero offsets, anchored through a freshly inflated
        // item_permission view.
        popupWindow_crm_style.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        popupWindow_crm_style.setTouchable(true);
    }

    /**
     * Shows the six field types and switches the form on selection. Choice types reset the option
     * rows to one blank row and show the add button. Other types hide the rows and put the chosen
     * label into text_text. The parameter shadows the field of the same name.
     */
    private void ini_Lable_Type(TextView label_name) {
        List<String> list=new ArrayList<>();
        //文本  时间 日期  地区  单选框  多选框
        list.add("文本");
        list.add("时间");
        list.add("日期");
        list.add("地区");
        list.add("单选框");
        list.add("多选框");
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popuwindow(ReflectionUtils.getActivity(),list,"选择字段类型",label_name);
        popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
            @Override
            public void onClick(int pos) {
                Log.e("aaa",""+pos);
                // viewList and ll_more are cleared together so their positions stay aligned before
                // the first blank row is added.
                if (list.get(pos).equals("单选框") || list.get(pos).equals("多选框")){
                    viewList.clear();
                    ll_more.removeAllViews();
                    ll_text.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    btn_add.setVisibility(View.VISIBLE);
                    //加载布局
                    View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
                    //添加到ll_more布局中
                    ll_more.addView(view);
                    //并且放入到集合中
                    viewList.add(view);
                    //点击去掉布局事件
                    ini_Index();
                }else if (list.get(pos).equals("时间") || list.get(pos).equals("日期") || list.get(pos).equals("地区") || list.get(pos).equals("文本")){
                    // Non-choice types need no options, so the rows and add button are hidden.
                    // Rows left in ll_more are not read on submit, because only choice types loop
                    // over them.
                    ll_text.setVisibility(View.VISIBLE);
                    ll_more.setVisibility(View.GONE);
                    btn_add.setVisibility(View.GONE);
                    text_text.setText(list.get(pos));
                }
            }
        });
    }
    /**
     * Same picker and form switching as ini_Lable_Type.
     */
    private void ini_Lable_Type_update(TextView label_name) {
        List<String> list=new ArrayList<>();
        //文本  时间 日期  地区  单选框  多选框
        list.add("文本");
        list.add("时间");
        list.add("日期");
        list.add("地区");
        list.add("单选框");
        list.add("多选框");
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popuwindow(ReflectionUtils.getActivity(),list,"选择字段类型",label_name);
        popupWindowUtils.setPopCallBack(new PopupWindowUtils.PopCallBack() {
            @Override
            public void onClick(int pos) {
                Log.e("aaa",""+pos);
                if (list.get(pos).equals("单选框") || list.get(pos).equals("多选框")){
                    viewList.clear();
                    ll_more.removeAllViews();
                    ll_text.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    btn_add.setVisibility(View.VISIBLE);
                    //加载布局
                    View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
                    //添加到ll_more布局中
                    ll_more.addView(view);
                    //并且放入到集合中
                    viewList.add(view);
                    //点击去掉布局事件
                    ini_Index();
                }else if (list.get(pos).equals("时间") || list.get(pos).equals("日期") || list.get(pos).equals("地区") || list.get(pos).equals("文本")){
                    ll_text.setVisibility(View.VISIBLE);
                    ll_more.setVisibility(View.GONE);
                    btn_add.setVisibility(View.GONE);
                    text_text.setText(list.get(pos));
                }
            }
        });
    }

    /**
     * Re-registers a remove-on-tap listener on every row each time a row is added. New rows get
     * one; older rows just get a replacement.
     */
    private void ini_Index() {
        //点击去掉布局事件
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time rather than captured, so it stays
                    // correct after earlier removals. With rows r0, r1, r2, tapping r1 gives 1,
                    // removes r1 from both ll_more and viewList, and leaves r0, r2.
                    int indexOfChild = ll_more.indexOfChild(v);
                    ll_more.removeView(viewList.get(indexOfChild));
                    viewList.remove(indexOfChild);
                }
            });
        }
    }
    /**
     * Empty, so failures reported here produce no message or UI change.
     */
    @Override
    public void onError(String msg) {

    }
    /**
     * Dispatches on the reply bean class; each request type sent from this activity has its own
     * branch.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof AddCustomizeBean){
            AddCustomizeBean addCustomizeBean= (AddCustomizeBean) object;
            // Code 200 closes the popup and re-queries the list. Any other code only shows the
            // server message and leaves the form open.
            if (addCustomizeBean.getCode()==200){
                popupWindow_crm_style.dismiss();
                ToastUtils.showToast(addCustomizeBean.getMessage());
                //刷新
                ini_Get_Custome();
            }else {
                ToastUtils.showToast(addCustomizeBean.getMessage());
            }
        }
        //查询
        if (object instanceof ListCustomizeBean){
            ListCustomizeBean listCustomizeBean= (ListCustomizeBean) object;
            // A new adapter replaces the old one on every list reply. The callbacks below capture
            // this reply, so positions index into its data list.
            ListCRMLabelAdapter listCRMLabelAdapter=new ListCRMLabelAdapter(listCustomizeBean.getData(), CrmStyleActivity.this);
            recyclerview.setAdapter(listCRMLabelAdapter);
            listCRMLabelAdapter.setListCrmCallBack(new ListCRMLabelAdapter.ListCrmCallBack() {
                @Override
                public void ondeleteClick(int position) {
                    TFUtils tfUtils = new TFUtils();
                    // Confirm dialog with cancel and delete buttons; only onOk sends the request.
                    tfUtils.Popdia(CrmStyleActivity.this,"是否删除该条CRM类型","取消","删除");
                    tfUtils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            Map<String, Object> map1=new HashMap<>();
                            map1.put("companyId",SPUtils.getStringFromSP("companyId"));
                            // The row's uid identifies the field to delete. On success the
                            // DeleteCustomizeBean branch re-queries the list.
                            map1.put("uid",listCustomizeBean.getData().get(position).getUid());
                            mPresenter.startpostInfoHava1("/api/customize/deleteCustomize",DeleteCustomizeBean.class,map1,"");
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }

                // Opens an edit popup pre-filled from the tapped row. It repeats the add form but
                // locks the type and sends the uid with the update.
                @Override
                public void onUpdateClick(int position) {
                    //与新增一样
                    //修改数据
                    ListCustomizeBean.DataDTO dataDTO = listCustomizeBean.getData().get(position);
                    ScreenUtils.backgroundAlpha(0.5f, CrmStyleActivity.this);
                    // 用于PopupWindow的View
                    LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View contentView1 = inflater1.inflate(R.layout.item_crm_style_label2, null, false);

                    popupWindow_crm_style = new PopupWindow(contentView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_crm_style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_crm_style.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    //叉叉
                    ImageView delete_ima = contentView1.findViewById(R.id.delete_ima);
                    //文本布局
                    ll_text = contentView1.findViewById(R.id.ll_text);
                    //文本
                    text_text = contentView1.findViewById(R.id.text_text);
                    //添加
                    btn_add = contentView1.findViewById(R.id.btn_add);
                    //可添加的布局
                    ll_more = contentView1.findViewById(R.id.ll_more);
                    //字段名称
                    label_name = contentView1.findViewById(R.id.label_name);
                    //字段类型
                    label_type = contentView1.findViewById(R.id.label_type);
                    //新增
                    btn_add_lable = contentView1.findViewById(R.id.btn_add_lable);
                    //取消
                    btn_cancel_lable = contentView1.findViewById(R.id.btn_cancel_lable);
                    // The edit layout's extra cancel button only closes the popup.
                    btn_cancel_lable.setOnClickListener(v -> {
                        popupWindow_crm_style.dismiss();
                    });

                    //赋值
                    label_name.setText(dataDTO.getLabel());
                    // getChineseType is matched against the same six labels as the picker. It
                    // drives both the visible section and the type code sent on submit.
                    label_type.setText(dataDTO.getChineseType());
                    //赋值
                    if (dataDTO.getChineseType().equals("单选框") || dataDTO.getChineseType().equals("多选框")){
                        // For choice types ll_more and viewList are emptied before rows are
                        // rebuilt, so child i below is the row just added.
                        ll_text.setVisibility(View.GONE);
                        ll_more.setVisibility(View.VISIBLE);
                        btn_add.setVisibility(View.VISIBLE);
                        ll_more.removeAllViews();
                        viewList.clear();
                    }else if (dataDTO.getChineseType().equals("时间") ||
                            dataDTO.getChineseType().equals("日期") ||
                            dataDTO.getChineseType().equals("地区") ||
                            dataDTO.getChineseType().equals("文本")){
                        ll_text.setVisibility(View.VISIBLE);
                        ll_more.setVisibility(View.GONE);
                        btn_add.setVisibility(View.GONE);
                        text_text.setText(dataDTO.getChineseType());
                    }
                    // Adds one row per saved option, filled with its getStr value. Saved options A
                    // and B yield two rows, and resubmitting them unchanged sends ["A","B"].
                    for (int i = 0; i < dataDTO.getOptions().size(); i++) {
                        //加载布局
                        View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
                        //添加到ll_more布局中
                        ll_more.addView(view);
                        //并且放入到集合中
                        viewList.add(view);
                        //点击去掉布局事件
                        ini_Index();
                        //加载数据
                        EditText content2 = ll_more.getChildAt(i).findViewById(R.id.edit_t1);
                        content2.setText("" + dataDTO.getOptions().get(i).getStr());
                    }
                    delete_ima.setOnClickListener(v -> {
                        popupWindow_crm_style.dismiss();
                    });
                    //选择类型
                    label_type.setOnClickListener(v -> {
                        // The type is fixed while editing, so tapping it only shows a toast, and
                        // the submit maps the loaded label.
                        ToastUtils.showToast("类型不可以修改!");
                    });
                    //点击添加选项
                    btn_add.setOnClickListener(v -> {
                        //加载布局
                        View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
                        //添加到ll_more布局中
                        ll_more.addView(view);
                        //并且放入到集合中
                        viewList.add(view);
                        //点击去掉布局事件
                        ini_Index();
                    });
                    //确定修改
                    btn_add_lable.setOnClickListener(v -> {
                        // Same validation and option collection as the add submit.
                        jsonArray=new JSONArray();
                        ll_json_array=new ArrayList<>();
                        if (label_name.getText().toString().trim().isEmpty()){
                            Toast.makeText(CrmStyleActivity.this,"字段名称不可以为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (label_type.getText().toString().trim().isEmpty()){
                            Toast.makeText(CrmStyleActivity.this,"字段类型不可以为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (label_type.getText().toString().equals("单选框")||label_type.getText().toString().equals("多选框")){
                            for (int i = 0; i < viewList.size(); i++) {
                                EditText edit_t1 = ll_more.getChildAt(i).findViewById(R.id.edit_t1);
                                String trim = edit_t1.getText().toString().trim();
                                ll_json_array.add(trim);
                            }
                            for (int i1 = 0; i1 < ll_json_array.size(); i1++) {
                                jsonArray.put(ll_json_array.get(i1));
                            }
                        }
                        JSONObject jsonObject=new JSONObject();
                        try {
                            // uid tells the server which field to update; the rest of the body
                            // matches the add request.
                            jsonObject.put("uid",dataDTO.getUid());
                            jsonObject.put("companyId",SPUtils.getStringFromSP("companyId"));
                            jsonObject.put("label",label_name.getText().toString());
                            if (label_type.getText().toString().equals("文本")){
                                jsonObject.put("type","multiline-text");
                            }else if (label_type.getText().toString().equals("时间")){
                                jsonObject.put("type","time");
                            }else if (label_type.getText().toString().equals("日期")){
                                jsonObject.put("type","date");
                            }else if (label_type.getText().toString().equals("地区")){
                                jsonObject.put("type","region");
                            }else if (label_type.getText().toString().equals("单选框")){
                                jsonObject.put("type","radio-drop-down-box");
                            }else if (label_type.getText().toString().equals("多选框")){
                                jsonObject.put("type","multi-select-drop-down-box");
                            }
                            jsonObject.put("options",jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("aaa","json:"+jsonObject);
                        // The UpdateCustomizeBean reply is handled in onSuccess.
                        mPresenter.startpostInfoJson("/api/customize/updateCustomize",UpdateCustomizeBean.class,jsonObject.toString());
                    });
                    // The popup and activity are handed to Pop_Utils before showing, as in the add
                    // path.
                    Pop_Utils pop_utils = new Pop_Utils();
                    pop_utils.poplisten(popupWindow_crm_style, CrmStyleActivity.this);
                    pop_utils.poplisten(popupWindow_crm_style, CrmStyleActivity.this);
                    View mRootView = LayoutInflater.from(CrmStyleActivity.this).inflate(R.layout.item_permission, null);
                    popupWindow_crm_style.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    popupWindow_crm_style.setTouchable(true);
                }
            });
        }
        //修改
        if (object instanceof UpdateCustomizeBean){
            // Unlike the add branch, the popup is dismissed before the code is checked, so a
            // failed update also closes the form.
            popupWindow_crm_style.dismiss();
            UpdateCustomizeBean updateCustomizeBean= (UpdateCustomizeBean) object;
            if (updateCustomizeBean.getCode()==200){
                ToastUtils.showToast(updateCustomizeBean.getMessage());
                ini_Get_Custome();
            }else {
                ToastUtils.showToast(updateCustomizeBean.getMessage());
            }
        }
        //删除
        if (object instanceof DeleteCustomizeBean){
            // Delete opens no popup, so this branch only shows the message and refreshes on code
            // 200.
            DeleteCustomizeBean deleteCustomizeBean= (DeleteCustomizeBean) object;
            if (deleteCustomizeBean.getCode()==200){
                ToastUtils.showToast(deleteCustomizeBean.getMessage());
                ini_Get_Custome();
            }else {
                ToastUtils.showToast(deleteCustomizeBean.getMessage());
            }
        }
    }

}
