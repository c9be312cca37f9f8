package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import java.util.List;

/**
 * Chips for a list of strings (labels or phone numbers), laid out by the caller's
 * FlexboxLayoutManager. Tapping any chip reports through CallCallBack, when one is set.
 */
public class CallLabelAdapter extends RecyclerView.Adapter<CallLabelAdapter.Holder> {

    List<String> list;
    Context context;

    public CallLabelAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public CallCallBack callCallBack;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_label, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(list.get(position));
        // The list of imported numbers sets no callback, so a tap there does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (callCallBack != null) {
                callCallBack.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView text;

        public Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    public interface CallCallBack {
        void onClick();
    }

    public void setCallCallBack(CallCallBack callCallBack) {
        this.callCallBack = callCallBack;
    }
}
