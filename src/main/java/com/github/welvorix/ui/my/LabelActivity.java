/*
 * Lets the current user list, add and delete record labels through the app's server API. initView
 * sets up the list and requests labels; onSuccess branches on the response type: a label list
 * rebinds a LabelAdapter, whose delete callback opens a confirm popup, while add and delete
 * responses with code 200 close their popup and reload the list. The add popup holds a label name
 * plus a growing set of value rows in ll_more, mirrored by viewList. Row creation, row removal and
 * submission all depend on those two staying in the same order.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.LabelAdapter;
import com.github.welvorix.bean.MoRenBean;
import com.github.welvorix.bean.MoRenBean2;
import com.github.welvorix.bean.RecordLabelBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelActivity extends BaseActivity22 {

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_btn) ImageView add_btn;
    private PopupWindow popupWindow_add;
    private LinearLayout ll_more;
    /**
     * Mirrors the value rows in ll_more in the same order; rows are added to and removed from both
     * together.
     */
    private List<View> viewList = new ArrayList<>();
    private PopupWindow popupWindow_delete;

    @Override
    protected int Layout() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        ini_list();
    }
   /**
    * Requests the labels of the stored user id; the RecordLabelBean result arrives in onSuccess,
    * which rebuilds the adapter.
    */
   private void ini_list(){
       Map<String, Object> map = new HashMap<>();
       map.put("userId", SPUtils.getStringFromSP("userid"));
       mPresenter.startgetInfoHavaToken("/api/app/recordLabel", RecordLabelBean.class, map, "");
   }
    @Override
    protected void startCoding() {
    }

    @OnClick({R.id.gather_back,R.id.add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.add_btn:
                ini_add_label();
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a fresh popup and replaces both popupWindow_add and ll_more, so the old
     * viewList is cleared to match the new empty container before one starting row is added.
     */
    private void ini_add_label() {
        ScreenUtils.backgroundAlpha(0.5f, this);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.item_add_label, null, false);
        popupWindow_add = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_add.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_add.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView dismiss = view.findViewById(R.id.delete_ima);
        EditText label_name=view.findViewById(R.id.label_name);
        Button btn_add = view.findViewById(R.id.btn_add);
        Button btn_add_lable = view.findViewById(R.id.btn_add_lable);
        ll_more = view.findViewById(R.id.ll_more);
        dismiss.setOnClickListener(v -> popupWindow_add.dismiss());
        viewList.clear();
        ini_Add_Ll();
        btn_add.setOnClickListener(view1 -> ini_Add_Ll());
        btn_add_lable.setOnClickListener(view1->{
            // An empty label name only shows a toast and sends nothing.
            if (label_name.getText().toString().isEmpty()){
                ToastUtils.showToast("字段名称不可以为空");
            }else{
                String s="";

                // Walks the rows by index and joins the non-empty values, each followed by a
                // comma; rows "a", "" and "b" give "a,b,".
                for (int i=0;i<viewList.size();i++) {
                    EditText value=null;
                    View viewChild = ll_more.getChildAt(i);
                    try{
                         value = viewChild.findViewById(R.id.edit_t1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (value!=null){
                        if (!value.getText().toString().isEmpty()){
                            s=s+value.getText().toString()+",";
                        }
                    }
                }
                Map<String, Object>  map = new HashMap<>();
                map.put("label",label_name.getText().toString());
                map.put("value",s);
                map.put("userId",SPUtils.getStringFromSP("userid"));
                // The reply is parsed as MoRenBean, which is how onSuccess tells an add result
                // from a delete result.
                mPresenter.startpostInfoHava1("/api/app/addRecordLabel", MoRenBean.class, map, "");

            }

        });
        Pop_Utils pop_utils = new Pop_Utils();
        // Pop_Utils hooks the popup's dismissal and outside touches to this activity; the
        // background was dimmed to 0.5 alpha above.
        pop_utils.poplisten(popupWindow_add, this);
        pop_utils.setPopupDis(popupWindow_add, view, this);
        View v = LayoutInflater.from(this).inflate(R.layout.item_add_label, null);
        popupWindow_add.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow_add.setTouchable(true);
    }

    /**
     * Appends one empty value row to both ll_more and viewList, then re-attaches delete listeners
     * on all rows; each new listener replaces the previous one on that view.
     */
    private void ini_Add_Ll() {
        View view = getLayoutInflater().inflate(R.layout.item_dongtai_buju, null);
        ll_more.addView(view);
        viewList.add(view);
        ini_Index();
    }
    /**
     * index is the position reported by the adapter's delete callback, sent with the user id so
     * the server removes that label.
     */
    private void ini_delete_label(int index){
        ScreenUtils.backgroundAlpha(0.5f, this);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.item_delete_label, null, false);
        popupWindow_delete = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_delete.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView btn_cancle = view.findViewById(R.id.btn_cancle);
        TextView btn_true = view.findViewById(R.id.btn_true);
        btn_cancle.setOnClickListener(v -> popupWindow_delete.dismiss());
        btn_true.setOnClickListener(v -> {
            popupWindow_delete.dismiss();
            Map<String, Object>  map = new HashMap<>();
            map.put("index",index);
            map.put("userId",SPUtils.getStringFromSP("userid"));
            mPresenter.startpostInfoHava1("/api/app/deleteRecordLabel", MoRenBean2.class, map, "");

        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_delete, this);
        pop_utils.setPopupDis(popupWindow_delete, view, this);
        View v = LayoutInflater.from(this).inflate(R.layout.item_delete_label, null);
        popupWindow_delete.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow_delete.setTouchable(true);
    }

    /**
     * The instanceof checks are independent, and a list response builds a new adapter each time
     * rather than updating the old one.
     */
    @Override
    public void onSuccess(Object bean) {
        if (bean instanceof RecordLabelBean){
            RecordLabelBean gonggaoBean = (RecordLabelBean) bean;
            LabelAdapter labeladapter = new LabelAdapter(gonggaoBean.getData(),this);
            recyclerview.setAdapter(labeladapter);

            labeladapter.setDeleteCallBack(index -> ini_delete_label(index));

        }
        if (bean instanceof MoRenBean){
            MoRenBean moRenBean= (MoRenBean) bean;
            // Code 200 means the add succeeded: the popup closes and the list reloads; otherwise
            // the server message is shown and the popup stays open.
            if (moRenBean.getCode()==200){
                ToastUtils.showToast("添加成功!");
                popupWindow_add.dismiss();
                ini_list();
            }else{
                ToastUtils.showToast(moRenBean.getMessage());
            }

        }
        if (bean instanceof MoRenBean2){
            MoRenBean2 moRenBean= (MoRenBean2) bean;
            if (moRenBean.getCode()==200){
                ToastUtils.showToast("删除成功!");
                popupWindow_delete.dismiss();
                ini_list();
            }else{
                ToastUtils.showToast(moRenBean.getMessage());
            }

        }


    }

    /**
     * Request errors are ignored; no toast is shown and the popups stay as they are.
     */
    @Override
    public void onError(String error) {
    }
    private void ini_Index() {
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            ImageView delete=view.findViewById(R.id.delete_item);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up when the click happens, so earlier removals are
                    // accounted for; the same index is valid for viewList because both hold the
                    // rows in one order.
                    int index = ll_more.indexOfChild(view);
                    ll_more.removeView(view);
                    viewList.remove(index);
                }
            });
        }
    }
}
