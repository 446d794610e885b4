/*
 * Full-screen popup showing a grid of categories built from the category_name string array, with
 * ids "1" to "n" by array position. The constructor inflates the layout, initWidget builds the
 * adapter with the caller's callback, and setPopup configures the window and its tap-outside
 * dismissal. show marks the preselected category on its first call only. showAsDropDown trims the
 * height to the space below the anchor on API 24 and up.
 */
package com.jalnezo.tutor.Manage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.tutor.Adapter.CategoryPopupWindowAdapter;
import com.jalnezo.tutor.Model.CategoryModel;
import com.jalnezo.tutor.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {
    private GridView gvCategory;
    private CategoryPopupWindowAdapter mCategoryPopupWindowAdapter;
    private LinearLayout popupLL;

    private View myMenuView;
    private Context myContext;
    private LayoutInflater inflater                 = null;
    private CategoryPopupWindowAdapter.Callback mCallback;
    /**
     * This is true until the first show, which is when mCategoryId is pushed to the adapter.
     */
    private boolean myIsDirty                       = true;
    private String mCategoryId                      = "";

    /**
     * Order matters here: initWidget reads myContext and mCallback, and setPopup uses myMenuView,
     * so both must come after these assignments.
     */
    public CategoryPopupWindow(Context context, CategoryPopupWindowAdapter.Callback delegator, String categoryId) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popupwindow_category, null);
        myContext = context;
        mCallback = delegator;
        this.mCategoryId = categoryId;
        initWidget();
        setPopup();
    }

    private void initWidget(){
        this.gvCategory                 = myMenuView.findViewById(R.id.grid_view);
        this.popupLL                    = myMenuView.findViewById(R.id.popup_layout);
        mCategoryPopupWindowAdapter     = new CategoryPopupWindowAdapter(myContext,initData(),mCallback);
        gvCategory.setAdapter(mCategoryPopupWindowAdapter);

        // The cast requires popup_layout to sit in a RelativeLayout. The panel is forced to screen
        // width and centered.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
        params.width = AppConst.SCREEN_WIDTH;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupLL.setLayoutParams(params);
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

                // Bounds are read on every touch. Only a release below the panel, or left or right
                // of it, dismisses the popup. With left 0, right 1080 and bottom 600, a release at
                // y 800 closes it, while one at y 300 inside that width does not. Returning true
                // consumes every touch on the root.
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
            // mCategoryId never changes after construction, so later shows keep whatever check
            // state the adapter already holds.
            mCategoryPopupWindowAdapter.updateChecked(mCategoryId);
        }
        showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height becomes the display height minus the anchor's visible bottom, for example
            // 1920 − 400 = 1520 px. Below API 24, the MATCH_PARENT height from setPopup stays.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    private List<CategoryModel> initData() {
        List<CategoryModel> lcm = new ArrayList<>();
        CategoryModel cm;
        for (int i = 0; i < categoryNameList().size(); i++) {
            cm = new CategoryModel();
            // Ids are 1-based positions: ["A","B"] gives "1" and "2". categoryNameList rereads the
            // resource on each call.
            cm.setId(String.valueOf(i+1));
            cm.setName(categoryNameList().get(i));
            lcm.add(cm);
        }
       return lcm;
    }

    public ArrayList<String> categoryNameList() {
        ArrayList<String> arrayList=new ArrayList<>();
        String[] categoryName = myContext.getResources().getStringArray(R.array.category_name);
        for (int i = 0; i < categoryName.length; i++) {
            arrayList.add(categoryName[i]);
        }

        return arrayList;
    }
}
