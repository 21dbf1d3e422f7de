/*
 * Loads one notice by the id passed in the intent and fills the detail views. initData issues a
 * cached GET; onCache and onSuccess only store the raw JSON in a field of the callback, and
 * onFinished parses whatever was stored last and binds it. The notice type picks the left icon,
 * and the creation time is formatted with DataFromatUtil.
 */
package com.calneza.videoproject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.bean.NoticeDetailBean;
import com.calneza.utils.DataFromatUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoticeDetailActivity extends Activity {
    @ViewInject(R.id.tv_title_name)
    private TextView tvTitle;
    @ViewInject(R.id.iv_notice_detail)
    private ImageView ivLeft;
    @ViewInject(R.id.tv_notice_detail_title)
    private TextView tvNoticeTitle;
    @ViewInject(R.id.tv_notice_detail_time)
    private TextView tvNoticeTime;
    @ViewInject(R.id.tv_notice_detail_name)
    private TextView tvNoticeName;
    @ViewInject(R.id.tv_notice_detail_content)
    private TextView tvContent;
    /**
     * Defaults to 0 when the launching intent carries no id.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        x.view().inject(this);
        tvTitle.setText("通知详情");
        id = getIntent().getLongExtra("id", 0);
        initData();
    }

    private void initData(){
        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/noticeMsg/get");
        params.addBodyParameter("id", String.valueOf(id));
        x.http().get(params, new Callback.CacheCallback<String>() {
            // Shared by the callback methods: it holds the cached body first, then the network
            // body if one arrives.
            private String result = null;
            @Override
            public boolean onCache(String result) {
                this.result = result;
                // Returning false keeps the network request going, so a successful response
                // replaces the cached text.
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
                // Runs after success, error or cancellation alike, so a failed request still shows
                // the cached copy when one was stored.
                NoticeDetailBean bean = JSONObject.parseObject(result, NoticeDetailBean.class);
                // nothing to show when the request failed without a cached result
                if (bean == null || bean.getData() == null) {
                    return;
                }
                String type = bean.getData().getType();
                // A null type becomes an empty string, which matches no case and leaves the icon
                // unset; types 2 and 4 share the same icon.
                switch (type == null ? "" : type){
                    case "1":
                        ivLeft.setImageResource(R.mipmap.announcement);
                        break;
                    case "2":
                        ivLeft.setImageResource(R.mipmap.notice);
                        break;
                    case "3":
                        ivLeft.setImageResource(R.mipmap.course);
                        break;
                    case "4":
                        ivLeft.setImageResource(R.mipmap.notice);
                        break;
                }
                tvNoticeTitle.setText(bean.getData().getMsgTitle());
                tvNoticeTime.setText(DataFromatUtil.Long2String(bean.getData().getCreateTime()));
                tvNoticeName.setText(bean.getData().getUserName());
                tvContent.setText(bean.getData().getContent());
            }
        });
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}
