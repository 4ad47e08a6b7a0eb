package com.vr9.cv62.tvl.adapter;

import android.content.Context;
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
import com.vr9.cv62.tvl.bean.CheckpointHard;
import com.vr9.cv62.tvl.bean.QuestionBankHard;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per inner list of hard questions. Each page is a five-column grid backed by a
 * CheckpointAdapterHard.
 */
public class ModeAdapterHard extends PagerAdapter {
    private List<List<QuestionBankHard>> list = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context mContext;
    private CheckpointAdapterHard checkpointAdapter = null;
    private List<CheckpointHard> checkpoints;
    public ModeAdapterHard(List<List<QuestionBankHard>> list, Context context) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object obj) {
        return v == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No parent is given because container.addView attaches the view. The returned view is the
        // page key compared in isViewFromObject.
        View view = inflater.inflate(R.layout.item_vp, null);
        RecyclerView rc_item = view.findViewById(R.id.rc_item);
        // Replaced whenever a page is created, so it always holds the adapter of the latest
        // instantiated page rather than the visible one.
        checkpointAdapter = new CheckpointAdapterHard(mContext, list.get(position));
        rc_item.setLayoutManager(new GridLayoutManager(mContext, 5));
        rc_item.setAdapter(checkpointAdapter);
        container.addView(view);
        return view;
    }

    public void setDataList(List<CheckpointHard> checkpoints) {
        // Updates only that latest page's adapter. It throws NullPointerException if called before
        // any page exists.
        checkpointAdapter.setDataList(checkpoints);

    }

    public class ViewHolder {
        private TextView tv_item_title, tv_item_content;
        private ImageView iv_item_first, iv_item_second;

    }
}
