package com.github.welvorix.ui.blacklist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Binds BlackAddActivity's fields to its views and sends the taps on back and confirm to onClick.
 * unbind clears both and may run once.
 */
public class BlackAddActivity_ViewBinding implements Unbinder {
  private BlackAddActivity target;

  private View blackAddBtnView;

  private View gatherBackView;

  public BlackAddActivity_ViewBinding(BlackAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackAddActivity_ViewBinding(final BlackAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.black_add_btn, "field 'black_add_btn' and method 'onClick'");
    target.black_add_btn = Utils.castView(view, R.id.black_add_btn, "field 'black_add_btn'", Button.class);
    blackAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone_number_edit = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'phone_number_edit'", EditText.class);
  }

  @Override
  public void unbind() {
    BlackAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black_add_btn = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.ll_remark = null;
    target.gather_back = null;
    target.phone_number_edit = null;

    blackAddBtnView.setOnClickListener(null);
    blackAddBtnView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
