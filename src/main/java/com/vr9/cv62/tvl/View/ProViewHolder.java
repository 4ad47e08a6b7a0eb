/*
 * Builds one banner page per BannerBean: it inflates the item layout, hides its title and content
 * text, and loads the bean's picture URL into the image through Glide with a GlideRoundTransform.
 * Tapping anywhere on the page opens the library's more-apps URL.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BannerBean;
import com.vr9.cv62.tvl.utils.GlideRoundTransform;

public class ProViewHolder implements BannerViewHolder<BannerBean> {


    @Override
    public View createView(Context context, int position, BannerBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp2, null);
        ImageView iv = view.findViewById(R.id.iv_pro_item);
        TextView title=view.findViewById(R.id.tv_pro_item_title);
        TextView content=view.findViewById(R.id.tv_pro_item_content);
        // Only the picture is shown; both text views stay in the layout but take no space.
        title.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        Glide.with(context).load(data.getPicUrl()).transform(new GlideRoundTransform(context, 6)).into(iv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the banner to be created with a BFYBaseActivity as its
                // context.
                BFYMethod.openUrl((BFYBaseActivity) context, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            }
        });
        return view;
    }


}
