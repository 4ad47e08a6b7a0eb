/*
 * Shows one grid cell per medium-mode question, labelled with the question's id, and styles each
 * cell from the saved CheckpointMedium records. Cells whose record has a nonzero star count switch
 * to the played layout with one to three stars, and the rest keep the default layout. The
 * constructor reads the records once, and setDataList can swap them later, but the question list
 * given at construction fixes how many cells exist. Tapping either layout opens
 * PointDetailActivity for that question's id with request code 0, so the context must be an
 * Activity. One shared timestamp limits taps across all cells.
 */
package com.vr9.cv62.tvl.adapter;

import android.annotation.SuppressLint;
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
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;
import com.vr9.cv62.tvl.utils.CommonUtil;

import java.util.List;

import org.litepal.LitePal;

public class CheckpointAdapterMedium extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Source of the cells: its size is the item count, and each entry's id is both the label and
     * the key matched against checkpoint numbers.
     */
    private List<QuestionBankMedium> mData;

    /**
     * Progress records looked up by number; when this is null or empty, every cell keeps the
     * default layout.
     */
    private List<CheckpointMedium> checkpoints;

    //点击防抖
    private long currentTime = 0;

    public CheckpointAdapterMedium(Context context, List<QuestionBankMedium> data) {
        super();
        this.mContext = context;
        this.mData = data;
        // All stored records are loaded here at once, so later progress only shows after
        // setDataList supplies a fresh list.
        this.checkpoints = LitePal.findAll(CheckpointMedium.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_checkpoint, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 刷新列表
     */
    public void setDataList(List<CheckpointMedium> dataList) {
        // Only the progress records are replaced; the question list, and so the cell count, stays
        // as given to the constructor.
        this.checkpoints = dataList;
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        // The id becomes text by string concatenation, so an id of 7 shows "7".
        holder.tv_item_checkpoint.setText(mData.get(position).getId() + "");

        holder.csl_outside.setBackgroundResource(R.drawable.bg_mode_medium);
        holder.csl_default.setBackgroundResource(R.drawable.bg_mode_medium_center);
        holder.csl_play_always.setBackgroundResource(R.drawable.bg_mode_medium_center);

        holder.iv_star_one.setImageResource(R.mipmap.icon_star_item_medium);
        holder.iv_star_two.setImageResource(R.mipmap.icon_star_item_medium);
        holder.iv_star_three.setImageResource(R.mipmap.icon_star_item_medium);

        // A reused holder starts unplayed, at the label's own size; a matching record below
        // changes that.
        holder.csl_default.setVisibility(View.VISIBLE);
        holder.csl_play_always.setVisibility(View.GONE);
        holder.tv_item_checkpoint.setTextSize(24);
        // Every record is scanned for every bound cell with no early exit, so if two records share
        // a number, the later one decides the layout.
        if (checkpoints != null && checkpoints.size() != 0) {
            for (CheckpointMedium checkpoint : checkpoints) {

                if (checkpoint.getNumber() == mData.get(position).getId()) {
                    // A star of 3 shows three stars and 2 shows two; any other nonzero value, such
                    // as 1, falls to the last branch and shows one.
                    if (checkpoint.getStar() != 0) {
                        holder.csl_default.setVisibility(View.GONE);
                        holder.csl_play_always.setVisibility(View.VISIBLE);
                        holder.tv_item_checkpoint_write.setText(mData.get(position).getId() + "");
                        holder.tv_item_checkpoint_write.setTextColor(mContext.getResources().getColor(R.color.text_medium));
                        if (checkpoint.getStar() == 3) {
                            holder.iv_star_one.setVisibility(View.VISIBLE);
                            holder.iv_star_two.setVisibility(View.VISIBLE);
                            holder.iv_star_three.setVisibility(View.VISIBLE);
                        } else if (checkpoint.getStar() == 2) {
                            holder.iv_star_one.setVisibility(View.VISIBLE);
                            holder.iv_star_two.setVisibility(View.VISIBLE);
                            holder.iv_star_three.setVisibility(View.GONE);
                        } else {
                            holder.iv_star_one.setVisibility(View.VISIBLE);
                            holder.iv_star_two.setVisibility(View.GONE);
                            holder.iv_star_three.setVisibility(View.GONE);
                        }
                    }else{
                        // Only for level 100 while unplayed: its three-digit label is drawn at
                        // size 20 instead of 24.
                        if(checkpoint.getNumber() == 100){
                            holder.tv_item_checkpoint.setTextSize(20);
                        }
                        holder.csl_default.setVisibility(View.VISIBLE);
                        holder.csl_play_always.setVisibility(View.GONE);
                    }
                }
            }

            // Logged once per bind, after the scan, and only when records exist.
            Log.e("1111", "onBindViewHolder: " + checkpoints.size() + " ,getId: " + mData.get(position).getId());
        }


        holder.csl_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentTime is shared by both layouts and all cells, so any tap within 500 ms of
                // the previous accepted tap is ignored.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                // The id sent is the one at the position captured when this cell was bound. The
                // cast below throws ClassCastException if the context is not an Activity, and the
                // result returns to that Activity under request code 0.
                intent.putExtra("id", mData.get(position).getId());
                ((Activity) (mContext)).startActivityForResult(intent, 0);
            }
        });

        // Same action as the default layout, so played levels can be opened again.
        holder.csl_play_always.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                CommonUtil.showClickSound();
                Intent intent = new Intent(mContext, PointDetailActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                ((Activity) (mContext)).startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, which only matters if stable ids are turned on.
        return position;
    }

    /**
     * Holds the views of one item_checkpoint cell, looked up once so that binding does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout csl_outside;
        private ConstraintLayout csl_default;
        private ConstraintLayout csl_play_always;
        private ImageView iv_star_one;
        private ImageView iv_star_two;
        private ImageView iv_star_three;
        private TextView tv_item_checkpoint;
        private TextView tv_item_checkpoint_write;

        public ViewHolder(@NonNull View view) {
            super(view);
            csl_outside = view.findViewById(R.id.csl_outside);
            csl_default = view.findViewById(R.id.csl_default);
            csl_play_always = view.findViewById(R.id.csl_play_always);
            iv_star_one = view.findViewById(R.id.iv_star_one);
            iv_star_two = view.findViewById(R.id.iv_star_two);
            iv_star_three = view.findViewById(R.id.iv_star_three);
            tv_item_checkpoint = view.findViewById(R.id.tv_item_checkpoint);
            tv_item_checkpoint_write = view.findViewById(R.id.tv_item_checkpoint_write);
        }
    }

}
