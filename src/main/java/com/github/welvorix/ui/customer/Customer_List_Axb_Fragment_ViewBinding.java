/*
 * Binds the customer list fragment's views by id into its fields and sends clicks on four recovery
 * controls to onRecoveryClick. The constructor runs on the UI thread after the layout is inflated,
 * and every lookup is required: a missing id or a view of the wrong type fails at once. unbind
 * reverses the work. It clears the target reference, nulls every bound field and detaches the four
 * listeners, and a second call throws.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.welvorix.utils.MoveScaleRotateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;

public class Customer_List_Axb_Fragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the already-cleared marker.
     */
    private Customer_List_Axb_Fragment target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View allCheckView;

    private View backCheckView;

    private View recoveryTrueView;

    private View recoveryCancelView;

    @UiThread
    public Customer_List_Axb_Fragment_ViewBinding(final Customer_List_Axb_Fragment target, View source) {
        this.target = target;

        target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
        // The resource id is refreshLayou while the field is refreshLayout; the quoted text is
        // only used in the failure message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyc'", RecyclerView.class);
        target.iv_sync = Utils.findRequiredViewAsType(source, R.id.iv_sync, "field 'iv_sync'", MoveScaleRotateView.class);
        target.iv_auto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'iv_auto'", MoveScaleRotateView.class);
        target.iv_excel = Utils.findRequiredViewAsType(source, R.id.iv_excel, "field 'iv_excel'", MoveScaleRotateView.class);
        target.recog_ima = Utils.findRequiredViewAsType(source, R.id.recog_ima, "field 'recog_ima'", MoveScaleRotateView.class);
        target.mennu_ima = Utils.findRequiredViewAsType(source, R.id.mennu_ima, "field 'mennu_ima'", MoveScaleRotateView.class);
        target.ll_dial_num = Utils.findRequiredViewAsType(source, R.id.ll_dial_num, "field 'll_dial_num'", NeumorphCardView.class);
        target.listSize = Utils.findRequiredViewAsType(source, R.id.listSize, "field 'listSize'", TextView.class);
        target.derive_date = Utils.findRequiredViewAsType(source, R.id.derive_date, "field 'derive_date'", LinearLayout.class);
        target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
        target.ll_Recovery = Utils.findRequiredViewAsType(source, R.id.ll_Recovery, "field 'll_Recovery'", NeumorphCardView.class);
        // findRequiredView followed by castView is used here because the raw view is also needed
        // for the listener. The description names both the field and the method so a failure
        // reports both.
        View view = Utils.findRequiredView(source, R.id.all_Check, "field 'all_Check' and method 'onRecoveryClick'");
        target.all_Check = Utils.castView(view, R.id.all_Check, "field 'all_Check'", CheckBox.class);
        allCheckView = view;
        // Debounced so a rapid repeat tap is ignored. All four controls share onRecoveryClick,
        // which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecoveryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_Check, "field 'back_Check' and method 'onRecoveryClick'");
        target.back_Check = Utils.castView(view, R.id.back_Check, "field 'back_Check'", CheckBox.class);
        backCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecoveryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recovery_True, "field 'recovery_True' and method 'onRecoveryClick'");
        target.recovery_True = Utils.castView(view, R.id.recovery_True, "field 'recovery_True'", Button.class);
        recoveryTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecoveryClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recovery_Cancel, "field 'recovery_Cancel' and method 'onRecoveryClick'");
        target.recovery_Cancel = Utils.castView(view, R.id.recovery_Cancel, "field 'recovery_Cancel'", Button.class);
        recoveryCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecoveryClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Customer_List_Axb_Fragment target = this.target;
        // Checked before anything is cleared, so a repeated unbind throws without touching the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above catches every later call.
        this.target = null;

        target.no_ima = null;
        target.refreshLayout = null;
        target.recyc = null;
        target.iv_sync = null;
        target.iv_auto = null;
        target.iv_excel = null;
        target.recog_ima = null;
        target.mennu_ima = null;
        target.ll_dial_num = null;
        target.listSize = null;
        target.derive_date = null;
        target.ll_screen = null;
        target.ll_Recovery = null;
        target.all_Check = null;
        target.back_Check = null;
        target.recovery_True = null;
        target.recovery_Cancel = null;

        // Each listener is removed so the retained views no longer point back at the fragment
        // through the anonymous listeners.
        allCheckView.setOnClickListener(null);
        allCheckView = null;
        backCheckView.setOnClickListener(null);
        backCheckView = null;
        recoveryTrueView.setOnClickListener(null);
        recoveryTrueView = null;
        recoveryCancelView.setOnClickListener(null);
        recoveryCancelView = null;
    }
}
