// Stand-in for CityPickerView's CityPicker: a bottom dialog with province, city and district wheels over the region file in assets (citypicker_regions.json).
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CityPicker {

    static final String REGIONS_ASSET = "citypicker_regions.json";

    public interface OnCityItemClickListener {
        /** province, city, district and the picked place's region code. */
        void onSelected(String... citySelected);
    }

    private final Builder builder;
    private final JSONArray provinces;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker districtWheel;
    private final Dialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        provinces = readRegions(context);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = titleButton(context, "取消", builder.cancelTextColor);
        TextView title = titleButton(context, builder.title, "#000000");
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleButton(context, "确定", builder.confirTextColor);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(Color.WHITE);
        provinceWheel = wheel(context, builder.provinceCyclic);
        cityWheel = wheel(context, builder.cityCyclic);
        districtWheel = wheel(context, builder.districtCyclic);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (builder.onlyShowProvinceAndCity) {
            districtWheel.setVisibility(View.GONE);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(wheels);

        int provinceIndex = indexOf(provinces, builder.province);
        fill(provinceWheel, provinces, provinceIndex, builder.provinceCyclic);
        JSONArray cities = cities();
        fill(cityWheel, cities, indexOf(cities, builder.city), builder.cityCyclic);
        JSONArray districts = districts();
        fill(districtWheel, districts, indexOf(districts, builder.district), builder.districtCyclic);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityWheel, cities(), 0, builder.cityCyclic);
            fill(districtWheel, districts(), 0, builder.districtCyclic);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(districtWheel, districts(), 0, builder.districtCyclic));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(picked());
            }
        });
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** province, city, district ("" when only province and city show) and the code of the finest level shown. */
    private String[] picked() {
        JSONObject province = provinces.optJSONObject(provinceWheel.getValue());
        JSONObject city = cities().optJSONObject(cityWheel.getValue());
        if (builder.onlyShowProvinceAndCity) {
            return new String[]{province.optString("name"), city.optString("name"), "", city.optString("code")};
        }
        JSONObject district = districts().optJSONObject(districtWheel.getValue());
        return new String[]{province.optString("name"), city.optString("name"), district.optString("name"), district.optString("code")};
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provinceWheel.getValue()).optJSONArray("cities");
    }

    private JSONArray districts() {
        return cities().optJSONObject(cityWheel.getValue()).optJSONArray("districts");
    }

    private static int indexOf(JSONArray places, String name) {
        for (int i = 0; i < places.length(); i++) {
            if (places.optJSONObject(i).optString("name").equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, JSONArray places, int index, boolean cyclic) {
        String[] names = new String[places.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.optJSONObject(i).optString("name");
        }
        // The shown values are cleared first, because NumberPicker checks them against the range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(Context context, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setPadding(builder.itemPadding, builder.itemPadding, builder.itemPadding, builder.itemPadding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private static TextView titleButton(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static JSONArray readRegions(Context context) {
        try (InputStream in = context.getAssets().open(REGIONS_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region data " + REGIONS_ASSET + " unreadable", e);
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province the picker opens at. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Kept for the callers; the system wheel shows its own number of rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Padding around each wheel, in pixels. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
