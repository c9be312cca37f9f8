/*
 * Lets the user pick at most one value per label from a server-fetched list, and returns the picks
 * as a comma-joined string. initView sets up the list and requests the labels with the stored user
 * id. onSuccess builds the adapter, and on each tap it updates the parallel lists listtit (labels)
 * and listname (values) and then rebuilds str. The confirm button returns str with result code 12,
 * while the back icon and the back key return an empty label with the same code.
 */
package com.github.welvorix.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.welvorix.adapter.LabelAdapter2;
import com.github.welvorix.bean.RecordLabelBean;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.utils.SPUtils;
import com.dalnovel.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckLabelActivity extends BaseActivity22 {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * listname and listtit are parallel: index i holds a chosen value and the label it belongs to,
     * and both are always added to and removed from together.
     */
    List<String> listname=new ArrayList<>();
    List<String> listtit=new ArrayList<>();
    /**
     * When true, the tapped value is appended after the scan. The scan sets it false when the
     * tapped value was already chosen, and it is reset to true afterwards.
     */
    private boolean isdelete=true;

    @BindView(R.id.gather_back)
    ImageView gather_back;

    /**
     * The comma-joined chosen values, rebuilt from listname on every tap and sent back by
     * btn_sure.
     */
    String str="";


    @Override
    protected int Layout() {
        return R.layout.activity_check_label;
    }

    @BindView(R.id.btn_sure)
    Button btn_sure;

    @Override
    protected void startCoding() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", SPUtils.getStringFromSP("userid"));
        // onSuccess below handles a RecordLabelBean reply by filling the list, and onError shows
        // the message as a toast.
        mPresenter.startgetInfoHavaToken("/api/app/recordLabel", RecordLabelBean.class, stringObjectMap, "");


        btn_sure.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("label",str);
            // All three exits use result code 12, so the caller can tell a confirm from a cancel
            // only by the label extra, which is also empty when nothing is chosen.
            setResult(12, intent);
            finish();
        });

    }

    @OnClick({R.id.gather_back})
    public void onClick(View view) {
        if (view.getId() == R.id.gather_back) {
            Intent intent = new Intent();
            intent.putExtra("label","");
            setResult(12, intent);
            finish();
            finish();
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof RecordLabelBean){
            LabelAdapter2 labelAdapter2 = new LabelAdapter2(((RecordLabelBean) o).getData(), this);
            recyclerview.setAdapter(labelAdapter2);

            labelAdapter2.setLabelCallBack(new LabelAdapter2.LabelCallBack() {
                @Override
                public void Click(int pos1, int pos2) {
                    // Cleared so that the join below rebuilds the string from scratch instead of
                    // appending to the previous result.
                    str="";
                    String label = ((RecordLabelBean) o).getData().get(pos1).getLabel();
                    String s = ((RecordLabelBean) o).getData().get(pos1).getValue().get(pos2).getStr();
                    Log.e("aaa", "俩下表:" + label+","+s);

                    // one selected value per label: replace it, or deselect it when tapped again
                    for (int i = 0; i < listname.size(); i++) {
                        // Trace: label "A" already has "x" chosen. Tapping "y" removes the A/x
                        // pair and leaves isdelete true, so "y" is appended. Tapping "x" again
                        // removes the pair and sets isdelete false, which blocks re-adding it, so
                        // "x" is deselected.
                        if (listtit.get(i).equals(label)&&!listname.get(i).equals(s)){
                            listname.remove(i);
                            listtit.remove(i);
                            isdelete=true;
                        }else if(listtit.get(i).equals(label)&&listname.get(i).equals(s)){
                            listname.remove(i);
                            listtit.remove(i);
                            isdelete=false;
                        }
                    }
                    if (isdelete){
                        listname.add(s);
                        listtit.add(label);
                    }else {
                        // Reset so that the next tap defaults to adding.
                        isdelete=true;
                    }

                    for (int i = 0; i < listname.size(); i++) {
                       // Join example: ["x","y"] gives "x,y", while an empty list leaves str as
                       // "".
                       if (i==listname.size()-1){
                           str=str+listname.get(i);
                       }else {
                           str=str+listname.get(i)+",";
                       }
                    }
                    Log.e("aaa","listname"+str);
                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the caller still receives code 12 with an empty
        // label, just as with the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("label", "");
            setResult(12, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
