/*
 * Lets the caller obtain one image file. On first creation it opens either the camera, which
 * writes into a new cache file, or the gallery picker. onActivityResult copies a picked image into
 * that same file, starts a square crop if one was asked for, and then returns the chosen file's
 * absolute path under "imgPath". The two File fields hold the state shared by these steps. They
 * are saved with the instance state, so a recreated activity can still handle the result that is
 * pending. A cancelled step or a failed copy finishes the activity without setting a result.
 */
package com.jalnezo.tutor.Common.Avatar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jalnezo.hacommon.BaseClass.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
// 选择图片：image_select_type 1 拍照、2 从相册选择，iscrop 为 true 时再裁剪；结果 imgPath 为图片文件路径
 */
public class ImageSelectActivity extends BaseActivity {
    /**
     * The request codes tell onActivityResult which launched activity is answering; only
     * REQUEST_CROP changes which file gets returned.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;
    private boolean mIsCrop;
    private File mImageFile;
    private File mCropFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCrop = getIntent().getBooleanExtra("iscrop", false);
        // A non-null state means the request was already sent before recreation, so nothing is
        // launched again here.
        if (savedInstanceState != null) {
            // 重建时恢复文件路径，继续等待已发出的请求返回
            mImageFile = (File) savedInstanceState.getSerializable("image_file");
            mCropFile = (File) savedInstanceState.getSerializable("crop_file");
            return;
        }
        // The target file is created before the branch so the album path has somewhere to copy
        // into; its name is "image_<millis>.jpg".
        mImageFile = newImageFile("image");
        // A missing type extra defaults to 1, so the camera is used unless another value is
        // passed.
        if (getIntent().getIntExtra("image_select_type", 1) == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full-size output straight into mImageFile through a content
            // Uri, and the write grant lets the camera app do so.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mImageFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("image_file", mImageFile);
        outState.putSerializable("crop_file", mCropFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancelled crop, ends the activity with no image returned.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            // 相册返回的是 Uri，复制成文件
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(mImageFile)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns a non-positive count at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                finish();
                return;
            }
        }
        // After the camera or album step the image goes to crop when it was requested; a crop
        // result always ends the flow with the cropped file.
        if (requestCode != REQUEST_CROP && mIsCrop) {
            crop();
        } else {
            returnImage(requestCode == REQUEST_CROP ? mCropFile : mImageFile);
        }
    }

    // 系统裁剪，正方形
    private void crop() {
        // Each crop gets a fresh output file, so the source image in mImageFile is left untouched.
        mCropFile = newImageFile("crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(mImageFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 300 x 300 image written to mCropFile instead of bitmap data returned in the
        // result Intent.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCropFile));
        // The crop app has to read the source Uri and write the output Uri, so both grants are
        // added.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            // 没有裁剪程序时用原图
            returnImage(mImageFile);
        }
    }

    private void returnImage(File file) {
        Intent intent = new Intent();
        intent.putExtra("imgPath", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    private File newImageFile(String name) {
        // Files live in the app cache directory; getUriForFile throws if the provider's paths do
        // not cover that directory.
        return new File(getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }
}
