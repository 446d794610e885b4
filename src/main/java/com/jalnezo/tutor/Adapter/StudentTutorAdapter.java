/*
 * Binds each TeacherModelItem in the inherited list to a row showing avatar, name and type, plus
 * three action icons. Each row caches its child views in a ViewHolder stored in its tag, so a
 * recycled row skips the findViewById lookups. A click on any icon hands that row's item to the
 * Callback given at construction, so the hosting screen decides what messaging, calling or short
 * messaging does.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.TeacherModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StudentTutorAdapter extends BaseMyAdapter<TeacherModelItem>{

    /**
     * Receives every icon click. It is set once in the constructor and invoked from the listeners
     * created in getView.
     */
    private Callback mCallback;

    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.default_avatar)
            .showImageOnFail(R.mipmap.default_avatar)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public StudentTutorAdapter(Context context, List<TeacherModelItem> modelList, Callback callback) {
        super(context, modelList);
        mCallback = callback;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added, removed or reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the row is inflated, its child views
        // are looked up once and the holder is stored in the tag. Otherwise the recycled row's tag
        // already holds its holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.list_item_student_tutor, null);
            viewHolder.ivAvatar = view.findViewById(R.id.iv_avatar);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvType = view.findViewById(R.id.tv_type);
            viewHolder.ivMessage = view.findViewById(R.id.iv_message);
            viewHolder.ivCall = view.findViewById(R.id.iv_call);
            viewHolder.ivShortMessage = view.findViewById(R.id.iv_short_message);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The item is final so the listeners below capture this row's item. The listeners are
        // replaced on every call because a recycled row would otherwise still act on the item it
        // showed before.
        final TeacherModelItem teacherModelItem = mList.get(position);
        ImageLoaderUtils.loadTutorAvatar(teacherModelItem.getAvatar(), viewHolder.ivAvatar);
        viewHolder.tvName.setText(teacherModelItem.getName());
        viewHolder.tvType.setText(teacherModelItem.getType());
        viewHolder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.sendSms(teacherModelItem);
            }
        });
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.callPhone(teacherModelItem);
            }
        });
        viewHolder.ivShortMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.sendShortSms(teacherModelItem);
            }
        });

        return view;
    }

    /**
     * Child views of one row, kept in the row's tag between getView calls.
     */
    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvType;
        private ImageView ivMessage;
        private ImageView ivCall;
        private ImageView ivShortMessage;
    }

    /**
     * Implemented by the host. Each method receives the item of the row whose icon was tapped.
     */
    public interface Callback {
        public void sendSms(TeacherModelItem teacherModelItem);
        public void callPhone(TeacherModelItem teacherModelItem);
        public void sendShortSms(TeacherModelItem teacherModelItem);
    }
}
