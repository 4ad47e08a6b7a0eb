/*
 * Shows up to ten history records in a RecyclerView, each row giving the record's time and bpm
 * plus either a beat count or a rhythm image, chosen by its schema flag. Taps on a row or on its
 * play button go to the hosting MainActivity, so the context passed in must be that activity. Both
 * taps are gated by the shared allowHistoryClick preference, which each accepted tap clears, so
 * later taps are ignored until the flag is set true again. Only row 0 can show a pause icon;
 * showPause and showPlay toggle that state and redraw every row, and setchangeList swaps in a new
 * list in reversed order.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryRecord;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.Collections;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HistoryRecord> list;
    /**
     * When true, row 0 draws the pause icon and passes true to historyPlayClick; the other rows
     * ignore this flag.
     */
    private boolean isshowPause = false;
private long currentTime = 0l;
    public HistoryAdapter(Context context, List<HistoryRecord> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attach set to false keeps the row's layout params and
        // lets RecyclerView attach the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        itemHolder.tv_history_time.setText(list.get(position).getTime());
        itemHolder.tv_history_bpm.setText(list.get(position).getBpm());
        // Schema "1" shows the beat layout and hides the rhythm image, and any other value does
        // the reverse; each branch also sets its own background, so a reused holder never keeps
        // the other mode's look.
        if (list.get(position).isBeatsSchema().equals("1")) {
            itemHolder.iv_history_rhy.setVisibility(View.INVISIBLE);
            itemHolder.ll_history_beat.setVisibility(View.VISIBLE);
            // select is stored zero-based and shown one-based, so "3" displays as "4".
            itemHolder.tv_history_beats.setText((Integer.valueOf(list.get(position).getSelect()) + 1) + "");
            itemHolder.cl_history_bg.setBackgroundResource(R.drawable.bg_red_8_none);
        } else {
            itemHolder.iv_history_rhy.setVisibility(View.VISIBLE);
            itemHolder.ll_history_beat.setVisibility(View.INVISIBLE);
            // select picks the rhythm image, so "3" maps to icon_dialog_mode_four.
            itemHolder.iv_history_rhy.setImageResource(getSrcRhy(Integer.valueOf(list.get(position).getSelect())));
            itemHolder.cl_history_bg.setBackgroundResource(R.drawable.bg_red_6_none);
        }
        // Row 0 reflects the playing state, and every other row is reset to the play look because
        // holders are reused across positions.
        if (position == 0) {
            if (isshowPause) {
                itemHolder.cl_history_play.setBackgroundResource(R.drawable.switch_oval_red2);
                itemHolder.iv_history_play.setImageResource(R.mipmap.icon_pause);
            } else {
                itemHolder.cl_history_play.setBackgroundResource(R.drawable.switch_oval_red);
                itemHolder.iv_history_play.setImageResource(R.mipmap.icon_play);
            }
        } else {
            itemHolder.iv_history_play.setImageResource(R.mipmap.icon_play);
            itemHolder.cl_history_play.setBackgroundResource(R.drawable.switch_oval_red);
        }
        itemHolder.cl_history_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing preference reads as false, so taps are ignored until the flag has been
                // set true.
                if (!PreferenceUtil.getBoolean("allowHistoryClick", false)) {
                    return;
                }
                // Clearing the flag before calling the activity drops a second tap that arrives
                // before the first one is handled.
                PreferenceUtil.put("allowHistoryClick",false);
                ((MainActivity) context).historyClick(list.get(position));
            }
        });
        itemHolder.cl_history_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferenceUtil.getBoolean("allowHistoryClick", false)) {
                    return;
                }
                PreferenceUtil.put("allowHistoryClick",false);
                // Only row 0 passes the current pause state; other rows always report false, since
                // they never show pause.
                if (position == 0) {
                    ((MainActivity) context).historyPlayClick(list.get(position), isshowPause);
                } else {
                    ((MainActivity) context).historyPlayClick(list.get(position), false);
                }
            }
        });

    }


    /**
     * Replaces the list and reverses it in place, so the caller's list object is reordered too and
     * its last record becomes row 0; notifyDataSetChanged then redraws every row.
     */
    public void setchangeList(List<HistoryRecord> historyRecords) {
        this.list = historyRecords;
        Collections.reverse(list);
        notifyDataSetChanged();//更新数据
    }

    @Override
    public int getItemCount() {
        // Caps the rows at ten: with 14 records only indices 0 to 9 are bound, which after the
        // reversal are the last ten of the original list.
        if(list.size()> 10){
            return 10;
        }else{
            return list.size();
        }

    }

    /**
     * Looks up the row's child views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout cl_history_item;
        private ConstraintLayout cl_history_bg, cl_history_play;
        public ImageView iv_history_rhy;
        private ImageView iv_history_play;
        public TextView tv_history_time;
        private TextView tv_history_beats, tv_history_bpm;
        public LinearLayout ll_history_beat;

        public ItemHolder(View itemView) {
            super(itemView);
            cl_history_item = itemView.findViewById(R.id.cl_history_item);
            iv_history_rhy = itemView.findViewById(R.id.iv_history_rhy);
            tv_history_time = itemView.findViewById(R.id.tv_history_time);
            ll_history_beat = itemView.findViewById(R.id.ll_history_beat);
            tv_history_beats = itemView.findViewById(R.id.tv_history_beats);
            tv_history_bpm = itemView.findViewById(R.id.tv_history_bpm);
            cl_history_play = itemView.findViewById(R.id.cl_history_play);
            iv_history_play = itemView.findViewById(R.id.iv_history_play);
            cl_history_bg = itemView.findViewById(R.id.cl_history_bg);
        }
    }

    /**
     * Sets the pause flag and redraws, so row 0 switches to the pause icon and its pause
     * background.
     */
    public void showPause() {
        isshowPause = true;
        notifyDataSetChanged();
    }

    /**
     * Clears the pause flag and redraws, but only when a list has been set.
     */
    public void showPlay() {
        if (null != list) {
            isshowPause = false;
            notifyDataSetChanged();
        }

    }

    /**
     * Maps select values 1 to 9 onto the second to tenth mode images; 0 and any value outside 1 to
     * 9 fall back to icon_dialog_mode_one.
     */
    private int getSrcRhy(int source) {
        switch (source) {
            case 1:
                return R.mipmap.icon_dialog_mode_two;
            case 2:
                return R.mipmap.icon_dialog_mode_three;
            case 3:
                return R.mipmap.icon_dialog_mode_four;
            case 4:
                return R.mipmap.icon_dialog_mode_five;
            case 5:
                return R.mipmap.icon_dialog_mode_six;
            case 6:
                return R.mipmap.icon_dialog_mode_seven;
            case 7:
                return R.mipmap.icon_dialog_mode_eight;
            case 8:
                return R.mipmap.icon_dialog_mode_nine;
            case 9:
                return R.mipmap.icon_dialog_mode_ten;
        }
        return R.mipmap.icon_dialog_mode_one;
    }
}
