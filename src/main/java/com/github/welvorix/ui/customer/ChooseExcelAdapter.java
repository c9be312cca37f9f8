/*
 * Shows spreadsheet files as rows with name, last-modified time and rounded size, and uploads a
 * file when its row is tapped. A tap shows a loading dialog, and when a Listener is set it posts
 * the file with the stored user id. A 200 reply passes the returned data to onNormalidAdapter and
 * stores it under "normalFileId", while other codes show the server message. A hint dialog built
 * by ini_dialog appears on the first bind and again on a 500 reply.
 */
package com.github.welvorix.ui.customer;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.welvorix.bean.PhoneFileBean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.LoadUtil2;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.base.BaseAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class ChooseExcelAdapter extends BaseAdapter<File> {


    private Listener mListener;

    public ChooseExcelAdapter(List<File> mDataBeans) {
        super(mDataBeans);
    }

    public ChooseExcelAdapter(List<File> mDataBeans, RecyclerView mRlv) {
        super(mDataBeans, mRlv);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.choose_excle_item_layout;
    }

    private Dialog dia;
    /**
     * Makes the hint dialog appear on the first onBindView call only, not once per row.
     */
    private boolean isdialog=true;
    @Override
    protected void onBindView(Context context, Holder holder, File data, int position) {
        holder.setText(R.id.tv,data.getName());
        long l = data.lastModified();

        if (isdialog){
            ini_dialog(context);
            isdialog=false;
        }
        // lastModified gives milliseconds, formatted here in the device's default time zone.
        holder.setText(R.id.time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(l));

        Log.e("aaa","文件大小"+data.length());
        // Sizes use different divisors: 512000 bytes shows "500KB", and 2048000 bytes shows
        // 2048000/1024000 = "2MB". A length of exactly 1024000 shows "1MB".
        if (data.length()<1024000){
            // Math.round works on the double quotient: 1536 bytes gives 1.5, which rounds to
            // "2KB".
            holder.setText(R.id.file_length,Math.round(Double.valueOf(data.length())/1024)+"KB");
        }else {
            holder.setText(R.id.file_length,Math.round(Double.valueOf(data.length())/(1024*1000))+"MB");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh loader is made per tap, and both callbacks dismiss this same instance.
                LoadUtil2 loadUtil2 = new LoadUtil2();
                loadUtil2.Dialog_show(context);

                // The upload runs only when a listener is attached, because a 200 reply hands the
                // returned id to it.
                if (mListener != null) {
                    Log.e("aaa","SPUtils.getStringFromSP(\"userid\"):"+
                            SPUtils.getStringFromSP("userid"));

                    // upload the chosen file for import
                    NetUtil22.getInstance().postInfoFile("/api/customer/phonesImport2", PhoneFileBean.class, data,
                            SPUtils.getStringFromSP("userid"), new NetUtil22.NetCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof PhoneFileBean){

                                PhoneFileBean po= (PhoneFileBean) o;
                                // 200 is success, 500 shows the hint dialog again, and any other
                                // code only shows the message.
                                if (po.getCode()==200){
                                    Toast.makeText(context,""+po.getMessage(),Toast.LENGTH_SHORT).show();
                                    mListener.onNormalidAdapter(""+po.getData());
                                    // Persists the returned id under the key normalFileId, as
                                    // text.
                                    SPUtils.putString2SP("normalFileId",""+po.getData());
                                }else if (po.getCode()==500){
                                    // Builds and shows a new hint dialog, and dia now points at
                                    // this newest one.
                                    ini_dialog(context);
                                    Toast.makeText(context,""+po.getMessage(),Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,""+po.getMessage(),Toast.LENGTH_SHORT).show();
                                    loadUtil2.setDialog_dismiss(context);
                                }
                                // Runs after every branch for a PhoneFileBean reply, so the loader
                                // closes whatever the code.
                                loadUtil2.setDialog_dismiss(context);
                            }
                        }
                        @Override
                        public void onError(String msg) {
                            // On a network failure the loader is closed and the error text is
                            // shown.
                            loadUtil2.setDialog_dismiss(context);
                            Toast.makeText(context,""+msg,Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }

    private void ini_dialog(Context context) {
        // Each call creates and shows a new Dialog, and dia keeps only the latest one.
        dia = new Dialog(context, R.style.edit_AlertDialog_style);
        dia.setContentView(R.layout.item_dialog_load);
        ImageView img= dia.findViewById(R.id.hint_ima);
        Glide.with(context).load(R.drawable.tishikuang).into(img);
        // The dialog closes on a touch outside it or on a tap on its image.
        dia.setCanceledOnTouchOutside(true);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();

            }
        });

        dia.show();
    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * onNormalidAdapter receives the server's data value after a 200 upload reply.
     */
    public interface Listener {

        void onItemChoose(File file, int pos);

        void onNormalidAdapter(String id);
    }
}
