/*
 * A full-screen popup that dims the screen and shows a department list panel under an anchor view.
 * The constructor inflates the layout, attaches the caller's item click listener, and sizes the
 * panel to AppConst.SCREEN_WIDTH, centered. show creates the list adapter only on its first call,
 * so later shows keep the items and selected id given to the constructor. When a touch is released
 * outside the panel, the popup is dismissed. On API 24 and above, showAsDropDown limits the
 * popup's height to the screen space below the anchor.
 */
package com.jalnezo.tutor.Manage.New;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import com.jalnezo.tutor.Adapter.DepartmentListPopupWindowAdapter;
import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.R;

import java.util.ArrayList;

public class DepartmentListPopupWindow extends PopupWindow {
	
	/**
	 * True until the first show builds the adapter; nothing sets it back to true.
	 */
	private boolean myIsDirty = true;
	private LayoutInflater inflater = null;
	private LinearLayout popupLL;
	private View myMenuView;
	private ListView myLv;
	private Context myContext;
	private AdapterView.OnItemClickListener myOnItemClickListener;
	private ArrayList<DepartmentModelItem> myItems;
	private String mDepartmentId;
	
	private DepartmentListPopupWindowAdapter adapter;

	/**
	 * Sets no fields and inflates no content; only the four-argument constructor prepares the
	 * popup for show.
	 */
	public DepartmentListPopupWindow(Context context) {
	}

	public DepartmentListPopupWindow(Context context, AdapterView.OnItemClickListener onItemClickListener, ArrayList<DepartmentModelItem> items, String departmentId) {
		super();
		
		// Inflated without a parent, the panel's width is set by hand in initWidget instead of by
		// the layout file.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myMenuView = inflater.inflate(R.layout.popupwindow_department_list, null);
		this.myContext = context;
		this.myItems = items;
		this.myOnItemClickListener = onItemClickListener;
		this.mDepartmentId = departmentId;
		initWidget();
		setPopup();
	}

	private void initWidget() {
		myLv = myMenuView.findViewById(R.id.list_view);
		popupLL = myMenuView.findViewById(R.id.popup_layout);
		myLv.setOnItemClickListener(myOnItemClickListener);

		// The cast requires popup_layout to sit directly inside a RelativeLayout in the inflated
		// layout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
		lp.width = AppConst.SCREEN_WIDTH;
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupLL.setLayoutParams(lp);

	}

	private void setPopup() {
		this.setContentView(myMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// A non-null background is what lets the focusable popup handle touches outside it; the
		// color fills the area around the panel with a translucent dark shade.
		this.setBackgroundDrawable(new ColorDrawable(0x33000000));

		// 单击弹出菜单外的区域关闭菜单
		myMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the release is checked: a release below the panel's bottom or to either
				// side of it dismisses. For example, with the panel bottom at 600 px, a tap
				// released at y 800 closes the popup. Returning true consumes every touch on the
				// root view.
				int listBottom = popupLL.getBottom();// 获取下拉列表的底部距离父布局顶部的距离
				int left = popupLL.getLeft();
				int right = popupLL.getRight();
				System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
				int y = (int) event.getY();
				int x = (int) event.getX();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > listBottom || x < left || x > right) {// 如果点击位置超出了下拉列表的范围
						System.out.println("---点击位置在列表下方--");
						dismiss();// 消除
					}
				}
				return true;
			}
		});
	}

	public void show(View parent) {
		// The adapter is built once and receives the selected department id, so it can mark that
		// row.
		if (myIsDirty) {
			myIsDirty = false;
			adapter = new DepartmentListPopupWindowAdapter(myContext, myItems, mDepartmentId);
			myLv.setAdapter(adapter);
		}

		this.showAsDropDown(parent);
	}

	/**
	 * API 24 及以上将高度设为锚点下方的屏幕剩余高度
	 */
	@Override
	public void showAsDropDown(View anchor) {
		// Example: with a display height of 1920 px and the anchor's visible bottom at 300 px, the
		// popup's height becomes 1620 px. On older versions the height stays MATCH_PARENT.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels
					- visibleFrame.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}
}
