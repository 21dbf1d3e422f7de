/*
 * Shows a paged list of tests fetched over HTTP, with pull-to-refresh and load-more on scroll.
 * initData resets page to 1, empties the list, loads the first page and computes countPage from
 * it; loadMore asks for the following page and appends its rows. Both requests share mList, the
 * adapter and page, so a refresh clears rows before its first page arrives and a late load-more
 * response is dropped. Each request keeps the response body in the callback and parses it only in
 * onFinished, where a missing body ends in a null bean and a network-error toast.
 */
package com.calneza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.ExamListAdapter;
import com.calneza.bean.ExamListDataBean;
import com.calneza.utils.LoadMore;
import com.calneza.utils.ToastUtil;
import com.calneza.videoproject.ExamDetailActivity;
import com.calneza.videoproject.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 测试页面
 */

public class ExamFragment extends Fragment {

    @ViewInject(R.id.lv_exam_list)
    private ListView listView;
    /**
     * Backing list handed to the adapter; rows are added and cleared in place, so the adapter
     * always sees this same instance.
     */
    private List<ExamListDataBean.DataEntity.ExamDataEntity> mList;
    private ExamListAdapter adapter;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.exam_refresh_layout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private LoadMore loadMore;
    /**
     * Number of the last page requested: initData sets it to 1 and loadMore raises it before each
     * request.
     */
    private int page;
    /**
     * Set only after a successful first-page load; until then it stays 0, so loadMore with page 1
     * reports that there is no more data.
     */
    private int countPage;
    /**
     * Sent with every request, while countPage divides by the page size the server returns, not by
     * this field.
     */
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_exam, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @ViewInject fields from this view, so it has to come before any of them is
        // used below.
        x.view().inject(this, view);

        tvTitle.setText("测试");
        mList = new ArrayList<>();
        // Created before initData runs, because initData calls notifyDataSetChanged on it straight
        // away.
        adapter = new ExamListAdapter(getContext(), mList);
        listView.setAdapter(adapter);

        initData();

        //点击某条测试，获取视图中的数据，并启动examDetailActivity
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ExamDetailActivity.class);
                TextView textView = (TextView) view.findViewById(R.id.tv_exam_list);
                String str = textView.getText().toString();
                intent.putExtra("examTitle", str);
                // The id comes from mList at the clicked position; the title is read from the
                // row's own TextView.
                intent.putExtra("examId", mList.get(position).getId());
                startActivity(intent);
            }
        });

        // Key under which the refresh header keeps its last-update time for this list.
        ptrClassicFrameLayout.setLastUpdateTimeKey("bExamFragment");
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1 through initData, whose onFinished also closes
                // the refresh header.
                initData();
            }
        });

        // Every path through loadMore ends with completeLoadMore, whether it finds no more pages
        // or its request finishes.
        loadMore = new LoadMore(getContext(), listView);
        loadMore.setOnLoadMore(new LoadMore.OnLoadMore() {
            @Override
            public void setLoadMore() {
                loadMore();
            }
        });
    }

    //listview上拉加载更多
    private void loadMore() {
        // With total 25 and page size 10, countPage is 2, so loads ask for pages 2 and 3 and stop
        // once page is 3.
        if (page > countPage) {
            loadMore.completeLoadMore();
            ToastUtil.showToastUtil("已经没有更多数据了");
        } else {
            page++;
            // Final copy of the page this request asks for, so the callback can compare it with
            // page when the response comes back.
            final int loading = page;

            String url = "http://203.0.113.10:8080/sp-itr-restful/services/testPaperInfo/pageList";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("pageNum", String.valueOf(page));
            params.addBodyParameter("pageSize", String.valueOf(pageSize));
            // onCache stores any cached body but returns false so the network request still runs;
            // onSuccess then overwrites it, so onFinished parses the fresh body when there is one
            // and falls back to the cached one otherwise.
            x.http().get(params, new Callback.CacheCallback<String>() {
                private String result = null;

                /**
                 * @param result
                 * @return true: 信任缓存数据, 不在发起网络请求; false不信任缓存数据.
                 */
                @Override
                public boolean onCache(String result) {
                    this.result = result;
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    this.result = result;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    Log.d("123", "result==" + result);
                    // Called before parsing so the load-more footer is released even when the
                    // response is dropped or fails.
                    loadMore.completeLoadMore();
                    ExamListDataBean dataBean = JSONObject.parseObject(result, ExamListDataBean.class);
                    // a refresh started over from page 1 while this page loaded
                    if (loading != page) {
                        return;
                    }
                    if (dataBean == null) {
                        // no page came back, so the next load asks for it again
                        page--;
                        ToastUtil.showToastUtil("网络异常");
                        return;
                    }
                    if (dataBean.getStatus() == 1) {
                        // Appends the page's rows after those already shown; the inner getData is
                        // the row list of the page object.
                        mList.addAll(dataBean.getData().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToastUtil("加载失败: " + dataBean.getStatus());
                    }
                }
            });
        }
    }

    private void initData() {
        // The reset and the emptied list take effect at once, so the list shows empty while the
        // first page loads.
        page = 1;
        mList.clear();
        adapter.notifyDataSetChanged();
        //访问网上，获取试题数据
        String url = "http://203.0.113.10:8080/sp-itr-restful/services/testPaperInfo/pageList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pageNum", String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        x.http().get(params, new Callback.CacheCallback<String>() {
            private String result = null;

            /**
             * @param result
             * @return true: 信任缓存数据, 不在发起网络请求; false不信任缓存数据.
             */
            @Override
            public boolean onCache(String result) {
                this.result = result;
                return false;
            }

            @Override
            public void onSuccess(String result) {
                this.result = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                Log.d("123", "result==" + result);
                // closes the refresh header whatever the outcome
                ptrClassicFrameLayout.refreshComplete();
                ExamListDataBean dataBean = JSONObject.parseObject(result, ExamListDataBean.class);
                if (dataBean == null) {
                    ToastUtil.showToastUtil("网络异常");
                } else if (dataBean.getStatus() == 1) {
                    // Integer division: total 25 and pageSize 10 give countPage 2.
                    countPage = dataBean.getData().getTotal() / dataBean.getData().getPageSize();
                    // Rows of page 1 only, since the list was emptied at the start of initData.
                    mList.addAll(dataBean.getData().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastUtil("加载失败: " + dataBean.getStatus());
                }
            }
        });
    }
}
