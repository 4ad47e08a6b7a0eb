/*
 * Binds the views of a MainActivity window to that activity's fields and routes clicks on eighteen
 * views to its single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each view once in the source tree and stores it in a target field. Clickable views also
 * go into one of this class's private View fields so their listeners can be detached later. Every
 * listener captures the same target and forwards the clicked view, so onViewClicked must tell the
 * views apart by the view it receives. unbind may run only once; a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.sd.lib.switchbutton.FSwitchButton;
import com.vr9.cv62.tvl.wighet.ColumnarView;

/**
 * Holds the target until unbind, and implements Unbinder so callers can release the views through
 * that interface without knowing this class.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null doubles as the marker that the bindings were already
     * cleared.
     */
    private MainActivity target;

    /**
     * Each of these eighteen fields keeps a view that was given a click listener, including six
     * views never stored on the target, so unbind can detach every listener; all are set once in
     * the constructor and nulled in unbind.
     */
    private View view7f09007d;
    private View view7f0900da;
    private View view7f0900d4;
    private View view7f09008b;
    private View view7f0900b9;
    private View view7f0903d9;
    private View view7f09008c;
    private View view7f0903a3;
    private View view7f090156;
    private View view7f090155;
    private View view7f090091;
    private View view7f090092;
    private View view7f0900b8;
    private View view7f09012f;
    private View view7f0900bf;
    private View view7f0900b7;
    private View view7f0900b5;
    private View view7f0900b2;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window; the
     * activity's content must already be set when this runs, or the first required lookup fails.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id makes Butter Knife's Utils throw
     * IllegalStateException quoting the description string, and a view of the wrong type fails in
     * the cast the same way, so the layout and the field types must agree. Lookups run in order,
     * so a failure part way leaves the earlier target fields already assigned.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Scratch reference for views that need both a field and a listener; it is reassigned
        // before each such use, so it only ever holds the latest lookup.
        View view;
        target.cl_home_pop_ad = Utils.findRequiredViewAsType(source, R.id.cl_home_pop_ad, "field 'cl_home_pop_ad'", ConstraintLayout.class);
        target.red_point2 = Utils.findRequiredViewAsType(source, R.id.red_point2, "field 'red_point2'", TextView.class);
        target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
        target.banner_ad_tip = Utils.findRequiredViewAsType(source, R.id.banner_ad_tip, "field 'banner_ad_tip'", ImageView.class);
        // The description names both the field and the method, so a failed lookup reports that the
        // click binding is lost as well as the field.
        view = Utils.findRequiredView(source, R.id.banner_ad_close, "field 'banner_ad_close' and method 'onViewClicked'");
        // The cast is a separate step because the untyped view is still needed for the private
        // reference and the listener, not just for the typed field.
        target.banner_ad_close = Utils.castView(view, R.id.banner_ad_close, "field 'banner_ad_close'", ImageView.class);
        view7f09007d = view;
        // Butter Knife's DebouncingOnClickListener ignores a click while an earlier click from any
        // such listener has been handled and the re-enable task it posts to the view has not yet
        // run, so a quick double tap reaches the target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view rather than an id; the same callback serves all eighteen
                // views, so the target must branch on the view it gets.
                target.onViewClicked(v);
            }
        });
        // Field-only binding with no listener; views bound this way get no private reference, and
        // unbind only nulls their target field.
        target.bt_test_water = Utils.findRequiredViewAsType(source, R.id.bt_test_water, "field 'bt_test_water'", Button.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
        target.rbt_main_beats = Utils.findRequiredViewAsType(source, R.id.rbt_main_beats, "field 'rbt_main_beats'", RadioButton.class);
        target.rbt_main_rhythm = Utils.findRequiredViewAsType(source, R.id.rbt_main_rhythm, "field 'rbt_main_rhythm'", RadioButton.class);
        target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
        target.sb_shock = Utils.findRequiredViewAsType(source, R.id.sb_shock, "field 'sb_shock'", FSwitchButton.class);
        target.sb_play = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sb_play'", FSwitchButton.class);
        // The same four steps repeat for each clickable field: required lookup, typed cast into
        // the target field, private reference, debounced listener.
        view = Utils.findRequiredView(source, R.id.csl_pull_down, "field 'csl_pull_down' and method 'onViewClicked'");
        target.csl_pull_down = Utils.castView(view, R.id.csl_pull_down, "field 'csl_pull_down'", ConstraintLayout.class);
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.csl_guide_click, "field 'csl_guide_click' and method 'onViewClicked'");
        target.csl_guide_click = Utils.castView(view, R.id.csl_guide_click, "field 'csl_guide_click'", ConstraintLayout.class);
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_guide_one_finger = Utils.findRequiredViewAsType(source, R.id.iv_guide_one_finger, "field 'iv_guide_one_finger'", ImageView.class);
        target.iv_guide_two_finger = Utils.findRequiredViewAsType(source, R.id.iv_guide_two_finger, "field 'iv_guide_two_finger'", ImageView.class);
        target.iv_banner_one = Utils.findRequiredViewAsType(source, R.id.iv_banner_one, "field 'iv_banner_one'", ImageView.class);
        target.iv_banner_two = Utils.findRequiredViewAsType(source, R.id.iv_banner_two, "field 'iv_banner_two'", ImageView.class);
        target.iv_banner_three = Utils.findRequiredViewAsType(source, R.id.iv_banner_three, "field 'iv_banner_three'", ImageView.class);
        target.iv_banner_four = Utils.findRequiredViewAsType(source, R.id.iv_banner_four, "field 'iv_banner_four'", ImageView.class);
        target.iv_banner_five = Utils.findRequiredViewAsType(source, R.id.iv_banner_five, "field 'iv_banner_five'", ImageView.class);
        target.rv_home_top = Utils.findRequiredViewAsType(source, R.id.rv_home_top, "field 'rv_home_top'", RecyclerView.class);
        target.rv_home_top_two = Utils.findRequiredViewAsType(source, R.id.rv_home_top_two, "field 'rv_home_top_two'", RecyclerView.class);
        target.ll_history_none = Utils.findRequiredViewAsType(source, R.id.ll_history_none, "field 'll_history_none'", LinearLayout.class);
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_test_change, "field 'bt_test_change' and method 'onViewClicked'");
        target.bt_test_change = Utils.castView(view, R.id.bt_test_change, "field 'bt_test_change'", Button.class);
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dl_1 = Utils.findRequiredViewAsType(source, R.id.dl_1, "field 'dl_1'", DrawerLayout.class);
        target.dl_2 = Utils.findRequiredViewAsType(source, R.id.dl_2, "field 'dl_2'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_main_setting_more_apps, "field 'cl_main_setting_more_apps' and method 'onViewClicked'");
        target.cl_main_setting_more_apps = Utils.castView(view, R.id.cl_main_setting_more_apps, "field 'cl_main_setting_more_apps'", ConstraintLayout.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A TextView becomes clickable here just by getting a listener, since Android's
        // setOnClickListener also marks a view clickable if it was not.
        view = Utils.findRequiredView(source, R.id.tv_time_1, "field 'tv_time_1' and method 'onViewClicked'");
        target.tv_time_1 = Utils.castView(view, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
        view7f0903d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_test_change2, "field 'bt_test_change2' and method 'onViewClicked'");
        target.bt_test_change2 = Utils.castView(view, R.id.bt_test_change2, "field 'bt_test_change2'", Button.class);
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_start_stress = Utils.findRequiredViewAsType(source, R.id.tv_start_stress, "field 'tv_start_stress'", TextView.class);
        target.iv_start_stress = Utils.findRequiredViewAsType(source, R.id.iv_start_stress, "field 'iv_start_stress'", ImageView.class);
        target.cl_884 = Utils.findRequiredViewAsType(source, R.id.cl_884, "field 'cl_884'", ConstraintLayout.class);
        // ColumnarView comes from this program's wighet package; here only its type is checked,
        // and no setup is done.
        target.columnar = Utils.findRequiredViewAsType(source, R.id.columnar, "field 'columnar'", ColumnarView.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
        target.iv_top_hint_3 = Utils.findRequiredViewAsType(source, R.id.iv_top_hint_3, "field 'iv_top_hint_3'", ImageView.class);
        target.iv_top_hint_2 = Utils.findRequiredViewAsType(source, R.id.iv_top_hint_2, "field 'iv_top_hint_2'", ImageView.class);
        target.iv_top_hint_1 = Utils.findRequiredViewAsType(source, R.id.iv_top_hint_1, "field 'iv_top_hint_1'", ImageView.class);
        target.cl_top88 = Utils.findRequiredViewAsType(source, R.id.cl_top88, "field 'cl_top88'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_into_pro, "field 'tv_into_pro' and method 'onViewClicked'");
        target.tv_into_pro = Utils.castView(view, R.id.tv_into_pro, "field 'tv_into_pro'", TextView.class);
        view7f0903a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_setting, "field 'iv_main_setting' and method 'onViewClicked'");
        // The view is cast to ConstraintLayout, so the element with this id must be a
        // ConstraintLayout or a subclass of it.
        target.iv_main_setting = Utils.castView(view, R.id.iv_main_setting, "field 'iv_main_setting'", ConstraintLayout.class);
        view7f090156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_history, "field 'iv_main_history' and method 'onViewClicked'");
        target.iv_main_history = Utils.castView(view, R.id.iv_main_history, "field 'iv_main_history'", ConstraintLayout.class);
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_guide_one_sure, "field 'btn_guide_one_sure' and method 'onViewClicked'");
        target.btn_guide_one_sure = Utils.castView(view, R.id.btn_guide_one_sure, "field 'btn_guide_one_sure'", Button.class);
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Banner comes from the com.ms.banner library; binding only stores the reference, and any
        // setup is left to the target.
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        view = Utils.findRequiredView(source, R.id.btn_guide_two_sure, "field 'btn_guide_two_sure' and method 'onViewClicked'");
        target.btn_guide_two_sure = Utils.castView(view, R.id.btn_guide_two_sure, "field 'btn_guide_two_sure'", Button.class);
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only binding: the description names just the method, no target field is
        // assigned, and the private field is the only reference kept, which unbind uses to detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.cl_main_setting_into, "method 'onViewClicked'");
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_884, "method 'onViewClicked'");
        view7f09012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_start_stress, "method 'onViewClicked'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_main_setting_choose, "method 'onViewClicked'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_home_set, "method 'onViewClicked'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the six listener-only bindings; once it runs, all eighteen private references
        // are non-null, which unbind relies on because it calls setOnClickListener on each one
        // without a null check.
        view = Utils.findRequiredView(source, R.id.cl_home_history, "method 'onViewClicked'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target reference first, nulls every view field on the target, then removes each
     * listener and drops this binder's view references. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    public void unbind() {
        // The local copy lets the field be cleared at once while the rest of the method still
        // writes through to the activity.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields this binder assigned are reset; the six listener-only views never had target
        // fields.
        target.cl_home_pop_ad = null;
        target.red_point2 = null;
        target.red_point = null;
        target.banner_ad_tip = null;
        target.banner_ad_close = null;
        target.bt_test_water = null;
        target.tb = null;
        target.rbt_main_beats = null;
        target.rbt_main_rhythm = null;
        target.rbt_main_setting = null;
        target.sb_shock = null;
        target.sb_play = null;
        target.csl_pull_down = null;
        target.csl_guide_click = null;
        target.iv_guide_one_finger = null;
        target.iv_guide_two_finger = null;
        target.iv_banner_one = null;
        target.iv_banner_two = null;
        target.iv_banner_three = null;
        target.iv_banner_four = null;
        target.iv_banner_five = null;
        target.rv_home_top = null;
        target.rv_home_top_two = null;
        target.ll_history_none = null;
        target.rv_history = null;
        target.bt_test_change = null;
        target.dl_1 = null;
        target.dl_2 = null;
        target.cl_main_setting_more_apps = null;
        target.tv_time_1 = null;
        target.tv_time_2 = null;
        target.bt_test_change2 = null;
        target.tv_start_stress = null;
        target.iv_start_stress = null;
        target.cl_884 = null;
        target.columnar = null;
        target.cl_top = null;
        target.iv_top_hint_3 = null;
        target.iv_top_hint_2 = null;
        target.iv_top_hint_1 = null;
        target.cl_top88 = null;
        target.tv_into_pro = null;
        target.iv_main_setting = null;
        target.iv_main_history = null;
        target.btn_guide_one_sure = null;
        target.banner_more = null;
        target.btn_guide_two_sure = null;

        // Detaching matters beyond nulling: each anonymous listener holds the target captured in
        // the constructor, so a view that kept its listener would keep the activity reachable, and
        // later clicks would still reach onViewClicked.
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f0903d9.setOnClickListener(null);
        view7f0903d9 = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
        view7f0903a3.setOnClickListener(null);
        view7f0903a3 = null;
        view7f090156.setOnClickListener(null);
        view7f090156 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        // After this the binder holds neither views nor a target and cannot be reused; binding
        // again needs a new instance.
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
