/*
 * Shows a list of NoticeDTO notices as rows of title and date, and opens a detail popup when a row
 * is tapped. Each bound row passes its holder to MyListener.onClick, which dims the activity,
 * inflates the popup, loads the first <img> source with Glide and renders the remaining content as
 * HTML. The popup and the parsed content sit in static fields shared by every adapter, and the
 * popup work uses the Activity returned by ReflectionUtils.getActivity().
 */
package com.github.welvorix.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.ScreenUtils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.common.dto.NoticeDTO;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and binding read it live, so the caller's
     * changes show once RecyclerView is notified.
     */
    private final List<NoticeDTO> phoneEntities;
    private final SimpleDateFormat dateFormat;
    private MyListener onClickListener;

    /**
     * Static, so it is shared by all adapters. Each tap replaces it, and the close button
     * dismisses whatever popup it refers to at click time.
     */
    private static PopupWindow popupWindow;
    /**
     * The content with its first <img> tag removed; it is set only when the content has an image.
     */
    private static String itemContentstr;
    /**
     * The first <img ...> tag text cut from the content. It keeps its old value across taps whose
     * content has no image.
     */
    private static String substring4;
    public NewsAdapter(List<NoticeDTO> phoneEntities, MyListener onClickListener) {
        this.onClickListener = onClickListener;
        this.phoneEntities = phoneEntities;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }



    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);
        return new NewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (phoneEntities.size()!=0){

            holder.mItem = phoneEntities.get(position);
            holder.mContentView.setText((holder.mItem).getTitle());
            holder.mTimeView.setText(dateFormat.format(holder.mItem.getCreatedAt()));
            // Reassigned on every bind, so a recycled holder reports its current notice. The
            // lambda reads holder.mItem when clicked, not when bound.
            holder.lnContainer.setOnClickListener(v -> onClickListener.onClick(holder));
        }

    }

    public static Spanned fromHtml(String html) {
        if(html==null){
            return new SpannableString("");
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    @Override
    public int getItemCount() {
        return phoneEntities.size();
    }

    /**
     * Inner class, so each holder keeps its adapter. ButterKnife locates its binder by the class
     * name plus _ViewBinding, which is why NewsAdapter$ViewHolder_ViewBinding carries that exact
     * name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View mView;

        @BindView(com.mobile.auth.R.id.container)
        View lnContainer;
        @BindView(R.id.call_time)
        TextView mContentView;
        @BindView(butterknife.R.id.time)
        TextView mTimeView;
        NoticeDTO mItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;

        }


    }


    public  static class MyListener {
        private Activity activity;
        public MyListener(Activity activity) {
            this.activity=activity;
        }


        public void onClick(ViewHolder holder) {
            // Dims the screen behind the popup to half opacity; the close button sets it back to
            // 1.
            ScreenUtils.backgroundAlpha(0.5f, ReflectionUtils.getActivity());
            String title = holder.mItem.getTitle();
            // content must be non-null, because contains is called on it before fromHtml's null
            // handling is ever reached.
            String content = holder.mItem.getContent();

            //创建PopupWindow
            LayoutInflater layoutInflater= (LayoutInflater)ReflectionUtils.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view =layoutInflater.inflate(R.layout.item_notes_pop,null,false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            //获取控件
            ImageView deleteView = view.findViewById(R.id.notece_delete);
            TextView tvtitle=view.findViewById(R.id.tv_title);
            ImageView imaNew = view.findViewById(R.id.ima_new);
            TextView tvContext=view.findViewById(R.id.tv_content);

            //获取标签内的地址
            if (content.contains("<img") && content.contains("src")){
                // Takes the first <img ... > tag, including its closing ">", so it can be
                // removed from the text shown under the image.
                String substring1 = content.substring(content.indexOf("<img"));
                // If the tag has no '>', indexOf returns -1 and the end index is 0. substring4 is
                // then empty, and the later replace leaves content unchanged.
                substring4 = substring1.substring(0, substring1.indexOf(">") + 1);

                String capturedImage = content.toString();
                String substring = capturedImage.substring(capturedImage.indexOf("src"));
                // For src="<url>", the text from http up to and including the closing quote
                // ends with that quote, which the next step drops.
                int start = substring.indexOf("http");
                String substring2 = substring.substring(start, substring.indexOf(substring.charAt(start - 1), start) + 1);
                // Example: for <p>Hi<img src="httpX"/></p>, start points at h and the character
                // before it is the double quote. substring2 is then httpX" and this line gives
                // httpX, while substring4 is <img src="httpX"/> and the remaining text is
                // <p>Hi</p>. Single quotes work the same way, since the delimiter is whatever
                // precedes http.
                String substring3 = substring2.substring(0, substring2.length() - 1);
                Log.e("aaa", "通知的图片222:"+substring3.replaceAll("\\\\",""));

                Glide.with(ReflectionUtils.getActivity())
                        .load(substring3.replaceAll("\\\\","")).into(imaNew);

                //剩余文本
                itemContentstr = content.replace(substring4, "");
            }
            Log.e("aaa", "wenben:"+content );
            Log.e("aaa", "substring4:"+substring4 );

            tvtitle.setText(title);
            if (content.contains("<img") && content.contains("src")){
                tvContext.setText(fromHtml(itemContentstr));
            }else{
                tvContext.setText(fromHtml(content));
            }



            //返回按钮
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ScreenUtils.backgroundAlpha(1f, ReflectionUtils.getActivity());

                }
            });

            Pop_Utils pop_utils = new Pop_Utils();
            pop_utils.poplisten(popupWindow,ReflectionUtils.getActivity());

            View inflate = LayoutInflater.from(ReflectionUtils.getActivity()).inflate(R.layout.item_pop_sync, null);

            popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
            popupWindow.setTouchable(true);

        }
    }
}
