package com.github.welvorix.ui.call_forwarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links Call_Forwarding_Activity's fields to its views and wires the dial pad: each key passes itself
 * (as a TextView) to onDialNumber, delete removes one digit on a tap and clears the field on a long
 * press, and the bar, pad toggles, number field and call button go to onClick.
 */
public class Call_Forwarding_Activity_ViewBinding implements Unbinder {
  private Call_Forwarding_Activity target;

  private View phoneNoView;

  private View gatherBackView;

  private View btnCallView;

  private View keywordView;

  private View keywordShowView;

  private View deleteView;

  private View sign1View;

  private View sign2View;

  private View sign3View;

  private View sign4View;

  private View sign5View;

  private View sign6View;

  private View sign7View;

  private View sign8View;

  private View sign9View;

  private View sign0View;

  private View simbolView;

  private View poundView;

  public Call_Forwarding_Activity_ViewBinding(Call_Forwarding_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Call_Forwarding_Activity_ViewBinding(final Call_Forwarding_Activity target, View source) {
    this.target = target;

    View view;
    target.keyboard = Utils.findRequiredView(source, R.id.gl_keyboard, "field 'keyboard'");
    target.call_forwarding_recyc = Utils.findRequiredViewAsType(source, R.id.call_forwarding_recyc, "field 'call_forwarding_recyc'", RecyclerView.class);
    target.phone_mnodel = Utils.findRequiredViewAsType(source, R.id.phone_mnodel, "field 'phone_mnodel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_no, "field 'phoneNo' and method 'onClick'");
    target.phoneNo = Utils.castView(view, R.id.phone_no, "field 'phoneNo'", EditText.class);
    phoneNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyword, "method 'onClick'");
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keyword_show, "method 'onClick'");
    keywordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete' and method 'clearAll'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.clearAll();
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.sign1, "method 'onDialNumber'");
    sign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign2, "method 'onDialNumber'");
    sign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign3, "method 'onDialNumber'");
    sign3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign4, "method 'onDialNumber'");
    sign4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign5, "method 'onDialNumber'");
    sign5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign6, "method 'onDialNumber'");
    sign6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign7, "method 'onDialNumber'");
    sign7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign8, "method 'onDialNumber'");
    sign8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign9, "method 'onDialNumber'");
    sign9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign0, "method 'onDialNumber'");
    sign0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.simbol, "method 'onDialNumber'");
    simbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.pound, "method 'onDialNumber'");
    poundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    Call_Forwarding_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboard = null;
    target.phoneNo = null;
    target.call_forwarding_recyc = null;
    target.phone_mnodel = null;
    target.gather_back = null;

    phoneNoView.setOnClickListener(null);
    phoneNoView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
    keywordShowView.setOnClickListener(null);
    keywordShowView = null;
    deleteView.setOnClickListener(null);
    deleteView.setOnLongClickListener(null);
    deleteView = null;
    sign1View.setOnClickListener(null);
    sign1View = null;
    sign2View.setOnClickListener(null);
    sign2View = null;
    sign3View.setOnClickListener(null);
    sign3View = null;
    sign4View.setOnClickListener(null);
    sign4View = null;
    sign5View.setOnClickListener(null);
    sign5View = null;
    sign6View.setOnClickListener(null);
    sign6View = null;
    sign7View.setOnClickListener(null);
    sign7View = null;
    sign8View.setOnClickListener(null);
    sign8View = null;
    sign9View.setOnClickListener(null);
    sign9View = null;
    sign0View.setOnClickListener(null);
    sign0View = null;
    simbolView.setOnClickListener(null);
    simbolView = null;
    poundView.setOnClickListener(null);
    poundView = null;
  }
}
