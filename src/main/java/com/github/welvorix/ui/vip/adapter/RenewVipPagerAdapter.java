/*
 * Supplies the pages of a two-page ViewPager2 from the given activity. createFragment builds a new
 * fragment for each request. Position 1 gives VipTextRecognitionFragment, and position 0 or any
 * other value falls through to VipAgentFragment. getItemCount fixes the page count at 2.
 */
package com.github.welvorix.ui.vip.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.github.welvorix.ui.vip.VipAgentFragment;
import com.github.welvorix.ui.vip.VipTextRecognitionFragment;

public class RenewVipPagerAdapter extends FragmentStateAdapter {

    public RenewVipPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new VipTextRecognitionFragment();
            case 0:
            default:
                return new VipAgentFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
