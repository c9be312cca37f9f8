/*
 * Shows a two-tab renewal screen by linking a ViewPager2, filled by RenewVipPagerAdapter, to a
 * TabLayout whose tab labels come from tabTitles by page position. Swiping is turned off, so the
 * page changes only when a tab is tapped. The onClick handler covers two ids: pay_list opens
 * Pay_ListActivity with extra "type" set to "wn", and gather_back finishes the activity.
 */
package com.github.welvorix.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.my.Pay_ListActivity;
import com.github.welvorix.ui.vip.adapter.RenewVipPagerAdapter;
import com.github.welvorix.utils.ColorUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalnovel.phone.R;

public class RenewIndexActivity extends BaseActivity22 {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * The mediator reads these labels by page position, so the array must cover every position the
     * adapter reports or tabTitles[position] throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"坐席会员", "文字识别"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int Layout() {
        return R.layout.activity_renew_index;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        new ColorUtil().UIHome(rl_back,this);
        // Turning off user input on the pager means a swipe never moves between pages; the
        // TabLayout stays the only way to switch.
        viewPager.setUserInputEnabled(false);
        RenewVipPagerAdapter pagerAdapter = new RenewVipPagerAdapter(this);

        // 设置ViewPager的适配器
        viewPager.setAdapter(pagerAdapter);

        // 将TabLayout和ViewPager关联
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        ).attach();

        // 添加Tab选择监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Starts a 200 ms animation on the tab's view when it becomes selected; no property
            // change is set on it here.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 可以在这里处理Tab被选中的逻辑
                tab.view.animate().setDuration(200).start();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 可以在这里处理Tab被取消选中的逻辑
                tab.view.animate().setDuration(200).start();

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 可以在这里处理Tab被重新选中的逻辑
            }
        });
    }
    @Override
    protected void startCoding() {

    }
    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String error) {

    }
    /**
     * Butterknife routes both ids to this one method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.pay_list,R.id.gather_back}) // @OnClick tells Butterknife to listen for clicks on a button
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_list:
                // The "wn" value under "type" is the only extra Pay_ListActivity gets from this
                // screen.
                Intent intent=new Intent(this, Pay_ListActivity.class);
                intent.putExtra("type","wn");
                startActivity(intent);
                break;
            case R.id.gather_back:
                finish();
                break;

        }
    }
}
