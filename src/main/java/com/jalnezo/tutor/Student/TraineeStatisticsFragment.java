/*
 * Shows a trainee's check-ins for one month as colored calendar days and a pie chart. When the
 * calendar reports a month change, its year and month are stored and sendRequest turns them into
 * the month's first and last day for the check-in list request. The completion handler parses each
 * item into a CheckInModelItem, colors the calendar days by status and redraws the pie from the
 * returned counts. Tapping a day whose item has status 1 or 2 opens a detail fragment. The student
 * id comes from the arguments set in newInstance.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.PieChart.PieChart;
import com.jalnezo.tutor.CustomerViews.PieChart.PieData;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  实习生- 统计（签到情况）
 *
 */
public class TraineeStatisticsFragment extends BaseFragment{

    @Bind(R.id.pie_chart)
    PieChart pieChart;
    @Bind(R.id.titlebar_title)
    TextView tvTitle; // 标题
    @Bind(R.id.tv_year_month)
    TextView tvYearMonth; // 日期
    @Bind(R.id.calendar_view)
    com.haibin.calendarview.CalendarView calendarView;
    @Bind(R.id.iv_last)
    ImageView ivLast;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft; // 返回
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Slice list handed to pieChart, refilled on each response.
     */
    private ArrayList<PieData> mPieDatas = new ArrayList<>();

    // 签到状态定义
    private final int CHECK_IN_STATUS_CHECKINED = 0x001; // 签到
    private final int CHECK_IN_STATUS_ADDRESS_IS_NOT = 0x002; // 地址错了

    /**
     * Held as strings: sendRequest parses them back to ints, and the header shows them as given.
     */
    private String mMonth; // 月
    private String mYear;   // 年
    private String mStudentId;

    /**
     * mCheckInModelItemList holds the last parsed list; mHaveCheckInList holds only its items with
     * status 1 or 2, the only days that open a detail page when tapped.
     */
    private List<com.jalnezo.tutor.Model.CheckInModelItem> mCheckInModelItemList = new ArrayList<>();
    private List<com.jalnezo.tutor.Model.CheckInModelItem> mHaveCheckInList = new ArrayList<>();
    /**
     * Created on the first update and cleared on later ones, so the same map is passed to the
     * calendar each time.
     */
    private Map<String,Calendar> calendarMap;

    public static TraineeStatisticsFragment newInstance(String studentId){
        TraineeStatisticsFragment fragment = new TraineeStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("student_id",studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate; getArguments() is null unless the fragment was built by
        // newInstance, so this line then throws.
        mStudentId = getArguments().getString("student_id");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trainee_statistics,container,false);
        // Has to run before initTitleView and initView, because both use the bound fields.
        ButterKnife.bind(this,view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.trainee_statistics);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        initCalendarView();
    }

    /**
     * 获取当前月的签到列表
     * **/
    private void sendRequest(){
        // Starts from the current time, then sets the year, the month (Calendar months are
        // zero-based, so mMonth "3" becomes 2) and day 1.
        java.util.Calendar calendarStart = java.util.Calendar.getInstance();
        calendarStart.set(java.util.Calendar.YEAR,Integer.valueOf(mYear));
        calendarStart.set(java.util.Calendar.MONTH,Integer.valueOf(mMonth)-1);
        calendarStart.set(java.util.Calendar.DATE,1);
        String strStart = DateUtils.stampToStrDate(String.valueOf(calendarStart.getTime().getTime()), "yyyy-MM-dd");
        // 获得本月的最后一天
        calendarStart.add(java.util.Calendar.MONTH,+1);
        // Adding one month to day 1 and stepping back one day lands on the last day of mMonth,
        // e.g. 31 for month 1 or 30 for month 4.
        calendarStart.add(java.util.Calendar.DATE,-1);
        String strEnd = DateUtils.stampToStrDate(String.valueOf(calendarStart.getTime().getTime()), "yyyy-MM-dd");
        Log.e("Year_Month====",strStart + "===" + strEnd);
        // Both bounds are "yyyy-MM-dd" strings; sendRequest is called only from the month-change
        // listener.
        getCheckInList(mStudentId,strStart,strEnd);
    }

    /**
     * 初始化日历
     */
    private void initCalendarView() {
        // The opening month comes from the calendar and no request is sent here, so data loads
        // only when onMonthChange fires.
        mYear = String.valueOf(calendarView.getCurYear());
        mMonth = String.valueOf(calendarView.getCurMonth());
        // 月份改变
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The header and the request both read these fields, so they are updated before
                // either.
                mYear = String.valueOf(year);
                mMonth = String.valueOf(month);
                tvYearMonth.setText(String.format(getString(R.string.s_year_s_month),mYear,mMonth));
                sendRequest();
            }
        });
        tvYearMonth.setText(String.format(getString(R.string.s_year_s_month),mYear,mMonth));
    }

    @OnClick({R.id.titlebar_left,R.id.iv_last,R.id.iv_next})
    public void onClick(View view){
        // Previous and next only scroll the calendar; the month change that follows fires the
        // listener, which sends the new request.
        if(view.equals(ivTitleBarLeft))
            popFragment();
        else if(view.equals(ivLast)){ // 上一个月
            calendarView.scrollToPre();
        }else if(view.equals(ivNext)){ // 下一个月
            calendarView.scrollToNext();
        }
    }

    /**
     * 获取签到信息列表
     * @param studentId 学生id
     * */
    private void getCheckInList(String studentId,String start,String end) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/checkin/list";

        // The month bounds from sendRequest, already formatted as "yyyy-MM-dd".
        task.request.params.put("student_id",studentId);
        task.request.params.put("start",start);
        task.request.params.put("end",end);

        // GET
        task.request.method = 0;

        HttpRequest.getInstance().execute(task,new HAHttpTaskExecutor.HAHttpTaskCompletedListener(){
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // 8: 请求成功
                if(task.status == 8){
                    HttpResult result = (HttpResult)task.result;
                    // Code 0 updates the views; any other code shows result.message as an error
                    // toast. A task status other than 8 changes nothing.
                    if(result.code == 0){
                        // 签到信息
                        if(result.data != null) {
                            JSONArray checkArr = result.data.optJSONArray("list");
                            // A missing or empty list leaves the previous calendar marks and
                            // mHaveCheckInList in place, though the pie is still redrawn below.
                            if(checkArr != null && checkArr.length() > 0){
                                // Cleared only when a new non-empty list arrives, so items never
                                // pile up across months.
                                mCheckInModelItemList.clear();
                                JSONObject checkItem;
                                com.jalnezo.tutor.Model.CheckInModelItem checkInModelItem;
                                for (int i = 0; i < checkArr.length(); i++) {
                                    checkItem = checkArr.optJSONObject(i);
                                    checkInModelItem = new com.jalnezo.tutor.Model.CheckInModelItem();
                                    checkInModelItem.parseJson(checkItem);
                                    mCheckInModelItemList.add(checkInModelItem);
                                }
                                updateCalendarUI(mCheckInModelItemList);
                            }
                            int red = result.data.optInt("red");
                            int green = result.data.optInt("green");
                            int yellow = result.data.optInt("yellow");
                            // optInt gives 0 for a missing red, green or yellow, but a missing
                            // workingday gives -1, which takes the non-zero branch of
                            // updatePieChartUI.
                            int workingday = result.data.optInt("workingday",-1);
                            // 更新环形图
                            updatePieChartUI(red, green, yellow, workingday);
                        }
                    }else{
                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * 更新饼图
     * */
    private void updatePieChartUI(int red, int green, int yellow, int workingday) {

        // Redrawn from each answer: the previous answer's slices are cleared first.
        mPieDatas.clear();

        float[] percentArr; // 百分比
        int[] colorArr; // 颜色
        float percent = 0f;

        DecimalFormat df = new DecimalFormat("0.0");
        // Example: workingday 20, green 13 and yellow 4 give 65.0 and 20.0, g_y 85.0, slices
        // 65.0/20.0/15.0 and the center text "85.0%".
        if(workingday != 0){
            float greenFloat = ((float) green / (float) workingday) * 100;
            float YellowFloat = ((float) yellow / (float) workingday) * 100;
            // Each share is rounded to one decimal before summing, so the third slice is 100 minus
            // the rounded sum; green 1 of 3 working days gives 33.3.
            float g_y = Float.valueOf(df.format(greenFloat)) + Float.valueOf(df.format(YellowFloat));
            percentArr = new float[]{Float.valueOf(df.format(greenFloat)), Float.valueOf(df.format(YellowFloat)), 100 - g_y};
            colorArr = new int[]{getResources().getColor(R.color.blue_1D), getResources().getColor(R.color.yellow_fb),
                    getResources().getColor(R.color.red_F0)};
            percent = g_y;
        }else{
            // With zero working days one gray slice fills the circle, and percent stays 0 so the
            // center reads "0.0%".
            percentArr = new float[]{100};
            colorArr = new int[]{getResources().getColor(R.color.gray_99)};
        }

        // Both branches build percentArr and colorArr with equal lengths, so the same index pairs
        // each value with its color.
        for (int i = 0; i < percentArr.length; i++) {
            PieData pieData = new PieData();
            pieData.setValue(percentArr[i]);
            pieData.setColor(colorArr[i]);
            mPieDatas.add(pieData);
        }
        pieChart.setPieData(mPieDatas);
        pieChart.setName(df.format(percent) + "%");
        pieChart.setStartAngle(90f);
        pieChart.setCenterTextColor(getResources().getColor(R.color.gray_66));
        // Requests a redraw after the new slices and text are set.
        pieChart.invalidate();
    }

    /**
     * 更新日历（日期选中状态）
     * */
    private void updateCalendarUI(List<com.jalnezo.tutor.Model.CheckInModelItem> checkInList) {
        // Rebuilt from scratch on each list so taps only match the current month's check-ins.
        mHaveCheckInList.clear();

        if(calendarMap == null){
            calendarMap = new HashMap<>();
        }else{
            calendarMap.clear();
        }

        int color = ContextCompat.getColor(getActivity(),R.color.white);
        for(com.jalnezo.tutor.Model.CheckInModelItem item:checkInList){
            Calendar calendar = new Calendar();
            calendar.setYear(item.year);
            calendar.setMonth(item.month);
            calendar.setDay(item.day);

            // Status -1 is red and 0 is white; 1 (blue) and 2 (yellow) are also stored in
            // mHaveCheckInList so a tap can open their detail.
            if(item.status == -1){ // 未签到
                color = ContextCompat.getColor(getActivity(),R.color.red_FF);
            }else if(item.status == 0){ // 其他
                color = ContextCompat.getColor(getActivity(),R.color.white);
            }else if(item.status == CHECK_IN_STATUS_CHECKINED){
                mHaveCheckInList.add(item);
                // 蓝色
                color = ContextCompat.getColor(getActivity(),R.color.blue_1D);
            }else if(item.status == CHECK_IN_STATUS_ADDRESS_IS_NOT){
                mHaveCheckInList.add(item);
                // 黄色
                color = ContextCompat.getColor(getActivity(),R.color.yellow_FF);
            }

            // The scheme text is the raw status, e.g. "1"; the color set here is applied to that
            // single day.
            calendar.setScheme(String.valueOf(item.status));
            calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
            // The map holds one entry per distinct toString() value, so a day listed twice keeps
            // the later item's mark.
            calendarMap.put(calendar.toString(),calendar);
        }
        // 标记按月标记
        calendarView.setSchemeDate(calendarMap);
        // Set again on every update, replacing the earlier listener; no select listener is set
        // here until a non-empty list arrives.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Acts only on user taps, not on selection changes made in code.
                if(isClick){
                    String day,month,strDate;
                    // Pads single digits, so day 7 becomes "07" and strDate takes the "yyyy-MM-dd"
                    // form compared with item.strDate.
                    day = calendar.getDay() > 9 ? String.valueOf( calendar.getDay() ) : "0" + String.valueOf( calendar.getDay() );
                    month = calendar.getMonth() > 9 ? String.valueOf( calendar.getMonth() ) : "0" + String.valueOf( calendar.getMonth() );
                    strDate = String.valueOf( calendar.getYear() ) + "-" + month + "-" + day;
                    com.jalnezo.tutor.Model.CheckInModelItem checkInModelItem = null;
                    if(mHaveCheckInList.size() > 0){
                        for(com.jalnezo.tutor.Model.CheckInModelItem item:mHaveCheckInList){
                            // Searches only status 1 and 2 items and stops at the first match; a
                            // tapped day with no match does nothing.
                            if((!TextUtils.isEmpty(item.strDate)) && (item.strDate.equals(strDate))){
                                checkInModelItem = item;
                                break;
                            }
                        }
                        if(checkInModelItem != null){
                            // Status 2 opens the wrong-address detail page and status 1 the
                            // check-in address detail page, both built from the same item.
                            if(checkInModelItem.status == CHECK_IN_STATUS_ADDRESS_IS_NOT){ // 地址不对
                                pushFragment(AddressIsNotDetailFragment.newInstance(checkInModelItem)); // 跳转错误地址详情页详情页
                            }else if(checkInModelItem.status == CHECK_IN_STATUS_CHECKINED){ // 已签到状态
                                pushFragment(CheckInAddressDetailFragment.newInstance(checkInModelItem));
                            }
                        }
                    }
                }
            }
        });
    }

}
