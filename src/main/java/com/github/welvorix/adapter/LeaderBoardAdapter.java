/*
 * Binds leaderboard entries to RecyclerView rows, each showing a 1-based rank, an avatar loaded
 * through Glide, the name and three counts from the matching DataDTO. The adapter keeps the list
 * reference it was given, so changes to that list need a notify call before rows show them. Each
 * bind also recomputes a scale maximum into the max field from the first entry's total call count,
 * so it tracks whatever entry sits at index 0.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.LeaderboardBean;
import com.dalnovel.phone.R;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.Holder> {

    List<LeaderboardBean.DataDTO> list;
    Context context;
    private int max;

    /**
     * Corners are rounded by 10 pixels, and with both the disk and memory caches turned off Glide
     * fetches and decodes each avatar again on every bind, including when a row scrolls back into
     * view.
     */
    private RequestOptions requestOptions= RequestOptions.bitmapTransform(new RoundedCorners(10))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);


    public LeaderBoardAdapter(List<LeaderboardBean.DataDTO> list, Context context){
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_leaderboard, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Positions are 0-based, so position 0 shows "1". Prefixing "" turns the int into text,
        // because setText(int) would look it up as a string resource id.
        holder.leadercoard_index.setText("" + (position+1));
        Glide.with(context).load(list.get(position).getHeadPortrait())
                .apply(requestOptions).into(holder.leadercoard_ima);
        holder.leadercoard_name.setText(list.get(position).getName());

        // Scale maximum: the top call count rounded up on its leading digit
        if (list.get(0).getTotalCall()>100){
            String s = String.valueOf(list.get(0).getTotalCall());
            // Worked example: 3456 gives s = "3456", leading digit 3 + 1 = 4, times 10^3 = 4000.
            // 101 gives 200 and 999 gives 1000. A count of exactly 100 takes the else branch and
            // gets 100.
            max =(int)((Integer.parseInt(s.substring(0,1))+1)*Math.pow(10, s.length()-1));
            Log.e("aaa","max"+max);
        } else {
            max = 100;
        }

        // The counts are turned into text with the same "" concatenation as the rank, for the same
        // resource-id reason.
        holder.leaderboard_progress_date.setText(""+list.get(position).getTotalCall());
        holder.leaderboard_progress_picup.setText(""+list.get(position).getPickUp());
        holder.leaderboard_intention.setText(""+list.get(position).getTotalIntention());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder{

        TextView leadercoard_index;
        TextView leadercoard_name;
        TextView leaderboard_progress_date;
        TextView leaderboard_progress_picup;
        TextView leaderboard_intention;
        ImageView leadercoard_ima;

        /**
         * View lookups are done once per inflated row, so each bind only sets values on the cached
         * views.
         */
        public Holder(View itemView) {
            super(itemView);
            leadercoard_index = itemView.findViewById(R.id.leadercoard_index);
            leadercoard_name = itemView.findViewById(R.id.leadercoard_name);
            leaderboard_progress_date = itemView.findViewById(R.id.leaderboard_progress_date);
            leaderboard_progress_picup = itemView.findViewById(R.id.leaderboard_progress_picup);
            leaderboard_intention = itemView.findViewById(R.id.leaderboard_intention);
            leadercoard_ima = itemView.findViewById(R.id.leadercoard_ima);

        }
    }
}
