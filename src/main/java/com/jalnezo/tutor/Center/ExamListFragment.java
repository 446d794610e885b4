/*
 * Shows the training-class exam questions. onCreateView binds the views, attaches a
 * QuestionAdapter over mQuestionList and sends one request for the question list, and the reply
 * refills that same list in place before the adapter redraws. The fragment is the adapter's
 * Callback for answer choices, and the back button pops it.
 */
package com.jalnezo.tutor.Center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.QuestionAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.QuestionModelItem;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 培训班：本校培训班的考试题，每题在 A 到 D 中选一个答案
 */
public class ExamListFragment extends BaseFragment implements QuestionAdapter.Callback {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Shared with QuestionAdapter by reference, so the reply must clear and refill this list, not
     * assign a new one, or the adapter keeps the old rows.
     */
    private List<QuestionModelItem> mQuestionList = new ArrayList<>();
    private QuestionAdapter mQuestionAdapter;

    public static ExamListFragment newInstance() {
        return new ExamListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_list, container, false);
        // Must run before any field is used; the setText, setImageResource and adapter lines below
        // depend on it.
        ButterKnife.bind(this, view);
        tvTitle.setText("培训班");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        mQuestionAdapter = new QuestionAdapter(getActivity(), mQuestionList, this);
        mListView.setAdapter(mQuestionAdapter);
        // Runs on every onCreateView, so a view rebuilt after coming back from the back stack
        // fetches the list again.
        getQuestions();
        return view;
    }

    private void getQuestions() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/question/list";
        task.request.method = 0;
        task.addFilter(refreshIndicator);
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // The reply is used only when task.status is 8 and the server code is 0; in any
                // other case the list stays as it was.
                if (task.status == 8 && ((HttpResult) task.result).code == 0) {
                    JSONArray array = ((HttpResult) task.result).data.optJSONArray("list");
                    mQuestionList.clear();
                    // optJSONArray gives null when "list" is absent or not an array, and then the
                    // loop runs zero times and the cleared list stays empty.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        QuestionModelItem item = new QuestionModelItem();
                        item.parseJson(array.optJSONObject(i));
                        mQuestionList.add(item);
                    }
                    // The list was changed in place, so the adapter must be told to redraw.
                    mQuestionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        // Only the back button is wired to this method by the binder; it pops this fragment.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    // 所选答案只勾选在页面上：代码中没有提交答案的接口
    @Override
    public void addQuestionAnswer(int questionId, int answerId) {
    }

    /**
     * Deselecting an answer likewise has no effect beyond the page.
     */
    @Override
    public void deleteQuestionAnswer(int questionId, int answerId) {
    }
}
