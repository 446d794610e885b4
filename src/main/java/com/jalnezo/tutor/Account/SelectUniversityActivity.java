/*
 * Searchable university picker. It loads with an empty search when opened, and every edit to the
 * search box reloads the list with the trimmed text. Each load cancels the one before it. Results
 * go into two parallel lists of ids and names, and the names are shown through an ArrayAdapter. A
 * tapped row returns its id and name through setResult and finishes the activity.
 */
package com.jalnezo.tutor.Account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/*
// 选择学校，结果（university_id、university_name）按 LoginFragment 的约定返回
 */
public class SelectUniversityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private RefreshIndicator refreshIndicator;
    /**
     * Parallel to mNameList: index i in both lists describes the same university, which
     * onItemClick relies on.
     */
    private final List<String> mIdList = new ArrayList<>();
    private final List<String> mNameList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private HAHttpTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_university);
        ((TextView) findViewById(R.id.titlebar_title)).setText("选择学校");
        ImageView ivBack = findViewById(R.id.titlebar_left);
        ivBack.setImageResource(R.mipmap.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshIndicator = findViewById(R.id.refresh_indicator);
        // The adapter is backed by mNameList itself, so changing that list and calling
        // notifyDataSetChanged updates the rows.
        mAdapter = new ArrayAdapter<>(this, R.layout.list_item_university, R.id.tv_name, mNameList);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke; for example, "  abc " is sent as "abc".
                getUniversityList(s.toString().trim());
            }
        });
        getUniversityList("");
    }

    private void getUniversityList(String name) {
        if (mTask != null) {
            // Only one search is kept in flight: the previous task is cancelled before the next
            // one starts.
            mTask.cancel();
        }
        // Tagged with the activity, so BaseActivity.onDestroy's cancelTasks covers it.
        mTask = HttpRequest.makeTask(this);
        mTask.addFilter(refreshIndicator);
        mTask.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/university/list";
        mTask.request.params.put("name", name);
        mTask.request.method = 0;
        HttpRequest.getInstance().execute(mTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // Both lists are cleared only on a successful reply, so a failed search
                        // keeps the previous rows. A missing "list" array leaves them empty, and a
                        // missing id or name field becomes "".
                        mIdList.clear();
                        mNameList.clear();
                        JSONArray array = result.data.optJSONArray("list");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            mIdList.add(o.optString("id"));
                            mNameList.add(o.optString("name"));
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Util.showToast(SelectUniversityActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // position indexes both lists because the adapter shows mNameList in order.
        data.putExtra("university_id", mIdList.get(position));
        data.putExtra("university_name", mNameList.get(position));
        setResult(LoginFragment.RESULT_OK, data);
        finish();
    }
}
