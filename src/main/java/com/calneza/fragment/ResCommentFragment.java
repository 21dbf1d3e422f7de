/*
 * Shows a paged list of comments fetched from the server, appending a page each time the list is
 * scrolled to its end and starting over from page 1 whenever a "comment" broadcast arrives.
 * initComment loads page 1 and sets countPage, and loadMore then raises the shared page counter
 * one step per scroll until it passes countPage. Both requests fill the same commentContent list
 * that the adapter renders, and the adapter shows new rows only after notifyDataSetChanged. The
 * broadcast receiver is registered on the host activity when the view is created and removed when
 * the view is destroyed. The comment button opens the editor for this resource id.
 */
package com.calneza.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.CommentAdapter;
import com.calneza.bean.CommentListBean;
import com.calneza.utils.LoadMore;
import com.calneza.utils.ToastUtil;
import com.calneza.videoproject.CommentEditActivity;
import com.calneza.videoproject.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ResCommentFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the resource id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "ResId";
    private ListView lvCommentList;
    private Button btnComment;
    /**
     * Resource id from the arguments; stays 0 when the fragment was created without arguments, and
     * is handed to the comment editor as "videoId".
     */
    private  long ResId;
    private MyReceiver receiver;
    private LoadMore loadMore;
    private CommentAdapter adapter;
    /**
     * Set to 1 by initComment and raised by loadMore, which compares it with countPage to decide
     * whether another page exists.
     */
    private int page; //起始页数
    private int pageSize = 10;  //每页数量
    /**
     * Set only by a successful initComment, so it is 0 until the first page arrives; while it is
     * 0, page 1 > 0 makes loadMore stop without a request.
     */
    private int countPage;  //一共有几页
    /**
     * Backing list shared with the adapter; cleared by initComment and appended to by both
     * requests.
     */
    private List<CommentListBean.DataEntity.CommentListDataEntity> commentContent;
    private String videoUrl,videoTitle,DataUrl;
    private SharedPreferences shpref;
    public ResCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the id into the arguments so a fragment re-created by the framework through the empty
     * constructor reads it again in onCreate.
     */
    public static ResCommentFragment newInstance(Long ResId) {
        ResCommentFragment fragment = new ResCommentFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, ResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ResId = getArguments().getLong(ARG_PARAM1,0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_res_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The userId stored in these preferences, 0 when absent, is sent with every page request.
        shpref = getActivity().getSharedPreferences("login_config",Context.MODE_PRIVATE );
        lvCommentList = (ListView) view.findViewById(R.id.lv_comment);
        btnComment = (Button) view.findViewById(R.id.btn_comment);
        commentContent = new ArrayList<>();
        // The adapter holds the same list instance that the requests fill, so rows appear once
        // notifyDataSetChanged runs.
        adapter = new CommentAdapter(getContext(),commentContent);
        lvCommentList.setAdapter(adapter);
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommentEditActivity.class);
                // The editor receives the resource id as "videoId" together with type "2", the
                // same type value the page requests send.
                intent.putExtra("videoId",ResId);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        // LoadMore watches the list and calls back into loadMore when more rows are wanted; each
        // callback has to be closed with completeLoadMore, which both paths of loadMore do.
        loadMore = new LoadMore(getContext(),lvCommentList);
        loadMore.setOnLoadMore(new LoadMore.OnLoadMore() {
            @Override
            public void setLoadMore() {
                loadMore();
            }
        });

        receiver = new MyReceiver();
        // Registered on the activity for the lifetime of the view; onDestroyView unregisters it
        // from the same activity, so these two calls must stay paired.
        getActivity().registerReceiver(receiver,new IntentFilter("comment"));
        // The first page is requested only after the receiver and LoadMore are in place.
        initComment();

    }

    private void initComment() {
        // Clearing before the request leaves the list empty while page 1 loads, and still empty if
        // that load brings nothing back.
        commentContent.clear();
        adapter.notifyDataSetChanged();
        // Resetting paging here makes a load-more still in flight see page differ from its own
        // number and drop its reply.
        page = 1;
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/pageList");
        params.addBodyParameter("pageNum", String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId",0)));
        params.addBodyParameter("type","2");
        x.http().get(params,
                new Callback.CacheCallback<String>() {
                    private String result = null;

                    @Override
                    public boolean onCache(String result) {
                        this.result = result;
                        // Returning false lets the request go on to the network instead of
                        // accepting the cached copy; result then holds whichever copy arrived
                        // last.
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
                        // onFinished follows errors and cancels too, when result was never set; a
                        // null bean then ends the callback with nothing added.
                        CommentListBean commentListBean = JSONObject.parseObject(result, CommentListBean.class);
                        if (commentListBean == null) {
                            return;
                        }
                        if (commentListBean.getStatus()==1){
                            // Integer division, so total 25 with pageSize 10 gives 2.
                            countPage = commentListBean.getData().getTotal()/commentListBean.getData().getPageSize();
                            commentContent.addAll(commentListBean.getData().getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            // A status other than 1 shows the server's message and leaves
                            // countPage unchanged.
                            ToastUtil.showToastUtil(commentListBean.getMsg());
                        }
                    }
                });
    }

    private void loadMore() {
        // With total 25 and pageSize 10, countPage is 2: page 1 passes and page 2 is fetched, page
        // 2 passes and page 3 (rows 21 to 25) is fetched, then 3 > 2 stops here.
        if (page>countPage){
            loadMore.completeLoadMore();
            ToastUtil.showToastUtil("已经没有更多数据了");
        }else {
            // page is advanced before the request, not on success; a page that brings no body is
            // requested again.
            page++;
            // The page number this request is for, captured so onFinished can tell whether
            // initComment reset page in the meantime.
            final int loading = page;
            RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/pageList");
            params.addBodyParameter("pageNum", String.valueOf(page));
            params.addBodyParameter("pageSize", String.valueOf(pageSize));
            params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId",0)));
            params.addBodyParameter("type","2");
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
                            // Called before any check so the load-more state is released on every
                            // outcome, stale replies included.
                            loadMore.completeLoadMore();
                            CommentListBean commentListBean = JSONObject.parseObject(result, CommentListBean.class);
                            // a reload started over from page 1 while this page loaded
                            if (loading != page) {
                                return;
                            }
                            if (commentListBean == null) {
                                page--;
                                ToastUtil.showToastUtil("网络异常");
                                return;
                            }

                            if (commentListBean.getStatus()==1){
                                commentContent.addAll(commentListBean.getData().getData());
                                adapter.notifyDataSetChanged();
                            }else {
                                // When the status is not 1 the page stays advanced, so the next
                                // scroll asks for the page after it.
                                ToastUtil.showToastUtil(commentListBean.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated on the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Any broadcast with action "comment" reloads the whole list from page 1 through initComment,
     * running on the main thread.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String content = intent.getStringExtra("content");
            initComment();
        }
    }
}
