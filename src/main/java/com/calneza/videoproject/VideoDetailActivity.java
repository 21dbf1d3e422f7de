/*
 * Plays a video whose id, URL and title come from the launching Intent, and shows a paged list of
 * that video's comments below the player. onCreate starts GiraffePlayer and loads the first
 * comment page through initComment. Reaching the list's end makes LoadMore call loadMore, which
 * appends later pages to the same list the adapter shows. Both loaders share the page counters
 * page and countPage, and a broadcast with action "comment" restarts the list from page 1.
 * onResume and onPause bracket a viewing interval whose length is posted to the server on every
 * pause.
 */
package com.calneza.videoproject;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.CommentAdapter;
import com.calneza.bean.AddTimeBean;
import com.calneza.bean.CommentListBean;
import com.calneza.utils.LoadMore;
import com.calneza.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class VideoDetailActivity extends Activity {

    private GiraffePlayer player;
    private String videoUrl;
    private String videoTitle;
    @ViewInject(R.id.tv_comment_num)
    private TextView tvCommentNum;
    private SharedPreferences shpref;
    private CommentAdapter adapter;
    /**
     * Backing list of the adapter. initComment clears it, both loaders append to it, and the
     * adapter is notified after each change.
     */
    private List<CommentListBean.DataEntity.CommentListDataEntity> commentContent;
    @ViewInject(R.id.lv_comment)
    private ListView lvCommentList;
    /**
     * Last page number requested. initComment sets it to 1, and loadMore raises it before each
     * request and lowers it again when no page could be parsed.
     */
    private int page;
    /**
     * Taken from the first page's response as total divided by page size with integer division, so
     * a total of 25 with size 10 gives 2.
     */
    private int countPage;
    private int pageSize=10;
    private LoadMore loadMore;
    private MyVideoCommentReceiver receiver;
    /**
     * Defaults to 0 when the extra is absent. It is sent as refId in comment queries and as
     * videoId in the view log.
     */
    private long videoId;
    /**
     * Set in onResume and subtracted in onPause to measure one viewing interval.
     */
    private long startTime;
    private static final String TAG = "Test1Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_detail);

        // Supplies userId for every request, with 0 sent when none is stored.
        shpref = getSharedPreferences("login_config", Activity.MODE_PRIVATE);

        // Fills the @ViewInject fields, so it must follow setContentView and precede the first use
        // of lvCommentList.
        x.view().inject(this);

        videoId = getIntent().getLongExtra("videoId", 0);

        videoUrl = getIntent().getStringExtra("videoUrl");
        videoTitle = getIntent().getStringExtra("videoTitle");

        player = new GiraffePlayer(this);
        player.play(videoUrl);
        player.setTitle(videoTitle);
        player.setScaleType("wrapContent");

        commentContent = new ArrayList<>();
        // The list and adapter must exist before initComment, whose clear and callback touch both.
        adapter = new CommentAdapter(VideoDetailActivity.this, commentContent);
        initComment();
        lvCommentList.setAdapter(adapter);
        receiver = new MyVideoCommentReceiver();
        // Paired with unregisterReceiver in onDestroy.
        this.registerReceiver(receiver,new IntentFilter("comment"));
        // LoadMore calls setLoadMore when more rows are wanted, and each load must end with
        // completeLoadMore.
        loadMore = new LoadMore(this, lvCommentList);
        loadMore.setOnLoadMore(new LoadMore.OnLoadMore() {
            @Override
            public void setLoadMore() {
                loadMore();
            }
        });
    }


    /**
     * Requests page + 1 and appends it. With countPage 2 and page 1, one call requests page 2 and
     * the next requests page 3. Once page is 3, page > countPage holds and only the loading
     * indicator is closed.
     */
    private void loadMore() {
        if (page>countPage){
            loadMore.completeLoadMore();
            ToastUtil.showToastUtil("已经没有更多数据了");
        }else {
            page++;
            // Records which page this request is for, so onFinished can tell whether initComment
            // reset the counter meanwhile.
            final int loading = page;
            RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/pageList");
            params.addBodyParameter("pageNum",String.valueOf(page));
            params.addBodyParameter("pageSize", String.valueOf(pageSize));
            params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId", 0)));
            params.addBodyParameter("type","1");
            params.addBodyParameter("refId", String.valueOf(videoId));
            // onCache returns false so the network request still runs. result keeps whichever text
            // arrived last, cache or network.
            x.http().get(params, new Callback.CacheCallback<String>() {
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
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Called first so the loading indicator closes even on the early returns
                    // below.
                    loadMore.completeLoadMore();
                    CommentListBean commentListBean = JSONObject.parseObject(result, CommentListBean.class);
                    // a reload started over from page 1 while this page loaded
                    if (loading != page) {
                        return;
                    }
                    if (commentListBean == null) {
                        // no page came back, so the next load asks for it again
                        page--;
                        ToastUtil.showToastUtil("网络异常");
                        return;
                    }
                    // Status 1 marks a usable page. Any other status shows the server's message.
                    if (commentListBean.getStatus()==1){
                        commentContent.addAll(commentListBean.getData().getData());
                        adapter.notifyDataSetChanged();

                    }else {
                        ToastUtil.showToastUtil(commentListBean.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Restarts the list from page 1. Besides the rows, the first response also sets countPage and
     * the comment count header. Called from onCreate and from the receiver.
     */
    private void initComment() {
        page = 1;
        commentContent.clear();
        // Notifying right after clearing stops the ListView from showing old rows while the
        // request is pending.
        adapter.notifyDataSetChanged();
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/pageList");
        params.addBodyParameter("pageNum",String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId", 0)));
        params.addBodyParameter("type","1");
        params.addBodyParameter("refId", String.valueOf(videoId));
        x.http().get(params, new Callback.CacheCallback<String>() {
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
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                CommentListBean commentListBean =
                        JSONObject.parseObject(result, CommentListBean.class);
                if (commentListBean == null) {
                    return;
                }
                if (commentListBean.getStatus()==1){
                    // countPage bounds how many further pages loadMore will request.
                    countPage = commentListBean.getData().getTotal()/commentListBean.getData().getPageSize();
                    // The header shows the server's total, not the number of rows loaded so far.
                    tvCommentNum.setText("评论（"+commentListBean.getData().getTotal()+"）");
                    commentContent.addAll(commentListBean.getData().getData());
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtil.showToastUtil(commentListBean.getMsg());
                }
            }
        });
    }

    /**
     * Click handler for the comment button. It sends videoId and type "1", the same type used in
     * the comment queries.
     */
    public void btnClick(View view) {
        switch (view.getId()){
            case R.id.btn_comment:
                Intent intent = new Intent(this, CommentEditActivity.class);
                intent.putExtra("videoId",videoId);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that could arrive before the player exists.
        if (player != null) {
            player.onResume();
        }
        // A new interval starts on every resume, so each pause reports only time since the latest
        // resume.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        // report how long the video was watched since the last resume
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/viewLog/add");
        params.addBodyParameter("videoId",String.valueOf(videoId));
        // Milliseconds since the last resume. A resume at 1000 and a pause at 61000 send 60000.
        params.addBodyParameter("videoTime",String.valueOf(System.currentTimeMillis()-startTime));
        params.addBodyParameter("userId",String.valueOf(shpref.getLong("userId", 0)));
        // The report's outcome does not affect the screen. A data value of 1 is only logged.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AddTimeBean timeBean = JSONObject.parseObject(result, AddTimeBean.class);
                if (timeBean.getData()==1){
                    Log.d("123","记录成功！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Releases the registration made in onCreate.
            unregisterReceiver(receiver);
        }
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Lets the player adjust to the new configuration itself, such as after a rotation.
            player.onConfigurationChanged(newConfig);
        }
    }

    // reloads the comment list after a new comment was posted
    private class MyVideoCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("content");
            // Discards the loaded pages and fetches page 1 again, so the new total and the latest
            // comments appear.
            initComment();
        }
    }
}
