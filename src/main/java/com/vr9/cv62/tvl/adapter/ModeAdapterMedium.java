/*
 * Pages through groups of medium questions in a ViewPager, one page per inner list, each page a
 * five-column grid backed by its own CheckpointAdapterMedium. instantiateItem builds a page and
 * stores its adapter by position, and destroyItem removes both. The SparseArray therefore holds
 * adapters only for the pages the pager currently keeps. setDataList hands the given medium
 * checkpoint list to each of those live adapters.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CheckpointMedium;
import com.vr9.cv62.tvl.bean.QuestionBankMedium;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapterMedium extends PagerAdapter {
    private List<List<QuestionBankMedium>> list = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context mContext;
    private SparseArray<CheckpointAdapterMedium> checkpointAdapters = new SparseArray<>();
    private List<CheckpointMedium> checkpoints;
    public ModeAdapterMedium(List<List<QuestionBankMedium>> list, Context context) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One page per inner list, so an empty outer list gives no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object obj) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return v == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the adapter stops setDataList from updating pages that are no longer in the
        // pager.
        checkpointAdapters.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // page is added to the container further down.
        View view = inflater.inflate(R.layout.item_vp, null);
        RecyclerView rc_item = view.findViewById(R.id.rc_item);
        // Each built page keeps its adapter until the pager destroys the page.
        CheckpointAdapterMedium checkpointAdapter = new CheckpointAdapterMedium(mContext, list.get(position));
        checkpointAdapters.put(position, checkpointAdapter);
        // Five columns: a page of 12 questions lays out as rows of 5, 5 and 2.
        rc_item.setLayoutManager(new GridLayoutManager(mContext, 5));
        rc_item.setAdapter(checkpointAdapter);
        container.addView(view);
        return view;
    }

    public void setDataList(List<CheckpointMedium> checkpoints) {
        // Every page the pager has built, shown or beside it, gets the new progress.
        for (int i = 0; i < checkpointAdapters.size(); i++) {
            checkpointAdapters.valueAt(i).setDataList(checkpoints);
        }

    }

    public class ViewHolder {
        private TextView tv_item_title, tv_item_content;
        private ImageView iv_item_first, iv_item_second;

    }
}
