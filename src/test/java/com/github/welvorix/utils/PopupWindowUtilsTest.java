package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Picking a value from the bottom list popup: the tapped row's text goes into the field, its index to the caller, and the popup closes. */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowUtilsTest {

    @Test
    public void tappedRowFillsTheFieldAndReportsItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView field = new TextView(activity);
        int[] chosen = {-1};
        PopupWindowUtils utils = new PopupWindowUtils();
        utils.setPopCallBack(number -> chosen[0] = number);

        utils.popuwindow(activity, Arrays.asList("A", "B", "C"), "来源", field);
        ShadowLooper.idleMainLooper();
        assertTrue(utils.popupWindow.isShowing());
        View content = utils.popupWindow.getContentView();
        assertEquals("来源", ((TextView) content.findViewById(R.id.popuwindow_text)).getText().toString());
        RecyclerView list = content.findViewById(R.id.popuwindow_recyc);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("B", field.getText().toString());
        assertEquals(1, chosen[0]);
        assertFalse(utils.popupWindow.isShowing());
    }
}
