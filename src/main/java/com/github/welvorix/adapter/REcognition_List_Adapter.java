/*
 * Lists phone-number entries, showing each one's number, a second line from the phone-model field,
 * and a call status, and lets each row start one of two actions. Taps on the two row icons go to
 * ReCognitionCallBack as onClickWx or onClickPhone with the bound position. The callback therefore
 * has to be set through setReCognitionCallBack before any tap. The list is read directly on each
 * bind and for the item count.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.FindRecognitionPhone_Bean;
import com.dalnovel.phone.R;

import java.util.List;

public class REcognition_List_Adapter extends RecyclerView.Adapter<REcognition_List_Adapter.Holder> {
    List<FindRecognitionPhone_Bean.DataDTO> list;
    Context context;

    public REcognition_List_Adapter(List<FindRecognitionPhone_Bean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public ReCognitionCallBack reCognitionCallBack;

    @NonNull
    @Override
    public REcognition_List_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recognition_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull REcognition_List_Adapter.Holder holder, int position) {
        holder.item_phone_text.setText(list.get(position).getPhoneNumber());
        holder.item_phone_location.setText(list.get(position).getPhoneModel());
        // Status values are matched by exact string equality. One value is shown as an empty
        // string, which hides it, and the other shows the status value itself.
        if (list.get(position).getCallStatus().equals("未拨打")){
            holder.item_phone_status.setText("");
        }else if (list.get(position).getCallStatus().equals("已拨打")){
            holder.item_phone_status.setText(list.get(position).getCallStatus());
        }
        // Each icon click reports only the position, and the caller looks the item up in its own
        // list.
        holder.item_wx_ima.setOnClickListener(v -> reCognitionCallBack.onClickWx(position));
        holder.item_phone_ima.setOnClickListener(v -> reCognitionCallBack.onClickPhone(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView item_phone_text;
        TextView item_phone_location;
        TextView item_phone_status;
        ImageView item_wx_ima;
        ImageView item_phone_ima;
        public Holder(@NonNull View itemView) {
            super(itemView);
            item_phone_text=itemView.findViewById(R.id.item_phone_text);
            item_phone_location=itemView.findViewById(R.id.item_phone_location);
            item_phone_status=itemView.findViewById(R.id.item_phone_status);
            item_wx_ima=itemView.findViewById(R.id.item_wx_ima);
            item_phone_ima=itemView.findViewById(R.id.item_phone_ima);
        }
    }

    /**
     * Each row has two actions: onClickWx for the first icon and onClickPhone for the second. Both
     * receive the adapter position the row was bound at.
     */
    public interface ReCognitionCallBack {
        void onClickWx(int position);
        void onClickPhone(int position);
    }

    public void setReCognitionCallBack(ReCognitionCallBack reCognitionCallBack) {
        this.reCognitionCallBack = reCognitionCallBack;
    }
}
