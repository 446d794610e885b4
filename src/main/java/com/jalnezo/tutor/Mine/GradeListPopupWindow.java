/*
 * Full-screen popup that lists grade items under an anchor view and passes item taps to the
 * caller's listener. The four-argument constructor inflates the layout, stretches the inner panel
 * to AppConst.SCREEN_WIDTH and sets the window properties. The adapter, which also receives the
 * current grade id, is built only on the first show call. A touch released below or beside the
 * panel dismisses the window, and on Android N and later the height is trimmed to the space below
 * the anchor before showing.
 */
package com.jalnezo.tutor.Mine;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.tutor.Adapter.GradePopupWindowAdapter;
import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.R;

import java.util.ArrayList;

public class GradeListPopupWindow extends PopupWindow
{

    private View myMenuView;

    private ListView myLv;

    private Context myContext;

    private AdapterView.OnItemClickListener myOnItemClickListener;

    // 数据item
    private ArrayList<UniversityGradeModelItem> myItems;

    private LinearLayout popupLL;

    /**
     * True until the first show call, so the adapter is created once and later calls reuse it.
     */
    private boolean myIsDirty = true;


    private GradePopupWindowAdapter adapter;

    private LayoutInflater inflater = null;

    private String mGradeId;

    public GradeListPopupWindow(Context context)
    {
    }

    //实例化一个GradeListPopupWindow
    public GradeListPopupWindow(Context context, AdapterView.OnItemClickListener listener, ArrayList<UniversityGradeModelItem> items, String gradeId)
    {
        super();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popupwindow_department_list, null);
        myContext = context;
        myItems = items;
        myOnItemClickListener = listener;
        mGradeId = gradeId;
        // initWidget reads myMenuView and the listener, so both are assigned before it runs, and
        // setPopup follows because its touch handler relies on popupLL.
        initWidget();
        setPopup();

    }

    // 初始化控件
    private void initWidget()
    {
        myLv = myMenuView.findViewById(R.id.list_view);
        popupLL=myMenuView.findViewById(R.id.popup_layout);
        myLv.setOnItemClickListener(myOnItemClickListener);
        // The cast requires popup_layout to sit inside a RelativeLayout; the panel takes the
        // stored screen width and is centered horizontally.
        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) popupLL.getLayoutParams();
        lp.width= AppConst.SCREEN_WIDTH;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupLL.setLayoutParams(lp);


    }

    // 设置PopupWindow的属性
    private void setPopup()
    {
        // 设置视图
        this.setContentView(myMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the window covers the screen, and the area outside
        // the panel becomes the tap-to-dismiss zone handled below.
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x33000000));
        myMenuView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Compares the release point, in the root view's coordinates, with the panel's
                // bottom, left and right edges. Example: with the panel spanning x 0 to 1080 and
                // ending at y 600, a release at y 700 dismisses, while one at y 300 between the
                // edges does not. Returning true consumes every touch that reaches the root.
                int height = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right= popupLL.getRight();
                System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
                int Userheight = (int) event.getY();
                int Userleft= (int)event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (Userheight > height||(Userleft>right||Userleft<left))
                    {
                        System.out.println("---点击位置在列表下方--");
                       dismiss();
                   }
                }
                return true;
            }
        });

    }

    public void show(View parent)
    {
        if (myIsDirty)
        {
            myIsDirty = false;
            adapter = new GradePopupWindowAdapter(myContext, myItems, mGradeId);
            myLv.setAdapter(adapter);
        }
        showAsDropDown(parent);
    }


    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height becomes the display height minus the anchor's bottom on screen; a 1920-pixel
            // display with the anchor ending at 300 gives 1620. Below N the height stays as set in
            // setPopup.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
