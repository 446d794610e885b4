/*
 * Loads one teacher's work statistics from the server and shows the rank, a score with two
 * decimals and two grids of scoring items. A title bar button opens the grading rules page.
 * newInstance stores the teacher ID in the arguments and onCreate reads it back. onCreateView
 * binds the views before it sets up the title bar and starts an automatic refresh. Each refresh
 * calls getWorkStatistics, whose callback rebuilds the two shared item lists and passes them to
 * updateUI, which also records the rules URL that the right title button needs.
 */
package com.jalnezo.tutor.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.WorkStatisticsGridAdapter;
import com.jalnezo.tutor.Model.WorkStatisticsModelItem;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作统计
 */

public class WorkStatisticsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_rank)
    TextView tvRank;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.gv_effect)
    GridView mGvEffect;
    @Bind(R.id.gv_execute)
    GridView mGvExecute;
    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;

    private WorkStatisticsGridAdapter mEffectAdapter;
    private WorkStatisticsGridAdapter mExecuteAdapter;

    /**
     * These list objects are reused across refreshes: getWorkStatistics clears and refills them,
     * and updateUI hands them to the grid adapters.
     */
    private List<WorkStatisticsModelItem> mEffectList = new ArrayList<>();
    private List<WorkStatisticsModelItem> mExecuteList = new ArrayList<>();

    private String otherTeacherId;
    /**
     * This stays empty until a load returns a URL, and OnClick ignores the rules button while it
     * is empty.
     */
    private String mUrl = "";
    /**
     * The pattern gives at least one integer digit and exactly two decimals, so a mark of "87.5"
     * shows as "87.50" and ".5" shows as "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");

    /**
     * The ID goes into the arguments Bundle rather than a constructor, so onCreate can still read
     * it when the framework recreates the fragment.
     */
    public static WorkStatisticsFragment newInstance(String otherTeacherId) {
        WorkStatisticsFragment fragment = new WorkStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("other_teacher_id", otherTeacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otherTeacherId = getArguments().getString("other_teacher_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initTitleBar and initView run, because both use the bound
        // fields.
        View v = inflater.inflate(R.layout.fragment_work_statistics, container, false);
        ButterKnife.bind(this, v);
        initTitleBar();
        initView();
        return v;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.work_statistics);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBarRight.setImageResource(R.mipmap.grading_rules);
    }

    private void initView() {
        // With this fragment registered, each refresh calls onRefresh, which sends the statistics
        // request. No other code in this class starts a load.
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.autoRefresh();
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right})
    public void OnClick(View v) {
        // Clicks are matched against the bound fields. The rules page opens only after a
        // successful load has set mUrl to a non-empty value.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(ivTitleBarRight)) {  //打开评分规则
            if (!TextUtils.isEmpty(mUrl)) {
                pushFragment(GradingRulesFragment.newInstance(mUrl));
            }
        }
    }

    private void getWorkStatistics(String id) {
        // The request sends the viewed teacher's ID as check_teacher_id, and the completion
        // listener branches on task.status.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/teacher/statis";
        task.request.params.put("check_teacher_id", id);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Each handled path calls onRefreshComplete, so the refresh indicator stops on
                // success, on a server error code, and when the task ends with status 16 or 32.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        // If the code is 0 but there is no data object, the refresh still
                        // completes and the displayed values stay as they were.
                        if (result.data != null) {
                            String rank = result.data.optString("rank");
                            String mark = result.data.optString("mark");
                            String url = result.data.optString("url");
                            //效果评分
                            JSONArray effectArray = result.data.optJSONArray("effect");
                            // The list is cleared before it is refilled, so repeated refreshes
                            // replace items instead of appending them. A missing "effect" array
                            // leaves the list empty because the loop condition checks for null.
                            mEffectList.clear();
                            for (int i = 0; effectArray != null && i < effectArray.length(); i++) {
                                JSONObject object = effectArray.optJSONObject(i);
                                WorkStatisticsModelItem item = new WorkStatisticsModelItem();
                                item.parseJson(object);
                                mEffectList.add(item);
                            }
                            //执行评分
                            JSONArray executeArray = result.data.optJSONArray("execute");
                            mExecuteList.clear();
                            for (int i = 0; executeArray != null && i < executeArray.length(); i++) {
                                JSONObject object = executeArray.optJSONObject(i);
                                WorkStatisticsModelItem item = new WorkStatisticsModelItem();
                                item.parseJson(object);
                                mExecuteList.add(item);
                            }
                            //更新UI
                            updateUI(rank, mark, url, mEffectList, mExecuteList);
                        }
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        // A non-zero code shows the server's message as an error toast and leaves
                        // the current display as it was.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if (task.status == 32) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    private void updateUI(String rank, String mark, String url, List<WorkStatisticsModelItem> effect, List<WorkStatisticsModelItem> execute) {
        // The URL is stored even when it is empty, so a response without one turns the rules
        // button off again.
        mUrl = url;
        tvRank.setText(rank);
        // An empty mark skips formatting and keeps the previous score. Otherwise a mark such as
        // "92" is parsed to 92.0f and shown as "92.00".
        if (!TextUtils.isEmpty(mark)) {
            try {
                tvScore.setText(decimalFormat.format(Float.valueOf(mark)));
            } catch (NumberFormatException e) {
                // 分数不是数字时保留原有显示
            }
        }
        llParent.setVisibility(View.VISIBLE);
        // Adapters are replaced only for non-empty lists, so an empty response leaves each grid's
        // current adapter in place.
        if (effect.size() > 0) {
            mEffectAdapter = new WorkStatisticsGridAdapter(getActivity(), effect);
            mGvEffect.setAdapter(mEffectAdapter);
        }
        if (execute.size() > 0) {
            mExecuteAdapter = new WorkStatisticsGridAdapter(getActivity(), execute);
            mGvExecute.setAdapter(mExecuteAdapter);
        }
    }

    /**
     * This ignores which view was pulled and always reloads the teacher ID read in onCreate.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getWorkStatistics(otherTeacherId);
    }
}
