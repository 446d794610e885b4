/*
 * Full-screen popup listing class groups, which Gson deserializes from the JSON string in
 * LoginAccountInfo.strGroupModelList. The constructor fills the fields. initWidget sizes the panel
 * and builds the list with the given group, or the first group, preselected. setPopup then
 * configures the window and its tap-outside dismissal. Row taps go straight to the caller's
 * OnItemClickListener, and show anchors the window below a view.
 */
package com.jalnezo.tutor.Manage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Adapter.ClassPopupWindowAdapter;
import com.jalnezo.tutor.Model.GroupModelItem;
import com.jalnezo.tutor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ClassPopupWindow extends PopupWindow {

    private ListView lvClass;
    private ClassPopupWindowAdapter mClassPopupWindowAdapter;
    private LinearLayout popupLL;

    private View myMenuView;
    private Context myContext;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private LayoutInflater inflater                 = null;
    private boolean myIsDirty                       = true;
    private String mClassId                      = "";

    public ClassPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, String pubClassId) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popupwindow_class, null);
        myContext = context;
        mOnItemClickListener = onItemClickListener;
        // initWidget reads mClassId, myContext and mOnItemClickListener, so they must be set
        // before it runs.
        this.mClassId = pubClassId;
        initWidget();
        setPopup();
    }

    private void initWidget(){
        this.popupLL                    = myMenuView.findViewById(R.id.popup_layout);
        lvClass =myMenuView.findViewById(R.id.list_view);
        // The cast requires popup_layout to sit in a RelativeLayout. The panel is forced to screen
        // width and centered.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
        params.width = AppConst.SCREEN_WIDTH;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupLL.setLayoutParams(params);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<GroupModelItem>, so Gson
        // builds GroupModelItem elements rather than plain maps.
        List<GroupModelItem> list = gson.fromJson(LoginAccountInfo.getInstance().strGroupModelList, new TypeToken<List<GroupModelItem>>() {
        }.getType());
        // An empty list sets neither an adapter nor a click listener, so the window opens with
        // nothing to choose.
        if (list.size() > 0){
            // With no id given, the first group is marked. For groups "10" and "20", that means
            // "10".
            if(!TextUtils.isEmpty(mClassId)){
                mClassPopupWindowAdapter = new ClassPopupWindowAdapter(myContext,list,mClassId);
            }else{
                mClassPopupWindowAdapter = new ClassPopupWindowAdapter(myContext,list,list.get(0).groupId);
            }
            lvClass.setAdapter(mClassPopupWindowAdapter);
            lvClass.setOnItemClickListener(mOnItemClickListener);
        }
    }

    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The background is translucent black, which dims the area around the panel.
        ColorDrawable cd = new ColorDrawable(0x33000000);
        setBackgroundDrawable(cd);
        // 添加pop窗口关闭事件：点击列表下方或两侧时关闭
        myMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a release below the panel, or left or right of it, dismisses the popup. For
                // example, with bottom 600 a release at y 800 closes it, while a release above the
                // bottom inside the width does not. Returning true consumes every touch on the
                // root view.
                int height = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:" + popupLL.getBottom());

                int y  = (int) event.getY();
                int x= (int) event.getX();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y>height  || x < left || x > right){
                        System.out.println("---点击位置在列表下方--");

                        dismiss();
                    }
                }
                return true;
            }

        });


    }

    public void show(View parent) {
        if(myIsDirty){
            myIsDirty=false;
        }
        // This goes through the overridden showAsDropDown, so the height is trimmed on API 24 and
        // up.
        showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The popup fills the space from the anchor's visible bottom to the display bottom,
            // for example 1920 − 400 = 1520 px. On older versions it keeps the MATCH_PARENT
            // height.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
