package com.github.welvorix.adapter.ms;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.bean.ms.ChatMessageBean;
import com.github.welvorix.bean.ms.MessageType;
import com.github.welvorix.utils.DateUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.view.WhiteCircleProgressView;
import com.dalnovel.phone.R;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<ChatMessageBean> {
    /**
     * These values must stay within 0 to getViewTypeCount()-1, as the list's recycler requires.
     */
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;
    private LayoutInflater inflater;
    private MediaCallBack mediaCallBack;
    /**
     * Disk and memory caching are both off for avatars, so only the tag check stops the same
     * avatar from being fetched again on each bind.
     */
    private RequestOptions requestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    public MessageAdapter(Context context, List<ChatMessageBean> messageList) {
        // The resource id 0 is never inflated by ArrayAdapter here, because getView is overridden
        // and inflates its own layouts.
        super(context, 0, messageList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two types give separate recycle pools, so a convertView always has the layout that
        // matches viewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageBean item = getItem(position);
        // A row counts as sent when getSenderId equals getUserId, which needs a non-null sender
        // id.
        return item.getSenderId().equals(item.getUserId()) ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatMessageBean message = getItem(position);
        int viewType = getItemViewType(position);
        View view;
        ViewHolder viewHolder;

        // Views are looked up only when a new row is inflated; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (viewType == TYPE_SENT) {
                view = inflater.inflate(R.layout.item_message_sent, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_message_received, parent, false);
            }
            viewHolder.img_header = view.findViewById(R.id.img_header);
            viewHolder.content = view.findViewById(R.id.message_content);
            viewHolder.tv_sendPhone = view.findViewById(R.id.tv_sendPhone);
            viewHolder.time = view.findViewById(R.id.message_time);
            viewHolder.img_msg = view.findViewById(R.id.img_msg);
            viewHolder.fl_video = view.findViewById(R.id.fl_video);
            viewHolder.img_video = view.findViewById(R.id.img_video);
            viewHolder.tv_video_duration = view.findViewById(R.id.tv_video_duration);
            viewHolder.message_time = view.findViewById(R.id.message_time);
            viewHolder.img_placeholder = view.findViewById(R.id.img_placeholder);
            viewHolder.fl_img_contains = view.findViewById(R.id.fl_img_contains);
            viewHolder.progress_view = view.findViewById(R.id.progress_view);
            viewHolder.progress_text = view.findViewById(R.id.progress_text);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }


        if (viewType == TYPE_SENT) {
            // The tag stores the source string of the last avatar load into this view.
            String currentHeaderImg = (String) viewHolder.img_header.getTag();
            int defaultHeaderRes = R.drawable.user_ima1;
            // Reload when there is no tag yet, or the tag differs from the source that should be
            // shown now (the stored "userima" value, or the default drawable id when it is empty).
            String userIma = SPUtils.getStringFromSP("userima");
            // For example, an empty "userima" gives headerSrc equal to the drawable id as a
            // string, which matches the tag set at 200, so a default avatar is not reloaded.
            String headerSrc = userIma.isEmpty() ? String.valueOf(defaultHeaderRes) : userIma;
            if (currentHeaderImg == null || !currentHeaderImg.equals(headerSrc)) {
                if (SPUtils.getStringFromSP("userima").isEmpty()) {
                    Glide.with(view)
                            .load(defaultHeaderRes) // 默认使用的本地图片
                            .apply(requestOptions)
                            .into(viewHolder.img_header);
                    viewHolder.img_header.setTag(String.valueOf(defaultHeaderRes));
                } else {
                    Glide.with(view)
                            .load(SPUtils.getStringFromSP("userima"))
                            .apply(requestOptions)
                            .into(viewHolder.img_header);
                    viewHolder.img_header.setTag(SPUtils.getStringFromSP("userima"));
                }
            }
        } else {
            String currentHeaderImg = (String) viewHolder.img_header.getTag();
            if (currentHeaderImg == null || !currentHeaderImg.equals("http://"+message.getHeadPortrait())) {
                Glide.with(view)
                        .load("http://"+message.getHeadPortrait())
                        .apply(requestOptions)
                        .into(viewHolder.img_header);
                viewHolder.img_header.setTag("http://"+message.getHeadPortrait());
            }
        }
        viewHolder.tv_sendPhone.setText(message.getSendPhone());
        // The timestamp is formatted by DateUtils.dateToMessageDate.
        viewHolder.time.setText(DateUtils.dateToMessageDate(message.getCreatedAt()));


        switch (message.getType()) {
            case TEXT:
                viewHolder.img_msg.setVisibility(View.GONE);
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.fl_video.setVisibility(View.GONE);
                // From API 24 the content is parsed as HTML in legacy mode; on older versions the
                // raw string is set, so any markup shows as plain text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Spanned span = Html.fromHtml(message.getContent(), Html.FROM_HTML_MODE_LEGACY);
                    viewHolder.content.setText(span);
                } else {
                    viewHolder.content.setText(message.getContent());
                }
                break;
            case IMAGE:
                // With empty content, only the content view's text is set to a fixed notice.
                if (!TextUtils.isEmpty(message.getContent())) {
                    viewHolder.img_msg.setVisibility(View.VISIBLE);
                    viewHolder.content.setVisibility(View.GONE);
                    viewHolder.fl_video.setVisibility(View.GONE);
                    // Glide is only refreshed when the URL differs from the tag, while the click
                    // listener is set on every bind. The tag is then set to the current content.
                    String currentImgUrl = (String) viewHolder.img_msg.getTag();
                    if (currentImgUrl == null || !message.getContent().equals(currentImgUrl)) {
                        Glide.with(view).load(message.getContent()).dontAnimate().into(viewHolder.img_msg);
                    }
                    // The listener sends the position captured at this bind to showImage, and only
                    // when a callback has been set.
                    viewHolder.img_msg.setOnClickListener(v -> {
                        if (mediaCallBack != null)
                            mediaCallBack.showImage(position);
                    });
                    viewHolder.img_msg.setTag(message.getContent());
                } else {
                    viewHolder.content.setText("暂不支持功能!");
                }
                break;
            case VIDEO:
                if (!TextUtils.isEmpty(message.getContent())) {
                    viewHolder.img_msg.setVisibility(View.GONE);
                    viewHolder.content.setVisibility(View.GONE);
                    viewHolder.fl_video.setVisibility(View.VISIBLE);
                    // Both the thumbnail load and the click listener run only when the content URL
                    // differs from the tag on img_video; the listener passes that URL to
                    // playVideo.
                    String currentImgUrl = (String) viewHolder.img_video.getTag();
                    if (currentImgUrl == null || !currentImgUrl.equals(message.getContent())) {
                        Glide.with(view).load(message.getContent()).dontAnimate().into(viewHolder.img_video);
                        viewHolder.fl_video.setOnClickListener(v -> {
                            if (mediaCallBack != null)
                                mediaCallBack.playVideo(message.getContent());
                        });
                    }
                    viewHolder.img_video.setTag(message.getContent());
                } else {
                    viewHolder.content.setText("暂不支持功能!");
                }
                break;
            default:
                break;
        }


        // Error text takes priority over progress, and progress shows only when strictly between 0
        // and 100. For example, a progress of 0 or 100 with no error hides the overlay.
        if (message.getType() != MessageType.TEXT) {
            if (!TextUtils.isEmpty(message.getError())) {
                Log.i("bitcat", "上传出错");
                // The content source is loaded into the placeholder behind the overlay, so the
                // media stays visible under the error or percentage text.
                Glide.with(view).load(message.getContent()).dontAnimate().into(viewHolder.img_placeholder);
                viewHolder.progress_view.setVisibility(View.GONE);
                viewHolder.progress_text.setText(message.getError());
                viewHolder.fl_img_contains.setVisibility(View.VISIBLE);
            } else if (message.getProgress() > 0 && message.getProgress() < 100) {
                Log.i("bitcat", "上传进度");
                Glide.with(view).load(message.getContent()).dontAnimate().into(viewHolder.img_placeholder);
                viewHolder.progress_view.setProgress(message.getProgress());
                viewHolder.progress_text.setText(message.getProgress() + "%");
                viewHolder.fl_img_contains.setVisibility(View.VISIBLE);
            } else {
                viewHolder.fl_img_contains.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Tap handlers read this field when tapped, so it can be set after the rows are bound, and
     * taps before that do nothing.
     */
    public void setMediaCallBack(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are filled once per inflated
     * row.
     */
    static class ViewHolder {
        ImageView img_msg, img_video, img_placeholder;
        TextView content, time, message_time, tv_video_duration,tv_sendPhone,progress_text;
        FrameLayout fl_video,fl_img_contains;
        ImageView img_header;
        WhiteCircleProgressView progress_view;
    }

    /**
     * showImage gets the tapped row's position, while playVideo gets the video's content URL
     * directly.
     */
    public interface MediaCallBack {
        void showImage(int position);

        void playVideo(String url);
    }
}
