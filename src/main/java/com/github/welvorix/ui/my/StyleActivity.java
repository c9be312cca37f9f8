/*
 * Lets the user pick an app colour theme from a two-column grid and one of three login styles,
 * saving each choice through SPUtils. Picking a colour stores its name under "color", shows a
 * toast, restarts the app from its launch intent and closes this screen. Picking a login style
 * stores "1", "2" or "3" under "loginstyle" and marks the matching row's image, without
 * restarting.
 */
package com.github.welvorix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.welvorix.adapter.ColorAdapter;
import com.github.welvorix.bean.ColorBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

public class StyleActivity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Theme choices shown by the grid; the adapter callback's position indexes into this same
     * list, so its order decides which entry each cell saves.
     */
    List<ColorBean> list = new ArrayList<>();
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll_ima1)
    ImageView ll_ima1;
    @BindView(R.id.ll_ima2)
    ImageView ll_ima2;
    @BindView(R.id.ll_ima3)
    ImageView ll_ima3;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back image only closes this screen; nothing is saved.
        gather_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void startCoding() {
        // Twelve name and hex colour pairs; the name, not the hex value, is what gets stored when
        // a cell is chosen.
        list.add(new ColorBean("默认", "#017BFF"));
        list.add(new ColorBean("蓝海松茶", "#2e3a1f"));
        list.add(new ColorBean("杜若色", "#426ab3"));
        list.add(new ColorBean("蔷薇色", "#f05b72"));
        list.add(new ColorBean("柑子色", "#faa755"));
        list.add(new ColorBean("若竹", "#65c294"));
        list.add(new ColorBean("萱草色", "#c88400"));
        list.add(new ColorBean("藤紫", "#9b95c9"));
        list.add(new ColorBean("克莱因蓝", "#002FA7"));
        list.add(new ColorBean("蒂芙尼蓝", "#81D8CF"));
        list.add(new ColorBean("提香红", "#B05923"));
        list.add(new ColorBean("申布伦黄", "#FBD26A"));
        // Two spans in vertical orientation lay the twelve entries out as six rows of two.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        ColorAdapter adapter = new ColorAdapter(list, this);
        recyclerview.setAdapter(adapter);
        adapter.setColorCallBack(position -> {
            // The name is written before the relaunch below, so it is already saved when the app
            // starts again.
            SPUtils.putString2SP("color", list.get(position).getName());
            ToastUtils.showToast("样式已经设置为" + list.get(position).getName());
            // Gets this app's own launch intent; with FLAG_ACTIVITY_CLEAR_TOP, if that activity is
            // already in the task the activities above it are cleared, and finish() then removes
            // this screen as well.
            Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
            finish();
        });
        // On open only the image for the saved style is made visible; any other stored value
        // leaves all three images as the layout defines them.
        if (SPUtils.getStringFromSP("loginstyle").equals("1")) {
            ll_ima1.setVisibility(View.VISIBLE);
        } else if (SPUtils.getStringFromSP("loginstyle").equals("2")) {
            ll_ima2.setVisibility(View.VISIBLE);

        } else if (SPUtils.getStringFromSP("loginstyle").equals("3")) {
            ll_ima3.setVisibility(View.VISIBLE);
        }
        // Each of the three rows saves its own value and shows only its own image while hiding the
        // other two, so exactly one is visible after a click.
        ll1.setOnClickListener(v -> {
            SPUtils.putString2SP("loginstyle", "1");
            ll_ima1.setVisibility(View.VISIBLE);
            ll_ima2.setVisibility(View.GONE);
            ll_ima3.setVisibility(View.GONE);
        });
        ll2.setOnClickListener(v -> {
            SPUtils.putString2SP("loginstyle", "2");
            ll_ima1.setVisibility(View.GONE);
            ll_ima2.setVisibility(View.VISIBLE);
            ll_ima3.setVisibility(View.GONE);
        });
        ll3.setOnClickListener(v -> {
            SPUtils.putString2SP("loginstyle", "3");
            ll_ima1.setVisibility(View.GONE);
            ll_ima2.setVisibility(View.GONE);
            ll_ima3.setVisibility(View.VISIBLE);
        });

    }

    @Override
    protected int Layout() {
        return R.layout.activity_style;
    }

    /**
     * Both callbacks are required by the base class and do nothing here.
     */
    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(String exception) {

    }
}
