/*
 * Shows stored notice messages, choosing a left icon from the message type and filling in the
 * title, content line and time. Rows are recycled through a ViewHolder kept in the view tag, and
 * getView resets each field from mList on every call.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneza.bean.NoticeMsgDbTable;
import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通知消息适配器
 */
public class NoticeAdapter extends MyBaseAdapter<NoticeMsgDbTable> {

    public NoticeAdapter(Context context, List<NoticeMsgDbTable> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_notice_lists, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        NoticeMsgDbTable info = mList.get(position);

        // The type is a String, so a null value throws NullPointerException in this switch. "2"
        // and "4" share the notice icon. Any other value sets no image and leaves whatever the
        // view showed last.
        switch (info.getType()) {
            case "1":
                viewHolder.ivLeftImg.setImageResource(R.mipmap.announcement);
                break;
            case "2":
                viewHolder.ivLeftImg.setImageResource(R.mipmap.notice);
                break;
            case "3":
                viewHolder.ivLeftImg.setImageResource(R.mipmap.course);
                break;
            case "4":
                viewHolder.ivLeftImg.setImageResource(R.mipmap.notice);
                break;
        }
        viewHolder.tvTitle.setText(info.getMsgTitle());
        viewHolder.tvContent.setText(info.getMsgName());
        // Long2String formats the creation time for display.
        viewHolder.tvTime.setText(DataFromatUtil.Long2String(info.getCreateTime()));

        return convertView;
    }

    /**
     * Created once per inflated row; its private fields are filled by xUtils injection from the
     * ids below.
     */
    public class ViewHolder {
        @ViewInject(R.id.iv_notice_list)
        private ImageView ivLeftImg;
        @ViewInject(R.id.tv_notice_list_title)
        private TextView tvTitle;
        @ViewInject(R.id.tv_notice_list_content)
        private TextView tvContent;
        @ViewInject(R.id.tv_notice_list_time)
        private TextView tvTime;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }
}
