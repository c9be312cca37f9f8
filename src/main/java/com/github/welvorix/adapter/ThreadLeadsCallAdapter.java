/*
 * Shows a lead's contact entries, one item_thread_call row per ContactsBean, with the number, the
 * contact person, a recommend tag and a called status. The list is kept by reference and read at
 * bind time. Taps on the phone icon reach the host through LeadCallBack, which gets the row's
 * position and decides what to do with it.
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

import com.github.welvorix.bean.ContactsBean;
import com.dalnovel.phone.R;

import java.util.List;

public class ThreadLeadsCallAdapter extends RecyclerView.Adapter<ThreadLeadsCallAdapter.Holder> {

    List<ContactsBean> list;
    Context context;

    public ThreadLeadsCallAdapter(List<ContactsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thread_call, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder( Holder holder, int position) {
        holder.item_phone_text.setText(""+list.get(position).getContactInfo());
        // The person is written only when it is non-null and its text is not the literal string
        // "null". Otherwise the view is left as it is.
        if (list.get(position).getContactPerson()!= null&&!list.get(position).getContactPerson().toString().equals("null")){
            holder.item_phone_people.setText(""+list.get(position).getContactPerson());
        }
        // Recommended rows get the tag and all others get an empty string, so a recycled row never
        // keeps the tag of an earlier contact.
        holder.item_phone_type.setText(list.get(position).getRecommend()==true?"推荐拨打":"");
        // For the same reason of view reuse, the status label is cleared for contacts not yet
        // called.
        if (list.get(position).getCalled()==true){
            holder.item_phone_status.setText("已拨打");
        }else {
            holder.item_phone_status.setText("");
        }
        // leadCallBack must be set before the icon is tapped, since the listener calls it without
        // a check.
        holder.item_phone_ima.setOnClickListener(v -> leadCallBack.click(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView item_phone_text,item_phone_type,item_phone_people,item_phone_status;
        ImageView item_phone_ima;

        public Holder( View itemView) {
            super(itemView);
            item_phone_text = itemView.findViewById(R.id.item_phone_text);
            item_phone_type = itemView.findViewById(R.id.item_phone_type);
            item_phone_people = itemView.findViewById(R.id.item_phone_people);
            item_phone_status = itemView.findViewById(R.id.item_phone_status);
            item_phone_ima = itemView.findViewById(R.id.item_phone_ima);
        }
    }

    /**
     * A single method receives the list index of the row whose phone icon was tapped.
     */
    public interface LeadCallBack{
        void click(int position);
    }

    public LeadCallBack leadCallBack;

    public void setLeadCallBack(LeadCallBack leadCallBack) {
        this.leadCallBack = leadCallBack;
    }
}
