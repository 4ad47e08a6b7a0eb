/*
 * Draws the expert-mode level grid: one cell per expert question entry, labelled with its id and
 * shown as unplayed, or as played with stars, according to CheckpointExpert records whose number
 * equals that id. Records come from LitePal when the adapter is built and are replaced through
 * setDataList, which redraws every cell. Each bind reapplies the expert backgrounds and star
 * images, resets the cell to unplayed and then lets matching records restyle it, so a reused
 * holder keeps nothing from its last position. Either state of a cell opens PointDetailActivity
 * with the entry's id, behind a 500 ms guard shared by all cells.
 */
package com.vr9.cv62.tvl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.PointDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;
import com.vr9.cv62.tvl.utils.CommonUtil;

import java.util.List;

import org.litepal.LitePal;

public class CheckpointAdapterExpert extends RecyclerView.Adapter {
    private List<QuestionBankExpert> mData;//数据源
    private Context mContext;
    /**
     * Expert progress records, matched to entries by number; may be null or empty after
     * setDataList, and both cases leave every cell unplayed.
     */
    private List<CheckpointExpert> checkpoints;
    /**
     * Time in milliseconds of the last accepted click on any cell; the initial 0 means the first
     * tap is never blocked.
     */
    private long currentTime = 0;

    /**
     * The context has to be an Activity, because clicks cast it to one, and data must not be null,
     * since counting and binding use it directly.
     */
    public CheckpointAdapterExpert(Context context, List<QuestionBankExpert> data) {
        mContext = context;
        mData = data;
        checkpoints = LitePal.findAll(CheckpointExpert.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //绑定布局
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_checkpoint, parent, false);
        //实例化一个ViewHolder
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the expert progress list and redraws every cell. A null or empty list shows every
     * cell unplayed.
     */
    public void setDataList(List<CheckpointExpert> lists) {
        checkpoints = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_item_checkpoint.setText(mData.get(position).getId() + "");

        // Backgrounds and star images are set on every bind because this adapter inflates the same
        // item_checkpoint layout as CheckpointAdapter and restyles it for expert mode.
        viewHolder.csl_outside.setBackgroundResource(R.drawable.bg_mode_expert);
        viewHolder.csl_default.setBackgroundResource(R.drawable.bg_mode_expert_center);
        viewHolder.csl_play_always.setBackgroundResource(R.drawable.bg_mode_expert_center);
        viewHolder.iv_star_one.setImageResource(R.mipmap.icon_star_item_expert);
        viewHolder.iv_star_two.setImageResource(R.mipmap.icon_star_item_expert);
        viewHolder.iv_star_three.setImageResource(R.mipmap.icon_star_item_expert);

        // A reused holder starts unplayed, at the label's own size; a matching record below
        // changes that.
        viewHolder.csl_default.setVisibility(View.VISIBLE);
        viewHolder.csl_play_always.setVisibility(View.GONE);
        viewHolder.tv_item_checkpoint.setTextSize(24);
        if (checkpoints != null && checkpoints.size() != 0) {

            // Every record is checked against the entry with no early exit, so when two records
            // share a number, the later one in the list wins.
            for (CheckpointExpert checkpoint : checkpoints) {
                if (checkpoint.getNumber() == mData.get(position).getId()) {

                    if (checkpoint.getStar() != 0) {
                        viewHolder.csl_default.setVisibility(View.GONE);
                        viewHolder.csl_play_always.setVisibility(View.VISIBLE);
                        viewHolder.tv_item_checkpoint_write.setText(mData.get(position).getId() + "");
                        viewHolder.tv_item_checkpoint_write.setTextColor(mContext.getResources().getColor(R.color.text_expert));

                        if (checkpoint.getStar() == 3) {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_three.setVisibility(View.VISIBLE);
                        } else if (checkpoint.getStar() == 2) {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_three.setVisibility(View.GONE);
                        } else {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.GONE);
                            viewHolder.iv_star_three.setVisibility(View.GONE);
                        }
                    } else {
                        // Only a zero-star record numbered 100 shrinks the label, to 20 rather
                        // than CheckpointAdapter's 22; entry 100 without a record stays at 24.
                        if (checkpoint.getNumber()==100){
                            viewHolder.tv_item_checkpoint.setTextSize(20);
                        }
                        viewHolder.csl_default.setVisibility(View.VISIBLE);
                        viewHolder.csl_play_always.setVisibility(View.GONE);
                    }


                }
            }

            // Runs once per bind, not per match, whenever there is at least one record.
            Log.e("1111", "onBindViewHolder: "+checkpoints.size() +" ,getId: "+mData.get(position).getId() );
        }

        viewHolder.csl_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than 500 ms after the last accepted tap on any cell is ignored and
                // does not reset the clock: with an accepted tap at 2000 ms, one at 2400 ms is
                // dropped and one at 2600 ms goes through.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }

                currentTime = System.currentTimeMillis();

                CommonUtil.showClickSound();
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                // Sends the id of the entry at the position captured at bind time; request code 0
                // returns the result to the hosting Activity.
                intent.putExtra("id", mData.get(position).getId());
                ((Activity) mContext).startActivityForResult(intent, 0);

            }
        });

        // The played layout leads to the same screen, guarded by the same shared timestamp.
        viewHolder.csl_play_always.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }

                currentTime = System.currentTimeMillis();

                CommonUtil.showClickSound();
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                ((Activity) mContext).startActivityForResult(intent, 0);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Cells exist only for question entries; a record with no matching entry is never
        // displayed.
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_checkpoint,tv_item_checkpoint_write;
        private ConstraintLayout csl_default,csl_play_always,csl_outside;
        private ImageView iv_star_one,iv_star_two,iv_star_three;

        public ViewHolder(View itemView) {
            super(itemView);

            csl_outside = (ConstraintLayout) itemView.findViewById(R.id.csl_outside);
            csl_default = (ConstraintLayout) itemView.findViewById(R.id.csl_default);
            csl_play_always = (ConstraintLayout) itemView.findViewById(R.id.csl_play_always);
            iv_star_one = (ImageView) itemView.findViewById(R.id.iv_star_one);
            iv_star_two = (ImageView) itemView.findViewById(R.id.iv_star_two);
            iv_star_three = (ImageView) itemView.findViewById(R.id.iv_star_three);
            tv_item_checkpoint = (TextView) itemView.findViewById(R.id.tv_item_checkpoint);
            tv_item_checkpoint_write = (TextView) itemView.findViewById(R.id.tv_item_checkpoint_write);

        }
    }

}
