package com.github.welvorix.ui.client_admin;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.welvorix.adapter.FragmentAdapter;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 5 of MainActivity, the CRM hub: the user's own intention customers (ClientMyFragment) and the
 * company's public pool (ClientAllFragment) as two pages. Only the roles company, normal and
 * department get the pages; MainActivity keeps the tab closed to every other role.
 */
public class ClientIndexFragment extends BaseFragment22 {
    TabLayout tab;
    ViewPager viewpager;

    List<String> lists = new ArrayList<>();
    List<Fragment> listf = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;

    @Override
    protected int Layout() {
        return R.layout.fragment_client_index;
    }

    @Override
    protected void initView(View view) {
        tab = view.findViewById(R.id.tab);
        viewpager = view.findViewById(R.id.viewpager);
        String role = SPUtils.getStringFromSP("role");
        if (!role.equals("company") && !role.equals("normal") && !role.equals("department")) {
            return;
        }
        lists.add("我的客户");
        lists.add("公海客户");
        listf.add(new ClientMyFragment());
        listf.add(new ClientAllFragment());
        // Child fragments: the pages live and die with this tab.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), lists, listf);
        viewpager.setAdapter(fragmentAdapter);
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void startCoding() {

    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onError(String msg) {

    }
}
