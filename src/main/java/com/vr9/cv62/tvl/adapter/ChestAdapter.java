/*
 * Draws a fixed row of ten mode tiles, each with its own icon, and outlines each tile whose flag
 * is set in a ten-entry boolean list. The starting mark comes from the stored "rhythm_mode" value.
 * A tap first hands the position to the rhythm fragment of the hosting MainActivity, then moves
 * the outline there unless playback is running for a non-pro user while ads are on. setchangeList
 * lets outside code move the mark directly.
 */
package com.vr9.cv62.tvl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public ChestAdapter(Context context) {
        this.context=context;
    }


    /**
     * Time of the last accepted tap, shared by all tiles for the 500 ms guard.
     */
    private long currentTime = 0;

    /**
     * One flag per tile, indexed by position; its ten entries must match getItemCount.
     */
    private List<Boolean>selsect= new ArrayList<Boolean>(){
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
        }
    };

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_item_record;
        public ConstraintLayout cl_home_top_item;
        public ImageView iv_home_top;
        public  ItemHolder(View view){
            super(view);
            cl_home_top_item=view.findViewById(R.id.cl_home_top_item);
            ll_item_record=view.findViewById(R.id.ll_item_record);
            iv_home_top=view.findViewById(R.id.iv_home_top);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs for each holder created. The stored mode, default 0, is marked without clearing the
        // other flags, and a stored value outside 0 to 9 makes set throw
        // IndexOutOfBoundsException.
        int mood=PreferenceUtil.getInt("rhythm_mode",0);
        selsect.set(mood,true);
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_chest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Positions 0 to 8 get their own icons; 9, the only other position the count allows, takes
        // the last branch.
        if(position==0){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_one);
        }else if(position==1){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_two);
        }else if(position==2){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_three);
        }else if(position==3){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_four);
        }else if(position==4){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_five);
        }else if(position==5){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_six);
        }else if(position==6){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_seven);
        }else if(position==7){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_eight);
        }else if(position==8){
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_nine);
        }else {
            ((ItemHolder)holder).iv_home_top.setImageResource(R.mipmap.icon_mode_ten);
        }

        // The marked tile gets bg_red_6 and every other tile gets bg_red_6_none, so rebinding
        // after a flag change moves the outline.
        if(selsect.get(position)){
            ((ItemHolder)holder).cl_home_top_item.setBackgroundResource(R.drawable.bg_red_6);
        }else {
            ((ItemHolder)holder).cl_home_top_item.setBackgroundResource(R.drawable.bg_red_6_none);
        }

        ((ItemHolder)holder).ll_item_record.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((MainActivity)context).rhythmFragment.settopClick(position);
                // The fragment hears about the tap before this check, so it sees the position even
                // when the outline stays put. With playback running, no "isPro" flag and ads
                // shown, the old tile stays marked.
                if (((MainActivity)context).rhythmFragment.isPlaying() && !PreferenceUtil.getBoolean("isPro", false) && (CommonUtil.isShowAd())) {
                    return;
                } else {
                    // Clearing every flag before setting one leaves exactly one tile marked.
                    setAllListFalse();
                    selsect.set(position,true);
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Moves the mark to position without the tap guard or the fragment call; position must be 0 to
     * 9.
     */
    public void setchangeList(int position) {
        setAllListFalse();
        selsect.set(position,true);
        notifyDataSetChanged();
    }

    public void setAllListFalse() {
        for (int i = 0; i < selsect.size(); i++) {
            selsect.set(i,false);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at ten, matching the flag list and the icon branches.
        return 10;
    }
}
