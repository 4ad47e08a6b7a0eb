/*
 * Shows sixteen tiles numbered 1 to 16 and highlights the one whose flag is set in a sixteen-entry
 * boolean list. When a holder is created, the mark goes to the tile matching the number of stored
 * HistoryInfo records. A tap passes the position to the beat mode fragment of the hosting
 * MainActivity, then moves the highlight, except while playback runs for a non-pro user with ads
 * shown. setchangeList moves the highlight from outside without these checks.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ChestAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ChestAdapter2(Context context) {
        this.context = context;
    }


    /**
     * Last accepted tap time, shared by every tile for the 500 ms guard.
     */
    private long currentTime = 0;

    /**
     * Kept between holder creations. With no records it stays at 0 on the first creation, and
     * after that it keeps whatever index an earlier query set.
     */
    private int markedPosition = 0;

    /**
     * One flag per tile by position; its sixteen entries match getItemCount.
     */
    private List<Boolean> selsect = new ArrayList<Boolean>() {
        {
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_item_record;
        public ConstraintLayout cl_home_top_item;
        /**
         * tv_home_top_num and tv_home_top_item_no_select both carry the tile number, and binding
         * shows one or the other depending on the mark.
         */
        public TextView tv_home_top_item, tv_home_top_num, tv_home_top_item_no_select;


        public ItemHolder(View view) {
            super(view);
            cl_home_top_item = view.findViewById(R.id.cl_home_top_item);
            ll_item_record = view.findViewById(R.id.ll_item_record);
            tv_home_top_item = view.findViewById(R.id.tv_home_top_item);
            tv_home_top_num = view.findViewById(R.id.tv_home_top_num);
            tv_home_top_item_no_select = view.findViewById(R.id.tv_home_top_item_no_select);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A full LitePal query runs for every holder created. With N records, cell N-1 is marked;
        // for example, 3 records mark index 2, labelled "3". More than 16 records makes set()
        // throw IndexOutOfBoundsException. Earlier marks are cleared, so one cell stays marked.
        List<HistoryInfo> dataList = LitePal.findAll(HistoryInfo.class);
        if ((dataList != null) && (dataList.size() > 0)) {
            markedPosition = dataList.size() - 1;
        }
        setAllListFalse();
        selsect.set(markedPosition, true);
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_chest2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each branch sets both labels to position plus one; the final else covers position 15,
        // the last one the count allows, as "16".
        if (position == 0) {
            ((ItemHolder) holder).tv_home_top_num.setText("1");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("1");
        } else if (position == 1) {
            ((ItemHolder) holder).tv_home_top_num.setText("2");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("2");
        } else if (position == 2) {
            ((ItemHolder) holder).tv_home_top_num.setText("3");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("3");
        } else if (position == 3) {
            ((ItemHolder) holder).tv_home_top_num.setText("4");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("4");
        } else if (position == 4) {
            ((ItemHolder) holder).tv_home_top_num.setText("5");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("5");
        } else if (position == 5) {
            ((ItemHolder) holder).tv_home_top_num.setText("6");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("6");
        } else if (position == 6) {
            ((ItemHolder) holder).tv_home_top_num.setText("7");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("7");
        } else if (position == 7) {
            ((ItemHolder) holder).tv_home_top_num.setText("8");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("8");
        } else if (position == 8) {
            ((ItemHolder) holder).tv_home_top_num.setText("9");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("9");
        } else if (position == 9) {
            ((ItemHolder) holder).tv_home_top_num.setText("10");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("10");
        } else if (position == 10) {
            ((ItemHolder) holder).tv_home_top_num.setText("11");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("11");
        } else if (position == 11) {
            ((ItemHolder) holder).tv_home_top_num.setText("12");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("12");
        } else if (position == 12) {
            ((ItemHolder) holder).tv_home_top_num.setText("13");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("13");
        } else if (position == 13) {
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("14");
            ((ItemHolder) holder).tv_home_top_num.setText("14");
        } else if (position == 14) {
            ((ItemHolder) holder).tv_home_top_num.setText("15");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("15");
        } else {
            ((ItemHolder) holder).tv_home_top_num.setText("16");
            ((ItemHolder) holder).tv_home_top_item_no_select.setText("16");
        }

        // A marked tile gets the red background with tv_home_top_item and the number view shown
        // and the plain number hidden; unmarked tiles get the reverse. INVISIBLE keeps the hidden
        // views' space in the layout, unlike GONE.
        if (selsect.get(position)) {
            ((ItemHolder) holder).cl_home_top_item.setBackgroundResource(R.drawable.bg_red_6);
            ((ItemHolder) holder).tv_home_top_item.setVisibility(View.VISIBLE);
            ((ItemHolder) holder).tv_home_top_item_no_select.setVisibility(View.INVISIBLE);
            ((ItemHolder) holder).tv_home_top_num.setVisibility(View.VISIBLE);
        } else {
            ((ItemHolder) holder).cl_home_top_item.setBackgroundResource(R.drawable.bg_red_6_none);
            ((ItemHolder) holder).tv_home_top_item.setVisibility(View.INVISIBLE);
            ((ItemHolder) holder).tv_home_top_item_no_select.setVisibility(View.VISIBLE);
            ((ItemHolder) holder).tv_home_top_num.setVisibility(View.INVISIBLE);
        }

        ((ItemHolder) holder).ll_item_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((MainActivity) context).beatModeFragment.settopClick(position, true);
                // The fragment call above runs first, with true as its second argument, so it
                // always learns of the tap. The highlight stays on the old tile only when playback
                // is running, "isPro" is false and ads are shown.
                if (((MainActivity) context).beatModeFragment.isPlaying() && !PreferenceUtil.getBoolean("isPro", false) && (CommonUtil.isShowAd())) {

                    return;
                } else {
                    // Clearing before setting keeps a single tile highlighted.
                    setAllListFalse();
                    selsect.set(position, true);
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Position must be 0 to 15, or set throws IndexOutOfBoundsException.
     */
    public void setchangeList(int position) {
        setAllListFalse();
        selsect.set(position, true);
        notifyDataSetChanged();
    }

    /**
     * Resets every flag to false; the list keeps its sixteen entries.
     */
    public void setAllListFalse() {
        for (int i = 0; i < selsect.size(); i++) {
            selsect.set(i, false);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at sixteen, matching the flag list and the label branches.
        return 16;
    }
}
