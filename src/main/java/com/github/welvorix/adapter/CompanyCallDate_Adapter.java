/*
 * Shows per-day call statistics from AppCompanyCallData_Bena report entries, one row per entry,
 * with no click handling. Each bind reads the entry's fields and turns the numbers into text
 * itself: it splits the date string into month and day labels, joins two counts with a slash and
 * divides the duration by 60.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.AppCompanyCallData_Bena;
import com.dalnovel.phone.R;

import java.util.List;

public class CompanyCallDate_Adapter extends RecyclerView.Adapter<CompanyCallDate_Adapter.Holder> {

    Context context;
    List<AppCompanyCallData_Bena.DataDTO.ReportVOSDTO> list;
    public CompanyCallDate_Adapter(List<AppCompanyCallData_Bena.DataDTO.ReportVOSDTO> list, Context context){
        this.list=list;
        this.context=context;
    }

    @NonNull
    @Override
    public CompanyCallDate_Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_companycalldate_all, parent, false);
        return new CompanyCallDate_Adapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyCallDate_Adapter.Holder holder, int position) {
        // The date is split on hyphens, with part 0 becoming the month label and part 1 the day
        // label, so "03-15" shows as 03 and 15 with their suffixes. A date with no hyphen has no
        // part 1, and indexing it throws ArrayIndexOutOfBoundsException.
        holder.month.setText(list.get(position).getDate().split("-")[0]+"月");
        holder.day.setText(list.get(position).getDate().split("-")[1]+"日");
        // Appending an empty string turns the number into text, because TextView.setText with a
        // bare int treats the value as a string resource id.
        holder.item_totalCall.setText(list.get(position).getTotalCall()+"");
        // The picked-up and intercepted counts share one view as picked-up/intercepted, for
        // example 12/3.
        holder.item_totalPickUp_intercept.setText(list.get(position).getTotalPickUp()+"/"+list.get(position).getIntercept());
        // The rate is shown as stored with a percent sign appended, so 45 shows as 45%.
        holder.item_intentionP.setText(list.get(position).getConnectionRate()+"%");
        // The total duration is divided by 60 before display. For an integer value, 150 shows as 2
        // and the remainder is dropped.
        holder.item_totalDuration.setText(list.get(position).getTotalDuration()/60+"");
        holder.item_totalIntention.setText(list.get(position).getTotalIntention()+"");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView item_totalCall,item_totalPickUp_intercept,item_intentionP,item_totalDuration,item_totalIntention,day,month;
        public Holder(@NonNull View itemView) {
            super(itemView);

            item_totalCall=itemView.findViewById(R.id.item_totalCall);
            item_totalPickUp_intercept=itemView.findViewById(R.id.item_totalPickUp_intercept);
            item_intentionP=itemView.findViewById(R.id.item_intentionP);
            item_totalDuration=itemView.findViewById(R.id.item_totalDuration);
            item_totalIntention=itemView.findViewById(R.id.item_totalIntention);
            day=itemView.findViewById(R.id.day);
            month=itemView.findViewById(R.id.month);
        }
    }
}
