/*
 * Shows one picture per ProBean in a ViewPager and loads each page's image with Glide when the
 * page is built. Pages keep no per-position state, so destroying a page only takes its view out of
 * the container.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ProBean;

import java.util.ArrayList;
import java.util.List;

public class ProAdapter extends PagerAdapter {
    private List<ProBean> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;

    public ProAdapter(List<ProBean> list, Context context) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One page per bean, so an empty list gives no pages.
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
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the layout root's own layout params are not applied before
        // the view is added below.
        View view = inflater.inflate(R.layout.layout_pro_vp, null);
        ImageView imageView = view.findViewById(R.id.iv_pro_item);
        // The bean's src is converted to an Integer, which Glide loads as a resource id, so src
        // must hold a whole number.
        Glide.with(mContext).load(Integer.valueOf(list.get(position).getSrc())).into(imageView);
        container.addView(view);
        return view;
    }

    public class ViewHolder {

        private ImageView iv_pro_item;
        private TextView tv_item_title, tv_item_content;

    }
}
