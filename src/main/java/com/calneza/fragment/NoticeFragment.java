/*
 * Shows notice messages kept in a local database. initData reads the stored rows, asks the server
 * for messages (sending the first stored id when there is one), saves each returned message as
 * unread and then fills the list from the whole table; on error or cancel it shows only the rows
 * read before the request. Tapping a row marks it read in memory and in the database, then opens
 * the detail screen with its id. A loading dialog is shown for the request and dismissed in the
 * success, error and cancel handlers.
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
import com.calneza.adapter.NoticeAdapter;
import com.calneza.bean.NoticeMsgBean;
import com.calneza.bean.NoticeMsgDbTable;
import com.calneza.bean.NoticeMsgList;
import com.calneza.utils.DBUtil;
import com.calneza.utils.DialogUtil;
import com.calneza.videoproject.NoticeDetailActivity;
import com.calneza.videoproject.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通知栏
 */

public class NoticeFragment extends Fragment {

    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;
    @ViewInject(R.id.ibtn_back)
    private ImageButton button;
    @ViewInject(R.id.lv_notice)
    private ListView listView;
    /**
     * Rows the adapter shows; initData only adds to it and never clears it.
     */
    private List<NoticeMsgDbTable> noticeList;
    /**
     * Stored rows read before the request: its first row supplies msgId, and it is shown on error
     * or cancel.
     */
    private List<NoticeMsgDbTable> list;
    private NoticeAdapter adapter;
    /**
     * Opened in onViewCreated before initData, which reads it before any request goes out.
     */
    private DbManager dbManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        x.view().inject(this, view);

        /**
         * 设置title
         */
        tvTitleName.setText("通知");
        button.setVisibility(View.GONE);


        noticeList = new ArrayList<>();
        adapter = new NoticeAdapter(getContext(), noticeList);
        listView.setAdapter(adapter);

        // Has to be set here, ahead of initData below and of any row click that updates the
        // database.
        dbManager = DBUtil.createDB(getContext(), "Notice");


        initData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NoticeMsgDbTable msgDbTable = noticeList.get(position);
                // Marked read in memory, then isRead is set on the row with this id. A DbException
                // is only logged, and the detail screen still opens.
                msgDbTable.setIsRead(true);
                try {
                    dbManager.update(msgDbTable.getClass(), WhereBuilder.b("id", "=", String.valueOf(msgDbTable.getId())), new KeyValue("isRead", true));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                //跳转activity
                Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
                // The detail screen receives only the id under the key "id", not the row itself.
                intent.putExtra("id", msgDbTable.getId());
                startActivity(intent);
            }
        });

    }

    //获取网络通知消息
    private void initData() {

        // Shown before the database read and the request; declared final so the callbacks can
        // dismiss it.
        final Dialog dialog = DialogUtil.createLoadingDialog(getContext());
        dialog.show();

        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/noticeMsg/getMsg");
        list = new ArrayList<>();
        try {
            if (dbManager.findAll(NoticeMsgDbTable.class) != null) {
                list.addAll(dbManager.findAll(NoticeMsgDbTable.class));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (list.size() != 0) {
            // Sends the id of whichever row findAll returns first; with no stored rows the
            // parameter is left out.
            params.addBodyParameter("msgId", String.valueOf(list.get(0).getId()));
        }
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                NoticeMsgBean bean = JSONObject.parseObject(result, NoticeMsgBean.class);
                List<NoticeMsgList> lists = bean.getData();
                for (int i = 0; i < lists.size(); i++) {
                    NoticeMsgDbTable table = new NoticeMsgDbTable();
                    NoticeMsgList msgList = lists.get(i);
                    table.setContent(msgList.getContent());
                    table.setCreateTime(msgList.getCreateTime());
                    table.setId(msgList.getId());
                    table.setIsDel(msgList.getIsDel());
                    // Each received message is saved unread; if saveOrUpdate updates an existing
                    // row, its isRead goes back to false.
                    table.setIsRead(false);
                    table.setMsgName(msgList.getMsgName());
                    table.setMsgTitle(msgList.getMsgTitle());
                    table.setState(msgList.getState());
                    table.setType(msgList.getType());
                    table.setUpdateTime(msgList.getUpdateTime());
                    table.setUserId(msgList.getUserId());
                    try {
                        // A failed save is only logged, and the loop goes on with the next
                        // message.
                        dbManager.saveOrUpdate(table);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Shows the whole table after saving, not just the messages in this response.
                    // findAll gives null while no message has ever been stored.
                    List<NoticeMsgDbTable> stored = dbManager.findAll(NoticeMsgDbTable.class);
                    if (stored != null) {
                        noticeList.addAll(stored);
                    }
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Falls back to the rows read before the request, so opening the screen offline
                // still lists stored notices.
                noticeList.addAll(list);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Same fallback as on error: the stored rows are shown and the dialog is closed.
                noticeList.addAll(list);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
