/*
 * Generic RecyclerView adapter. Subclasses supply the item layout id and fill views in onBindView.
 * The adapter inflates rows, stores each row's bean in its holder and routes click and long-click
 * to one shared ItemListener. The data list is held by reference, and the mutation helpers change
 * it and then send the matching notify calls. The constructor that takes a RecyclerView attaches a
 * fall-down layout animation, which refreshData replays.
 */
package com.dalnovel.phone.yl.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.utils.ResourceUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * title: 带有基础勾走ViewHolder的adapter,通过范型 实现数据的绑定和修改 更新等操作
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {


    /**
     * Set only in onCreateViewHolder, so getContext returns null until the first holder has been
     * created.
     */
    private Context mContext;
    /**
     * The caller's list is stored as given, so changes made to it elsewhere need a notify call to
     * show.
     */
    private List<T> mDataBeans;//数据集合
    private ItemListener<T> mItemItemListener;//条目点击和长按监听
    private RecyclerView mRlv;


    public BaseAdapter(List<T> dataBeans) {
        mDataBeans = dataBeans;
    }

    /**
     * rlv must be non-null; the layout animation is attached once here.
     */
    public BaseAdapter(List<T> dataBeans, RecyclerView rlv) {
        this(dataBeans);
        mRlv = rlv;
        mRlv.setLayoutAnimation(getLayoutAnimationController(rlv.getContext()));
    }

    public LayoutAnimationController getLayoutAnimationController(Context context) {
        return AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
    }




    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //封装数据bean以及监听
        holder.setBean(mDataBeans.get(position));
        // The listener is only set when it is non-null, so later calling setItemListener(null)
        // does not clear it from holders that were already bound.
        if (mItemItemListener != null) {
            holder.setListener(mItemItemListener);
        }

        //调用子类的绑定数据实现
        onBindView(mContext, holder, mDataBeans.get(position), position);
    }

    @Override
    public BaseAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder updates the shared context, which onBindView later receives.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
        return new Holder(v);
    }

    //通过子类提供布局id
    public abstract int getItemLayoutId();


    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }

    /**
     * Both branches replace the list and redraw everything. With a RecyclerView attached,
     * scheduleLayoutAnimation also replays the item animation for the new data.
     */
    public void refreshData(List<T> dataBeans) {
        if (mRlv == null) {
            mDataBeans = dataBeans;
            notifyDataSetChanged();
        } else {
            mDataBeans = dataBeans;
            notifyDataSetChanged();
                        mRlv.scheduleLayoutAnimation();
        }
    }

    /**
     * 修改数据
     *
     */
    public void changeItem(int position, T data) {
        // Positions past the end are ignored; a list of size 3 accepts positions 0 to 2.
        if (mDataBeans != null && mDataBeans.size() - 1 >= position) {
            mDataBeans.set(position, data);
            notifyItemChanged(position);
        }
    }

    //插入数据
    public void insertDate(int postion, T par) {
        // Creates the list when it is null so that inserting works on an empty adapter. The
        // position must lie from 0 to the current size.
        if (mDataBeans == null) {
            mDataBeans = new ArrayList<>();
        }
        mDataBeans.add(postion, par);
        notifyItemInserted(postion);
        // Rebinds from the insertion point to the end so shifted rows refresh. For example,
        // inserting at 2 into a list that becomes size 5 rebinds 3 rows.
        notifyItemRangeChanged(postion, getItemCount() - postion);
    }


    /**
     * Only sends notifications and does not reorder mDataBeans, so the caller must move the
     * element in the list first.
     */
    public void moveDate(int postion, int toPosition) {
        if (postion == toPosition){
            return;
        }
        notifyItemMoved(postion, toPosition);
        // Refreshes every row between the two positions. For example, moving from 1 to 4 rebinds 4
        // rows starting at 1.
        notifyItemRangeChanged(Math.min(postion, toPosition), Math.abs(postion - toPosition) + 1);
    }

    public void remove(int pos) {
        if (mDataBeans == null)
            return;
        mDataBeans.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds from pos to the end. For example, removing pos 1 leaves size 4 and rebinds 3
        // rows.
        notifyItemRangeChanged(pos, getItemCount() - pos);
    }

    public void setItemListener(ItemListener<T> itemItemListener) {
        mItemItemListener = itemItemListener;
    }

    //获取数据集合
    public List<T> getDataBeans() {
        return mDataBeans;
    }

    //复用的viewHolder
    public class Holder<T> extends RecyclerView.ViewHolder {

        private View mItemView;
        private T mBean;
        private ItemListener<T> mItemListener;
        /**
         * Caches findViewById results for this row, so repeated lookups skip the view tree search.
         */
        public HashMap<Integer, View> map = new HashMap<>();

        public Holder(View itemView) {
            super(itemView);
            mItemView = itemView;
            itemView.setOnClickListener(v -> {
                        if (mItemListener != null) {
                            // getLayoutPosition is read at click time, so it reflects any inserts
                            // or removals made since binding.
                            mItemListener.onItemClick(mBean, getLayoutPosition(), mItemView);
                        }
                    }
            );
            mItemView.setOnLongClickListener(v -> {
                if (mItemListener != null) {
                    mItemListener.onItemLongClick(mBean, getLayoutPosition(), mItemView);
                }
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;
            });
        }

        public View getItemView() {
            return mItemView;
        }

        public void setBackGround(int resId) {
            mItemView.setBackground(ResourceUtils.getDrawable(resId));
        }

        //绑定数据到条目上
        private void setBean(T bean) {
            mBean = bean;
        }

        //事件只想哪里
        private void setListener(ItemListener<T> itemListener) {
            mItemListener = itemListener;
        }


        /**
         * 设置TextView的文本
         *
         * @param viewId viewID
         * @param text   text
         */
        public void setText(@IdRes int viewId, String text) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setText(text);
            }
        }

        /**
         * 设置字体颜色
         *
         * @param viewId viewID
         * @param color  color
         */
        public void setTextColorId(@IdRes int viewId, int color) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setTextColor(ResourceUtils.getColor(color));
            }
        }

        /**
         * 设置字体颜色
         *
         * @param viewId viewID
         * @param color  color
         */
        public void setTextColor(@IdRes int viewId, int color) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setTextColor(color);
            }
        }

        /**
         * 设置字体大小
         *
         * @param viewId  viewId
         * @param sizeSel sizeSel
         */
        public void setTextSize(@IdRes int viewId, int sizeSel) {
            TextView view = getView(viewId);
            if (view != null) {
                view.setTextSize(sizeSel);
            }
        }

        /**
         * 设置ImageView的图片
         */
        public void setImageSrc(@IdRes int viewId, Drawable drawable) {
            ImageView view = getView(viewId);
            if (view != null) {
                view.setImageDrawable(drawable);
            }
        }

        /**
         * Looks in the cache first, then searches the row and caches the view if it is found. An
         * id that is not found is searched again on every call. The cast is unchecked, so a wrong
         * V fails where the caller uses the result.
         */
        public <V extends View> V getView(@IdRes int id) {
            View views = map.get(id);
            if (views == null) {
                views = mItemView.findViewById(id);
                if (views != null) {
                    map.put(id, views);
                }
            }
            return (V) views;
        }

    }

    //条目交互
    public static abstract class ItemListener<T> {
        /**
         * Click must be implemented, while long-click defaults to doing nothing.
         */
        protected abstract void onItemClick(T  bean, int pssition, View view);
        /**
         * 长按回调设置一个默认实现，方便直接用
         */
        public void onItemLongClick(T  bean, int pssition, View view) { }
    }

    protected abstract void onBindView(Context context, Holder holder, T bean, int position);

    public RecyclerView getRlv() {
        return mRlv;
    }

    public Context getContext() {
        return mContext;
    }
}
