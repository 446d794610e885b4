/*
 * Lists recommended positions as company cards. The base adapter inflates
 * list_item_position_recommend for every view type. covert sets each row's company name and passes
 * the enterprise logo address to ImageLoaderUtils, which loads the image into the logo view.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.PositionModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.Collection;

public class PositionRecommendAdapter extends BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;

    public PositionRecommendAdapter(Context context, Collection<PositionModelItem> list) {
        super(context, list);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_position_recommend;
    }

    @Override
    protected void covert(BaseViewHolder holder, PositionModelItem item, int position) {
        tvCompanyName.setText(item.enterpriseName);
        // How an empty or failed logo load looks is decided inside ImageLoaderUtils.
        ImageLoaderUtils.loadCompanyLogo(item.enterpriseLogo, ivLogo);
    }
}
