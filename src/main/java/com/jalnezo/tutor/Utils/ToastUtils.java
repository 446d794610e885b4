/*
 * Shows a custom-layout toast with an optional left icon. It reuses one static Toast and cancels
 * it 2.5 seconds after the latest call through a static Handler.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnezo.tutor.R;

public class ToastUtils {

    private static Toast mToast;
    /**
     * The Handler binds to the looper of the thread that first loads this class, so that thread
     * must have one, and the hide runs on it.
     */
    private static Handler mHandler = new Handler();
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
            mToast = null;
        }
    };

    public static void showToast(Context context, String text, int iconResId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView textView = layout.findViewById(R.id.textView);
        textView.setText(text);
        // A value of 0 means no icon; otherwise the drawable is placed to the left of the text.
        if (iconResId != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, iconResId);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // Dropping the pending hide first makes each call restart the 2500 ms timer, so an older
        // timer cannot cancel and null the toast that was just shown.
        mHandler.removeCallbacks(hideToastRunnable);

        if(mToast == null) {
            mToast = new Toast(context);

            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        mToast.setView(layout);
        mHandler.postDelayed(hideToastRunnable, 2500);
        mToast.show();
    }
}
