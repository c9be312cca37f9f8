package com.github.welvorix.ui.enterprise;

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

/**
 * Binds Enterprise_DetailActivity's fields to its views and sends the taps on the pickers, the
 * licence and ID images, their enlarge icons, the switch and the buttons to onClick. unbind clears
 * both and may run once.
 */
public class Enterprise_DetailActivity_ViewBinding implements Unbinder {
  private Enterprise_DetailActivity target;

  private View enterpriseAgencyTvView;

  private View enterpriseTypeTvView;

  private View numberSwitchView;

  private View yyzzImaView;

  private View sfz1ImaView;

  private View sfz2ImaView;

  private View gatherBackView;

  private View enterpriseBtnTrueView;

  private View enterpriseBtnFalseView;

  private View frmgImaView;

  private View hsmb1ImaView;

  private View hsmb2ImaView;

  private View hsmb3ImaView;

  private View hsmb4ImaView;

  private View hsmb5ImaView;

  private View yyzzImaExpansionView;

  private View sfz1ImaExpansionView;

  private View sfz2ImaExpansionView;

  private View frmgImaExpansionView;

  private View hsmb1ImaExpansionView;

  private View hsmb2ImaExpansionView;

  private View hsmb3ImaExpansionView;

  private View hsmb4ImaExpansionView;

  private View hsmb5ImaExpansionView;

  public Enterprise_DetailActivity_ViewBinding(Enterprise_DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Enterprise_DetailActivity_ViewBinding(final Enterprise_DetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.enterprise_name_et = Utils.findRequiredViewAsType(source, R.id.enterprise_name_et, "field 'enterprise_name_et'", EditText.class);
    target.enterprise_code_et = Utils.findRequiredViewAsType(source, R.id.enterprise_code_et, "field 'enterprise_code_et'", EditText.class);
    target.enterprise_people_et = Utils.findRequiredViewAsType(source, R.id.enterprise_people_et, "field 'enterprise_people_et'", EditText.class);
    target.enterprise_phone_et = Utils.findRequiredViewAsType(source, R.id.enterprise_phone_et, "field 'enterprise_phone_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enterprise_agency_tv, "field 'enterprise_agency_tv' and method 'onClick'");
    target.enterprise_agency_tv = Utils.castView(view, R.id.enterprise_agency_tv, "field 'enterprise_agency_tv'", TextView.class);
    enterpriseAgencyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_type_tv, "field 'enterprise_type_tv' and method 'onClick'");
    target.enterprise_type_tv = Utils.castView(view, R.id.enterprise_type_tv, "field 'enterprise_type_tv'", TextView.class);
    enterpriseTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_switch, "field 'number_switch' and method 'onClick'");
    target.number_switch = Utils.castView(view, R.id.number_switch, "field 'number_switch'", ImageView.class);
    numberSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yyzz_ima, "field 'yyzz_ima' and method 'onClick'");
    target.yyzz_ima = Utils.castView(view, R.id.yyzz_ima, "field 'yyzz_ima'", ImageView.class);
    yyzzImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz1_ima, "field 'sfz1_ima' and method 'onClick'");
    target.sfz1_ima = Utils.castView(view, R.id.sfz1_ima, "field 'sfz1_ima'", ImageView.class);
    sfz1ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz2_ima, "field 'sfz2_ima' and method 'onClick'");
    target.sfz2_ima = Utils.castView(view, R.id.sfz2_ima, "field 'sfz2_ima'", ImageView.class);
    sfz2ImaView = view;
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
    view = Utils.findRequiredView(source, R.id.enterprise_btn_true, "field 'enterprise_btn_true' and method 'onClick'");
    target.enterprise_btn_true = Utils.castView(view, R.id.enterprise_btn_true, "field 'enterprise_btn_true'", Button.class);
    enterpriseBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_btn_false, "field 'enterprise_btn_false' and method 'onClick'");
    target.enterprise_btn_false = Utils.castView(view, R.id.enterprise_btn_false, "field 'enterprise_btn_false'", Button.class);
    enterpriseBtnFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frmg_ima, "field 'frmg_ima' and method 'onClick'");
    target.frmg_ima = Utils.castView(view, R.id.frmg_ima, "field 'frmg_ima'", ImageView.class);
    frmgImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb1_ima, "field 'hsmb1_ima' and method 'onClick'");
    target.hsmb1_ima = Utils.castView(view, R.id.hsmb1_ima, "field 'hsmb1_ima'", ImageView.class);
    hsmb1ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb2_ima, "field 'hsmb2_ima' and method 'onClick'");
    target.hsmb2_ima = Utils.castView(view, R.id.hsmb2_ima, "field 'hsmb2_ima'", ImageView.class);
    hsmb2ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb3_ima, "field 'hsmb3_ima' and method 'onClick'");
    target.hsmb3_ima = Utils.castView(view, R.id.hsmb3_ima, "field 'hsmb3_ima'", ImageView.class);
    hsmb3ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb4_ima, "field 'hsmb4_ima' and method 'onClick'");
    target.hsmb4_ima = Utils.castView(view, R.id.hsmb4_ima, "field 'hsmb4_ima'", ImageView.class);
    hsmb4ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb5_ima, "field 'hsmb5_ima' and method 'onClick'");
    target.hsmb5_ima = Utils.castView(view, R.id.hsmb5_ima, "field 'hsmb5_ima'", ImageView.class);
    hsmb5ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_agent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'll_agent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yyzz_ima_expansion, "field 'yyzz_ima_expansion' and method 'onClick'");
    target.yyzz_ima_expansion = Utils.castView(view, R.id.yyzz_ima_expansion, "field 'yyzz_ima_expansion'", ImageView.class);
    yyzzImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz1_ima_expansion, "field 'sfz1_ima_expansion' and method 'onClick'");
    target.sfz1_ima_expansion = Utils.castView(view, R.id.sfz1_ima_expansion, "field 'sfz1_ima_expansion'", ImageView.class);
    sfz1ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfz2_ima_expansion, "field 'sfz2_ima_expansion' and method 'onClick'");
    target.sfz2_ima_expansion = Utils.castView(view, R.id.sfz2_ima_expansion, "field 'sfz2_ima_expansion'", ImageView.class);
    sfz2ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frmg_ima_expansion, "field 'frmg_ima_expansion' and method 'onClick'");
    target.frmg_ima_expansion = Utils.castView(view, R.id.frmg_ima_expansion, "field 'frmg_ima_expansion'", ImageView.class);
    frmgImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb1_ima_expansion, "field 'hsmb1_ima_expansion' and method 'onClick'");
    target.hsmb1_ima_expansion = Utils.castView(view, R.id.hsmb1_ima_expansion, "field 'hsmb1_ima_expansion'", ImageView.class);
    hsmb1ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb2_ima_expansion, "field 'hsmb2_ima_expansion' and method 'onClick'");
    target.hsmb2_ima_expansion = Utils.castView(view, R.id.hsmb2_ima_expansion, "field 'hsmb2_ima_expansion'", ImageView.class);
    hsmb2ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb3_ima_expansion, "field 'hsmb3_ima_expansion' and method 'onClick'");
    target.hsmb3_ima_expansion = Utils.castView(view, R.id.hsmb3_ima_expansion, "field 'hsmb3_ima_expansion'", ImageView.class);
    hsmb3ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb4_ima_expansion, "field 'hsmb4_ima_expansion' and method 'onClick'");
    target.hsmb4_ima_expansion = Utils.castView(view, R.id.hsmb4_ima_expansion, "field 'hsmb4_ima_expansion'", ImageView.class);
    hsmb4ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsmb5_ima_expansion, "field 'hsmb5_ima_expansion' and method 'onClick'");
    target.hsmb5_ima_expansion = Utils.castView(view, R.id.hsmb5_ima_expansion, "field 'hsmb5_ima_expansion'", ImageView.class);
    hsmb5ImaExpansionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Enterprise_DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.enterprise_name_et = null;
    target.enterprise_code_et = null;
    target.enterprise_people_et = null;
    target.enterprise_phone_et = null;
    target.enterprise_agency_tv = null;
    target.enterprise_type_tv = null;
    target.number_switch = null;
    target.yyzz_ima = null;
    target.sfz1_ima = null;
    target.sfz2_ima = null;
    target.gather_back = null;
    target.enterprise_btn_true = null;
    target.enterprise_btn_false = null;
    target.frmg_ima = null;
    target.hsmb1_ima = null;
    target.hsmb2_ima = null;
    target.hsmb3_ima = null;
    target.hsmb4_ima = null;
    target.hsmb5_ima = null;
    target.ll_agent = null;
    target.yyzz_ima_expansion = null;
    target.sfz1_ima_expansion = null;
    target.sfz2_ima_expansion = null;
    target.frmg_ima_expansion = null;
    target.hsmb1_ima_expansion = null;
    target.hsmb2_ima_expansion = null;
    target.hsmb3_ima_expansion = null;
    target.hsmb4_ima_expansion = null;
    target.hsmb5_ima_expansion = null;

    enterpriseAgencyTvView.setOnClickListener(null);
    enterpriseAgencyTvView = null;
    enterpriseTypeTvView.setOnClickListener(null);
    enterpriseTypeTvView = null;
    numberSwitchView.setOnClickListener(null);
    numberSwitchView = null;
    yyzzImaView.setOnClickListener(null);
    yyzzImaView = null;
    sfz1ImaView.setOnClickListener(null);
    sfz1ImaView = null;
    sfz2ImaView.setOnClickListener(null);
    sfz2ImaView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    enterpriseBtnTrueView.setOnClickListener(null);
    enterpriseBtnTrueView = null;
    enterpriseBtnFalseView.setOnClickListener(null);
    enterpriseBtnFalseView = null;
    frmgImaView.setOnClickListener(null);
    frmgImaView = null;
    hsmb1ImaView.setOnClickListener(null);
    hsmb1ImaView = null;
    hsmb2ImaView.setOnClickListener(null);
    hsmb2ImaView = null;
    hsmb3ImaView.setOnClickListener(null);
    hsmb3ImaView = null;
    hsmb4ImaView.setOnClickListener(null);
    hsmb4ImaView = null;
    hsmb5ImaView.setOnClickListener(null);
    hsmb5ImaView = null;
    yyzzImaExpansionView.setOnClickListener(null);
    yyzzImaExpansionView = null;
    sfz1ImaExpansionView.setOnClickListener(null);
    sfz1ImaExpansionView = null;
    sfz2ImaExpansionView.setOnClickListener(null);
    sfz2ImaExpansionView = null;
    frmgImaExpansionView.setOnClickListener(null);
    frmgImaExpansionView = null;
    hsmb1ImaExpansionView.setOnClickListener(null);
    hsmb1ImaExpansionView = null;
    hsmb2ImaExpansionView.setOnClickListener(null);
    hsmb2ImaExpansionView = null;
    hsmb3ImaExpansionView.setOnClickListener(null);
    hsmb3ImaExpansionView = null;
    hsmb4ImaExpansionView.setOnClickListener(null);
    hsmb4ImaExpansionView = null;
    hsmb5ImaExpansionView.setOnClickListener(null);
    hsmb5ImaExpansionView = null;
  }
}
