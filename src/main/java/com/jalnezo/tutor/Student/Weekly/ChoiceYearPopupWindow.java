/*
 * Shows a year list in a popup that drops down beneath an anchor view. The three-argument
 * constructor inflates the layout, passes the click listener to the list, centers the list
 * container and sets up the popup. show() attaches the adapter on its first call and then calls
 * showAsDropDown, which sizes the popup from the anchor's bottom edge to the bottom of the screen,
 * at the anchor's width. A touch listener on the content dismisses the popup when a touch is
 * released to the left, right or below the list container.
 */
package com.jalnezo.tutor.Student.Weekly;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnezo.tutor.Adapter.ChoiceYearPopupWindowAdapter;
import com.jalnezo.tutor.Model.WeeklyYearModelItem;
import com.jalnezo.tutor.R;

import java.util.ArrayList;

public class ChoiceYearPopupWindow extends PopupWindow{
	private ListView myLv;
	private View myMenuView;
	private AdapterView.OnItemClickListener myOnItemClickListener;
	private ArrayList<WeeklyYearModelItem> myItems;
	private Context myContext;
	private ChoiceYearPopupWindowAdapter adapter;
	/**
	 * Stays true until the first show(), so the adapter is built from myItems and attached to the
	 * list only once for each popup instance.
	 */
	private boolean myIsDirty = true;
	private LayoutInflater inflater = null;
	private LinearLayout popupLL;
	public ChoiceYearPopupWindow(Context context){
		
	}
	public ChoiceYearPopupWindow(Context myContext,AdapterView.OnItemClickListener myOnItemClickListener,ArrayList<WeeklyYearModelItem> myItems){
		this.inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        myMenuView =inflater.inflate(R.layout.popupwindow_choice_year, null);  
		this.myContext = myContext;
		this.myItems = myItems;
		this.myOnItemClickListener = myOnItemClickListener;
		initWidget();
		setPopup();

	}
	private void initWidget(){
		myLv = myMenuView.findViewById(R.id.list_view);
		popupLL = myMenuView.findViewById(R.id.popup_layout);
		myLv.setOnItemClickListener(myOnItemClickListener);
		// The cast requires the parent of popup_layout to be a RelativeLayout, otherwise it throws
		// ClassCastException; CENTER_HORIZONTAL centers the container across the popup's width.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popupLL.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		popupLL.setLayoutParams(lp);
		
	}
	private void setPopup(){
		this.setContentView(myMenuView);  
        // These MATCH_PARENT sizes are only provisional: showAsDropDown replaces both before every
        // display.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  
        // A focusable popup takes input focus, so key events such as Back reach it before the
        // window underneath.
        this.setFocusable(true);  
        this.setAnimationStyle(R.style.popup_window_animation); 
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int popupLL_bottom = popupLL.getBottom();
				int popupLL_left = popupLL.getLeft();
		        int popupLL_right = popupLL.getRight();
		        System.out.println("--popupLL.getBottom()--:"+popupLL.getBottom());
		        // 触摸点在列表区域之外（下方、左侧或右侧）时关闭弹窗
		        int y=(int) event.getY();
		        int x=(int) event.getX();
		        // Only the release is tested, so a drag that ends inside the container keeps the
		        // popup open; returning true consumes every event that reaches this listener.
		        if (event.getAction()==MotionEvent.ACTION_UP) {
		            // A release above the container's top edge is not tested, so it leaves the
		            // popup open; with the container spanning x 40 to 680 and ending at y 900, a
		            // release at (20, 500) or (300, 950) dismisses.
		            if (y>popupLL_bottom||x<popupLL_left||x>popupLL_right) {
		                System.out.println("---点击位置在列表下方--");
		                ChoiceYearPopupWindow.this.dismiss();
		            }
		        }
		        return true;  
			}
		});
	}
	public void  show(View anchor){
		if(this.myIsDirty){
			this.myIsDirty = false;
			this.adapter = new ChoiceYearPopupWindowAdapter(myContext, myItems);
			this.myLv.setAdapter(adapter);
		}
		this.showAsDropDown(anchor);
	}
	@Override
	public void showAsDropDown(View anchor) {
        Rect r = new Rect();  
        anchor.getGlobalVisibleRect(r);  
        // Height is the screen height minus the anchor's visible bottom, so the popup fills the
        // space below the anchor; for example, a 1920 px screen with the anchor ending at 300
        // gives 1620.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - r.bottom;  
        int w = anchor.getWidth();  
        this.setHeight(h);  
        this.setWidth(w); 			//设置弹出的popWindow高度和宽度
		super.showAsDropDown(anchor);
	}
}
