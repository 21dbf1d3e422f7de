/*
 * Shows a paged list of videos; the first page loads when the view is created and again on each
 * pull-to-refresh, and further pages load as the list is scrolled to its end. initData resets page
 * to 1, replaces mList with the first page and sets countPage, and loadMore raises page until it
 * passes countPage, appending to the same mList that the adapter renders. Because a refresh resets
 * page, a load-more reply for an older page number is dropped. Tapping a row opens the detail
 * screen with that row's id, URL and title.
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
import com.calneza.adapter.VideoAdapter;
import com.calneza.bean.VideoListBean;
import com.calneza.bean.VideoListDataInfo;
import com.calneza.utils.DialogUtil;
import com.calneza.utils.LoadMore;
import com.calneza.utils.ToastUtil;
import com.calneza.videoproject.R;
import com.calneza.videoproject.VideoDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoFragment extends Fragment {


    private LoadMore loadMore;

    /**
     * Filled by x.view().inject; null until onViewCreated has made that call.
     */
    @ViewInject(R.id.ibtn_back)
    private ImageButton button;
    @ViewInject(R.id.lv_video)
    private ListView listView;
    @ViewInject(R.id.video_refresh_layout)
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Backing list shared with the adapter; replaced by a successful initData and appended to by
     * loadMore.
     */
    private List<VideoListDataInfo> mList;
    private VideoAdapter adapter;
    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;
    private int page; //起始页数
    private int pageSize = 10;  //每页数量
    /**
     * 0 until initData succeeds; while it is 0, page 1 > 0 makes loadMore stop without a request.
     */
    private int countPage;  //一共有几页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede every use of the injected fields below.
        x.view().inject(this,view);
        mList = new ArrayList<>();
        adapter = new VideoAdapter(getContext(),mList);
        listView.setAdapter(adapter);

        tvTitleName.setText("轨道视频");

        button.setVisibility(View.GONE);

        // The first load starts before the refresh handler and LoadMore are attached.
        initData();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                // position indexes mList directly since the adapter renders that list in order.
                intent.putExtra("videoId",mList.get(position).getId());
                intent.putExtra("videoUrl",mList.get(position).getVideoUrl());
                intent.putExtra("videoTitle",mList.get(position).getVideoTitle());
                startActivity(intent);
            }
        });
        // Last-update key, distinct from the "a" used by the study list, so each header keeps its
        // own time.
        ptrClassicFrameLayout.setLastUpdateTimeKey("b");
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads page 1 behind a loading dialog as well; initData closes the
                // header in its onFinished.
                initData();
            }
        });

        loadMore = new LoadMore(getContext(),listView);
        loadMore.setOnLoadMore(new LoadMore.OnLoadMore() {
            @Override
            public void setLoadMore() {
                loadMore();
            }
        });
    }

    private void initData() {
        // Each call creates its own dialog and dismisses that same one in its onFinished.
        final Dialog dialog = DialogUtil.createLoadingDialog(getContext());
        dialog.show();
        // Reset before the request so any load-more still running sees a different page and drops
        // its reply.
        page = 1;
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/videoInfo/pageList");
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
                        // result stays null after an error or cancel, and a null bean leaves the
                        // current rows in place.
                        VideoListBean bean = JSONObject.parseObject(result, VideoListBean.class);
                        if (bean == null) {
                            ToastUtil.showToastUtil("网络异常");
                        } else if (bean.getStatus()==1){
                            // Integer division, so total 25 with pageSize 10 gives 2.
                            countPage = bean.getData().getTotal()/bean.getData().getPageSize();
                            // a refresh reloads the first page, so drop the old rows
                            mList.clear();
                            mList.addAll(bean.getData().getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showToastUtil(bean.getMsg());
                        }
                        // Called on every outcome so the header closes even when the load fails.
                        ptrClassicFrameLayout.refreshComplete();
                        dialog.dismiss();

                    }
                });
    }

    private void loadMore(){
        // With total 25 and pageSize 10, countPage is 2, so pages 2 and 3 are fetched and the
        // following call stops here.
        if (page>countPage){
            loadMore.completeLoadMore();
            ToastUtil.showToastUtil("已经没有更多数据了");
        }else {

            // Advanced before the request, not on success; a page that brings no body is
            // requested again.
            page++;
            // Captured for the stale check below: with page 3 in flight, a refresh sets page to 1,
            // and 3 != 1 drops the reply.
            final int loading = page;
            RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/videoInfo/pageList");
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
                            // Released before the stale check so LoadMore is freed even for
                            // replies that are dropped.
                            loadMore.completeLoadMore();
                            VideoListBean bean = JSONObject.parseObject(result, VideoListBean.class);
                            // a refresh started over from page 1 while this page loaded
                            if (loading != page) {
                                return;
                            }
                            if (bean == null) {
                                page--;
                                ToastUtil.showToastUtil("网络异常");
                                return;
                            }
                            if (1 == bean.getStatus()) {
                                mList.addAll(bean.getData().getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A status other than 1 keeps page advanced, so the next scroll
                                // requests the page after it.
                                ToastUtil.showToastUtil(bean.getMsg());
                            }
                        }
                    });
        }
    }
}
