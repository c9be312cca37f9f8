/*
 * Binds LoginActivity's view fields and login click handler to views found under a root view, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns it into the
 * activity. It then puts a debounced click listener on the login button that calls target.login().
 * unbind clears those fields and removes the listener, so the views no longer reference the
 * activity.
 */
package com.github.welvorix;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.welvorix.utils.ReverseWaveView;
import com.github.welvorix.utils.WaveView;
import com.dalnovel.phone.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View tvLoginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The default root is the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type; the string
        // names the field in that error.
        target.etAccount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'etAccount'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", TextView.class);
        target.tvReadLaw = Utils.findRequiredViewAsType(view, R.id.tv_read_law, "field 'tvReadLaw'", TextView.class);
        target.clause = Utils.findRequiredViewAsType(view, R.id.clause, "field 'clause'", TextView.class);
        target.agreement = Utils.findRequiredViewAsType(view, R.id.agreement, "field 'agreement'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.cb_check, "field 'checkBox'", CheckBox.class);
        target.yqtlogo = Utils.findRequiredViewAsType(view, R.id.yqt_logo, "field 'yqtlogo'", ImageView.class);
        target.wa1 = Utils.findRequiredViewAsType(view, R.id.wa1, "field 'wa1'", WaveView.class);
        target.wa2 = Utils.findRequiredViewAsType(view, R.id.wa2, "field 'wa2'", WaveView.class);
        target.wa3 = Utils.findRequiredViewAsType(view, R.id.wa3, "field 'wa3'", ReverseWaveView.class);
        target.wa4 = Utils.findRequiredViewAsType(view, R.id.wa4, "field 'wa4'", ReverseWaveView.class);
        target.ivPwd = Utils.findRequiredViewAsType(view, R.id.ivPwd, "field 'ivPwd'", ImageView.class);
        target.remenber_pwd = Utils.findRequiredViewAsType(view, R.id.remenber_pwd, "field 'remenber_pwd'", CheckBox.class);
        // This reuses the view parameter, so every lookup in the root must come before this line.
        view = Utils.findRequiredView(view, R.id.tv_login, "method 'login'");
        this.tvLoginView = view;
        // The debounced listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first so that any later unbind call throws.
        this.target = null;
        target.etAccount = null;
        target.etPassword = null;
        target.tvReadLaw = null;
        target.clause = null;
        target.agreement = null;
        target.checkBox = null;
        target.yqtlogo = null;
        target.wa1 = null;
        target.wa2 = null;
        target.wa3 = null;
        target.wa4 = null;
        target.ivPwd = null;
        target.remenber_pwd = null;
        // Removing the listener drops the anonymous class's captured reference to target.
        this.tvLoginView.setOnClickListener(null);
        this.tvLoginView = null;
    }
}
