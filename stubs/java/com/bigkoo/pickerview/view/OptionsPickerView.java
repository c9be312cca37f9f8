// Stand-in for Android-PickerView (com.bigkoo.pickerview): picks from one list, or from up to three linked
// lists (each level lists the children of the item picked above it), and hands the positions to the listener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] levels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** options2Items.get(i) holds the children of options1Items.get(i); options3Items the same one level down. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options2Items == null ? null : options3Items;
        wheels.removeAllViews();
        int count = items3 != null ? 3 : items2 != null ? 2 : 1;
        for (int level = 0; level < 3; level++) {
            String label = options.labels != null && level < options.labels.length ? options.labels[level] : null;
            levels[level] = level < count ? addWheel(label) : null;
        }
        if (levels[1] != null) {
            levels[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
                fill(1, 0);
                fill(2, 0);
            });
        }
        if (levels[2] != null) {
            levels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fill(2, 0));
        }
        fill(0, options.option1);
        fill(1, options.option2);
        fill(2, options.option3);
    }

    /** Lists on the level's wheel the items under the positions picked above it, and selects position. */
    private void fill(int level, int position) {
        NumberPicker wheel = levels[level];
        if (wheel == null) {
            return;
        }
        List<T> items = level == 0 ? items1
                : level == 1 ? child(items2, position(0))
                : child(child(items3, position(0)), position(1));
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(position, texts.length - 1)));
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    private static <E> E child(List<E> list, int position) {
        return list == null || position >= list.size() ? null : list.get(position);
    }

    private int position(int level) {
        return levels[level] == null ? 0 : levels[level].getValue();
    }

    @Override
    protected void onSubmit() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(position(0), position(1), position(2), null);
        }
    }
}
