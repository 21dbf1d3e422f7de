/*
 * Binds each comment in the list to a row of item_video_comment, showing its content, class name,
 * user name and formatted creation time. getView inflates and wires a row only when no recycled
 * view is passed in, and keeps the ViewHolder in the view's tag. On every call it refills all four
 * fields from mList at the given position.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calneza.bean.CommentListBean;
import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends MyBaseAdapter<CommentListBean.DataEntity.CommentListDataEntity> {

    public CommentAdapter(Context context, List<CommentListBean.DataEntity.CommentListDataEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets its holder and auto sizing once. A recycled row already carries both, so
        // only the texts below are reset.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_video_comment, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        CommentListBean.DataEntity.CommentListDataEntity info = mList.get(position);

        viewHolder.tvContent.setText(info.getContent());
        viewHolder.tvClass.setText(info.getClassName());
        viewHolder.tvName.setText(info.getUserName());
        // Long2String turns the creation time into the text shown in tvTime.
        String time = DataFromatUtil.Long2String(info.getCreateTime());
        viewHolder.tvTime.setText(time);
        return convertView;
    }

    public class ViewHolder {
        @ViewInject(R.id.tv_comment_class)
        public TextView tvClass;
        @ViewInject(R.id.tv_comment_name)
        public TextView tvName;
        @ViewInject(R.id.tv_comment_time)
        public TextView tvTime;
        @ViewInject(R.id.tv_comment_content)
        public TextView tvContent;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }
}
