/*
 * Shows the journal entries of one customer, found by the id in the fragment's arguments, and lets
 * the user add an entry from a popup. initView requests the customer details and sets up the add
 * button. onSuccess fills the list from the details reply. On a successful add reply it requests
 * the details again, which runs the list branch once more and shows the new entry.
 */
package com.github.welvorix.ui.client_admin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.welvorix.adapter.Diary_Adapter2;
import com.github.welvorix.adapter.Diary_AnimalBean;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.bean.CRM_Customer_Diary_Add_Bean;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment_Diary extends BaseFragment22 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PopupWindow popupWindow_diary;
    @BindView(R.id.diary_add)
    ImageView diary_add;
    private String id;
    @BindView(R.id.no_ima)
    ImageView no_ima;

    /**
     * Reused across replies and cleared before each refill, so a reload does not stack old entries
     * under new ones.
     */
    List<Diary_AnimalBean> list=new ArrayList<>();

    @Override
    protected void initView(View view) {

        super.onResume();

        // Requires an arguments bundle with the customer id under "id"; the id is used both for
        // loading entries and for adding them.
        id=getArguments().getString("id");

        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails",CRM_Customer_Details_Bean.class,map,"");

        diary_add.setOnClickListener(v -> {

            // Dims the screen behind the popup to half alpha while the popup is shown.
            ScreenUtils.backgroundAlpha(0.5f, getActivity());//0.0-1.0
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView1 = layoutInflater.inflate(R.layout.item_diary_add, null,false);

            // The width and height given here are replaced on the next two lines, so the popup
            // fills the screen. The final true makes it focusable so the text field can take
            // input.
            popupWindow_diary = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_diary.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow_diary.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            EditText diary_edit=popupView1.findViewById(R.id.diary_edit);
            Button diary_btn=popupView1.findViewById(R.id.diary_btn);
            diary_btn.setOnClickListener(v1 -> {

                // Only empty text is refused; text made of spaces passes and is sent as is.
                if(diary_edit.getText().toString().isEmpty()){
                    ToastUtils.showToast("输入不可以为空!");
                }else {
                    // The popup closes before the request is sent; the outcome is reported only by
                    // the toast in onSuccess.
                    popupWindow_diary.dismiss();

                    Map<String,Object>map1=new HashMap<>();
                    map1.put("id",id);
                    map1.put("journal",diary_edit.getText().toString());
                    mPresenter.startpostInfoHava1("/api/intentionCustomer/addJournal",CRM_Customer_Diary_Add_Bean.class,map1,"");
                }

            });

            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow_diary, getActivity());
            pop_utils.setPopupDis(popupWindow_diary, popupView1,getActivity());

            View parent = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_department, null);
            // Placed at a fixed offset of 20 dp and 170 dp from the top-left, converted to pixels
            // by Dp2Px.
            popupWindow_diary.showAtLocation(parent, Gravity.NO_GRAVITY,
                    new Dp_Px_Util().Dp2Px(getActivity(), 20), new Dp_Px_Util().Dp2Px(getActivity(), 170));
            popupWindow_diary.setTouchable(true);

        });

    }



    @Override
    public void onSuccess(Object o) {
        if(o instanceof  CRM_Customer_Details_Bean){
            CRM_Customer_Details_Bean details=(CRM_Customer_Details_Bean) o;
            // An empty journal shows the placeholder image in place of the list.
            if(details.getData().getJournal().size()==0){
                Glide.with(this).load(R.drawable.no_data2).into(no_ima);
                recyclerView.setVisibility(View.GONE);
                no_ima.setVisibility(View.VISIBLE);
            }else {
                recyclerView.setVisibility(View.VISIBLE);
                no_ima.setVisibility(View.GONE);

                list.clear();
                for(int i=0;i<details.getData().getJournal().size();i++){
                    // Each journal item's label and value become one row bean, kept in the order
                    // the reply gives.
                    list.add(new Diary_AnimalBean(details.getData().getJournal().get(i).getLabel(),details.getData().getJournal().get(i).getValue()));
                }

                Diary_Adapter2 adapter=new Diary_Adapter2(R.layout.item_diary,list);
                adapter.openLoadAnimation(2);
                adapter.isFirstOnly(false);
                recyclerView.setAdapter(adapter);
            }
        }

        if(o instanceof CRM_Customer_Diary_Add_Bean){
            CRM_Customer_Diary_Add_Bean addBean=(CRM_Customer_Diary_Add_Bean) o;
            // Code 200 shows the server's message and reloads the details; any other code only
            // shows the message.
            if(addBean.getCode()==200){
                ToastUtils.showToast(addBean.getMessage());
                //刷新
                Map<String,Object>map=new HashMap<>();
                map.put("id",id);
                mPresenter.startgetInfoHavaToken("/api/intentionCustomer/findDetails",CRM_Customer_Details_Bean.class,map,"");

            }else {
                ToastUtils.showToast(addBean.getMessage());
            }
        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_fragment_diary;
    }

    @Override
    public void onError(String e) {

    }

    @Override
    protected void startCoding() {
        // A vertical list; the adapter is attached when the details reply arrives.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
