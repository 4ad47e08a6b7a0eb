/*
 * Binds RhythmFragment's view fields to views looked up by id under a root view, and sends clicks
 * on eleven of those views to the fragment's one onViewClicked handler. The constructor does every
 * lookup at once. Each clickable view is also kept in its own field here, so that unbind can later
 * remove its listener. unbind nulls all 24 fragment fields, then clears those listeners, and it
 * succeeds only once per instance.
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.View.IndicatorSeekBar;
import com.vr9.cv62.tvl.wighet.BitmapScrollPicker;

public class RhythmFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards is what marks the bindings as cleared.
   */
  private RhythmFragment target;

  /**
   * The clickable views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to detach the listeners.
   */
  private View viewIvRhythmTop;

  private View viewIvBpmDown;

  private View viewIvBpmUp;

  private View viewIvBpmDown2;

  private View viewIvBpmUp2;

  private View viewIvFlash;

  private View viewIvShock;

  private View viewLlChangeRhythm;

  private View viewLlChangeRhythm2;

  private View viewClHomePlay;

  private View viewCslSeekNone;

  /**
   * source is the root view being searched. Every lookup is required, so a missing id or a view of
   * another type ends binding with an exception, and the fragment may be left with only some
   * fields filled.
   */
  public RhythmFragment_ViewBinding(final RhythmFragment target, View source) {
    this.target = target;

    View view;
    // The field iv_rhythm_top is filled from the view whose id is iv_rhythm_top2. The quoted text
    // only feeds the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_rhythm_top2, "field 'iv_rhythm_top' and method 'onViewClicked'");
    target.iv_rhythm_top = Utils.castView(view, R.id.iv_rhythm_top2, "field 'iv_rhythm_top'", ImageView.class);
    viewIvRhythmTop = view;
    // Every listener passes the clicked view itself, so onViewClicked must tell the eleven views
    // apart by the view it receives. The debouncing base class drops repeat clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one step, and no reference is kept here.
    target.iv_rhythm_mode = Utils.findRequiredViewAsType(source, R.id.iv_rhythm_mode, "field 'iv_rhythm_mode'", ImageView.class);
    target.iv_rhythm_play = Utils.findRequiredViewAsType(source, R.id.iv_rhythm_play, "field 'iv_rhythm_play'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", IndicatorSeekBar.class);
    // Both bpm pairs (down/up and down2/up2) go to the same handler as every other clickable view,
    // so any difference between them lies in onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.iv_bpm_down2, "field 'iv_bpm_down2' and method 'onViewClicked'");
    target.iv_bpm_down2 = Utils.castView(view, R.id.iv_bpm_down2, "field 'iv_bpm_down2'", ImageView.class);
    viewIvBpmDown2 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'iv_flash' and method 'onViewClicked'");
    target.iv_flash = Utils.castView(view, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
    viewIvFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shock, "field 'iv_shock' and method 'onViewClicked'");
    target.iv_shock = Utils.castView(view, R.id.iv_shock, "field 'iv_shock'", ImageView.class);
    viewIvShock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_profession_prestissimo = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo, "field 'tv_profession_prestissimo'", TextView.class);
    // Whole layouts are made clickable here, not just images, so a tap anywhere inside
    // ll_change_rhythm reaches the handler.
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
    view = Utils.findRequiredView(source, R.id.cl_home_play, "field 'cl_home_play' and method 'onViewClicked'");
    target.cl_home_play = Utils.castView(view, R.id.cl_home_play, "field 'cl_home_play'", ConstraintLayout.class);
    viewClHomePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // csl_seek_none is bound as a ConstraintLayout with a click listener, like cl_home_play.
    view = Utils.findRequiredView(source, R.id.csl_seek_none, "field 'csl_seek_none' and method 'onViewClicked'");
    target.csl_seek_none = Utils.castView(view, R.id.csl_seek_none, "field 'csl_seek_none'", ConstraintLayout.class);
    viewCslSeekNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only, and the fragment updates them itself.
    target.tv_start_stress = Utils.findRequiredViewAsType(source, R.id.tv_start_stress, "field 'tv_start_stress'", TextView.class);
    target.iv_start_stress = Utils.findRequiredViewAsType(source, R.id.iv_start_stress, "field 'iv_start_stress'", ImageView.class);
    // The field name differs from the id picker_03_horizontal, and the layout must hold a
    // BitmapScrollPicker under that id or the cast fails.
    target.mPickerHorizontal = Utils.findRequiredViewAsType(source, R.id.picker_03_horizontal, "field 'mPickerHorizontal'", BitmapScrollPicker.class);
    target.tv_bpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tv_bpm'", TextView.class);
    target.tv_click_change = Utils.findRequiredViewAsType(source, R.id.tv_click_change, "field 'tv_click_change'", TextView.class);
    target.csl_home_bottom = Utils.findRequiredViewAsType(source, R.id.csl_home_bottom, "field 'csl_home_bottom'", ConstraintLayout.class);
    target.cl_play_show = Utils.findRequiredViewAsType(source, R.id.cl_play_show, "field 'cl_play_show'", ConstraintLayout.class);
    target.tv_bpm2 = Utils.findRequiredViewAsType(source, R.id.tv_bpm2, "field 'tv_bpm2'", TextView.class);
    target.tv_profession_prestissimo2 = Utils.findRequiredViewAsType(source, R.id.tv_profession_prestissimo2, "field 'tv_profession_prestissimo2'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call has already cleared target.
   */
  @Override
  public void unbind() {
    RhythmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call fails at once instead of nulling
    // fields twice.
    this.target = null;

    // After this point the fragment must not touch any of these fields until it is bound again, or
    // it gets a NullPointerException.
    target.iv_rhythm_top = null;
    target.iv_rhythm_mode = null;
    target.iv_rhythm_play = null;
    target.seekbar = null;
    target.iv_bpm_down = null;
    target.iv_bpm_up = null;
    target.iv_bpm_down2 = null;
    target.iv_bpm_up2 = null;
    target.iv_flash = null;
    target.iv_shock = null;
    target.tv_profession_prestissimo = null;
    target.ll_change_rhythm = null;
    target.ll_change_rhythm2 = null;
    target.cl_home_play = null;
    target.csl_seek_none = null;
    target.tv_start_stress = null;
    target.iv_start_stress = null;
    target.mPickerHorizontal = null;
    target.tv_bpm = null;
    target.tv_click_change = null;
    target.csl_home_bottom = null;
    target.cl_play_show = null;
    target.tv_bpm2 = null;
    target.tv_profession_prestissimo2 = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    viewIvRhythmTop.setOnClickListener(null);
    viewIvRhythmTop = null;
    viewIvBpmDown.setOnClickListener(null);
    viewIvBpmDown = null;
    viewIvBpmUp.setOnClickListener(null);
    viewIvBpmUp = null;
    viewIvBpmDown2.setOnClickListener(null);
    viewIvBpmDown2 = null;
    viewIvBpmUp2.setOnClickListener(null);
    viewIvBpmUp2 = null;
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewIvShock.setOnClickListener(null);
    viewIvShock = null;
    viewLlChangeRhythm.setOnClickListener(null);
    viewLlChangeRhythm = null;
    viewLlChangeRhythm2.setOnClickListener(null);
    viewLlChangeRhythm2 = null;
    viewClHomePlay.setOnClickListener(null);
    viewClHomePlay = null;
    viewCslSeekNone.setOnClickListener(null);
    viewCslSeekNone = null;
  }
}
