/*
 * ButterKnife.bind(target, source) reaches the single constructor, which looks up every view by id
 * under source and assigns it to the fragment's field, throwing if one is absent or of the wrong
 * type. Nine views are also click sources: each is kept in a private field here and routed to
 * onViewClicked. unbind clears the target, nulls all the bound fields, then removes the nine
 * listeners; a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.View.IndicatorSeekBar;
import com.vr9.cv62.tvl.wighet.BitmapScrollPicker;
import com.vr9.cv62.tvl.R;

/**
 * Binds BeatModeFragment's views to its fields and sends every click below to target.onViewClicked(View).
 */
public class BeatModeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what the check in unbind detects.
   */
  private BeatModeFragment target;

  /**
   * This and the eight fields below are kept only so that unbind can detach their click listeners.
   */
  private View viewClHomePlay;

  private View viewIvBpmDown;

  private View viewIvBpmUp2;

  private View viewIvBpmDown2;

  private View viewIvBpmUp;

  private View viewCslSeekNone;

  private View viewCslBeats;

  private View viewLlChangeRhythm;

  private View viewLlChangeRhythm2;

  /**
   * source is the fragment's inflated root; target is final because the click listeners refer to
   * it.
   */
  public BeatModeFragment_ViewBinding(final BeatModeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into its field, remembered, then given a
    // listener.
    View view;
    // The field name and the id differ here; the id decides which view is bound.
    target.iv_rhythm_top = Utils.findRequiredViewAsType(source, R.id.iv_rhythm_top2, "field 'iv_rhythm_top'", ImageView.class);
    target.tv_bpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tv_bpm'", TextView.class);
    target.tv_bpm2 = Utils.findRequiredViewAsType(source, R.id.tv_bpm2, "field 'tv_bpm2'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    // Bound from the id iv_home_play; the id, not the field name, selects the view.
    target.iv_profession_play = Utils.findRequiredViewAsType(source, R.id.iv_home_play, "field 'iv_profession_play'", ImageView.class);
    // Found untyped first, because this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.cl_home_play, "field 'cl_home_play' and method 'onViewClicked'");
    // castView checks that the view is a ConstraintLayout and names the field in its error.
    target.cl_home_play = Utils.castView(view, R.id.cl_home_play, "field 'cl_home_play'", ConstraintLayout.class);
    viewClHomePlay = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views share this handler, which tells them apart by the view it is
        // passed.
        target.onViewClicked(v);
      }
    });
    target.tv_profession_prestissimo = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo, "field 'tv_profession_prestissimo'", TextView.class);
    target.tv_click_change = Utils.findRequiredViewAsType(source, R.id.tv_click_change, "field 'tv_click_change'", TextView.class);
    target.tv_beats = Utils.findRequiredViewAsType(source, R.id.tv_beats, "field 'tv_beats'", TextView.class);
    // Each of the four tempo arrows, here and below, is bound to its own field and routed to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.iv_bpm_down, "field 'iv_bpm_down' and method 'onViewClicked'");
    target.iv_bpm_down = Utils.castView(view, R.id.iv_bpm_down, "field 'iv_bpm_down'", ImageView.class);
    viewIvBpmDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bpm_up, "field 'iv_bpm_up' and method 'onViewClicked'");
    target.iv_bpm_up = Utils.castView(view, R.id.iv_bpm_up, "field 'iv_bpm_up'", ImageView.class);
    viewIvBpmUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bpm_up2, "field 'iv_bpm_up2' and method 'onViewClicked'");
    target.iv_bpm_up2 = Utils.castView(view, R.id.iv_bpm_up2, "field 'iv_bpm_up2'", ImageView.class);
    viewIvBpmUp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bpm_down2, "field 'iv_bpm_down2' and method 'onViewClicked'");
    target.iv_bpm_down2 = Utils.castView(view, R.id.iv_bpm_down2, "field 'iv_bpm_down2'", ImageView.class);
    viewIvBpmDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_profession_prestissimo2 = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo2, "field 'tv_profession_prestissimo2'", TextView.class);
    target.csl_home_bottom = Utils.findRequiredViewAsType(source, R.id.csl_home_bottom, "field 'csl_home_bottom'", ConstraintLayout.class);
    // Bound to the custom IndicatorSeekBar type; a plain view under this id fails the type check.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", IndicatorSeekBar.class);
    // This layout is clickable as well as bound as a field.
    view = Utils.findRequiredView(source, R.id.csl_seek_none, "field 'csl_seek_none' and method 'onViewClicked'");
    target.csl_seek_none = Utils.castView(view, R.id.csl_seek_none, "field 'csl_seek_none'", ConstraintLayout.class);
    viewCslSeekNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_start_stress = Utils.findRequiredViewAsType(source, R.id.iv_start_stress, "field 'iv_start_stress'", ImageView.class);
    target.tv_start_stress = Utils.findRequiredViewAsType(source, R.id.tv_start_stress, "field 'tv_start_stress'", TextView.class);
    // Both rhythm-change rows, this one and the next, go to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_change_rhythm, "field 'll_change_rhythm' and method 'onViewClicked'");
    target.ll_change_rhythm = Utils.castView(view, R.id.ll_change_rhythm, "field 'll_change_rhythm'", LinearLayout.class);
    viewLlChangeRhythm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_rhythm2, "field 'll_change_rhythm2' and method 'onViewClicked'");
    target.ll_change_rhythm2 = Utils.castView(view, R.id.ll_change_rhythm2, "field 'll_change_rhythm2'", LinearLayout.class);
    viewLlChangeRhythm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_banner_one = Utils.findRequiredViewAsType(source, R.id.iv_banner_one, "field 'iv_banner_one'", ImageView.class);
    target.iv_banner_two = Utils.findRequiredViewAsType(source, R.id.iv_banner_two, "field 'iv_banner_two'", ImageView.class);
    // Bound from the id picker_03_horizontal under a differently named field; a view of another
    // type throws here.
    target.mPickerHorizontal = Utils.findRequiredViewAsType(source, R.id.picker_03_horizontal, "field 'mPickerHorizontal'", BitmapScrollPicker.class);
    // The beats area is bound as a field and also routes its clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.csl_beats, "field 'csl_beats' and method 'onViewClicked'");
    target.csl_beats = Utils.castView(view, R.id.csl_beats, "field 'csl_beats'", ConstraintLayout.class);
    viewCslBeats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last plain field; after this the constructor has set all 26 fields.
    target.cl_play_show = Utils.findRequiredViewAsType(source, R.id.cl_play_show, "field 'cl_play_show'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BeatModeFragment target = this.target;
    // Calling unbind twice throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as finished before the fields are nulled.
    this.target = null;

    // Nulls all 26 fields on the fragment; any later use of them sees null.
    target.iv_rhythm_top = null;
    target.tv_bpm = null;
    target.tv_bpm2 = null;
    target.tv_timer = null;
    target.iv_profession_play = null;
    target.cl_home_play = null;
    target.tv_profession_prestissimo = null;
    target.tv_click_change = null;
    target.tv_beats = null;
    target.iv_bpm_down = null;
    target.iv_bpm_up = null;
    target.iv_bpm_up2 = null;
    target.iv_bpm_down2 = null;
    target.tv_profession_prestissimo2 = null;
    target.csl_home_bottom = null;
    target.seekbar = null;
    target.csl_seek_none = null;
    target.iv_start_stress = null;
    target.tv_start_stress = null;
    target.ll_change_rhythm = null;
    target.ll_change_rhythm2 = null;
    target.iv_banner_one = null;
    target.iv_banner_two = null;
    target.mPickerHorizontal = null;
    target.csl_beats = null;
    target.cl_play_show = null;

    // Removes each of the nine anonymous listeners, which hold the fragment, then drops the view
    // reference.
    viewClHomePlay.setOnClickListener(null);
    viewClHomePlay = null;
    viewIvBpmDown.setOnClickListener(null);
    viewIvBpmDown = null;
    viewIvBpmUp2.setOnClickListener(null);
    viewIvBpmUp2 = null;
    viewIvBpmDown2.setOnClickListener(null);
    viewIvBpmDown2 = null;
    viewIvBpmUp.setOnClickListener(null);
    viewIvBpmUp = null;
    viewCslSeekNone.setOnClickListener(null);
    viewCslSeekNone = null;
    viewCslBeats.setOnClickListener(null);
    viewCslBeats = null;
    viewLlChangeRhythm.setOnClickListener(null);
    viewLlChangeRhythm = null;
    viewLlChangeRhythm2.setOnClickListener(null);
    viewLlChangeRhythm2 = null;
  }
}
