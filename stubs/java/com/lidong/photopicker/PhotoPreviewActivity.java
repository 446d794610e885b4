// A small working replacement of the photo picker's preview screen, written for this app: shows the photos
// (local paths or URLs) one at a time in a pager, starting at the given index, with "n/total" on top; the
// delete action drops the photo shown and returns the remaining list as the "preview_result" extra with
// RESULT_OK (the screen closes when none is left).
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoPreviewActivity extends Activity {
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    private ArrayList<String> mPaths;
    private ViewPager mPager;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity_preview);
        mPaths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (mPaths == null) {
            mPaths = new ArrayList<>();
        }
        mTitle = (TextView) findViewById(R.id.preview_title);
        mPager = (ViewPager) findViewById(R.id.preview_pager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                String path = mPaths.get(position);
                ImageLoader.getInstance().displayImage(path.contains("://") ? path : "file://" + path, image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
        showTitle();
        findViewById(R.id.preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.preview_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteShown();
            }
        });
    }

    private void showTitle() {
        mTitle.setText(mPaths.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mPaths.size());
    }

    private void deleteShown() {
        if (mPaths.isEmpty()) {
            return;
        }
        mPaths.remove(mPager.getCurrentItem());
        mPager.getAdapter().notifyDataSetChanged();
        showTitle();
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mPaths));
        if (mPaths.isEmpty()) {
            finish();
        }
    }
}
