/*
 * Shows one grid cell per question-bank entry, labelled with the entry's id, and marks each cell
 * as unplayed or as played with stars, based on stored Checkpoint records whose number equals that
 * id. The records are read from the LitePal database when the adapter is built and can be swapped
 * later through setDataList, which redraws everything. Each bind first resets the cell to the
 * unplayed look and then lets matching records change it, so reused holders carry nothing over.
 * Tapping either state of a cell opens PointDetailActivity for that id, behind a half-second guard
 * that all cells share.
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
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.QuestionBank;
import com.vr9.cv62.tvl.utils.CommonUtil;

import java.util.List;

import org.litepal.LitePal;

public class CheckpointAdapter extends RecyclerView.Adapter {
    private List<QuestionBank> mData;
    private Context mContext;
    private List<Checkpoint> checkpoints;
    /**
     * Time in milliseconds of the last click that was let through, shared by every cell; starting
     * at 0 lets the first click always pass.
     */
    private long currentTime = 0;

    /**
     * The context must be an Activity, since clicks cast it to one, and data must not be null, as
     * counting and binding read it directly.
     */
    public CheckpointAdapter(Context context, List<QuestionBank> data) {
        mContext = context;
        mData = data;
        checkpoints = LitePal.findAll(Checkpoint.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell inflates the same layout, so viewType is ignored.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_checkpoint, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the progress list and redraws every cell. A null or empty list shows every cell
     * unplayed.
     */
    public void setDataList(List<Checkpoint> lists) {
        checkpoints = lists;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_item_checkpoint.setText(mData.get(position).getId() + "");
        viewHolder.iv_star_one.setImageResource(R.mipmap.icon_star_item_pink);
        viewHolder.iv_star_two.setImageResource(R.mipmap.icon_star_item_pink);
        viewHolder.iv_star_three.setImageResource(R.mipmap.icon_star_item_pink);
        // A reused holder starts unplayed, at the label's own size; a matching record below
        // changes that.
        viewHolder.csl_default.setVisibility(View.VISIBLE);
        viewHolder.csl_play_always.setVisibility(View.GONE);
        viewHolder.tv_item_checkpoint.setTextSize(24);
        if (checkpoints != null && checkpoints.size() != 0) {
            // The loop does not stop at the first match, so if several records share a number, the
            // last one in the list decides the cell's look.
            for (Checkpoint checkpoint : checkpoints) {
                if (checkpoint.getNumber() == mData.get(position).getId()) {

                    if (checkpoint.getStar() != 0 ) {
                        viewHolder.csl_default.setVisibility(View.GONE);
                        viewHolder.csl_play_always.setVisibility(View.VISIBLE);
                        viewHolder.tv_item_checkpoint_write.setText(mData.get(position).getId() + "");
                        viewHolder.tv_item_checkpoint_write.setTextColor(mContext.getResources().getColor(R.color.text_easy));

                        if (checkpoint.getStar() == 3) {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_three.setVisibility(View.VISIBLE);
                        } else if (checkpoint.getStar() == 2) {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_three.setVisibility(View.GONE);
                        } else  {
                            viewHolder.iv_star_one.setVisibility(View.VISIBLE);
                            viewHolder.iv_star_two.setVisibility(View.GONE);
                            viewHolder.iv_star_three.setVisibility(View.GONE);
                        }
                    }else {

                        // Only a record numbered 100 with zero stars shrinks the label, from 24 to
                        // 22; a cell for 100 with no record keeps 24.
                        if (checkpoint.getNumber()==100){
                            viewHolder.tv_item_checkpoint.setTextSize(22);
                        }
                        viewHolder.csl_default.setVisibility(View.VISIBLE);
                        viewHolder.csl_play_always.setVisibility(View.GONE);
                    }



                }
            }

            // Logs once per bind, not once per match, whenever the record list is non-empty.
            Log.e("1111", "onBindViewHolder: "+checkpoints.size() +" ,getId: "+mData.get(position).getId() );
        }


        viewHolder.csl_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 500 ms of the last accepted one, on any cell, are dropped without
                // moving the timestamp: after an accepted click at 1000 ms, one at 1300 ms is
                // ignored and one at 1600 ms passes.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }

                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                // The id sent is that of the entry at the position this cell was bound with;
                // request code 0 routes the result to the hosting Activity.
                intent.putExtra("id", mData.get(position).getId());
                ((Activity) mContext).startActivityForResult(intent, 0);

            }
        });

        // The played layout opens the same screen, under the same shared guard, as the unplayed
        // one.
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
        // The count follows the question list only; a record whose number matches no entry is
        // never shown.
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_checkpoint,tv_item_checkpoint_write;
        private ConstraintLayout csl_default,csl_play_always;
        private ImageView iv_star_one,iv_star_two,iv_star_three;

        public ViewHolder(View itemView) {
            super(itemView);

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
