/*
 * Fills a NewsAdapter.ViewHolder's three view fields from its row view and nulls them on unbind.
 * lnContainer is bound as a plain View and the other two are checked as TextView, and a missing id
 * or wrong class throws from the constructor naming the field. The ids must match those in the
 * holder's @BindView annotations.
 */
package com.github.welvorix.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.auth.R;

/** @noinspection IIdValueIssue */
public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.ViewHolder target;

    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.lnContainer = Utils.findRequiredView(source, R.id.container, "field 'lnContainer'");
        target.mContentView = Utils.findRequiredViewAsType(source, com.dalnovel.phone.R.id.call_time, "field 'mContentView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTimeView'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lnContainer = null;
        target.mContentView = null;
        target.mTimeView = null;
    }
}
