/*
 * Fills each BaseQuickAdapter row with a Diary_AnimalBean's time and remark. The caller supplies
 * the row layout id, and that layout must contain diary_time and diary_remark views.
 */
package com.github.welvorix.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnovel.phone.R;

import java.util.List;

public class Diary_Adapter2 extends BaseQuickAdapter<Diary_AnimalBean, BaseViewHolder> {

    public Diary_Adapter2(int layoutResId, @Nullable List<Diary_AnimalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Diary_AnimalBean item) {
        // setText returns the holder, so both fields are set in one chained call.
        helper.setText(R.id.diary_time, item.getTime())
                .setText(R.id.diary_remark, item.getRemark());


    }
}
