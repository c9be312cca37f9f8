/*
 * Binds customer records to RecyclerView rows and sends row taps, long presses, button taps and
 * checkbox taps to one CustomerCallBack, identified by row position. Each record holds its own
 * check flag. The row checkbox shows that flag, and AllCheck and BackCheck rewrite the flags for
 * the whole list and then rebind every row. The isshow flag, set through show_View, decides for
 * all rows at once whether the checkbox is visible. The adapter keeps the caller's list object, so
 * edits made by the caller must be followed by a notify call.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CRM_Customer_PublicBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class CustomerPublicAdapter extends RecyclerView.Adapter<CustomerPublicAdapter.Holder> {
    Context context;
    List<CRM_Customer_PublicBean.DataDTO.ListDTO> list;

    /**
     * Receives every row event and is used without a null check when the event fires, so
     * setCustomerCallBack must be called before rows can be tapped.
     */
    public CustomerCallBack customerCallBack;
    /**
     * Takes effect only for rows bound after it changes, which is why show_View rebinds the whole
     * list.
     */
    boolean isshow = false;

    public CustomerPublicAdapter(List<CRM_Customer_PublicBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_public, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Both branches set visibility because holders are recycled: a row last bound while
        // checkboxes were shown would otherwise keep its visible checkbox.
        if (isshow) {
            holder.check_Show.setVisibility(View.VISIBLE);
        } else {


            if (!isshow) {
                holder.check_Show.setVisibility(View.GONE);
            }
        }

        // TextUtils.isEmpty treats null and "" alike. A real name fills the label and its first
        // character goes to user_text, so a name like 张三 shows 张. Otherwise the placeholder is
        // shown and user_text is cleared, so a recycled row does not keep the previous initial.
        if (!TextUtils.isEmpty(list.get(position).getCustomerName())) {
            holder.customer_name.setText("姓名：" + list.get(position).getCustomerName());
            if (list.get(position).getCustomerName().toString().length() > 0) {
                holder.user_text.setText(list.get(position).getCustomerName().substring(0, 1));
            }
        } else {
            holder.customer_name.setText("姓名：未知");
            holder.user_text.setText("");
        }
        // Each optional field is either filled or explicitly cleared, because a recycled holder
        // still shows the previous row's text.
        if (list.get(position).getGender() != null) {
            holder.customer_sex.setText(list.get(position).getGender() + "");
        } else {
            holder.customer_sex.setText("");
        }
        if (list.get(position).getPhoneNumber() != null) {
            // The number is concatenated into a string, and the text on screen is the value
            // returned by MyCommonUtils.getSecretePhoneNumber, not the raw number.
            holder.customer_company_name.setText(MyCommonUtils.getSecretePhoneNumber(list.get(position).getPhoneNumber() + ""));
        } else {
            holder.customer_company_name.setText("");
        }
        if (list.get(position).getRemark() != null) {
            holder.customer_remark.setText("备注：" + list.get(position).getRemark());
        } else {
            holder.customer_remark.setText("");
        }
        if (list.get(position).getNormalName() != null) {
            holder.customer_normal_name.setText("跟进人:" + list.get(position).getNormalName());
        } else {
            holder.customer_normal_name.setText("");
        }

        holder.create_time.setText("创建时间：" + list.get(position).getUpdatedAt());
        holder.customer_schedule.setText(list.get(position).getSchedule());
        holder.customer_schedule.setBackgroundResource(R.drawable.customer_type1);
        // Listeners capture the position at bind time, so after the list changes the adapter must
        // be notified or taps report old indexes.
        holder.itemView.setOnClickListener(v -> customerCallBack.onClick(position));


        // The record's check flag decides the box state here, and AllCheck and BackCheck change
        // the flags and rely on this rebind to refresh the boxes.
        holder.check_Show.setChecked(list.get(position).isCheck());


        // A click listener rather than a checked-change listener is used, so the setChecked call
        // during binding never writes back into a record. Only a user tap copies the box state
        // into the flag and then reports whether every record is now checked.
        holder.check_Show.setOnClickListener(v -> {

            list.get(position).setCheck(holder.check_Show.isChecked());
            customerCallBack.onCheckClick(position, AllCheckStatus());

            list.get(position).setCheck(holder.check_Show.isChecked());

        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                customerCallBack.onLongClick(position);
                // Returning true consumes the long press, so the platform does not also deliver
                // the normal click when the finger lifts.
                return true;
            }
        });
        // Taps on btn_get_date go to onLlClick, which is separate from the whole-row onClick.
        holder.btn_get_date.setOnClickListener(v -> customerCallBack.onLlClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCustomerCallBack(CustomerCallBack customerCallBack) {
        this.customerCallBack = customerCallBack;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView customer_name, customer_sex, customer_company_name, customer_remark,
                customer_normal_name, create_time, user_text;
        TextView customer_schedule;
        Button btn_get_date;
        CheckBox check_Show;

        public Holder(@NonNull View itemView) {
            super(itemView);
            customer_name = itemView.findViewById(R.id.customer_name);
            customer_sex = itemView.findViewById(R.id.customer_sex);
            customer_company_name = itemView.findViewById(R.id.customer_company_name);
            customer_remark = itemView.findViewById(R.id.customer_remark);
            customer_normal_name = itemView.findViewById(R.id.customer_normal_name);
            create_time = itemView.findViewById(R.id.create_time);
            user_text = itemView.findViewById(R.id.user_text);
            customer_schedule = itemView.findViewById(R.id.customer_schedule);
            btn_get_date = itemView.findViewById(R.id.btn_get_date);
            check_Show = itemView.findViewById(R.id.check_Show);
        }
    }

    /**
     * Every method receives the bound adapter position. onCheckClick also receives AllCheckStatus,
     * computed after the tapped record's flag was updated.
     */
    public interface CustomerCallBack {
        void onClick(int position);

        void onLlClick(int position);

        void onLongClick(int position);

        void onCheckClick(int position, boolean isCheck);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the checkboxes appear or disappear at
     * once.
     */
    public void show_View(boolean isshow) {

        this.isshow = isshow;
        notifyDataSetChanged();
    }

    /**
     * Sets every record to the same value, e.g. true to select all, then rebinds so the boxes
     * follow the flags.
     */
    public void AllCheck(boolean All_Check) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(All_Check);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true only when every record is checked. An empty list returns true because no record
     * fails the test. The loop keeps scanning after finding an unchecked record, but result cannot
     * turn back to true.
     */
    public boolean AllCheckStatus() {
        boolean result = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Inverts each record's own flag, so a list checked, unchecked becomes unchecked, checked,
     * then rebinds the rows.
     */
    public void BackCheck(boolean All_Check) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(!list.get(i).isCheck());
        }
        notifyDataSetChanged();
    }
}
