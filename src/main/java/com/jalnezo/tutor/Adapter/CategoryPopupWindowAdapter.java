/*
 * Shows CategoryModel entries as radio buttons in a popup, where the tapped category's id ends up
 * checked. The checked state lives on the models: updateChecked rewrites it across the list, and
 * getView copies it onto each RadioButton. A row tap calls updateChecked, checks the button at
 * once, and then passes the model to Callback.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jalnezo.tutor.Model.CategoryModel;
import com.jalnezo.tutor.R;

import java.util.List;

public class CategoryPopupWindowAdapter extends BaseMyAdapter<CategoryModel> {

    private Callback mCallback;

    public interface Callback{
        void selectedCategory(CategoryModel model);
    }


    public CategoryPopupWindowAdapter(Context context, List<CategoryModel> list,Callback callback) {
        super(context, list);
        this.mCallback = callback;
    }

    /**
     * Sets checked on every model whose id equals the given id and clears it on all the others,
     * then redraws. An id that matches nothing leaves no row checked.
     */
    public void updateChecked(String id){
        for (CategoryModel model : mList){
            if (model.getId().equals(id)){
                model.setChecked(true);
            }
            else{
                model.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_category, null);
            holder.rbCategory = convertView.findViewById(R.id.rb_category);
            holder.rlCategory = convertView.findViewById(R.id.rl_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CategoryModel categoryModel = mList.get(position);
        holder.rbCategory.setText(categoryModel.getName());
        if (categoryModel.isChecked()){
            holder.rbCategory.setChecked(true);
        }
        else{
            holder.rbCategory.setChecked(false);
        }

        final ViewHolder viewHolder = holder;
        // The listener is replaced on every bind, so a recycled row reports the model it now
        // shows. mCallback must be non-null, because every tap calls it.
        holder.rlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateChecked(categoryModel.getId());
                viewHolder.rbCategory.setChecked(true);
                mCallback.selectedCategory(categoryModel);
            }
        });


        return convertView;
    }

    public static class ViewHolder {
        private RadioButton rbCategory;
        private RelativeLayout rlCategory;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
