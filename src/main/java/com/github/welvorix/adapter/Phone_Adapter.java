/*
 * Binds a list of call records to rows, one row per item. Each row shows the contact's number and
 * name, the dial count, a status badge, an intention badge, the duration, a remark and a nested,
 * wrapping list of external labels. Check marks are stored on the items themselves, not in the
 * views. Because of that, show_View, AllCheck and BackCheck change the items or the isshow flag
 * and then rebind every row with notifyDataSetChanged. Clicks, long clicks, checkbox taps and
 * call-button taps go to the PhoneCallBack registered with setPhoneCallBack.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.Phone_statusBean;
import com.github.welvorix.utils.MyCommonUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class Phone_Adapter extends RecyclerView.Adapter<Phone_Adapter.Holder> {

    /**
     * The caller's list is stored as given, so the caller and this adapter share it, including the
     * check flags this adapter writes into its items.
     */
    List<Phone_statusBean.DataDTO> list;
    Context context;
    /**
     * Controls whether every row's checkbox is visible. It is changed only through show_View,
     * which then rebinds all rows.
     */
    boolean isshow=false;
    public Phone_Adapter(List<Phone_statusBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row use the layout params from
        // item_phone, while RecyclerView adds the view to the list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.ivCallNumber.setVisibility(View.VISIBLE);
        // Visibility is set in both directions on every bind, so a recycled row never keeps the
        // checkbox state of the item it showed before.
        if (isshow){
            holder.check_Show.setVisibility(View.VISIBLE);
        }else if ( !isshow){
            holder.check_Show.setVisibility(View.GONE);
        }
        String phoneNumber = list.get(position).getPhoneNumber();
        String phone_str= MyCommonUtils.getSecretePhoneNumber(phoneNumber);
        holder.phone.setText(phone_str);
        holder.name.setText(list.get(position).getCustomerName());
        // A count of zero clears the text so a recycled row loses any earlier count. For example,
        // a frequency of 3 shows "  已拨打3次  ".
        if (list.get(position).getFrequency() != 0){
            holder.dial_size.setText("  已拨打" + list.get(position).getFrequency() + "次  ");
        } else {
            holder.dial_size.setText("");
        }
        // Incoming calls show the call_record_type icon and relabel the time as "来电时间:". Other
        // calls restore the label text that Holder captured from the layout, so a recycled row
        // loses the incoming label.
        if (list.get(position).isIncoming()){
            holder.call_record_type.setVisibility(View.VISIBLE);
            holder.strtime.setText("来电时间:");
        } else {
            holder.call_record_type.setVisibility(View.GONE);
            holder.strtime.setText(holder.strtimeDefault);
        }
        holder.location.setText(list.get(position).getPhoneModel());
        // callDate is epoch milliseconds held as a decimal string and formatted in the device's
        // default time zone. A non-numeric value is only logged, and the time text is left empty.
        holder.time.setText("");
        if (list.get(position).getCallDate() != null) {
            try {
                // Formatting a long passes it as a Number, which the formatter reads as epoch
                // milliseconds. For example, "0" formats as 1970-01-01 00:00:00 when the default
                // zone is UTC.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String aaa = list.get(position).getCallDate();
                long lcc = Long.valueOf(aaa);
                String times = formatter.format(lcc);
                holder.time.setText(times);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The status is trimmed before each comparison, so surrounding spaces still match, but the
        // value must not be null because trim is called on it. A value matching none of the three
        // strings leaves the view's text, color and background unchanged.
        if (list.get(position).getCallStatus().trim().equals("未拨打")) {
            holder.status.setText("未拨打");
            // Each status pairs fixed ARGB int text colors with its own badge drawable.
            holder.status.setTextColor(-8823336);
            holder.status.setBackgroundResource(R.drawable.bg_picker_wbd);
        } else if (list.get(position).getCallStatus().trim().equals("未接通")) {
            holder.status.setText("未接通");
            holder.status.setTextColor(-3455925);
            holder.status.setBackgroundResource(R.drawable.bg_picker_wjt);
        } else if (list.get(position).getCallStatus().trim().equals("已接通")) {
            holder.status.setText("已接通");
            holder.status.setTextColor(-15160711);
            holder.status.setBackgroundResource(R.drawable.bg_picker_yjt);
        }
        // A null intention hides the badge. Non-null values must match exactly, with no trimming,
        // and are shown padded with two spaces on each side. "风险号码" and "命中黑名单" use red text and
        // share one drawable. The other known values use white text.
        if (list.get(position).getIntention() == null) {
            holder.intention.setVisibility(View.GONE);

        } else {
            holder.intention.setVisibility(View.VISIBLE);
            if (list.get(position).getIntention().equals("A: 意向强")) {
                holder.intention.setText("  A: 意向强  ");
                holder.intention.setTextColor(Color.rgb(255, 255, 255));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_yxq);
            } else if (list.get(position).getIntention().equals("B: 意向一般")) {
                holder.intention.setText("  B: 意向一般  ");
                holder.intention.setTextColor(Color.rgb(255, 255, 255));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_yxyb);
            } else if (list.get(position).getIntention().equals("C: 无意向")) {
                holder.intention.setText("  C: 无意向  ");
                holder.intention.setTextColor(Color.rgb(255, 255, 255));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_wyx);
            } else if (list.get(position).getIntention().equals("D: 需再跟进")) {
                holder.intention.setText("  D: 需再跟进  ");
                holder.intention.setTextColor(Color.rgb(255, 255, 255));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_xzgj);
            } else if (list.get(position).getIntention().equals("E: 无需跟进")) {
                holder.intention.setText("  E: 无需跟进  ");
                holder.intention.setTextColor(Color.rgb(255, 255, 255));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_wxgj);
            }else if (list.get(position).getIntention().equals("风险号码")) {
                holder.intention.setText("  风险号码  ");
                holder.intention.setTextColor(Color.rgb(255, 0, 0));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
            }else if (list.get(position).getIntention().equals("命中黑名单")) {
                holder.intention.setText("  命中黑名单  ");
                holder.intention.setTextColor(Color.rgb(255, 0, 0));
                holder.intention.setBackgroundResource(R.drawable.bg_intention_fxhm);
            }

        }
        // The crm flag only toggles the visibility of the crm_type view.
        if (list.get(position).isCrm()) {
            holder.crm_type.setVisibility(View.VISIBLE);
        }else {
            holder.crm_type.setVisibility(View.GONE);
        }
        // callDuration is in seconds and is shown as minutes and seconds. For example, 95 shows
        // "01:35".
        if (list.get(position).getCallDuration() != null) {
            int seconds = list.get(position).getCallDuration();
            holder.duration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }

        // The remark and its label are shown together, and only when the remark is non-null and
        // not empty after toString.
        if (list.get(position).getRemark() != null && !list.get(position).getRemark().toString().isEmpty()){
            holder.remark.setText(""+list.get(position).getRemark());
            holder.strremark.setVisibility(View.VISIBLE);
            holder.remark.setVisibility(View.VISIBLE);
        }else {

            holder.strremark.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);
        }

        // The checkbox always reflects the item's stored flag, which is the source of truth across
        // recycling.
        holder.check_Show.setChecked(list.get(position).isCheck());
        // The item flag is written before onCheckClick runs, so the AllCheckStatus value passed to
        // the callback already includes this tap. The position used is the one captured when the
        // row was bound.
        holder.check_Show.setOnClickListener(v -> {
            list.get(position).setCheck(holder.check_Show.isChecked());
            phoneCallBack.onCheckClick(position,AllCheckStatus());
            list.get(position).setCheck(holder.check_Show.isChecked());
        });
        // Taps on the row, long presses and taps on the call button are forwarded by position.
        // phoneCallBack is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneCallBack.onclick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                phoneCallBack.onLongClick(position);
                // Returning true consumes the long press, so a plain click is not also delivered
                // for the same gesture.
                return true;
            }
        });
        holder.ivCallNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneCallBack.onCallNumberClick(position);
            }
        });
        //外部标记
        holder.recyclerview_label.setLayoutManager(new FlexboxLayoutManager(context));
        // Each bind builds a new flex layout manager and a new label adapter over this item's
        // external labels. The label list must be non-null, because the nested adapter calls size
        // on it.
        HolderLabel holderLabel=new HolderLabel(list.get(position).getExternalLabel(),position);
        holder.recyclerview_label.setAdapter(holderLabel);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView ivCallNumber,call_record_type;
        TextView phone, name, location, time, status, intention, dial_size, remark, duration,strremark, strtime,crm_type;
        LinearLayout ll_remark;
        RecyclerView recyclerview_label;
        CheckBox check_Show;
        CharSequence strtimeDefault;
        public Holder(View itemView) {
            super(itemView);
            ivCallNumber = itemView.findViewById(R.id.ivCallNumber);
            check_Show = itemView.findViewById(R.id.check_Show);
            call_record_type = itemView.findViewById(R.id.call_record_type);
            strtime = itemView.findViewById(R.id.strtime);
            // The default label text is read right after the view is found, before any bind
            // changes it. This keeps the layout's own text available for restoring on non-incoming
            // calls.
            strtimeDefault = strtime.getText();
            phone = itemView.findViewById(R.id.phone);
            name = itemView.findViewById(R.id.name);
            location = itemView.findViewById(R.id.location);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            intention = itemView.findViewById(R.id.intention);
            duration = itemView.findViewById(R.id.duration);
            remark = itemView.findViewById(R.id.remark);
            strremark = itemView.findViewById(R.id.strremark);
            dial_size = itemView.findViewById(R.id.dial_size);
            crm_type = itemView.findViewById(R.id.crm_type);
            recyclerview_label=itemView.findViewById(R.id.recyclerview_label);
        }
    }

    /**
     * This must be set before the user can interact with a row, because every listener calls it
     * directly.
     */
    public PhoneCallBack phoneCallBack;

    public void setPhoneCallBack(PhoneCallBack phoneCallBack) {
        this.phoneCallBack = phoneCallBack;
    }

    public interface PhoneCallBack {
        void onclick(int position);

        /**
         * AllCheckStatus is true when every item is checked after the change.
         */
        void onCheckClick(int position,boolean AllCheckStatus);
        void onLongClick(int position);

        void onCallNumberClick(int position);
    }

    //是否显示打钩控件
    public void show_View(boolean isshow) {
        // A full rebind is needed because every visible row must show or hide its checkbox.
        this.isshow = isshow;
        notifyDataSetChanged();
    }

    //全选
    public void AllCheck(boolean ischeck) {
        // Sets the same flag on every item. notifyDataSetChanged then makes the visible checkboxes
        // reflect it.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(ischeck);
        }
        notifyDataSetChanged();
    }
    //是否全部选中
    public boolean AllCheckStatus() {

        // Starts true and clears the flag on any unchecked item. An empty list therefore reports
        // true, and [checked, unchecked] reports false.
        boolean checkold=true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck() ){
                checkold=false;
            }
        }
        return checkold;
    }

    //反选
    public void BackCheck(boolean ischeck) {
        for (int i = 0; i < list.size(); i++) {
            // Flips each item's own flag, so [checked, unchecked] becomes [unchecked, checked].
            list.get(i).setCheck(!list.get(i).isCheck());
        }
        notifyDataSetChanged();
    }

    /**
     * Inner adapter that shows the text of each external label in a parent row. It uses the outer
     * adapter's context for inflating, and it stores the parent row's position.
     */
    public class HolderLabel extends RecyclerView.Adapter<HolderLabel.Holder>{

        List<Phone_statusBean.DataDTO.ExternalLabelDTO> list;
        int position2=-1;

        public HolderLabel(List<Phone_statusBean.DataDTO.ExternalLabelDTO> list,int position2 ) {
            this.list = list;
            this.position2=position2;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_call_label, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each label row shows only getStr from its label entry.
            holder.text.setText(list.get(position).getStr());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView text ;
            public Holder( View itemView) {
                super(itemView);
                text=itemView.findViewById(R.id.text);
            }
        }
    }

}
