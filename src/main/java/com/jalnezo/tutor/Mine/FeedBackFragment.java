/*
 * Collects a feedback text plus up to eight photos and submits them. Tapping the grid's "add" tile
 * opens a multi-select picker, and tapping a photo opens a preview; on Android M and later this
 * first checks camera and storage permission. onActivityResult hands the returned paths to
 * checkAndUpload, which compresses and uploads only paths not already in mUploadSuccessMap. Each
 * upload callback decrements mWaitUploadSize and calls uploadFinish, and once the count reaches
 * zero the indicator is hidden and the grid rebuilt. Submitting sends the text, the logged-in
 * user's id and the joined URLs of successful uploads.
 */
package com.jalnezo.tutor.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.StringUtils;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.FeedbackPictureAdapter;
import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.CompressionUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class FeedBackFragment extends BaseFragment implements FeedbackPictureAdapter.Callback, AdapterView.OnItemClickListener {

    /**
     * These request codes tell the picker result apart from the preview result in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Replaced with a new adapter in loadAdapter whenever the list changes; onItemClick reads
     * items back from it by position.
     */
    private FeedbackPictureAdapter mFeedbackPictureAdapter;
    /**
     * Paths shown in the grid, possibly ending with the "add" sentinel tile. The sentinel is
     * appended by loadAdapter while fewer than eight entries exist and is stripped before the list
     * goes to the picker or preview.
     */
    private ArrayList<String> mImagePathList = new ArrayList<>();
    /**
     * Maps an uploaded image path to the URL the server returned. The values are what gets
     * submitted, and the keys are what uploadFinishList copies back into the grid list.
     */
    private HashMap<String,String> mUploadSuccessMap = new HashMap();
    /**
     * Paths from the latest picker result that are not yet in the uploaded map; refilled by
     * checkAndUpload.
     */
    private List<String> mWaitUploadList = new ArrayList<>();
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.edit_list_view)
    NoScrollGridView editListView;
    /**
     * Number of uploads still outstanding. checkAndUpload sets it, and it drops once per
     * compression failure or upload callback; the final grid refresh waits until it is zero or
     * below.
     */
    private int mWaitUploadSize;


    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static FeedBackFragment newInstance() {
        FeedBackFragment fragment = new FeedBackFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // Binding has to come before initTitleBar and initView, which both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.feedback);
        ivLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        initEditListView();
    }

    /**
     * A single handler serves both bound clickable views and dispatches on view identity.
     */
    @OnClick({R.id.bt_submit, R.id.titlebar_left})
    public void OnClick(View view) {
        if (view.equals(ivLeft)) {
            popFragment();
        } else if (view.equals(btSubmit)) {
            String mFeedBackContent = etContent.getText().toString();
            // Empty text stops the submit with an error toast; photos alone are not enough.
            if (TextUtils.isEmpty(mFeedBackContent)) {
                Util.showToast(getActivity(), "请填写您的问题或输入您的宝贵意见", R.mipmap.icon_toast_error);
                return;
            }
            // URLs are gathered in HashMap iteration order, so the order sent need not match the
            // order shown in the grid.
            List<String> mUrls = new ArrayList<>();
            for (String mUrl:mUploadSuccessMap.values()) {
                mUrls.add(mUrl);
            }
            // With no successful uploads the list passed for joining is empty.
            feedBack(LoginAccountInfo.getInstance().userId, mFeedBackContent, StringUtils.listToString(mUrls));
        }
    }

    /**
     * On completion, only a task whose status is 8 is examined. There the result is read as an
     * HttpResult: code 0 closes the fragment and shows a success toast, and any other code shows
     * the server's message. Any other status produces no toast here.
     */
    private void feedBack(String studentId, String content, String urls) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/feedback/add";
        task.request.params.put("student_id", studentId);
        task.request.params.put("content", content);
        task.request.params.put("urls", urls);
        task.request.method = 1;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult hr = (HttpResult) task.result;
                    if (hr.code == 0) {
                        popFragment();
                        Util.showToast(getActivity(), "反馈成功", R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), hr.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });

    }

    /**
     * Seeds the list with the "add" sentinel, so the grid starts with a single add tile; this
     * fragment receives both the adapter's delete callbacks and the grid's item clicks.
     */
    private void initEditListView() {
        mImagePathList.add("add");
        mFeedbackPictureAdapter = new FeedbackPictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mFeedbackPictureAdapter);
        editListView.setOnItemClickListener(this);
    }

    /**
     * Called back by the adapter when a photo is removed. The path is dropped from both the grid
     * list and the uploaded-URL map, so its URL is no longer submitted. Rebuilding the adapter
     * then re-adds the add tile if space has freed up.
     */
    @Override
    public void deleteImagePath(String imagePath) {
        if (mImagePathList.contains(imagePath)) {
            mImagePathList.remove(imagePath);
        }
        if (mUploadSuccessMap.containsKey(imagePath)) {
            mUploadSuccessMap.remove(imagePath);
        }
        Log.e("imagePath====", "delete");
        loadAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts as an empty list, so the non-OK branch can pass it without a null check.
        ArrayList<String> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Picker result: paths go through compression and upload, with
                    // already-uploaded paths skipped by checkAndUpload.
                    list = data.getStringArrayListExtra("select_result");
                    Log.e("===", "list: list = [" + list.size());
                    checkAndUpload(list, true);
                    Log.e("ActivityResult(((", "3333333333");
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    Log.d("===", "ListExtra: ListExtra = [" + ListExtra.size());
                    // Preview result: the grid is rebuilt from the returned list.
                    mUploadSuccessMap.keySet().retainAll(ListExtra);
                    // Removing keys through keySet above also removes their URLs, so deselected
                    // photos stop being submitted; the grid list is then replaced wholesale by the
                    // returned paths.
                    mImagePathList.clear();
                    mImagePathList.addAll(ListExtra);
                    // With compression off, checkAndUpload only rebuilds the adapter, so photos
                    // removed in preview disappear without any new upload.
                    checkAndUpload(ListExtra, false);
                    Log.e("ActivityResult(((", "222222222");
                    break;
            }
        } else {
            // Any non-OK result, such as backing out of the picker, passes the empty list with
            // compression off, which only rebuilds the adapter; that restores the add tile
            // onItemClick removed before launching.
            Log.e("ActivityResult(((", "1111");
            checkAndUpload(list, false);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the platform's permission result to MPermissionUtils, the helper onItemClick
        // uses to request camera and storage access.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Uploads the compressed copy, not the original, so the map key is the compressed file's path.
     * onStart does nothing; onError counts the photo as a failed upload.
     */
    public void photoCompression(final String picturePath) {
        CompressionUtils.getInstance().setZIP(getActivity(), picturePath, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                uploadPicture(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // The count is decremented before uploadFinish because uploadFinish reads it to
                // decide whether this was the last pending item.
                mWaitUploadSize--;
                uploadFinish(picturePath, "");
            }
        });
    }

    /**
     * Sends one file as form field "file", named tutor.jpg. Success, server error and request
     * failure all decrement the pending count; a failure passes an empty URL, which uploadFinish does not
     * store.
     */
    private void uploadPicture(final String imagePath) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/file/uploadfeedbackfile";
        HAHttpTask.HAFormPostFile file = new HAHttpTask.HAFormPostFile();
        file.fileName = "tutor.jpg";
        file.filePath = imagePath;
        file.contentType = "image/jpg";
        task.request.params.put("file", file);
        task.request.method = 1;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Any status other than 8 counts as a failure: no URL is stored, but the count
                // still drops so the batch can finish.
                if (task.status == 8) {
                    HttpResult hr = (HttpResult) task.result;
                    if (hr.code == 0) {
                        Log.e("========","==============");
                        // If this yields an empty string, uploadFinish stores nothing, exactly as
                        // for a failed upload.
                        String url = hr.data.optString("fileurl");
                        mWaitUploadSize--;
                        uploadFinish(imagePath, url);
                    } else {
                        Log.e("--------","--------------");
                        mWaitUploadSize--;
                        uploadFinish(imagePath, "");
                        Util.showToast(getActivity(), hr.message, R.mipmap.icon_toast_error);
                    }
                } else {
                    mWaitUploadSize--;
                    uploadFinish(imagePath, "");
                }
            }
        });
    }

    /**
     * With isCompression true, the uploaded map is pruned to the paths in the new selection, the
     * remaining paths are queued, and one compression starts per queued path; the callbacks then
     * drive completion. With false, or with nothing left to upload, the grid is rebuilt directly.
     * Example: selection [a, b, c] with a already in the map queues b and c and sets the count to
     * 2, and the grid refreshes after the second callback.
     */
    private void checkAndUpload(ArrayList<String> list, boolean isCompression) {
        if (isCompression) {
            mUploadSuccessMap.keySet().retainAll(list);
            mWaitUploadList.clear();
            for (String imagePath : list) {
                if (!mUploadSuccessMap.containsKey(imagePath)) {
                    mWaitUploadList.add(imagePath);
                }
            }
            mWaitUploadSize = mWaitUploadList.size();
            if (mWaitUploadSize > 0) {
                // The indicator stays visible until uploadFinish sees the pending count reach
                // zero.
                refreshIndicator.setVisibility(View.VISIBLE);
                for (int i = 0; i < mWaitUploadSize; i++) {
                    photoCompression(mWaitUploadList.get(i));
                }
            } else {
                // Nothing new to upload, so the grid list is rebuilt from the map's keys before
                // the adapter refresh.
                uploadFinishList();
                loadAdapter();
            }
        } else {
            loadAdapter();
        }
    }

    /**
     * A non-empty URL is recorded, and the grid list is rewritten from the map's keys after every
     * callback. The indicator is hidden and the adapter rebuilt only once the pending count is
     * zero or below, so earlier callbacks change the list without redrawing it.
     */
    private void uploadFinish(String imagePath, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            mUploadSuccessMap.put(imagePath, imageUrl);
        }
        uploadFinishList();
        if (mWaitUploadSize <= 0) {
            refreshIndicator.setVisibility(View.GONE);
            loadAdapter();
        }
    }

    /**
     * Replaces the grid list with the uploaded keys in HashMap iteration order; this also drops
     * the add tile until loadAdapter restores it.
     */
    private void uploadFinishList() {
        mImagePathList.clear();
        for (String imagePath:mUploadSuccessMap.keySet()) {
            mImagePathList.add(imagePath);
        }
    }

    /**
     * The add sentinel is appended only while fewer than eight entries are present. So eight
     * photos show no add tile, and seven photos plus the tile make eight cells. Each call sets a
     * new adapter rather than notifying the old one.
     */
    private void loadAdapter() {
        if (mImagePathList.size() < 8 && !mImagePathList.contains("add")) {
            mImagePathList.add("add");
        }
        mFeedbackPictureAdapter = new FeedbackPictureAdapter(getActivity(), mImagePathList, this);
        editListView.setAdapter(mFeedbackPictureAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // The item is either a photo path or the "add" sentinel of the add tile.
        final String pictureUrl = (String) mFeedbackPictureAdapter.getItem(position);
        // From Android M, the picker or preview opens only after camera and storage permission is
        // granted, and a denial shows the tips dialog; older versions open them directly with the
        // same branching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(this.getActivity(), MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            if (pictureUrl.equals("add")) {
                                PhotoPickerIntent intent = new PhotoPickerIntent(FeedBackFragment.this.getActivity());
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true); // 是否显示拍照
                                // Caps the picker at eight, matching the eight-cell limit in
                                // loadAdapter.
                                intent.setMaxTotal(8); // 最多选择照片数量
                                // The sentinel is stripped so the picker receives only real paths
                                // as its current selection; loadAdapter restores it once a result
                                // arrives.
                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }
                                intent.setSelectedPaths(mImagePathList);
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                            } else {
                                PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(FeedBackFragment.this.getActivity());
                                // The clicked position becomes the starting page. The add tile is
                                // always appended last by loadAdapter and initEditListView, so
                                // removing it does not shift photo positions.
                                previewIntent.setCurrentItem(position);
                                if (mImagePathList.contains("add")) {
                                    mImagePathList.remove("add");
                                }
                                previewIntent.setPhotoPaths(mImagePathList);
                                startActivityForResult(previewIntent, REQUEST_PREVIEW_CODE);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        } else {
            // Same branching as the granted-permission path above, without a permission request.
            if (pictureUrl.equals("add")) {
                PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(8); // 最多选择照片数量
                if (mImagePathList.contains("add")) {
                    mImagePathList.remove("add");
                }
                intent.setSelectedPaths(mImagePathList);
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } else {
                PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(getActivity());
                previewIntent.setCurrentItem(position);
                if (mImagePathList.contains("add")) {
                    mImagePathList.remove("add");
                }
                previewIntent.setPhotoPaths(mImagePathList);
                startActivityForResult(previewIntent, REQUEST_PREVIEW_CODE);
            }
        }
    }
}
