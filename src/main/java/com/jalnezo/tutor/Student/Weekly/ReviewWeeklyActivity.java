/*
 * Screen where a teacher reviews one weekly report. onCreate binds the views, reads the report id
 * from the intent extras and starts a GET for the report details; on success updateUI fills in the
 * title, student, date, content, location, photos, existing score and review. The user then sets a
 * rating and optional text, and the finish button validates the rating and POSTs it with the
 * review. A successful submit posts a refresh notification and closes the screen. The loaded
 * detail item is kept so that the photo grid and the report-list button can use it later.
 */
package com.jalnezo.tutor.Student.Weekly;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.WeeklyDetailPictureAdapter;
import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.WeeklyReportDetailModelItem;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HANotificationCenter;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import org.json.JSONObject;

public class ReviewWeeklyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener ,android.widget.RatingBar.OnRatingBarChangeListener {

	@Bind(R.id.refresh_indicator)
	RefreshIndicator refreshIndicator;
	@Bind(R.id.titlebar_title)
	TextView tvTitle;
	@Bind(R.id.titlebar_left)
	ImageView ivTitleBarLeft;
	@Bind(R.id.titlebar_right)
	ImageView ivTitleBarRight;

	@Bind(R.id.ll_parent)
	LinearLayout llParent;

	@Bind(R.id.tv_title)
	TextView tvReportTitle;
	@Bind(R.id.tv_student_name)
	TextView tvStudentName;
	@Bind(R.id.tv_report_content)
	TextView tvReportContent;
	@Bind(R.id.grid_view)
	NoScrollGridView gridView;

	@Bind(R.id.ll_location)
	LinearLayout llLocation;
	@Bind(R.id.tv_location)
	TextView tvLocation;

	@Bind(R.id.rating_bar)
	RatingBar ratingBar;
	@Bind(R.id.tv_score_hint)
	TextView tvScoreHint;
	@Bind(R.id.et_review)
	EditText etReview;
	@Bind(R.id.bt_finish)
	Button btFinish;
	

	
	private WeeklyDetailPictureAdapter mWeeklyDetailPictureAdapter;
	/**
	 * Stays null until the detail request succeeds; the report-list button and photo taps do
	 * nothing before then.
	 */
	private WeeklyReportDetailModelItem mWeeklyReportDetailModelItem = null;

	private static final int REQUEST_PREVIEW_CODE = 20;

	private String mWeekId = "";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_review_weekly);

		ButterKnife.bind(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getString returns null when the key is absent, which would replace the empty
			// default.
			mWeekId = bundle.getString("weekly_id");
		}

		initTitleView();
		initView();

	}

	private void initTitleView() {
		tvTitle.setText("周记点评");
		ivTitleBarLeft.setImageResource(R.mipmap.new_back);
		ivTitleBarRight.setImageResource(R.mipmap.icon_report_record);
	}

	private void initView() {
		getWeeklyReportDetail(mWeekId);
		ratingBar.setOnRatingBarChangeListener(this);
	}

	@OnClick({ R.id.titlebar_left, R.id.titlebar_right, R.id.bt_finish })
	public void onClick(View view) {
		// Views are told apart by identity with the bound fields, matching the three ids in
		// @OnClick.
		if (view.equals(ivTitleBarLeft)) {
			finish();
		} else if (view.equals(ivTitleBarRight)) {
			if (mWeeklyReportDetailModelItem != null
					&& !TextUtils.isEmpty(mWeeklyReportDetailModelItem.studentId)) {
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				i.setClass(this, WeeklyReportListActivity.class);
				bundle.putString("student_id", mWeeklyReportDetailModelItem.studentId);
				i.putExtras(bundle);
				startActivity(i);
			}
		} else if (view.equals(btFinish)) {
			checkSubmitData();
		}
	}

	/**
	 * The refresh indicator is attached as a filter on the task. A non-success task status is
	 * ignored without feedback, while a non-zero result code shows the server message in a toast.
	 */
	private void getWeeklyReportDetail(String weekId) {

		HAHttpTask task = HttpRequest.makeTask(ReviewWeeklyActivity.this);
		task.addFilter(refreshIndicator);
		task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/weekly/get";
		task.request.params.put("weekly_id", weekId);
		// 0: GET
		task.request.method = 0;
		HttpRequest.getInstance().execute(task,
				new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

					@Override
					public void onHAHttpTaskCompleted(HAHttpTask task) {
						// 8: 请求成功
						if (task.status == 8) {
							HttpResult httpResult = (HttpResult) task.result;
							if (httpResult.code == 0) {
								if (httpResult.data != null) {
									JSONObject weeklyObject = httpResult.data
											.optJSONObject("weekly");
									WeeklyReportDetailModelItem item = new WeeklyReportDetailModelItem();
									item.parseJson(weeklyObject);
									updateUI(item);
								}
							} else {
								Util.showToast(ReviewWeeklyActivity.this, httpResult.message, R.mipmap.icon_toast_error);
							}
						}
					}
				});
	}

	private void updateUI(WeeklyReportDetailModelItem item) {

		mWeeklyReportDetailModelItem = item;

		llParent.setVisibility(View.VISIBLE);

		tvStudentName.setText(item.studentName);

		if (!TextUtils.isEmpty(item.location)) {
			// 定位信息
			llLocation.setVisibility(View.VISIBLE);
			tvLocation.setText(item.location);
		} else {
			llLocation.setVisibility(View.GONE);
		}

		tvReportTitle.setText(item.title);
		// This replaces the name-only text set above with the name followed by two spaces and the
		// date.
		tvStudentName.setText(item.studentName + "  " + item.date);
		tvReportContent.setText("      " + item.content);

		// Requires item.score to be a numeric string, since Float.valueOf throws on anything else;
		// for example, "2.5" shows the fail hint and "3" the pass hint.
		ratingBar.setRating(Float.valueOf(item.score));
		// 点评分数
		if (Float.valueOf(item.score) < 3.0f) {
			tvScoreHint.setText("未通过");
		} else {
			tvScoreHint.setText("已通过");
		}
		
		// 点评内容
		if (!TextUtils.isEmpty(item.reviews)) {
			etReview.setText(item.reviews);
		}

		// 配置显示照片
		mWeeklyDetailPictureAdapter = new WeeklyDetailPictureAdapter(this, item.pictureUrlList);
		gridView.setAdapter(mWeeklyDetailPictureAdapter);
		// The grid listener is set only after the item is stored, so onItemClick can read its
		// picture list.
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (mWeeklyReportDetailModelItem != null) {
			// The preview opens on the tapped position within the full list of picture URLs.
			PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
			intent.setCurrentItem(position);
			intent.setPhotoPaths(mWeeklyReportDetailModelItem.pictureUrlList);
			startActivityForResult(intent, REQUEST_PREVIEW_CODE);
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Only user changes update the hint here; the setRating call in updateUI sets its own
		// hint, and both use the same 3.0 threshold.
		if (fromUser) {
			if (rating < 3.0f) {
				tvScoreHint.setText("未通过");
			} else {
				tvScoreHint.setText("已通过");
			}
		}
	}
	
	private void checkSubmitData(){
		float score = ratingBar.getRating();		
		// A rating of zero is rejected, so a score must be chosen before submitting.
		if (score <= 0) {
			Util.showToast(this, "请给此篇周报打分", R.mipmap.icon_toast_error);
			return;
		}
		String review = etReview.getText().toString().trim();
		
		// The cast truncates, so a rating of 3.5 is sent as "3"; the trimmed review may be empty
		// and is still sent.
		submitReview(mWeekId, review, String.valueOf((int)score));

	}

	private void submitReview(String weekId, String review, String score) {

		HAHttpTask task = HttpRequest.makeTask(ReviewWeeklyActivity.this);
		task.addFilter(refreshIndicator);
		task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/weekly/update";
		task.request.params.put("weekly_id", weekId);
		task.request.params.put("reviews", review);
		task.request.params.put("score", score);
		// 1: POST
		task.request.method = 1;
		HttpRequest.getInstance().execute(task,
				new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

					@Override
					public void onHAHttpTaskCompleted(HAHttpTask task) {
						// 8: 请求成功
						if (task.status == 8) {
							HttpResult httpResult = (HttpResult) task.result;

							if (httpResult.code == 0) {
								// Posting the notification lets any observer registered under this
								// name react to the new review before the screen closes.
								HANotificationCenter
										.getInstance()
										.postNotification(
												"REFRESH_WEEKLY_REPORT_LIST",
												null);
								finish();
								Util.showToast(ReviewWeeklyActivity.this,
										"点评成功", R.mipmap.icon_toast_right);
							} else {
								Util.showToast(ReviewWeeklyActivity.this,
										httpResult.message,
										R.mipmap.icon_toast_error);
							}

						}
					}
				});
	}

}
