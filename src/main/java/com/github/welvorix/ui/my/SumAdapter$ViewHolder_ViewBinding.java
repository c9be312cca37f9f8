/*
 * Connects a SumAdapter.ViewHolder to the seven TextViews in its row view, and later disconnects
 * them.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class SumAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can clear it; it is null once unbind() has run.
     */
    private SumAdapter.ViewHolder target;

    public SumAdapter$ViewHolder_ViewBinding(SumAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to TextView; a missing view or a
        // wrong type makes ButterKnife throw, naming the field given in the quoted text.
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateView'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.mCallTotalView = Utils.findRequiredViewAsType(source, R.id.call_total, "field 'mCallTotalView'", TextView.class);
        target.mPickUpView = Utils.findRequiredViewAsType(source, R.id.pick_up, "field 'mPickUpView'", TextView.class);
        target.mDurationTotalView = Utils.findRequiredViewAsType(source, R.id.duration_total, "field 'mDurationTotalView'", TextView.class);
        target.mRateView = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRateView'", TextView.class);
        target.intention = Utils.findRequiredViewAsType(source, R.id.intention, "field 'intention'", TextView.class);
    }

    @Override
    public void unbind() {
        SumAdapter.ViewHolder target = this.target;
        // A second unbind() call finds target null and fails here instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that neither this object nor the holder keeps references to
        // the views.
        this.target = null;

        target.mDateView = null;
        target.month = null;
        target.mCallTotalView = null;
        target.mPickUpView = null;
        target.mDurationTotalView = null;
        target.mRateView = null;
        target.intention = null;
    }
}
