package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.GetScheduleAdapter;
import com.github.welvorix.bean.AddCustomerScheduleBean;
import com.github.welvorix.bean.AddCustomerScheduleBean2;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists a company's customer schedule entries and lets the user add, edit, delete and drag-reorder
 * them. Every request carries the "companyId" read from SPUtils.
 */
public class ScheduleActivity extends BaseActivity22 {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.add_schedule)
    Button add_schedule;
    private PopupWindow popupWindow_add;
    private PopupWindow popupWindow_update;

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
    }

    @Override
    protected void startCoding() {
        // Loading starts here. onSuccess builds the list once the GetCustomerScheduleBean response
        // arrives.
        ini_GetSchedule();
    }

    private void ini_GetSchedule() {
        Map<String,Object> map=new HashMap<>();
        map.put("companyId", SPUtils.getStringFromSP("companyId"));
        mPresenter.startgetInofHava("/api/customize/getCustomerSchedule",GetCustomerScheduleBean.class,map);
    }

    /**
     * Dispatches on the response type. GetCustomerScheduleBean fills the list, and
     * AddCustomerScheduleBean reports the outcome of add, update and delete.
     */
    @Override
    public void onSuccess(Object o) {
        if(o instanceof GetCustomerScheduleBean){
            // A new adapter and touch helper are made for each list response. After a successful
            // change the activity is recreated rather than this adapter being patched.
            GetScheduleAdapter adapter=new GetScheduleAdapter(((GetCustomerScheduleBean) o).getData(),this);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Attaching the helper enables the gestures that ItemTouchHelperCallback handles for
            // this adapter.
            ItemTouchHelperCallback callback=new ItemTouchHelperCallback(adapter);
            ItemTouchHelper helper=new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerview);

            adapter.setScheduleCallBack(new GetScheduleAdapter.ScheduleCallBack() {

                @Override
                public void onUpdateClick(int position) {
                    ScreenUtils.backgroundAlpha(0.5f,ScheduleActivity.this);
                    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.item_schedule, null,false);
                    // The last argument makes the popup focusable so the text field can take
                    // input. Width and height are then both forced to MATCH_PARENT, overriding the
                    // WRAP_CONTENT given here.
                    popupWindow_update = new PopupWindow(layout,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow_update.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow_update.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    TextView text =layout.findViewById(R.id.text);
                    TextView btn_cancle = layout.findViewById(R.id.btn_cancle);
                    TextView btn_getvip = layout.findViewById(R.id.btn_getvip);

                    // The position indexes the same data list the adapter was built from. The key
                    // sent on save is the entry's getIndex(), not the position.
                    text.setText(((GetCustomerScheduleBean) o).getData().get(position).getStr());
                    btn_cancle.setOnClickListener((v)->{
                        popupWindow_update.dismiss();
                    });
                    btn_getvip.setOnClickListener((v)->{
                        // Empty text is rejected with a toast, and the popup still closes below.
                        if(text.getText().toString().isEmpty()){
                            ToastUtils.showToast("内容不能为空!");
                        }else{
                            Map<String,Object> map=new HashMap<>();
                            map.put("index",((GetCustomerScheduleBean) o).getData().get(position).getIndex());
                            map.put("str",text.getText().toString());
                            map.put("companyId", SPUtils.getStringFromSP("companyId"));
                            mPresenter.startpostInfoHava("/api/customize/updateCustomerSchedule",AddCustomerScheduleBean.class,map);
                            popupWindow_update.dismiss();
                        }
                        // This dismiss runs on both branches, so the popup closes even when empty
                        // text is rejected.
                        popupWindow_update.dismiss();
                    });


                    Pop_Utils pop_utils=new Pop_Utils();
                    pop_utils.poplisten(popupWindow_update,ScheduleActivity.this);
                    pop_utils.setPopupDis(popupWindow_update,layout,ScheduleActivity.this);

                    View rootview = LayoutInflater.from(ScheduleActivity.this).inflate(R.layout.popuwindow_utils, null);
                    // Shown at the bottom with no offset. With MATCH_PARENT height it covers the
                    // screen.
                    popupWindow_update.showAtLocation(rootview, Gravity.BOTTOM,0,0);
                    popupWindow_update.setTouchable(true);
                }

                @Override
                public void onDeleteClick(int position) {
                    TFUtils tfUtils=new TFUtils();
                    // The delete request is sent only from onOk. Cancel does nothing.
                    tfUtils.Popdia(ScheduleActivity.this,"是否删除该条进度","取消","确认");
                    tfUtils.setCallBack(new TFUtils.CallBack() {
                        @Override
                        public void onOk() {
                            Map<String,Object> map=new HashMap<>();
                            map.put("index",((GetCustomerScheduleBean) o).getData().get(position).getIndex());
                            map.put("companyId", SPUtils.getStringFromSP("companyId"));
                            mPresenter.startpostInfoHava("/api/customize/deleteCustomerSchedule",AddCustomerScheduleBean.class,map);
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }

                @Override
                public void onDragClick(int fromPosition, int toPosition) {

                    Log.e("aaa", "前台的数据"+fromPosition+","+toPosition);
                    Map<String,Object> map=new HashMap<>();
                    // Adapter positions are zero-based and the sent indices one-based. For
                    // example, moving from position 0 to 2 sends index 1 and nextIndex 3.
                    map.put("index",fromPosition+1);
                    map.put("nextIndex",toPosition+1);
                    // The text comes from the entry at toPosition in the list held by this
                    // response.
                    map.put("str",((GetCustomerScheduleBean) o).getData().get(toPosition).getStr());
                    map.put("companyId", SPUtils.getStringFromSP("companyId"));
                    mPresenter.startpostInfoHava("/api/customize/updateCustomerSchedule",AddCustomerScheduleBean2.class,map);

                }

                @Override
                public void onLongClick(int position) {

                }
            });
        }

        if(o instanceof AddCustomerScheduleBean){
            AddCustomerScheduleBean addCustomerScheduleBean=(AddCustomerScheduleBean)o;
            // Code 200 counts as success: the message is shown and the activity recreated so the
            // screen is rebuilt. Any other code only shows the message.
            if(addCustomerScheduleBean.getCode()==200){
                ToastUtils.showToast(addCustomerScheduleBean.getMessage());
                this.recreate();
            }else{
                ToastUtils.showToast(addCustomerScheduleBean.getMessage());

            }

        }

    }

    /**
     * Errors are ignored, with no toast and no retry.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    protected int Layout() {
        return R.layout.activity_schedule;
    }

    @OnClick({R.id.gather_back,R.id.add_schedule})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gather_back:
                finish();
                break;
            case R.id.add_schedule:
                // Dims the activity to 0.5 alpha while the popup is shown.
                ScreenUtils.backgroundAlpha(0.5f,this);
                LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.item_schedule, null,false);
                popupWindow_add = new PopupWindow(layout,  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow_add.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_add.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                TextView text =layout.findViewById(R.id.text);
                TextView btn_cancle = layout.findViewById(R.id.btn_cancle);
                TextView btn_getvip = layout.findViewById(R.id.btn_getvip);

                btn_cancle.setOnClickListener((v)->{
                    popupWindow_add.dismiss();
                });
                // Add sends only the text and companyId. Unlike the update popup, empty text keeps
                // this popup open.
                btn_getvip.setOnClickListener((v)->{
                    if(text.getText().toString().isEmpty()){
                        ToastUtils.showToast("内容不能为空!");
                    }else{
                        Map<String,Object> map=new HashMap<>();
                        map.put("str",text.getText().toString());
                        map.put("companyId", SPUtils.getStringFromSP("companyId"));
                        mPresenter.startpostInfoHava("/api/customize/addCustomerSchedule",AddCustomerScheduleBean.class,map);
                        popupWindow_add.dismiss();
                    }

                });


                Pop_Utils pop_utils=new Pop_Utils();
                pop_utils.poplisten(popupWindow_add,this);
                pop_utils.setPopupDis(popupWindow_add,layout,this);
                View rootview = LayoutInflater.from(this).inflate(R.layout.popuwindow_utils, null);
                popupWindow_add.showAtLocation(rootview, Gravity.BOTTOM,0,0);
                popupWindow_add.setTouchable(true);
                break;
        }
    }
}
