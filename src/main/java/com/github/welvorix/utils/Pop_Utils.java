package com.github.welvorix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup helpers: the dismiss handling shared by the screens' popups, drop-down lists under a
 * TextView, and the result of a photo's phone-number recognition.
 */
public class Pop_Utils {

    public interface listen {
        void item_click(int index, String name);
    }

    public interface listen_department_text {
        void department_text_item_click(String label, String value);
    }

    /** When the popup closes, the dimmed activity behind it is brightened again. */
    public void poplisten(PopupWindow popupWindow, Context context) {
        popupWindow.setOnDismissListener(() -> ScreenUtils.backgroundAlpha(1f, (Activity) context));
    }

    /**
     * A touch on the popup's view closes a showing popup and brightens the activity. The touch still
     * reaches the view.
     */
    public void setPopupDis(PopupWindow popupWindow, View view, Context context) {
        view.setOnTouchListener((v, event) -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                ScreenUtils.backgroundAlpha(1f, (Activity) context);
            }
            return false;
        });
    }

    /** A list of the names under the TextView; a tap closes it and reports the row and its name. */
    public void popup(Activity activity, List<String> list, TextView textView, listen listener) {
        showList(activity, list, textView, listener);
    }

    /**
     * The departments ({label, value} records of /api/sum/appGetDepartmentId) as a list under the
     * TextView; a tap reports the label and value of the row. The records are read by those field
     * names, so any bean holding them can be passed.
     */
    public <T> void popup_department_text(Activity activity, List<T> data, TextView textView, listen_department_text listener) {
        Gson gson = new Gson();
        List<String> labels = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (T item : data) {
            JsonObject record = gson.toJsonTree(item).getAsJsonObject();
            labels.add(text(record.get("label")));
            values.add(text(record.get("value")));
        }
        showList(activity, labels, textView, (index, name) ->
                listener.department_text_item_click(labels.get(index), values.get(index)));
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void showList(Activity activity, List<String> names, TextView anchor, listen listener) {
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        int width = anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            listener.item_click(position, names.get(position));
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Shows how many phone numbers the photo gave and lists them; the hint, when not empty, is shown
     * under the count. The button closes it.
     */
    public void recognition_phone(Context context, List<String> phones, String hint) {
        ScreenUtils.backgroundAlpha(0.5f, (Activity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_utils_recognition_phone, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView count = view.findViewById(R.id.pop_utils_recognition_count);
        TextView hintText = view.findViewById(R.id.pop_utils_recognition_hint);
        ListView list = view.findViewById(R.id.pop_utils_recognition_list);
        Button confirm = view.findViewById(R.id.pop_utils_recognition_confirm);
        count.setText("已识别" + phones.size() + "个电话号码");
        hintText.setText(hint);
        hintText.setVisibility(hint == null || hint.isEmpty() ? View.GONE : View.VISIBLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, phones));
        confirm.setOnClickListener(v -> popupWindow.dismiss());
        poplisten(popupWindow, context);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
