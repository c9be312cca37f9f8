/*
 * Shows the same outbound rows as GetOutBoundAdapter, but as a BaseAdapter for AdapterView lists.
 * getView inflates item_outbound_list only for a new row view and keeps its looked-up children in
 * a ViewHolder stored as the view's tag. It then rebinds the check state, texts and colours on
 * every call. Tapping a row sends its position to the GetOutBoundAdapter.OutboundCallBack given to
 * setScheduleCallBack, which must be set before rows are tapped.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.OutboundItemBean;
import com.dalnovel.phone.R;

import java.util.List;

public class GetOutBoundAdapter2 extends BaseAdapter {

    List<OutboundItemBean.DataDTO> list;
    Context content;

    public GetOutBoundAdapter2(List<OutboundItemBean.DataDTO> data, Context activity) {
        list =data;
        this.content=activity;
    }


    @Override
    public int getCount() {
        // The list must be non-null, and the count follows its current size.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: it is inflated and its children are found once and
        // kept in the tag. A recycled view reuses that tag, so the lookups run once per row view.
        if(convertView == null) {
            convertView = View.inflate(content, R.layout.item_outbound_list, null);
            viewHolder = new ViewHolder();
            viewHolder.rb_isSelect = convertView.findViewById(R.id.rb_isSelect);
            viewHolder.tv_phone=convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_expirationTime=convertView.findViewById(R.id.tv_expirationTime);
            viewHolder.tv_expirationDate=convertView.findViewById(R.id.tv_expirationDate);
            viewHolder.tv_city=convertView.findViewById(R.id.tv_city);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each field is rewritten on every call, because a recycled view still shows its previous
        // row.
        OutboundItemBean.DataDTO dto = list.get(position);
        viewHolder.rb_isSelect.setChecked(dto.getSelect());
        viewHolder.tv_phone.setText(dto.getPhone());
        viewHolder.tv_city.setText(dto.getCity());
        // Only a value with exactly one space fills the date and time views. Otherwise both are
        // left empty.
        viewHolder.tv_expirationDate.setText("");
        viewHolder.tv_expirationTime.setText("");
        if(!TextUtils.isEmpty(dto.getExpirationTime())){
            String[] strings = dto.getExpirationTime().split(" ");
            if(strings.length==2){
                viewHolder.tv_expirationDate.setText(strings[0]);
                viewHolder.tv_expirationTime.setText(strings[1]);
            }
        }
        // The default is grey, switched to blue for a selected entry, and the same colour goes to
        // all four texts.
        String str = "#bfbfbf";
        if(dto.getSelect()){
            str="#1296db";
        }
        viewHolder.tv_phone.setTextColor(Color.parseColor(str));
        viewHolder.tv_city.setTextColor(Color.parseColor(str));
        viewHolder.tv_expirationDate.setTextColor(Color.parseColor(str));
        viewHolder.tv_expirationTime.setTextColor(Color.parseColor(str));

        // A new listener replaces the old one on a recycled view, so the reported position always
        // matches this call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outboundCallBack.onUpdateClick(position);
            }
        });

        return convertView;
    }


    /**
     * Lives in the row view's tag and holds the children found when the row was inflated.
     */
    class ViewHolder {
        RadioButton rb_isSelect;
        TextView tv_phone,tv_expirationTime,tv_expirationDate,tv_city;
    }

    /**
     * This field and setScheduleCallBack use GetOutBoundAdapter.OutboundCallBack, so one
     * implementation can be passed to both adapters; here only onUpdateClick is called.
     */
    public GetOutBoundAdapter.OutboundCallBack outboundCallBack;

    public interface OutboundCallBack {
        void onUpdateClick(int position);
        void onLongClick(int position);
    }

    public void setScheduleCallBack(GetOutBoundAdapter.OutboundCallBack outboundCallBack) {
        this.outboundCallBack = outboundCallBack;
    }

    class Holder extends RecyclerView.ViewHolder {
        RadioButton rb_isSelect;
        TextView tv_phone,tv_expirationTime,tv_expirationDate,tv_city;

        public Holder(View itemView) {
            super(itemView);
            rb_isSelect = itemView.findViewById(R.id.rb_isSelect);
            tv_phone=itemView.findViewById(R.id.tv_phone);
            tv_city=itemView.findViewById(R.id.tv_city);
            tv_expirationTime=itemView.findViewById(R.id.tv_expirationTime);
            tv_expirationDate=itemView.findViewById(R.id.tv_expirationDate);
        }
    }
}
