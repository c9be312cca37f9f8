/*
 * Shows a full-screen picker popup that lists strings in a vertical RecyclerView through
 * StrAdapter. Picking a row writes that string into the caller's TextView, records its index and
 * reports it through PopCallBack. Unlike the confirm popups, it does not dim the background or
 * cast the context to Activity. Besides the close button, a touch that reaches the popup's root
 * view dismisses it; setPopupDis wires this before the popup is shown.
 */
package com.github.welvorix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.welvorix.adapter.StrAdapter;
import com.dalnovel.phone.R;

import java.util.List;

public class PopupWindowUtils {
    PopupWindow popupWindow;
    public PopCallBack popCallBack;
    /**
     * Index of the last picked row. It stays 0 until a row is tapped and keeps its value across
     * later popuwindow calls on the same instance.
     */
    private int number=0;
    public  void popuwindow(Context context, List<String> list, String textView_title, TextView textView_name){
        LayoutInflater mlayoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = mlayoutInflater.inflate(R.layout.popuwindow_utils, null, false);
        popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the constructor's WRAP_CONTENT height, making the popup fill the window.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Button bt_close=vPopupWindow.findViewById(R.id.popuwindow_btn_false);
        RecyclerView recyclerView=vPopupWindow.findViewById(R.id.popuwindow_recyc);
        TextView textView=vPopupWindow.findViewById(R.id.popuwindow_text);
        textView.setText(textView_title);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        StrAdapter strAdapter=new StrAdapter(list,context);
        recyclerView.setAdapter(strAdapter);
        strAdapter.setStrCallBack(new StrAdapter.StrCallBack() {
            @Override
            public void onClick(int position) {
                // Example: with list ["A","B","C"] and row 1 tapped, textView_name shows "B",
                // number becomes 1, the popup closes, and then onClick(1) runs.
                textView_name.setText(list.get(position));
                number=position;
                popupWindow.dismiss();
                // Called without a null check, so setPopCallBack must run before any row can be
                // tapped.
                popCallBack.onClick(number);
            }
        });
        bt_close.setOnClickListener(view -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        setPopupDis(popupWindow,vPopupWindow,context);
        View rootview = LayoutInflater.from(context).inflate(R.layout.popuwindow_utils, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM,0,0);
        popupWindow.setTouchable(true);
    }

    /**
     * The listener sits on the popup's root view, so it only sees touches that no child consumed.
     * Returning false lets the root view's own touch handling still run after the dismiss.
     */
    private static void setPopupDis(PopupWindow popupWindow , View popupDis, Context context){
        popupDis.setOnTouchListener((View v, MotionEvent event)->{
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
                return false;
            }
            return false;
        });
    }
    public void setPopCallBack(PopupWindowUtils.PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }
    public interface PopCallBack {
        void onClick(int number);
    }

}
