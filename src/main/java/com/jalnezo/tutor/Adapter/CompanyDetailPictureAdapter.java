/*
 * Shows a recycler list of company pictures, one per string item, each handed to
 * ImageLoaderUtils.loadCompanyLogo and drawn in the list_item_company_detail_picture row.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.Collection;

public class CompanyDetailPictureAdapter extends BaseRecyclerAdapter<String> {
    public CompanyDetailPictureAdapter(Context context, Collection<String> collection) {
        super(context, collection);
    }

    /**
     * CompanyDetailPictureAdapter$$ViewBinder fills this field. It sits on the adapter, not the
     * holder, so covert loads into the view it was last bound to.
     */
    @Bind(R.id.iv_picture)
    ImageView ivPicture;

    @Override
    protected void covert(BaseViewHolder holder, String item, int position) {
        ImageLoaderUtils.loadCompanyLogo(item, ivPicture);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_company_detail_picture;
    }
}
