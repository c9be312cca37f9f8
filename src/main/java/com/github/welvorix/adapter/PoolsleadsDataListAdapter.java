/*
 * Binds company lead entries to rows that show the company details, registered capital,
 * registration date and a count of contacts already called. Each row's logo area gets a random
 * rounded background color. A non-empty description appears collapsed to two lines, and tapping it
 * toggles between the full text and the collapsed text, swapping the arrow image loaded with
 * Glide. Row taps and call-button taps go by position to the LeadsCallBack set through
 * setLeadsCallBack.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.PoolsDataListBean;
import com.dalnovel.phone.R;

import java.util.List;
import java.util.Random;

public class PoolsleadsDataListAdapter extends RecyclerView.Adapter<PoolsleadsDataListAdapter.Holder> {
    List<PoolsDataListBean.DataDTO.ListDTO> list;
    Context context;
    public PoolsleadsDataListAdapter(List<PoolsDataListBean.DataDTO.ListDTO> list, Context context) {
        this.list = list;
        this.context=context;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pool_detail, parent, false);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Concatenating with "" turns each value into text, and a null field displays as "null".
        holder.companyName.setText(""+list.get(position).getCompanyName());
        holder.industry.setText(""+list.get(position).getIndustry());
        holder.companyStatus.setText(""+list.get(position).getCompanyStatus());
        holder.juridicalPerson.setText(""+list.get(position).getJuridicalPerson());
        holder.logo.setText(""+list.get(position).getLogo());
        // The capital must be non-null because toString is called on it. Shortening "万人民币" to "万"
        // turns "100万人民币" into "100万". The pattern has no regex metacharacters, so replaceAll
        // matches it literally.
        holder.regitCapital.setText(""+list.get(position).getRegitCapital().toString().replaceAll("万人民币","万"));
        holder.regitDate.setText(""+list.get(position).getRegitDate());
        // Counts contacts marked as called. For example, 4 contacts with 1 called shows "1/4". The
        // contacts list must be non-null.
        int ll=0;
        for (int i = 0; i < list.get(position).getContacts().size(); i++) {
            if( list.get(position).getContacts().get(i).isCalled()){
                ll+=1;
            }
        }
        //已拨打数
        holder.call_schedule.setText(ll+"/"+list.get(position).getContacts().size());


        // Both listeners capture the bind-time position and call leadsCallBack without a null
        // check.
        holder.itemView.setOnClickListener(v -> {
            leadsCallBack.click(position);
        });
        holder.call_ima.setOnClickListener(v -> {
            leadsCallBack.callclick(position);
        });
        // A lead without contacts hides both the call button and the progress text.
        if( list.get(position).getContacts().size()==0 ){
            holder.call_ima.setVisibility(View.GONE);
            holder.call_schedule.setVisibility(View.GONE);
        }else {
            holder.call_ima.setVisibility(View.VISIBLE);
            holder.call_schedule.setVisibility(View.VISIBLE);
        }

        // Every bind resets the description to collapsed, with two lines, an end ellipsis and the
        // xia_ima arrow. The leading spaces indent the first line.
        if (list.get(position).getDescription()!= null && !list.get(position).getDescription().toString().isEmpty()){
            Glide.with(context).load(R.drawable.xia_ima).into(holder.bottom_ima);
            holder.description.setText("       "+list.get(position).getDescription());
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setMaxLines(2);
            holder.description.setEllipsize(TextUtils.TruncateAt.END);
            holder.description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // The current line limit serves as the expanded-or-collapsed state. Two lines
                    // means collapsed, so a tap expands to unlimited lines without an ellipsis and
                    // shows shang_ima. Any other limit collapses the text back.
                    if (tv.getMaxLines() == 2) {
                        tv.setMaxLines(Integer.MAX_VALUE);
                        tv.setEllipsize(null);
                        if (context!=null){
                            Glide.with(context).load(R.drawable.shang_ima).into( holder.bottom_ima );
                        }
                    } else {
                        tv.setMaxLines(2);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        Glide.with(context).load(R.drawable.xia_ima).into( holder.bottom_ima );
                    }
                }

            });
        }else {
            // An empty or null description hides the text view. bottom_ima is not touched in this
            // branch.
            holder.description.setVisibility(View.GONE);
        }


        //随机背景色
        Random random = new Random();
        // The background is rebuilt with a new random color on every bind, with 20-pixel corners
        // and an alpha of 156 out of 255.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{20,20,20,20,20,20,20,20});
        drawable.setColor(Color.argb(156,random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        holder.rl_ima.setBackground(drawable);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the row's child views once per inflated row, including the arrow image that the
     * description toggle updates.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView bottom_ima,call_ima;
        RelativeLayout rl_ima;
        TextView companyName,industry,companyStatus,juridicalPerson,logo,regitCapital,regitDate,description,call_schedule;

        public Holder( View itemView) {
            super(itemView);
            bottom_ima=itemView.findViewById(R.id.bottom_ima);
            call_ima=itemView.findViewById(R.id.call_ima);
            rl_ima=itemView.findViewById(R.id.rl_ima);
            companyName=itemView.findViewById(R.id.companyName);
            industry=itemView.findViewById(R.id.industry);
            companyStatus=itemView.findViewById(R.id.companyStatus);
            juridicalPerson=itemView.findViewById(R.id.juridicalPerson);
            logo=itemView.findViewById(R.id.logo);
            regitCapital=itemView.findViewById(R.id.regitCapital);
            regitDate=itemView.findViewById(R.id.regitDate);
            description=itemView.findViewById(R.id.description);
            call_schedule=itemView.findViewById(R.id.call_schedule);
        }
    }

    /**
     * Receives row taps through click and call-button taps through callclick, each with the bound
     * position.
     */
    public LeadsCallBack leadsCallBack;

    public void setLeadsCallBack(LeadsCallBack leadsCallBack) {
        this.leadsCallBack = leadsCallBack;
    }
    public interface LeadsCallBack{
        void click(int position);
        void callclick(int position);
    }

}
