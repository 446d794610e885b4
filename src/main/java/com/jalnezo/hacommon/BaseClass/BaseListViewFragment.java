/*
 * Base for pull-to-refresh list pages. onCreate builds the adapter and hands it the subclass's
 * list model. Each pull calls refreshData, which keeps one request in flight, tags it with the
 * fragment and adds the list model and this fragment as filters. On completion it stops the
 * refresh animation, redraws the rows and shows emptyIndicator only when there are no rows.
 */
package com.jalnezo.hacommon.BaseClass;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnezo.hacommon.Request.HttpRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;
import com.honeyant.HAModel.HAListModel;

// 下拉刷新列表页：列表数据由 requireListModel 的模型请求和解析，行由 requireViewHolder 的 ViewHolder 显示
public abstract class BaseListViewFragment<T0 extends HAListModel, T1 extends HAListItemViewHolder> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, HAListViewAdapter.HAListViewListener,
        HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    public PullToRefreshListView listView;
    /**
     * Optional: it is only touched when non-null.
     */
    public LinearLayout emptyIndicator;
    public HAListViewAdapter<T0, T1> adapter;
    private HAHttpTask mTask;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireAdapter may be overridden; the list model is attached right after it, so an
        // overriding adapter still gets requireListModel's model.
        adapter = requireAdapter();
        adapter.listModel = requireListModel();
    }

    public HAListViewAdapter requireAdapter() {
        return new HAListViewAdapter<T0, T1>(getActivity(), this);
    }

    public abstract T0 requireListModel();

    /**
     * Abstract override of the HAListViewListener method, so every subclass must supply its row
     * holder.
     */
    @Override
    public abstract T1 requireViewHolder();

    // 重新请求列表（refresh 为 false 时追加下一页）
    public HAHttpTask refreshData(boolean refresh, Object userInfo) {
        // Cancelling the previous task leaves only the newest request in flight; for example, a
        // pull-up started during a pull-down replaces it.
        if (mTask != null) {
            mTask.cancel();
        }
        adapter.listModel.refresh = refresh;
        mTask = HttpRequest.makeTask(this);
        // These filters come after the three common ones from makeTask, with the list model ahead
        // of the fragment.
        mTask.addFilter(adapter.listModel);
        mTask.addFilter(this);
        HttpRequest.getInstance().execute(mTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // listView is null after the binder's unbind, hence the check.
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
                if (emptyIndicator != null) {
                    emptyIndicator.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        return mTask;
    }

    /**
     * No-op defaults; subclasses override them to act at the build-params and succeeded stages of
     * their own list requests.
     */
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData(true, null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData(false, null);
    }
}
