/*
 * Lists staff members with their name, account and card name, plus a checkbox per row for batch
 * selection. The checked state is stored on the items themselves, so it survives view recycling
 * and is shared with whoever owns the list. show_View toggles checkbox visibility, and AllCheck,
 * BackCheck and AllCheckStatus set, invert and test all the items. Row taps, long presses and
 * checkbox taps go to CompanyListCallBack, which must be set before any interaction.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.StaffListBean;
import com.dalnovel.phone.R;

import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.Holder> {

    /**
     * Whether the checkboxes are visible. It is changed through show_View, which redraws all rows.
     */
    boolean isshow = false;

    List<StaffListBean.DataDTO.ListDTO> list;
    Context context;

    public StaffListAdapter(List<StaffListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public CompanyListCallBack companyListCallBack;

    @NonNull
    @Override
    public StaffListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_staff_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StaffListAdapter.Holder holder, int position) {
        if (isshow) {
            holder.check_Show.setVisibility(View.VISIBLE);
        } else if (isshow == false) {
            holder.check_Show.setVisibility(View.GONE);
        }
        holder.staff_name.setText(list.get(position).getName());
        holder.staff_user.setText(list.get(position).getAccount());
        holder.staff_type.setText(list.get(position).getCardName());
        // setChecked does not trigger the OnClickListener below, so restoring the state on rebind
        // reports nothing to the callback.
        holder.check_Show.setChecked(list.get(position).isCheck());
        holder.check_Show.setOnClickListener(v -> {
            // Copies the box's new state onto the item, then reports whether every item is now
            // checked.
            list.get(position).setCheck(holder.check_Show.isChecked());
            companyListCallBack.onCheckClick(position, AllCheckStatus());
        });
        holder.itemView.setOnClickListener(v -> companyListCallBack.onClick(position));
        holder.itemView.setOnLongClickListener(view -> {
            companyListCallBack.onLongClick();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire on release.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView staff_name;
        TextView staff_user;
        TextView staff_type;
        CheckBox check_Show;

        public Holder(@NonNull View itemView) {
            super(itemView);
            staff_name = itemView.findViewById(R.id.staff_name);
            staff_user = itemView.findViewById(R.id.staff_user);
            staff_type = itemView.findViewById(R.id.staff_type);
            check_Show = itemView.findViewById(R.id.check_Show);
        }
    }

    public interface CompanyListCallBack {
        void onClick(int position);

        void onLongClick();

        void onCheckClick(int position, boolean isCheck);
    }

    public void setCompanyListCallBack(CompanyListCallBack companyListCallBack) {
        this.companyListCallBack = companyListCallBack;
    }

    public void show_View(boolean isshow) {
        this.isshow = isshow;
        notifyDataSetChanged();
    }

    /**
     * 全选
     *
     * @param all_Check
     */
    public void AllCheck(boolean all_Check) {
        // Sets every item to the same state, then redraws so the visible boxes follow.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(all_Check);
        }
        notifyDataSetChanged();
    }

    /**
     * True only when no item is unchecked, so an empty list gives true. Example: three items with
     * one unchecked give false.
     */
    public boolean AllCheckStatus() {
        boolean isCheck = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck() == false) {
                isCheck = false;
            }
        }
        return isCheck;
    }

    /**
     * Inverts each item's state, so [true, false] becomes [false, true], then redraws.
     */
    public void BackCheck(boolean all_Check) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(!list.get(i).isCheck());
        }
        notifyDataSetChanged();
    }
}
