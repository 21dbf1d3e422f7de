/*
 * Shows a user's total viewing time split over eight single-digit TextViews. When the view is
 * created it reads the stored userId, asks the server for the time and, on success, turns the
 * millisecond count into two digits each of days, hours, minutes and seconds with Long2String. The
 * error and cancel handlers are empty, so on failure the TextViews keep whatever the layout gives
 * them.
 */
package com.calneza.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.bean.GetTimeBean;
import com.calneza.videoproject.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 学习历史
 */

public class HistoryFragment extends Fragment {

    @ViewInject(R.id.tv_1)
    private TextView tv1;
    @ViewInject(R.id.tv_2)
    private TextView tv2;
    @ViewInject(R.id.tv_3)
    private TextView tv3;
    @ViewInject(R.id.tv_4)
    private TextView tv4;
    @ViewInject(R.id.tv_5)
    private TextView tv5;
    @ViewInject(R.id.tv_6)
    private TextView tv6;
    @ViewInject(R.id.tv_7)
    private TextView tv7;
    @ViewInject(R.id.tv_8)
    private TextView tv8;
    /**
     * Opened on the "login_config" preferences; only userId is read from them here.
     */
    private SharedPreferences shpref;
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hository, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        x.view().inject(this, view);

        //获取用户id
        shpref = getActivity().getSharedPreferences("login_config", Context.MODE_PRIVATE);


        //使用网络访问，检测该用户浏览的时间
        String url = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog/getViewTime";
        RequestParams params = new RequestParams(url);
        // A missing userId key is sent as 0.
        params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId", 0)));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // getData is a primitive long, so a response without data leaves it 0, which
                // Long2String turns into "00000000".
                GetTimeBean bean = JSONObject.parseObject(result, GetTimeBean.class);
                // Always 8 digits, one per TextView: days, hours, minutes and seconds, two
                // digits each.
                String time = Long2String(bean.getData());
                tv1.setText(time.charAt(0) + "");
                tv2.setText(time.charAt(1) + "");
                tv3.setText(time.charAt(2) + "");
                tv4.setText(time.charAt(3) + "");
                tv5.setText(time.charAt(4) + "");
                tv6.setText(time.charAt(5) + "");
                tv7.setText(time.charAt(6) + "");
                tv8.setText(time.charAt(7) + "");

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

    //long型转String
    private String Long2String(long time) {
        // 创建一个日期格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        // A duration, not a date: the days are counted apart and the rest is read in UTC, so
        // 3,661,000 ms gives "00010101" in every time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The HHmmss pattern drops the date part of this instant, so whole days vanish here and
        // reach the result only through the prefix below.
        Date dt = new Date(time);
        // 格式化日期,得到一个String字符串
        String sDateTime = String.format(Locale.US, "%02d", time / DateUtils.DAY_IN_MILLIS) + sdf.format(dt);
        return sDateTime;
    }

}
