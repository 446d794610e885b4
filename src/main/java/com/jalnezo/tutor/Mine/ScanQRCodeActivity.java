/*
 * Scans a QR code with the zxing-based CaptureFragment and, for codes that carry the expected
 * marker, posts the scanned text to the server to complete a web login. onCreate installs the
 * fragment with a custom camera layout and the shared analyzeCallback, then reads the title and
 * type from the intent extras. A decode success goes through scanQRCodeWebLogin, which on success
 * returns result_type 1 to the caller and opens ScanQRCodeResultActivity. A decode failure returns
 * result_type 2 and closes the screen at once.
 */
package com.jalnezo.tutor.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

//扫描二维码页面
public class ScanQRCodeActivity extends BaseActivity {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    private CaptureFragment captureFragment;
    /**
     * These defaults stay only when the intent has no extras. When extras exist but a key is
     * missing, the title becomes null and the type id becomes 0.
     */
    private String mTitle = "";
    private int mItemTypeId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);

        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // analyzeCallback is an instance field initialized before onCreate runs, so it is already
        // non-null here.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // Binding after setContentView finds the title views in this activity's layout, and it
        // must come before the setText below.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTitle = extras.getString("title");
            mItemTypeId = extras.getInt("item_type_id");
        }

        tvTitle.setText(mTitle);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            finish();
        }
    }



    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // result_type 1 marks a decoded code, and the caller reads the raw text from
            // result_string.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            // Only text containing jalnezo_qr is sent on, with the whole scanned string used as
            // socket_id. Any other code just shows a toast and leaves the activity open without
            // setting a result.
            if (result.contains("jalnezo_qr")){
                scanQRCodeWebLogin(result, resultIntent);
            }else {
                Util.showToast(ScanQRCodeActivity.this,"二维码不正确，请重新扫描",R.mipmap.icon_toast_error);
            }


        }

        @Override
        public void onAnalyzeFailed() {
            Util.showToast(ScanQRCodeActivity.this,"扫面二维码失败，请重新扫描",R.mipmap.icon_toast_error);
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            // Failure still reports RESULT_OK, so callers must check result_type (2 here) rather
            // than the result code.
            setResult(RESULT_OK, resultIntent);
            ScanQRCodeActivity.this.finish();
        }
    };

    /**
     * 扫描二维码成功后进行web端登录
     *
     * @param webSocketStr
     */
    private void scanQRCodeWebLogin(String webSocketStr, final Intent resultIntent) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/weblogin";
        task.request.params.put("socket_id", webSocketStr);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // The result is set before finish, so the caller receives result_type 1
                        // and the scanned string. The result screen then opens with the same title
                        // this screen showed.
                        setResult(RESULT_OK, resultIntent);
                        ScanQRCodeActivity.this.finish();
                        Intent intent = new Intent(ScanQRCodeActivity.this, ScanQRCodeResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mTitle);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // A nonzero code shows the server message and leaves this screen open with
                        // no result set; status values other than 8 do nothing.
                        Util.showToast(ScanQRCodeActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {

                } else if (task.status == 32) {

                }
            }
        });
    }
}
