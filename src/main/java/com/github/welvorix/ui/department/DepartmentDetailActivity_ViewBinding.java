/*
 * Binds DepartmentDetailActivity's views to its fields and sends their clicks to its onClick, then
 * removes that binding on unbind. The constructor finds each view by id under a source view, which
 * defaults to the window's decor view, and casts it into the matching target field. For the five
 * clickable views it also keeps a reference and installs a debouncing listener that passes the
 * clicked view to target.onClick. unbind() may run only once: it nulls the target fields, detaches
 * those listeners and drops the kept references.
 */
package com.github.welvorix.ui.department;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class DepartmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are cleared, which makes a second unbind throw
   * instead of running twice.
   */
  private DepartmentDetailActivity target;

  /**
   * The clickable views are kept here apart from the target fields, so unbind can still detach
   * their listeners after it has nulled the activity's fields.
   */
  private View gatherBackView;

  private View agentTvView;

  private View enterpriseNameTvView;

  private View departmentBtnFalseView;

  private View departmentBtnTrueView;

  public DepartmentDetailActivity_ViewBinding(DepartmentDetailActivity target) {
    // Searches the decor view, so the activity's content must already be set. Otherwise the
    // required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentDetailActivity_ViewBinding(final DepartmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source. The description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener ignores a repeat click that comes in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_tv, department_name_et and ll_agent get no listener, so no reference is kept for them
    // and unbind only nulls their fields.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_tv, "field 'agent_tv' and method 'onClick'");
    target.agent_tv = Utils.castView(view, R.id.agent_tv, "field 'agent_tv'", TextView.class);
    agentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_name_tv, "field 'enterprise_name_tv' and method 'onClick'");
    target.enterprise_name_tv = Utils.castView(view, R.id.enterprise_name_tv, "field 'enterprise_name_tv'", TextView.class);
    enterpriseNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.department_name_et = Utils.findRequiredViewAsType(source, R.id.department_name_et, "field 'department_name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.department_btn_false, "field 'department_btn_false' and method 'onClick'");
    target.department_btn_false = Utils.castView(view, R.id.department_btn_false, "field 'department_btn_false'", Button.class);
    departmentBtnFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.department_btn_true, "field 'department_btn_true' and method 'onClick'");
    target.department_btn_true = Utils.castView(view, R.id.department_btn_true, "field 'department_btn_true'", Button.class);
    departmentBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_agent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'll_agent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentDetailActivity target = this.target;
    // Reading and clearing target first means a second call throws here before it reaches the
    // listener views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.title_tv = null;
    target.agent_tv = null;
    target.enterprise_name_tv = null;
    target.department_name_et = null;
    target.department_btn_false = null;
    target.department_btn_true = null;
    target.ll_agent = null;

    // Detaching each listener drops the anonymous listener's link to the activity through its
    // captured target.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    agentTvView.setOnClickListener(null);
    agentTvView = null;
    enterpriseNameTvView.setOnClickListener(null);
    enterpriseNameTvView = null;
    departmentBtnFalseView.setOnClickListener(null);
    departmentBtnFalseView = null;
    departmentBtnTrueView.setOnClickListener(null);
    departmentBtnTrueView = null;
  }
}
