/*
 * Connects clicks on the gather_back view to VideoPlayActivity.onRecoveryClick. It keeps a
 * reference to that view so unbind can remove the listener.
 */
package com.github.welvorix.ui.ms.media;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class VideoPlayActivity_ViewBinding  implements Unbinder {

    private  VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is not found; the string names the method in the
        // error message.
        view = Utils.findRequiredView(source, R.id.gather_back, "method 'onRecoveryClick'");
        this.gatherBackView = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so finish is not
        // called repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickview) {
                target.onRecoveryClick(clickview);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Removing the listener stops the view from holding on to the activity through the
        // anonymous click handler.
        gatherBackView.setOnClickListener(null);
        gatherBackView = null;
    }
    private View gatherBackView;
}
