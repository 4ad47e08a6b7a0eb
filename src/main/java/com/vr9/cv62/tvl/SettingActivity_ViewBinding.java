/*
 * Binds SettingActivity's annotated fields and click handler to views in the activity's window.
 * Each required view is looked up by id, cast to the field's type and assigned to the target.
 * Seven views get a DebouncingOnClickListener that forwards the tap to onViewClicked, and the
 * binder keeps a reference to each one so that unbind can detach its listener. unbind clears every
 * field on the target and in the binder, and a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sd.lib.switchbutton.FSwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * The seven view references below are held only so that unbind can remove their click listeners.
   */
  private View rlyMoreappView;

  private View cslSettingProView;

  private View rlyLAboutView;

  private View ivSettingCloseView;

  private View rlyFeedbackView;

  private View rlyScoreView;

  private View rlyShareView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content layout of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, with the quoted description in the error, when
    // the id is missing or the view has another type.
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    // rly_moreapp and csl_setting_pro are both fields and click sources, so each view is found
    // once, cast for the field, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", RelativeLayout.class);
    rlyMoreappView = view;
    // The debouncing listener drops further clicks until the current one has been handled. This is
    // separate from the 500 ms check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two switches are fields only; SettingActivity attaches their change callbacks itself in
    // initView.
    target.sb_rect = Utils.findRequiredViewAsType(source, R.id.sb_rect, "field 'sb_rect'", FSwitchButton.class);
    target.sb_shock = Utils.findRequiredViewAsType(source, R.id.sb_shock, "field 'sb_shock'", FSwitchButton.class);
    // The remaining five views are only click sources: they get no field, just a stored reference
    // and a listener.
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    rlyLAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_close, "method 'onViewClicked'");
    ivSettingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    rlyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    rlyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    rlyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means later access from the activity fails instead of touching views from
    // a released layout.
    target.red_point = null;
    target.rly_moreapp = null;
    target.csl_setting_pro = null;
    target.sb_rect = null;
    target.sb_shock = null;

    // Detaching each listener stops the views from calling onViewClicked on the released activity.
    rlyMoreappView.setOnClickListener(null);
    rlyMoreappView = null;
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    rlyLAboutView.setOnClickListener(null);
    rlyLAboutView = null;
    ivSettingCloseView.setOnClickListener(null);
    ivSettingCloseView = null;
    rlyFeedbackView.setOnClickListener(null);
    rlyFeedbackView = null;
    rlyScoreView.setOnClickListener(null);
    rlyScoreView = null;
    rlyShareView.setOnClickListener(null);
    rlyShareView = null;
  }
}
