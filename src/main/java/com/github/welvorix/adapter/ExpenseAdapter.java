/*
 * Shows account change records, one per row, with phone number, type, changed minutes, the balance
 * worked out as an equation, and a time. The adapter defines no callbacks, so its rows only
 * display data.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.ExpenseDetailBean;
import com.dalnovel.phone.R;

import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.Holder> {
    Context context;
    List<ExpenseDetailBean.DataDTO.ListDTO> list;

    public ExpenseAdapter(List<ExpenseDetailBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_expense, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.phoneNumber.setText(list.get(position).getPhoneNumber());
        holder.type.setText(list.get(position).getType());
        // The minutes value is joined to a unit suffix by string concatenation, with no number
        // formatting.
        holder.variableMinutes.setText(list.get(position).getVariableMinutes() + "分钟");
        // The text is built as previous plus change, then an arrow and the new balance, where
        // previous is balance minus variableBalance. Java evaluates the subtraction before the
        // first string concatenation, so with whole numbers balance 10 and change 3 give 7+3  =>
        // 10元.
        if (list.get(position).getVariableBalance() >= 0) {
            holder.balance.setText(list.get(position).getBalance() - list.get(position).getVariableBalance() + "+" + list.get(position).getVariableBalance() + "" +
                    "" +
                    "  =>  " + list.get(position).getBalance() + "元");
        } else {
            // A negative change carries its own minus sign, so no plus is inserted: balance 10 and
            // change -3 give 13-3  =>  10元.
            holder.balance.setText((list.get(position).getBalance() - list.get(position).getVariableBalance()) + "" + list.get(position).getVariableBalance() + "  =>  " + list.get(position).getBalance() + "元");

        }

        holder.time.setText(list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView phoneNumber, type, variableMinutes, balance;
        TextView time;

        public Holder(@NonNull View itemView) {
            super(itemView);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            type = itemView.findViewById(R.id.type);
            variableMinutes = itemView.findViewById(R.id.variableMinutes);
            balance = itemView.findViewById(R.id.balance);
            time = itemView.findViewById(R.id.time);
        }
    }
}
