/*
 * Lists map search results (AMap PoiItem objects), each with a title and a second line made of the
 * area name followed by the snippet. Data arrives through setData, which replaces the list and
 * redraws; until then the adapter reports zero rows. Row taps go to OnClickListener with the
 * position that was stored as the row view's tag during binding.
 */
package com.github.welvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.dalnovel.phone.R;

import java.util.List;

public class ShowAddressAdapter extends RecyclerView.Adapter<ShowAddressAdapter.ViewHolder> {
    public static final String TAG="ShowAddressAdapter";
    private Context context;
    private List<PoiItem> poiItems;
    private OnClickListener onClickListener;

    public ShowAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * This also replaces the context used to inflate later rows. The list is kept by reference.
     */
    public void setData(Context context,List<PoiItem> poiItems){
        this.context=context;
        this.poiItems=poiItems;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_address,viewGroup,false);
        // The listener is installed once per created view and reads the position from the tag at
        // click time, so a recycled view reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    // The tag is set in onBindViewHolder before the view can be clicked, and this
                    // cast expects that Integer.
                    onClickListener.clickListener((Integer) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.itemView.setTag(i);
        viewHolder.title_tv.setText(poiItems.get(i).getTitle());
        // %s%s joins the two strings with no separator, for example "Area" and "Street 1" become
        // "AreaStreet 1".
        viewHolder.name_tv.setText(String.format("%s%s", poiItems.get(i).getAdName(), poiItems.get(i).getSnippet()));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty.
        return poiItems==null?0:poiItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title_tv;
        private TextView name_tv;
        private RelativeLayout rl;

        ViewHolder(View itemView){
            super(itemView);
            title_tv=itemView.findViewById(R.id.title_tv);
            name_tv=itemView.findViewById(R.id.name_tv);
            rl=itemView.findViewById(R.id.rl);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void clickListener(int position);
    }
}
