/*
 * Shows the signed-in user's notes in a ListView and opens one in NoteDetailActivity when tapped.
 * The list is fetched once, when the view is created, using the userId stored in the login_config
 * preferences. A new note is written in EditNoteActivity, and its text comes back through
 * onActivityResult, where it is put at the top of the list without reloading from the server.
 * mList is shared by the adapter, the click handler and both loaders, so every change must be
 * followed by notifyDataSetChanged.
 */
package com.calneza.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.StudyInsightAdapter;
import com.calneza.bean.StudyNoteInfo;
import com.calneza.bean.StudyNoteListBean;
import com.calneza.utils.DataFromatUtil;
import com.calneza.utils.UrlUtil;
import com.calneza.videoproject.EditNoteActivity;
import com.calneza.videoproject.NoteDetailActivity;
import com.calneza.videoproject.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的笔记
 */

public class StudyInsightFragment extends Fragment {

    @ViewInject(R.id.lv_study_insight)
    private ListView listView;
    /**
     * The adapter holds this same list object, so changes made here are what the ListView draws.
     */
    private List<StudyNoteInfo> mList;
    private StudyInsightAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_insight, container, false);
        // Injection must run before onViewCreated, since listView stays null until then.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are created before initData, because the HTTP callback writes into
        // mList and notifies this adapter.
        mList = new ArrayList<>();
        adapter = new StudyInsightAdapter(getContext(), mList);
        listView.setAdapter(adapter);
        initData();

        //点击笔记，查看详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The note detail gets the time already formatted as text and the raw note, both
                // wrapped in one bundle under the "msg" extra.
                bundle.putString("time", DataFromatUtil.Long2String(mList.get(position).getCreateTime()));
                bundle.putString("content", mList.get(position).getNote());
                Intent intent = new Intent(getContext(), NoteDetailActivity.class);
                intent.putExtra("msg", bundle);
                startActivity(intent);
            }
        });
    }

    //获取该用户的笔记
    private void initData() {
        SharedPreferences shpref = getActivity().getSharedPreferences("login_config", Context.MODE_PRIVATE);
        RequestParams params = new RequestParams(UrlUtil.STUDYNOTELISTURL);
        // With no stored userId, the default of 0 is sent, so the request goes out even when no
        // one is signed in.
        params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId", 0)));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                StudyNoteListBean bean = JSONObject.parseObject(result, StudyNoteListBean.class);
                // Only status 1 fills the list; any other status leaves it empty, with no message
                // shown.
                if (bean.getStatus() == 1) {
                    // addAll appends, so a second call to initData would show the notes twice.
                    mList.addAll(bean.getData().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            // Failures and cancellation leave the list unchanged and show nothing to the user.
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

    //写笔记：由Activity启动，结果经MainActivity和MineFragment转发回来
    @Event(R.id.btn_add_note)
    private void btnClick(View view) {
        // Started from the activity, not the fragment, with request code 1, so the result first
        // reaches the activity.
        getActivity().startActivityForResult(new Intent(getContext(), EditNoteActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: any result of 1 is taken as a new note, whatever the
        // request code.
        if (resultCode == 1) {
            StudyNoteInfo info = new StudyNoteInfo();
            info.setNote(data.getStringExtra("note"));
            // The time is taken on the device at the moment the result arrives, not from the
            // server.
            info.setCreateTime(System.currentTimeMillis());
            // Inserting at index 0 puts the newest note first; every position and id below shifts
            // by one.
            mList.add(0, info);
            adapter.notifyDataSetChanged();
        }
    }
}
