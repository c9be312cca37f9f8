package com.github.welvorix.ui.customer;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.GetPoolAdapter;
import com.github.welvorix.adapter.Sync_Customer_File_Adapter;
import com.github.welvorix.bean.AppCustomerCollectionBean;
import com.github.welvorix.bean.RecycleFileBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Row callbacks for the file list. fileBean is the whole RecycleFileBean response, and position
 * indexes its data list.
 */
class Customer_List_Axb_Fragment$11$1 implements Sync_Customer_File_Adapter.Thread_FileCallBack {
    Customer_List_Axb_Fragment$11$1(final Customer_List_Axb_Fragment$11 parent, final Object fileBean) {
        this.parent = parent;
        this.fileBean = fileBean;
    }

    @Override
    public void onclick(int position) {

    }

    /**
     * Replaces the sync popup with a claim popup for the row at position.
     */
    @Override
    public void ongetclcik(int position) {
        //领取
        Customer_List_Axb_Fragment fragment = parent.fragment;
        fragment.popupWindow_sync_thread.dismiss();
        // Dims the screen to 0.5. Tapping out or receiving a claim result sets it back to 1.0.
        ScreenUtils.backgroundAlpha(0.5f, fragment.getActivity());//0.0-1.0
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_get_pool, null, false);
        // The last argument makes the popup focusable, so the amount box can take keyboard input.
        fragment.popupWindow_get_pool = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both sizes are reset to MATCH_PARENT, so the popup fills the screen despite the
        // WRAP_CONTENT height above.
        fragment.popupWindow_get_pool.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        fragment.popupWindow_get_pool.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = layout.findViewById(R.id.rl);
        RecyclerView recyclerNum = layout.findViewById(R.id.recyc_num);
        LinearLayout out = layout.findViewById(R.id.out);
        EditText getNum = layout.findViewById(R.id.getnum);
        Button getbtn = layout.findViewById(R.id.getbtn);
        recyclerNum.setLayoutManager(new FlexboxLayoutManager(fragment.getActivity()));
        // The shared liststr is cleared and refilled on every open so presets never pile up. The
        // preset handlers parse these nine values with Integer.valueOf.
        fragment.liststr.clear();
        fragment.liststr.add("50");
        fragment.liststr.add("100");
        fragment.liststr.add("200");
        fragment.liststr.add("300");
        fragment.liststr.add("500");
        fragment.liststr.add("1000");
        fragment.liststr.add("2000");
        fragment.liststr.add("3000");
        fragment.liststr.add("5000");
        GetPoolAdapter getPoolAdapter = new GetPoolAdapter(fragment.liststr, fragment.getActivity());
        recyclerNum.setAdapter(getPoolAdapter);
        getPoolAdapter.setStrCallBack(new Customer_List_Axb_Fragment$11$1$1(this, position, getNum));
        // Restricts input to digits, but a very long number can still exceed the int range.
        getNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        getNum.addTextChangedListener(new Customer_List_Axb_Fragment$11$1$2(this, recyclerNum, getNum, position));
        // Taps on rl are consumed with no effect, while out closes the popup.
        rl.setOnClickListener(v -> {

        });
        out.setOnClickListener(v -> {
            ScreenUtils.backgroundAlpha(1.0f, fragment.getActivity());//0.0-1.0
            fragment.popupWindow_get_pool.dismiss();
        });
        getbtn.setOnClickListener(v -> {
            // A claim needs either text in the box or a chosen preset. Only the box text is ever
            // sent as collect.
            if (getNum.getText().toString().isEmpty() && fragment.get_pool_num == 0) {
                ToastUtils.showToast("领取条数不可以为空");
            } else if (!getNum.getText().toString().isEmpty()) {
                // The typed amount must not exceed the row's count; for example, 300 against a
                // count of 200 is refused locally. Text beyond the int range makes Integer.valueOf
                // throw.
                int CS = Integer.valueOf(getNum.getText().toString());
                if (CS > ((RecycleFileBean) fileBean).getData().get(position).getCount()) {
                    ToastUtils.showToast("你的可用额度不足,当前未领取数据为:" + ((RecycleFileBean) fileBean).getData().get(position).getCount() + "条");
                } else {
                    // The request body holds the row id, the amount and the user id stored in SP
                    // under "userid".
                    Map<String, Object> map = new HashMap<>();
                    map.put("highSeasDataId", ((RecycleFileBean) fileBean).getData().get(position).getId());
                    map.put("collect", Integer.valueOf(getNum.getText().toString()));
                    map.put("userId", SPUtils.getStringFromSP("userid"));
                    NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class,
                            map, "", new Customer_List_Axb_Fragment$11$1$3(this));
                }
            } else if (!getNum.getText().toString().isEmpty() && fragment.get_pool_num != 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("highSeasDataId", ((RecycleFileBean) fileBean).getData().get(position).getId());
                map.put("collect", Integer.valueOf(getNum.getText().toString()));
                map.put("userId", SPUtils.getStringFromSP("userid"));
                NetUtil22.getInstance().postInfoHava1("/api/customer/appCustomerCollection", AppCustomerCollectionBean.class,
                        map, "", new Customer_List_Axb_Fragment$11$1$4(this));
            }
        });
        // This view is inflated only to serve as the anchor for showing the popup at the bottom.
        View rootview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.popuwindow_utils, null);
        fragment.popupWindow_get_pool.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        fragment.popupWindow_get_pool.setTouchable(true);
    }

    final Object fileBean;
    final Customer_List_Axb_Fragment$11 parent;
}
