/*
 * Shows the current set meal of the user stored as "user" in shared preferences, plus a pending
 * new one if there is one, and lets the user pick a different meal from a two-column grid. The
 * info request goes straight through NetUtil22 with its own callback, while the meal list and the
 * change request go through the presenter and come back in onSuccess. Tapping a grid item records
 * its id. Submit requires an id, asks for confirmation, then posts the change and shows the
 * server's message.
 */
package com.github.welvorix.ui.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.MealAdapter2;
import com.github.welvorix.bean.AxbBindBean;
import com.github.welvorix.bean.AxbInfoBean;
import com.github.welvorix.bean.MealBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TFUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.HashMap;
import java.util.Map;

public class Replace_Activity extends BaseActivity22 {

    @Override
    protected int Layout() {
        return R.layout.activity_replace;
    }

    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.meal)
    TextView meal;
    @BindView(R.id.newMeal)
    TextView newMeal;
    @BindView(R.id.newCard)
    CardView newCard;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Empty until a grid item is tapped; submit treats an empty value as no choice made.
     */
    String id = "";

    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gather_back.setOnClickListener(v -> {
            finish();
        });

        Map<String, Object> rmap = new HashMap<>();
        rmap.put("telX", SPUtils.getStringFromSP("user"));
        // The result lands in this anonymous callback, not in the activity's onSuccess, and errors
        // are dropped.
        NetUtil22.getInstance().getInfoHavaToken("/api/axb/info", AxbInfoBean.class, rmap, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof AxbInfoBean){

                    AxbInfoBean.DataDTO bean = ((AxbInfoBean) t).getData();
                    meal.setText(bean.getSetMeal());

                    // An empty new-meal value hides the whole card instead of showing a blank
                    // entry.
                    if (bean.getNewSetMeal().isEmpty()){
                        newCard.setVisibility(View.GONE);
                    }else {
                        newMeal.setText(bean.getNewSetMeal());
                    }
                }
            }
            @Override
            public void onError(String e) {
            }
        });

        // Two columns, filled row by row downward.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2 );
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);

        Map<String, Object> map = new HashMap<>();
        // Sent with an empty parameter map; the meal list comes back in onSuccess as a MealBean.
        mPresenter.startgetInofHava("/api/setMeal/list",MealBean.class,map);


        submit.setOnClickListener(v -> {
            if (id.isEmpty()){
                ToastUtils.showToast("清选择套餐");
            }else {
                TFUtils tfUtils = new TFUtils();
                // The warning says the meal can be changed only once, so the request is sent only
                // from onOk.
                tfUtils.Popdia(this,"套餐只能修改一次,请再次确认!","取消","确认");
                tfUtils.setCallBack(new TFUtils.CallBack() {
                    @Override
                    public void onOk() {

                        // This map shadows the one from initView; it carries the chosen meal id
                        // and the stored phone number.
                        Map<String, Object> rmap = new HashMap<>();
                        rmap.put("setMealId", id);
                        rmap.put("phone", SPUtils.getStringFromSP("user"));
                        mPresenter.startpostInfoHava("/api/axb/changeSetMeal",AxbBindBean.class,rmap);

                    }
                    @Override
                    public void onCancle() {
                    }
                });
            }
        });
    }


    @Override
    public void onSuccess(Object t) {

        if (t instanceof MealBean){
            recyclerview.setVisibility(View.VISIBLE);
            MealBean bean = (MealBean) t;
            MealAdapter2 mealAdapter2 = new MealAdapter2(bean.getData(),this);
            recyclerview.setAdapter(mealAdapter2);

            mealAdapter2.setMealCallBack(new MealAdapter2.MealCallBack() {
                @Override
                public void onClick(int m) {

                    // The adapter and this lookup share bean.getData(), so position m maps to the
                    // same item the user tapped.
                    id = bean.getData().get(m).getId();
                    Log.e("aaa","充值金额:"+bean.getData().get(m).getPrice()+"元");
                }
            });

        }

        // Only the reply message is shown; the current-meal texts are not refreshed here.
        if (t instanceof AxbBindBean){
            AxbBindBean bean = (AxbBindBean) t;
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(String e) {

    }
}
