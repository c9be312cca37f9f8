/*
 * Lists customers from CustomerListBean. Each row shows a name with a one-character initial,
 * gender, a masked phone number, a remark, the follower name, the follow-up time and a schedule,
 * plus a call icon and a release button. Row taps, call-icon taps and release-button taps go to
 * three methods of one CustomerCallBack by position, so the caller tells the actions apart by
 * method rather than by view.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.dalnovel.phone.R;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.Holder> {

    Context context;
    List<CustomerListBean.DataDTO.ListDTO> list;

    public CustomerListAdapter(List<CustomerListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Set this through setCustomerCallBack before rows can be tapped, because all three listeners
     * call it directly.
     */
    public CustomerCallBack customerCallBack;

    public void setCustomerCallBack(CustomerCallBack customerCallBack) {
        this.customerCallBack = customerCallBack;
    }

    @NonNull
    @Override
    public CustomerListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_list, parent, false);
        return new CustomerListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerListAdapter.Holder holder, int position) {
        // TextUtils.isEmpty covers both a null and an empty name, so either case shows the unknown
        // label and clears the initial.
        if (!TextUtils.isEmpty(list.get(position).getCustomerName())) {
            holder.customer_name.setText("姓名：" + list.get(position).getCustomerName());

            if (list.get(position).getCustomerName().toString().length() > 0) {
                // The initial is the first UTF-16 char of the name, so "abc" gives "a".
                holder.user_text.setText(list.get(position).getCustomerName().substring(0, 1));
            }
        } else {
            holder.customer_name.setText("姓名：未知");
            holder.user_text.setText("");
        }
        if (list.get(position).getGender() != null) {
            // Each optional field has an else branch that clears its view, so a reused holder does
            // not keep the previous customer's text.
            holder.customer_sex.setText("" + list.get(position).getGender());
        } else {
            holder.customer_sex.setText("");
        }
        if (list.get(position).getPhoneNumber() != null) {
            // The number is turned into a string first and then masked by
            // MyCommonUtils.getSecretePhoneNumber.
            String secretePhoneNumber = MyCommonUtils.getSecretePhoneNumber("" + list.get(position).getPhoneNumber());
            holder.customer_company_name.setText(secretePhoneNumber);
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


        // updatedAt is appended as it comes, with no date formatting.
        holder.create_time.setText("跟进时间：" + list.get(position).getUpdatedAt());


        holder.customer_schedule.setText(list.get(position).getSchedule());
        // Every row gets the same customer_type1 background, whatever the schedule text.
        holder.customer_schedule.setBackgroundResource(R.drawable.customer_type1);


        holder.itemView.setOnClickListener(v -> {
            customerCallBack.onClick(position);
        });
        holder.img_call.setOnClickListener(v -> {
            customerCallBack.onCallClick(position);
        });
        //释放客户
        holder.btn_release.setOnClickListener(view -> {
            // The release button reports through onLongClick, and no long-press listener is set in
            // this adapter.
            customerCallBack.onLongClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView customer_name, customer_sex, customer_company_name, customer_remark, customer_normal_name, create_time, user_text, customer_schedule;
        ImageView img_call;
        Button btn_release;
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

            img_call = itemView.findViewById(R.id.img_call);
            btn_release = itemView.findViewById(R.id.btn_release);
        }
    }

    /**
     * All three methods receive the position captured when the row was bound.
     */
    public interface CustomerCallBack {
        void onClick(int position);

        void onCallClick(int position);
        void onLongClick(int position);
    }
}
