/*
 * Shows a paged list of study resources, loading the first page behind a loading dialog when the
 * view is created and further pages as the list is scrolled to its end. initData sets page to 1
 * and countPage from the server's total, and loadMore then raises page until it passes countPage;
 * both append to mList, the list the adapter renders. Tapping a row opens the detail screen with
 * that row's id and data URL. Pulling down only plays the refresh animation and requests nothing.
 */
package com.calneza.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.StudyResAdapter;
import com.calneza.bean.ResListBean;
import com.calneza.utils.DialogUtil;
import com.calneza.utils.LoadMore;
import com.calneza.utils.ToastUtil;
import com.calneza.videoproject.R;
import com.calneza.videoproject.StudyResDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StudyResFragment extends Fragment {

    @ViewInject(R.id.ibtn_back)
    private ImageButton button;
    private LoadMore loadMore;
    private StudyResAdapter adapter;
    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;
    @ViewInject(R.id.lv_study_res)
    private ListView listView;
    @ViewInject(R.id.refresh_layout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Set to 1 by initData and raised by loadMore; a load-more that brings no bean steps it back
     * by one.
     */
    private int page; //起始页数
    private int pageSize = 10;  //每页数量
    /**
     * Stays 0 until initData succeeds; while it is 0, page 1 > 0 makes loadMore stop without a
     * request.
     */
    private int countPage;  //一共有几页
    private List<ResListBean.DataEntity.ResDataEntity> mList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_study_res, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any of the injected fields below are used.
        x.view().inject(this,view);
        tvTitleName.setText("资料");
        button.setVisibility(View.GONE);

        // Backing list shared with the adapter; only ever appended to, since initData runs once
        // per view.
        mList = new ArrayList<>();
        adapter = new StudyResAdapter(getContext(),mList);
        listView.setAdapter(adapter);

        initData();

        // Key under which the header keeps its last-update time; the video list uses "b", so the
        // two times stay apart.
        ptrClassicFrameLayout.setLastUpdateTimeKey("a");
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // No data is requested here; the header is closed 1000 ms after the pull begins.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), StudyResDetailActivity.class);
                // position indexes mList directly because the adapter renders that same list in
                // order.
                intent.putExtra("ResId",mList.get(position).getId());
                intent.putExtra("DataUrl",mList.get(position).getDataUrl());
                startActivity(intent);
            }
        });
        // Each LoadMore callback has to end with completeLoadMore, which loadMore calls on both of
        // its paths.
        loadMore = new LoadMore(getContext(),listView);
        loadMore.setOnLoadMore(new LoadMore.OnLoadMore() {
            @Override
            public void setLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // With total 25 and pageSize 10, countPage is 2, so pages 2 and 3 are fetched and the call
        // after that stops here.
        if (page>countPage){
            loadMore.completeLoadMore();
            ToastUtil.showToastUtil("已经没有更多数据了");
        }else {

            // Advanced before the request, not on success; a page that brings no body is
            // requested again.
            page++;
            RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/dataInfo/pageList");
            params.addBodyParameter("pageNum", String.valueOf(page));
            params.addBodyParameter("pageSize", String.valueOf(pageSize));
            params.setCacheMaxAge(1000 * 60 * 60);//缓存一个小时
            x.http().get(params,
                    new Callback.CacheCallback<String>() {
                        private String result = null;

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
                        public void onError(Throwable ex,
                                            boolean isOnCallback) {
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }
                        //请求完成后的操作
                        @Override
                        public void onFinished() {
                            // Released first so the list can ask again whatever the outcome below.
                            loadMore.completeLoadMore();
                            ResListBean bean = JSONObject.parseObject(result, ResListBean.class);
                            if (bean == null) {
                                page--;
                                ToastUtil.showToastUtil("网络异常");
                                return;
                            }
                            if (bean.getStatus()==1){
                                mList.addAll(bean.getData().getData());
                                adapter.notifyDataSetChanged();
                            }else {
                                // A status other than 1 keeps page advanced, so the next scroll
                                // requests the following page.
                                ToastUtil.showToastUtil(bean.getMsg());
                            }
                        }
                    });
        }
    }

    private void initData() {
        // The dialog belongs to the first load only; loadMore shows none.
        final Dialog dialog = DialogUtil.createLoadingDialog(getContext());
        dialog.show();
        page = 1;
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/dataInfo/pageList");
        params.addBodyParameter("pageNum", String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.setCacheMaxAge(1000 * 60 * 60);//缓存一个小时
        x.http().get(params,
                new Callback.CacheCallback<String>() {
                    private String result = null;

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
                    public void onError(Throwable ex,
                                        boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }
                    //请求完成后的操作
                    @Override
                    public void onFinished() {
                        // onFinished follows errors and cancels as well, when result was never
                        // set; a null bean only shows a toast.
                        ResListBean bean = JSONObject.parseObject(result, ResListBean.class);
                        if (bean == null) {
                            ToastUtil.showToastUtil("网络异常");
                        } else if (bean.getStatus()==1){
                            // Integer division, so total 25 with pageSize 10 gives 2.
                            countPage = bean.getData().getTotal()/bean.getData().getPageSize();
                            mList.addAll(bean.getData().getData());
                            adapter.notifyDataSetChanged();
                            // Reached only on success; the pull handler above closes the header on
                            // its own timer.
                            ptrClassicFrameLayout.refreshComplete();
                        }else {
                            ToastUtil.showToastUtil(bean.getMsg());
                        }
                        // Dismissed on every path, including a null bean or a status other than 1.
                        dialog.dismiss();

                    }
                });
    }
}
