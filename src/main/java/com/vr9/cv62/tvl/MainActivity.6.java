package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.vr9.cv62.tvl.adapter.ChestAdapter;
import com.vr9.cv62.tvl.adapter.ChestAdapter2;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.fragment.BeatModeFragment;
import com.vr9.cv62.tvl.fragment.RhythmFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;

import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Activity hosting the beat and rhythm fragments and the sheet that switches between them and
 * picks their selection.
 */
public class MainActivity extends BaseActivity {
    /**
     * rv_home_top follows the rhythm selection and rv_home_top_two the beat selection. Save shows
     * one, sets the other GONE and scrolls the shown one to the chosen index.
     */
    @BindView(R.id.rv_home_top)
    RecyclerView rv_home_top;
    @BindView(R.id.rv_home_top_two)
    RecyclerView rv_home_top_two;
    /**
     * tv_time_1 visible means rhythm mode is active and tv_time_2 visible means beat mode. Save
     * always leaves exactly one of them visible.
     */
    @BindView(R.id.tv_time_1)
    public TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    public TextView tv_time_2;

    /**
     * Set to clickFragment on each save: 0 after choosing beat mode, 1 after choosing rhythm mode.
     */
    int lastSelectedPosition = 0;
    /**
     * Both fragments are created once with the activity. The sheet calls into them whether or not
     * they are the one shown, for example isPlaying() on both.
     */
    public BeatModeFragment beatModeFragment = new BeatModeFragment();
    public RhythmFragment rhythmFragment = new RhythmFragment();
    /**
     * 0 selects the beat fragment and 1 the rhythm fragment, as passed to toggleFragment().
     */
    private int clickFragment = 0;
    private ChestAdapter chestAdapter;
    private ChestAdapter2 chestAdapter2;

    /**
     * Opens the bottom sheet for choosing between rhythm and beat mode. The sheet is skipped for a
     * user without "isPro" while CommonUtil.isShowAd() is true and either fragment is playing;
     * that case diverts to showPauseDialog(). Pro users, the no-ad case and nothing playing all go
     * straight to the sheet.
     */
    public void showChangeModeDialog() {
        if (!PreferenceUtil.getBoolean("isPro", false) && CommonUtil.isShowAd()) {
            if (rhythmFragment.isPlaying() || beatModeFragment.isPlaying()) {
                // Both branches store 51 in useSelect, then write "pqw" as "0" and show the pause
                // dialog, in that order. The only difference is that when useSelect was 12 the
                // last two steps wait 250 ms. useSelect is overwritten before the delay, so the
                // runnable does not look at it again.
                if (useSelect == 12) {
                    useSelect = 51;
                    // new Handler() binds to the calling thread's Looper, so the delayed runnable
                    // runs on that same thread. This method must be called from a thread that has
                    // a Looper, such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PreferenceUtil.put("pqw", "0");
                            showPauseDialog();
                        }
                    }, 250);
                } else {
                    useSelect = 51;
                    PreferenceUtil.put("pqw", "0");
                    showPauseDialog();
                }
                return;
            }
        }
        // Closing via iv_close, a touch outside or a tap on rl_beats_bg dismisses without saving.
        // Taps made before closing have already changed rhythmSelect and beatSelect. Those stay
        // changed until the next opening reloads them; only iv_save2 applies them.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_change_rhythm_new)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.color_dialog_beats))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .onClickToDismiss(R.id.iv_close)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClick(R.id.rl_beats_bg, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        ViewPager viewPager = anyLayer.getView(R.id.viewPager);

                        LayoutInflater layoutInflater = getLayoutInflater();
                        // Page 0 is item02, holding the ten iv_mode_one to iv_mode_ten icons that
                        // set rhythmSelect. Page 1 is item01, holding the sixteen beat tiles. The
                        // title colors, indicators, "isBeatsSchema" handling and setCurrentItem
                        // calls all assume this order, so swapping the list entries means swapping
                        // all of them. Both pages are inflated with no parent so the pager can
                        // attach them itself; their root layout attributes are therefore not
                        // applied.
                        View v1 = layoutInflater.inflate(R.layout.item02, null);
                        View v2 = layoutInflater.inflate(R.layout.item01, null);

                        ArrayList<View> list = new ArrayList<>();
                        list.add(v1);
                        list.add(v2);

                        // Each page is a view inflated once per opening of the sheet.
                        // instantiateItem attaches it and returns the view itself as the page key,
                        // which is why isViewFromObject compares by identity. destroyItem must
                        // remove exactly that view. Otherwise a later instantiateItem would add a
                        // view that still has a parent, and addView would throw
                        // IllegalStateException.
                        viewPager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return list.size();
                            }

                            @Override
                            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                                return view == object;
                            }

                            @Override
                            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                                // ViewPager reaches these View-typed overloads through
                                // PagerAdapter's default ViewGroup-typed methods. The cast to
                                // ViewPager therefore holds only while this adapter is attached to
                                // a ViewPager.
                                ViewPager viewPager = (ViewPager) container;
                                viewPager.removeView(list.get(position));
                            }

                            @Override
                            public Object instantiateItem(@NonNull View container, int position) {
                                ViewPager viewPager = (ViewPager) container;
                                viewPager.addView(list.get(position));
                                return list.get(position);
                            }
                        });

                        // These views belong to the dialog layout itself. The icons and tiles
                        // below are looked up on v1 and v2 instead, and an ID searched on the
                        // wrong page returns null.
                        TextView tv_dialog_rhythm_title = anyLayer.getView(R.id.tv_dialog_rhythm_title);
                        TextView tv_dialog_beats_title = anyLayer.getView(R.id.tv_dialog_beats_title);
                        View view_select_rhythm = anyLayer.getView(R.id.view_select_rhythm);
                        View view_select_beats = anyLayer.getView(R.id.view_select_beats);
                        ImageView iv_save2 = anyLayer.getView(R.id.iv_save2);

                        ImageView iv_mode_one = v1.findViewById(R.id.iv_mode_one);
                        ImageView iv_mode_two = v1.findViewById(R.id.iv_mode_two);
                        ImageView iv_mode_three = v1.findViewById(R.id.iv_mode_three);
                        ImageView iv_mode_four = v1.findViewById(R.id.iv_mode_four);
                        ImageView iv_mode_five = v1.findViewById(R.id.iv_mode_five);
                        ImageView iv_mode_six = v1.findViewById(R.id.iv_mode_six);
                        ImageView iv_mode_seven = v1.findViewById(R.id.iv_mode_seven);
                        ImageView iv_mode_eight = v1.findViewById(R.id.iv_mode_eight);
                        ImageView iv_mode_nine = v1.findViewById(R.id.iv_mode_nine);
                        ImageView iv_mode_ten = v1.findViewById(R.id.iv_mode_ten);

                        ImageView iv_mode_1 = v2.findViewById(R.id.iv_mode_1);
                        ImageView iv_mode_2 = v2.findViewById(R.id.iv_mode_2);
                        ImageView iv_mode_3 = v2.findViewById(R.id.iv_mode_3);
                        ImageView iv_mode_4 = v2.findViewById(R.id.iv_mode_4);
                        ImageView iv_mode_5 = v2.findViewById(R.id.iv_mode_5);
                        ImageView iv_mode_6 = v2.findViewById(R.id.iv_mode_6);
                        ImageView iv_mode_7 = v2.findViewById(R.id.iv_mode_7);
                        ImageView iv_mode_8 = v2.findViewById(R.id.iv_mode_8);
                        ImageView iv_mode_9 = v2.findViewById(R.id.iv_mode_9);
                        ImageView iv_mode_10 = v2.findViewById(R.id.iv_mode_10);
                        ImageView iv_mode_11 = v2.findViewById(R.id.iv_mode_11);
                        ImageView iv_mode_12 = v2.findViewById(R.id.iv_mode_12);
                        ImageView iv_mode_13 = v2.findViewById(R.id.iv_mode_13);
                        ImageView iv_mode_14 = v2.findViewById(R.id.iv_mode_14);
                        ImageView iv_mode_15 = v2.findViewById(R.id.iv_mode_15);
                        ImageView iv_mode_16 = v2.findViewById(R.id.iv_mode_16);

                        TextView tv_beats_1 = v2.findViewById(R.id.tv_beats_1);
                        TextView tv_beats_2 = v2.findViewById(R.id.tv_beats_2);
                        TextView tv_beats_3 = v2.findViewById(R.id.tv_beats_3);
                        TextView tv_beats_4 = v2.findViewById(R.id.tv_beats_4);
                        TextView tv_beats_5 = v2.findViewById(R.id.tv_beats_5);
                        TextView tv_beats_6 = v2.findViewById(R.id.tv_beats_6);
                        TextView tv_beats_7 = v2.findViewById(R.id.tv_beats_7);
                        TextView tv_beats_8 = v2.findViewById(R.id.tv_beats_8);
                        TextView tv_beats_9 = v2.findViewById(R.id.tv_beats_9);
                        TextView tv_beats_10 = v2.findViewById(R.id.tv_beats_10);
                        TextView tv_beats_11 = v2.findViewById(R.id.tv_beats_11);
                        TextView tv_beats_12 = v2.findViewById(R.id.tv_beats_12);
                        TextView tv_beats_13 = v2.findViewById(R.id.tv_beats_13);
                        TextView tv_beats_14 = v2.findViewById(R.id.tv_beats_14);
                        TextView tv_beats_15 = v2.findViewById(R.id.tv_beats_15);
                        TextView tv_beats_16 = v2.findViewById(R.id.tv_beats_16);

                        TextView tv_beats_num_1 = v2.findViewById(R.id.tv_beats_num_1);
                        TextView tv_beats_num_2 = v2.findViewById(R.id.tv_beats_num_2);
                        TextView tv_beats_num_3 = v2.findViewById(R.id.tv_beats_num_3);
                        TextView tv_beats_num_4 = v2.findViewById(R.id.tv_beats_num_4);
                        TextView tv_beats_num_5 = v2.findViewById(R.id.tv_beats_num_5);
                        TextView tv_beats_num_6 = v2.findViewById(R.id.tv_beats_num_6);
                        TextView tv_beats_num_7 = v2.findViewById(R.id.tv_beats_num_7);
                        TextView tv_beats_num_8 = v2.findViewById(R.id.tv_beats_num_8);
                        TextView tv_beats_num_9 = v2.findViewById(R.id.tv_beats_num_9);
                        TextView tv_beats_num_10 = v2.findViewById(R.id.tv_beats_num_10);
                        TextView tv_beats_num_11 = v2.findViewById(R.id.tv_beats_num_11);
                        TextView tv_beats_num_12 = v2.findViewById(R.id.tv_beats_num_12);
                        TextView tv_beats_num_13 = v2.findViewById(R.id.tv_beats_num_13);
                        TextView tv_beats_num_14 = v2.findViewById(R.id.tv_beats_num_14);
                        TextView tv_beats_num_15 = v2.findViewById(R.id.tv_beats_num_15);
                        TextView tv_beats_num_16 = v2.findViewById(R.id.tv_beats_num_16);

                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Page 0 styles the rhythm title and indicator as selected; any
                                // other page styles the beat ones. -8296041 is the unselected
                                // title color, and the same literal appears everywhere the titles
                                // are styled.
                                if (position == 0) {
                                    tv_dialog_rhythm_title.setTextColor(Color.WHITE);
                                    tv_dialog_beats_title.setTextColor(-8296041);
                                    view_select_beats.setVisibility(View.INVISIBLE);
                                    view_select_rhythm.setVisibility(View.VISIBLE);
                                } else {
                                    tv_dialog_rhythm_title.setTextColor(-8296041);
                                    tv_dialog_beats_title.setTextColor(Color.WHITE);
                                    view_select_rhythm.setVisibility(View.INVISIBLE);
                                    view_select_beats.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // The initial page follows the stored "isBeatsSchema" flag and defaults to
                        // rhythm. Titles and indicators are styled here directly because
                        // setCurrentItem(0) on a pager already on page 0 fires no onPageSelected.
                        // Keep this block in step with onPageSelected and the two title click
                        // handlers.
                        if (PreferenceUtil.getBoolean("isBeatsSchema", false)) {
                            tv_dialog_rhythm_title.setTextColor(-8296041);
                            tv_dialog_beats_title.setTextColor(Color.WHITE);
                            view_select_rhythm.setVisibility(View.INVISIBLE);
                            view_select_beats.setVisibility(View.VISIBLE);
                            viewPager.setCurrentItem(1);
                        } else {
                            tv_dialog_rhythm_title.setTextColor(Color.WHITE);
                            tv_dialog_beats_title.setTextColor(-8296041);
                            view_select_beats.setVisibility(View.INVISIBLE);
                            view_select_rhythm.setVisibility(View.VISIBLE);
                            viewPager.setCurrentItem(0);
                        }

                        // rhythmSelect starts from the stored "rhythm_mode" (0 if unset). Only 0
                        // to 9 have an icon. Any other stored value highlights nothing, but it
                        // stays in rhythmSelect and is passed to choose() if save is pressed
                        // without a tap.
                        int rhythmMode = PreferenceUtil.getInt("rhythm_mode", 0);
                        rhythmSelect = rhythmMode;
                        // beatSelect starts at the number of saved HistoryInfo rows minus one,
                        // clamped to 0 so an empty table still selects the first tile. With five
                        // rows it becomes 4 and tile iv_mode_5 is highlighted. With seventeen or
                        // more rows it is 16 or higher, so no case below matches and no beat tile
                        // is highlighted, yet that value is still what save passes on.
                        beatSelect = LitePal.findAll(HistoryInfo.class).size() - 1;
                        if (beatSelect < 0) {
                            beatSelect = 0;
                        }
                        // Every opening inflates fresh pages, so only the selected icon needs its
                        // _s image here. The others keep the layout's default image.
                        switch (rhythmMode) {
                            case 0:
                                iv_mode_one.setImageResource(R.mipmap.icon_dialog_mode_one_s);
                                break;
                            case 1:
                                iv_mode_two.setImageResource(R.mipmap.icon_dialog_mode_two_s);
                                break;
                            case 2:
                                iv_mode_three.setImageResource(R.mipmap.icon_dialog_mode_three_s);
                                break;
                            case 3:
                                iv_mode_four.setImageResource(R.mipmap.icon_dialog_mode_four_s);
                                break;
                            case 4:
                                iv_mode_five.setImageResource(R.mipmap.icon_dialog_mode_five_s);
                                break;
                            case 5:
                                iv_mode_six.setImageResource(R.mipmap.icon_dialog_mode_six_s);
                                break;
                            case 6:
                                iv_mode_seven.setImageResource(R.mipmap.icon_dialog_mode_seven_s);
                                break;
                            case 7:
                                iv_mode_eight.setImageResource(R.mipmap.icon_dialog_mode_eight_s);
                                break;
                            case 8:
                                iv_mode_nine.setImageResource(R.mipmap.icon_dialog_mode_nine_s);
                                break;
                            case 9:
                                iv_mode_ten.setImageResource(R.mipmap.icon_dialog_mode_ten_s);
                                break;
                        }

                        // beatSelect N highlights tile iv_mode_(N+1) together with tv_beats_(N+1)
                        // and tv_beats_num_(N+1). For example, 0 lights iv_mode_1 and its two
                        // labels.
                        switch (beatSelect) {
                            case 0:
                                iv_mode_1.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_1.setTextColor(Color.WHITE);
                                tv_beats_num_1.setTextColor(Color.WHITE);
                                break;
                            case 1:
                                iv_mode_2.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_2.setTextColor(Color.WHITE);
                                tv_beats_num_2.setTextColor(Color.WHITE);
                                break;
                            case 2:
                                iv_mode_3.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_3.setTextColor(Color.WHITE);
                                tv_beats_num_3.setTextColor(Color.WHITE);
                                break;
                            case 3:
                                iv_mode_4.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_4.setTextColor(Color.WHITE);
                                tv_beats_num_4.setTextColor(Color.WHITE);
                                break;
                            case 4:
                                iv_mode_5.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_5.setTextColor(Color.WHITE);
                                tv_beats_num_5.setTextColor(Color.WHITE);
                                break;
                            case 5:
                                iv_mode_6.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_6.setTextColor(Color.WHITE);
                                tv_beats_num_6.setTextColor(Color.WHITE);
                                break;
                            case 6:
                                iv_mode_7.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_7.setTextColor(Color.WHITE);
                                tv_beats_num_7.setTextColor(Color.WHITE);
                                break;
                            case 7:
                                iv_mode_8.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_8.setTextColor(Color.WHITE);
                                tv_beats_num_8.setTextColor(Color.WHITE);
                                break;
                            case 8:
                                iv_mode_9.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_9.setTextColor(Color.WHITE);
                                tv_beats_num_9.setTextColor(Color.WHITE);
                                break;
                            case 9:
                                iv_mode_10.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_10.setTextColor(Color.WHITE);
                                tv_beats_num_10.setTextColor(Color.WHITE);
                                break;
                            case 10:
                                iv_mode_11.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_11.setTextColor(Color.WHITE);
                                tv_beats_num_11.setTextColor(Color.WHITE);
                                break;
                            case 11:
                                iv_mode_12.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_12.setTextColor(Color.WHITE);
                                tv_beats_num_12.setTextColor(Color.WHITE);
                                break;
                            case 12:
                                iv_mode_13.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_13.setTextColor(Color.WHITE);
                                tv_beats_num_13.setTextColor(Color.WHITE);
                                break;
                            case 13:
                                iv_mode_14.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_14.setTextColor(Color.WHITE);
                                tv_beats_num_14.setTextColor(Color.WHITE);
                                break;
                            case 14:
                                iv_mode_15.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_15.setTextColor(Color.WHITE);
                                tv_beats_num_15.setTextColor(Color.WHITE);
                                break;
                            case 15:
                                iv_mode_16.setBackgroundResource(R.drawable.bg_red_8);
                                tv_beats_16.setTextColor(Color.WHITE);
                                tv_beats_num_16.setTextColor(Color.WHITE);
                                break;
                        }

                        // Each rhythm icon handler resets all ten icons with setAllNormal() before
                        // applying its own _s image; the other order would clear the new
                        // selection. rhythmSelect is a field rather than a local so this anonymous
                        // listener can assign it.
                        iv_mode_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 0;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_one.setImageResource(R.mipmap.icon_dialog_mode_one_s);
                            }
                        });

                        iv_mode_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 1;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_two.setImageResource(R.mipmap.icon_dialog_mode_two_s);
                            }
                        });

                        iv_mode_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 2;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_three.setImageResource(R.mipmap.icon_dialog_mode_three_s);
                            }
                        });

                        iv_mode_four.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 3;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_four.setImageResource(R.mipmap.icon_dialog_mode_four_s);
                            }
                        });

                        iv_mode_five.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 4;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_five.setImageResource(R.mipmap.icon_dialog_mode_five_s);
                            }
                        });

                        iv_mode_six.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 5;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_six.setImageResource(R.mipmap.icon_dialog_mode_six_s);
                            }
                        });

                        iv_mode_seven.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 6;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_seven.setImageResource(R.mipmap.icon_dialog_mode_seven_s);
                            }
                        });

                        iv_mode_eight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 7;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_eight.setImageResource(R.mipmap.icon_dialog_mode_eight_s);
                            }
                        });

                        iv_mode_nine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 8;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_nine.setImageResource(R.mipmap.icon_dialog_mode_nine_s);
                            }
                        });

                        iv_mode_ten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rhythmSelect = 9;
                                setAllNormal(iv_mode_one, iv_mode_two, iv_mode_three, iv_mode_four, iv_mode_five, iv_mode_six, iv_mode_seven, iv_mode_eight, iv_mode_nine, iv_mode_ten);
                                iv_mode_ten.setImageResource(R.mipmap.icon_dialog_mode_ten_s);
                            }
                        });

                        // The beat tiles follow the same reset-then-highlight order for the
                        // background and both text rows. Tile iv_mode_N stores beatSelect N - 1,
                        // so iv_mode_16 stores 15.
                        iv_mode_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);

                                beatSelect = 0;
                                iv_mode_1.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_1.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_1.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 1;
                                iv_mode_2.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_2.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_2.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 2;
                                iv_mode_3.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_3.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_3.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 3;
                                iv_mode_4.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_4.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_4.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 4;
                                iv_mode_5.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_5.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_5.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 5;
                                iv_mode_6.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_6.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_6.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 6;
                                iv_mode_7.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_7.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_7.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 7;
                                iv_mode_8.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_8.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_8.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 8;
                                iv_mode_9.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_9.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_9.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 9;
                                iv_mode_10.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_10.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_10.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 10;
                                iv_mode_11.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_11.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_11.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 11;
                                iv_mode_12.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_12.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_12.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 12;
                                iv_mode_13.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_13.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_13.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 13;
                                iv_mode_14.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_14.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_14.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 14;
                                iv_mode_15.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_15.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_15.setTextColor(Color.WHITE);
                            }
                        });

                        iv_mode_16.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAllNormalbeats(iv_mode_1, iv_mode_2, iv_mode_3, iv_mode_4, iv_mode_5, iv_mode_6, iv_mode_7, iv_mode_8, iv_mode_9, iv_mode_10, iv_mode_11, iv_mode_12, iv_mode_13, iv_mode_14, iv_mode_15, iv_mode_16);
                                beatSelect = 15;
                                iv_mode_16.setBackgroundResource(R.drawable.bg_red_8);
                                setAllNormalbeats2(tv_beats_1, tv_beats_2, tv_beats_3, tv_beats_4, tv_beats_5, tv_beats_6, tv_beats_7, tv_beats_8, tv_beats_9, tv_beats_10, tv_beats_11, tv_beats_12, tv_beats_13, tv_beats_14, tv_beats_15, tv_beats_16);
                                tv_beats_16.setTextColor(Color.WHITE);
                                setAllNormalbeats2(tv_beats_num_1, tv_beats_num_2, tv_beats_num_3, tv_beats_num_4, tv_beats_num_5, tv_beats_num_6, tv_beats_num_7, tv_beats_num_8, tv_beats_num_9, tv_beats_num_10, tv_beats_num_11, tv_beats_num_12, tv_beats_num_13, tv_beats_num_14, tv_beats_num_15, tv_beats_num_16);
                                tv_beats_num_16.setTextColor(Color.WHITE);
                            }
                        });

                        // A title tap styles the titles itself and then moves the pager. If the
                        // page actually changes, onPageSelected applies the same styling a second
                        // time.
                        tv_dialog_rhythm_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_dialog_rhythm_title.setTextColor(Color.WHITE);
                                tv_dialog_beats_title.setTextColor(-8296041);
                                view_select_beats.setVisibility(View.INVISIBLE);
                                view_select_rhythm.setVisibility(View.VISIBLE);
                                viewPager.setCurrentItem(0);
                            }
                        });

                        tv_dialog_beats_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_dialog_rhythm_title.setTextColor(-8296041);
                                tv_dialog_beats_title.setTextColor(Color.WHITE);
                                view_select_rhythm.setVisibility(View.INVISIBLE);
                                view_select_beats.setVisibility(View.VISIBLE);
                                viewPager.setCurrentItem(1);
                            }
                        });

                        iv_save2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The saved mode comes from which indicator is visible, not from
                                // the pager's current page. Every path that changes page keeps the
                                // indicators in step: swipe, title tap and the initial load. Any
                                // new way of changing page must update the indicators too, or the
                                // wrong mode is saved.
                                if (view_select_rhythm.getVisibility() == View.VISIBLE) {
                                    PreferenceUtil.put("isBeatsSchema", false);
                                } else {
                                    PreferenceUtil.put("isBeatsSchema", true);
                                }
                                // These reads happen after the put above, so they see the mode
                                // just chosen. tv_time_2 visible marks the beat mode as currently
                                // shown and tv_time_1 the rhythm mode. pushTime() runs only when
                                // the chosen mode matches the one shown; on a switch neither call
                                // runs.
                                if (tv_time_2.getVisibility() == View.VISIBLE && PreferenceUtil.getBoolean("isBeatsSchema", false)) {
                                    beatModeFragment.pushTime();
                                }
                                if (tv_time_1.getVisibility() == View.VISIBLE && !PreferenceUtil.getBoolean("isBeatsSchema", false)) {
                                    rhythmFragment.pushTime();
                                }
                                //节奏和节拍 相互切换
                                if (PreferenceUtil.getBoolean("isBeatsSchema", false)) {
                                    // tv_time_1 still visible means rhythm mode was showing, so
                                    // this is a real switch. The "degree" value (60 if unset) is
                                    // copied into "professionDegree" before
                                    // beatModeFragment.setBpm() runs. Saving while already in beat
                                    // mode skips the copy.
                                    if (tv_time_1.getVisibility() == View.VISIBLE) {
                                        PreferenceUtil.put("professionDegree", PreferenceUtil.getInt("degree", 60));
                                        beatModeFragment.setBpm();
                                    }
                                    if (beatModeFragment.isPlaying()) {
                                        beatModeFragment.setprocess(beatSelect);
                                    }
                                    beatModeFragment.settopClick(beatSelect, true);
                                    // chestAdapter2 and chestAdapter are fields this dialog never
                                    // assigns. Both must be set before the save button can be
                                    // pressed, or these calls throw NullPointerException.
                                    chestAdapter2.setchangeList(beatSelect);
                                    rv_home_top_two.scrollToPosition(beatSelect);
                                    // After save exactly one of tv_time_1 and tv_time_2 is
                                    // visible. The checks at the top of this handler rely on that
                                    // pair to tell which mode is active.
                                    tv_time_1.setVisibility(View.INVISIBLE);
                                    tv_time_2.setVisibility(View.VISIBLE);
                                    // Beat mode pairs with fragment index 0 and toggleState(true,
                                    // false, false). Rhythm mode pairs with index 1 and
                                    // toggleState(false, true, false). lastSelectedPosition is
                                    // kept equal to clickFragment after each switch.
                                    clickFragment = 0;
                                    toggleFragment(clickFragment);
                                    toggleState(true, false, false);
                                    lastSelectedPosition = clickFragment;
                                    rv_home_top.setVisibility(View.GONE);
                                    rv_home_top_two.setVisibility(View.VISIBLE);
                                    updateNotify(3);
                                    // This check runs after the fragments have been toggled. If
                                    // the rhythm fragment is playing, playClick() is called on the
                                    // beat fragment; the rhythm branch does the same the other way
                                    // round.
                                    if (rhythmFragment.isPlaying()) {
                                        beatModeFragment.playClick();
                                    }
                                } else {
                                    // This mirrors the beat branch. Only on a switch away from
                                    // beat mode is "professionDegree" (60 if unset) copied back
                                    // into "degree", and the copy is written before
                                    // rhythmFragment.setBpm() runs.
                                    if (tv_time_2.getVisibility() == View.VISIBLE) {
                                        PreferenceUtil.put("degree", PreferenceUtil.getInt("professionDegree", 60));
                                        rhythmFragment.setBpm();
                                    }
                                    // choose() gets the rhythm index on every rhythm save,
                                    // including when the mode did not change.
                                    rhythmFragment.choose(rhythmSelect);
                                    chestAdapter.setchangeList(rhythmSelect);
                                    rv_home_top.scrollToPosition(rhythmSelect);
                                    tv_time_1.setVisibility(View.VISIBLE);
                                    tv_time_2.setVisibility(View.INVISIBLE);
                                    clickFragment = 1;
                                    toggleFragment(clickFragment);
                                    toggleState(false, true, false);
                                    lastSelectedPosition = clickFragment;
                                    rv_home_top.setVisibility(View.VISIBLE);
                                    rv_home_top_two.setVisibility(View.GONE);
                                    updateNotify(3);
                                    if (beatModeFragment.isPlaying()) {
                                        rhythmFragment.playClick();
                                    }
                                }
                                // Every path through the save tap ends here, after all the state
                                // above has been written.
                                anyLayer.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    private int i = 2;
    /**
     * Rhythm icon index chosen in the sheet, 0 to 9 from taps. It is reloaded from "rhythm_mode"
     * each time the sheet opens.
     */
    private int rhythmSelect = 0;
    /**
     * Beat tile index chosen in the sheet, 0 to 15 from taps. It is reloaded from the HistoryInfo
     * row count each time the sheet opens.
     */
    private int beatSelect = 0;
    /**
     * A value of 12 makes showChangeModeDialog delay the pause dialog by 250 ms. That method
     * always leaves 51 here when it diverts.
     */
    private int useSelect = 0;
}
