package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links NameActivity's name field; the back image and save button go to onclick.
 */
public class NameActivity_ViewBinding implements Unbinder {
  private NameActivity target;

  private View gatherBackView;

  private View btnUserView;

  public NameActivity_ViewBinding(NameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NameActivity_ViewBinding(final NameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user, "field 'btn_user' and method 'onclick'");
    target.btn_user = Utils.castView(view, R.id.btn_user, "field 'btn_user'", Button.class);
    btnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.name = null;
    target.btn_user = null;

    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    btnUserView.setOnClickListener(null);
    btnUserView = null;
  }
}
