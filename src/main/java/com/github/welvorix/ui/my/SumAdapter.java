/*
 * Shows a list of SumDTO daily summaries in a RecyclerView, one sum_item row per entry.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its TextViews through ButterKnife.
 * onBindViewHolder then fills them from the DTO at that position, splitting the date into day and
 * month and working out an answer rate.
 */
package com.github.welvorix.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnovel.phone.R;
import com.dalnovel.phone.common.dto.SumDTO;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SumAdapter extends RecyclerView.Adapter<SumAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and binding read whatever the caller's list
     * holds at that moment.
     */
    private final List<SumDTO> phoneEntities;
    private final SimpleDateFormat dateFormat;
    /**
     * Shared by every bind; the fixed yyyy-MM-dd pattern is what lets the substrings below take
     * the month from indexes 5-6 and the day from 8-9.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public SumAdapter(List<SumDTO> phoneEntities) {
        this.phoneEntities = phoneEntities;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sum_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = phoneEntities.get(position);
        String date = formatter.format(holder.mItem.getDate());
        // The day keeps its leading zero, so the seventh shows as 07.
        holder.mDateView.setText(date.substring(8, 10));
        // Drop the leading zero of single-digit months
        if (formatter.format(holder.mItem.getDate()).substring(5, 6).equals("0")) {
            // For month 03, index 5 is 0 and substring(6, 7) gives 3; month 11 falls to the else
            // branch and stays 11.
            holder.month.setText(date.substring(6, 7));
        } else {
            holder.month.setText(date.substring(5, 7));
        }
        holder.mCallTotalView.setText(String.valueOf(holder.mItem.getAppCall()));
        // Shows the picked-up and intercepted counts joined by a slash, for example 5/2.
        holder.mPickUpView.setText(String.valueOf(holder.mItem.getPickUp()) + "/" + String.valueOf(holder.mItem.getIntercept()));
        String formattedDouble = String.format(Locale.CHINESE,"%.2f" , holder.mItem.getTotalDuration()*1F/60);
        // The duration view shows the carrier call duration as its raw number.
        holder.mDurationTotalView.setText(holder.mItem.getCarrierCallDuration()+"");
        // Answer rate as a percentage: with 3 picked up out of 8 calls it is 37.50%, and zero
        // calls gives 0 rather than dividing by zero.
        float rate = holder.mItem.getAppCall() == 0 ? 0: (holder.mItem.getPickUp()*1.0F / holder.mItem.getAppCall()) * 100;
        holder.mRateView.setText(String.format(Locale.CHINESE,"%.2f",rate) + "%");
        holder.intention.setText(holder.mItem.getTotalIntention()+"");
    }

    @Override
    public int getItemCount() {
        return phoneEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView mDateView;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.call_total)
        TextView mCallTotalView;
        @BindView(R.id.pick_up)
        TextView mPickUpView;
        @BindView(R.id.duration_total)
        TextView mDurationTotalView;
        @BindView(R.id.rate)
        TextView mRateView;
        @BindView(R.id.intention)
        TextView intention;
     /**
      * mView keeps the row's root view, and mItem keeps the DTO last bound into this holder.
      */
     View mView;
        SumDTO mItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }
}
