/*
 * Hosts two tabs, the punch-card fragment and a map fragment, in a ViewPager driven by
 * FragmentAdapter. TabLayout takes its tab titles from the adapter. Selecting a tab posts a string
 * event on the default EventBus.
 */
package com.github.welvorix.ui.punch_card;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.welvorix.adapter.FragmentAdapter;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.google.android.material.tabs.TabLayout;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PunchTabActivity extends BaseActivity22 {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Parallel lists: the title at index i labels the fragment at the same index in listf, so both
     * need entries added in the same order.
     */
    List<String> lists = new ArrayList<>();
    List<Fragment> listf = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;

    @Override
    protected int Layout() {


        return R.layout.activity_punch_tab;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        lists.add("打卡");
        lists.add("地图");
        PunchCardFragment punchCardFragment = new PunchCardFragment();
        MapFragment mapFragment = new MapFragment();
        listf.add(punchCardFragment);
        listf.add(mapFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), lists, listf);
        // Linked before the adapter is set. setupWithViewPager also listens for adapter changes,
        // so the tabs are built from the adapter's titles once setAdapter runs.
        tab.setupWithViewPager(pager);
        pager.setAdapter(fragmentAdapter);
        // With two pages, ViewPager clamps index 2 to the last page, so the map page is the one
        // shown first.
        pager.setCurrentItem(2);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Posts the same title string whichever tab is selected, so subscribers get it on
                // a switch to either tab.
                EventBus.getDefault().post("地图");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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
    public void onError(String s) {

    }
}
