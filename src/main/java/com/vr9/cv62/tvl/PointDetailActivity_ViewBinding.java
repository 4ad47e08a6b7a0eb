/*
 * The constructor looks up each view by id under source, assigns it to the matching field on
 * target, and throws if a required view is absent or of the wrong type. Each of the seven
 * clickable views is also kept in a private field here, so that unbind can remove its listener.
 * unbind must run after the constructor and at most once: it drops the target, nulls every bound
 * field on it, then detaches the seven listeners. The one-argument constructor searches the
 * window's decor view, so the activity's layout must be set before it runs.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.utils.Board;

/**
 * Binds PointDetailActivity's views to its fields and sends every click below to target.onViewClicked(View).
 */
public class PointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private PointDetailActivity target;

  /**
   * This and the other view fields below are kept only so that unbind can detach their listeners.
   */
  private View viewTvPointReminder;

  private View viewTvPointSign;

  private View viewTvPointWipe;

  private View viewTvPointSignOn;

  private View viewTvPointReminderTwo;

  private View viewTvPointReminderAd;

  private View viewIvPause;

  /**
   * Searches the whole window, so the content view has to be set first.
   */
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is looked up; target is final because the click
   * listeners below refer to it.
   */
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the target field, remembered, then
    // given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted text names the field in that message.
    target.tv_number_one = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tv_number_one'", TextView.class);
    target.tv_number_two = Utils.findRequiredViewAsType(source, R.id.tv_number_two, "field 'tv_number_two'", TextView.class);
    target.tv_number_three = Utils.findRequiredViewAsType(source, R.id.tv_number_three, "field 'tv_number_three'", TextView.class);
    target.tv_number_four = Utils.findRequiredViewAsType(source, R.id.tv_number_four, "field 'tv_number_four'", TextView.class);
    target.tv_number_five = Utils.findRequiredViewAsType(source, R.id.tv_number_five, "field 'tv_number_five'", TextView.class);
    target.tv_number_six = Utils.findRequiredViewAsType(source, R.id.tv_number_six, "field 'tv_number_six'", TextView.class);
    target.tv_number_seven = Utils.findRequiredViewAsType(source, R.id.tv_number_seven, "field 'tv_number_seven'", TextView.class);
    target.tv_number_eight = Utils.findRequiredViewAsType(source, R.id.tv_number_eight, "field 'tv_number_eight'", TextView.class);
    target.tv_number_nine = Utils.findRequiredViewAsType(source, R.id.tv_number_nine, "field 'tv_number_nine'", TextView.class);
    target.tv_point_remind = Utils.findRequiredViewAsType(source, R.id.tv_point_remind, "field 'tv_point_remind'", TextView.class);
    // Looked up untyped first, because the same view serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_point_reminder_two, "field 'tv_point_reminder_two' and method 'onViewClicked'");
    // castView checks the type and throws with the quoted field name if it differs.
    target.tv_point_reminder_two = Utils.castView(view, R.id.tv_point_reminder_two, "field 'tv_point_reminder_two'", TextView.class);
    viewTvPointReminderTwo = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares onViewClicked, which tells them apart by the view it is
        // passed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_reminder, "field 'tv_point_reminder' and method 'onViewClicked'");
    target.tv_point_reminder = Utils.castView(view, R.id.tv_point_reminder, "field 'tv_point_reminder'", TextView.class);
    viewTvPointReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_reminder_ad, "field 'tv_point_reminder_ad' and method 'onViewClicked'");
    target.tv_point_reminder_ad = Utils.castView(view, R.id.tv_point_reminder_ad, "field 'tv_point_reminder_ad'", TextView.class);
    viewTvPointReminderAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_sign, "field 'tv_point_sign' and method 'onViewClicked'");
    target.tv_point_sign = Utils.castView(view, R.id.tv_point_sign, "field 'tv_point_sign'", TextView.class);
    viewTvPointSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_sign_on, "field 'tv_point_sign_on' and method 'onViewClicked'");
    target.tv_point_sign_on = Utils.castView(view, R.id.tv_point_sign_on, "field 'tv_point_sign_on'", TextView.class);
    viewTvPointSignOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to the custom Board type; a different view under this id throws here.
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", Board.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_error_number = Utils.findRequiredViewAsType(source, R.id.tv_detail_error_number, "field 'tv_detail_error_number'", TextView.class);
    // Wipe and pause have click handlers but no field on target, so only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_point_wipe, "method 'onViewClicked'");
    viewTvPointWipe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "method 'onViewClicked'");
    viewIvPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as finished from this point on.
    this.target = null;

    // Drops the activity's references to its views; after this, any use of these fields sees null.
    target.tv_number_one = null;
    target.tv_number_two = null;
    target.tv_number_three = null;
    target.tv_number_four = null;
    target.tv_number_five = null;
    target.tv_number_six = null;
    target.tv_number_seven = null;
    target.tv_number_eight = null;
    target.tv_number_nine = null;
    target.tv_point_remind = null;
    target.tv_point_reminder_two = null;
    target.tv_point_reminder = null;
    target.tv_point_reminder_ad = null;
    target.tv_point_sign = null;
    target.tv_point_sign_on = null;
    target.board = null;
    target.tv_timer = null;
    target.rl_test = null;
    target.tv_detail_title = null;
    target.tv_detail_error_number = null;

    // Removes the anonymous listeners, which each hold target, from the views they were set on.
    viewTvPointReminder.setOnClickListener(null);
    viewTvPointReminder = null;
    viewTvPointSign.setOnClickListener(null);
    viewTvPointSign = null;
    viewTvPointWipe.setOnClickListener(null);
    viewTvPointWipe = null;
    viewTvPointSignOn.setOnClickListener(null);
    viewTvPointSignOn = null;
    viewTvPointReminderTwo.setOnClickListener(null);
    viewTvPointReminderTwo = null;
    viewTvPointReminderAd.setOnClickListener(null);
    viewTvPointReminderAd = null;
    viewIvPause.setOnClickListener(null);
    viewIvPause = null;
  }
}
