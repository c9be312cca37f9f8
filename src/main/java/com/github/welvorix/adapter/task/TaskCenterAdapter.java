/*
 * RecyclerView adapter that turns a list of task DTOs into rows showing the task name, start time,
 * processed/total count, progress as text and as a bar, and a status label whose text and colour
 * come from TaskStatusUtil. Rows are inflated once per Holder and rebound by position. A row click
 * passes the bound position to the TaskCenter_CallBack set through setTaskCenter_callBack. The
 * adapter keeps the caller's list object itself, so a caller that changes that list has to notify
 * the adapter for RecyclerView to redraw.
 */
package com.github.welvorix.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.utils.CustomizedProgressBar;
import com.github.welvorix.utils.task.TaskStatusUtil;
import com.dalnovel.phone.R;

import java.util.List;

public class TaskCenterAdapter extends RecyclerView.Adapter<TaskCenterAdapter.Holder> {
    /**
     * Shared with the caller; getItemCount and onBindViewHolder both read it, so it must not be
     * null.
     */
    List<TaskCenterBean.DataDTO> list;
    Context context;

    public TaskCenterAdapter(List<TaskCenterBean.DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params, and false leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_center, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskCenterBean.DataDTO dto = list.get(position);

        holder.tv_taskName.setText(dto.getTaskName());
        holder.tv_importTime.setText("任务时间："+dto.getStartTime());
        // Shows processed before total, e.g. 3 of 10 records reads "3/10".
        holder.tv_totalRecords.setText("任务数量："+dto.getProcessedRecords()+"/"+dto.getTotalRecords());
        holder.tv_pro_text.setText("进度："+dto.getProgress()+"%");
        // The bar takes an int, so the boxed progress is unboxed here, and a null progress would
        // throw; the text line above shows it unconverted.
        holder.import_progress.setCurrentCount(dto.getProgress().intValue());
        holder.tv_status.setText(TaskStatusUtil.toTaskText(dto.getStatus()));
        holder.tv_status.setTextColor(TaskStatusUtil.toTaskColor(dto.getStatus()));

        // The lambda keeps the position from bind time, and the callback must already be set when
        // a row is clicked.
        holder.itemView.setOnClickListener(v->{
            taskCenter_callBack.onclick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds each child view once, when the row is inflated, so binding only sets values.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_taskName, tv_status, tv_importTime, tv_totalRecords, tv_pro_text;
        CustomizedProgressBar import_progress;

        public Holder(View itemView) {
            super(itemView);
            tv_taskName = itemView.findViewById(R.id.tv_taskName);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_importTime = itemView.findViewById(R.id.tv_importTime);
            tv_totalRecords = itemView.findViewById(R.id.tv_totalRecords);
            tv_pro_text = itemView.findViewById(R.id.tv_pro_text);
            import_progress = itemView.findViewById(R.id.import_progress);
        }
    }

    /**
     * Public, so it can be assigned directly as well as through the setter below.
     */
    public TaskCenter_CallBack taskCenter_callBack;

    /*objectBack callback --回调的处理类创建：*/
    public interface TaskCenter_CallBack{
        void onclick(int position);

    }
    /*objectBack callback --回调set方法*/
    public void setTaskCenter_callBack(TaskCenter_CallBack taskCenter_callBack) {
        this.taskCenter_callBack = taskCenter_callBack;
    }

}
