/*
 * Shows each study note as a row with its creation time and note text. It keeps no ViewHolder, so
 * both TextViews are looked up with findViewById on every bind.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calneza.bean.StudyNoteInfo;
import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 我的笔记适配器
 */

public class StudyInsightAdapter extends MyBaseAdapter<StudyNoteInfo> {

    public StudyInsightAdapter(Context context, List<StudyNoteInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Auto sizing runs only on a freshly inflated row; a recycled one keeps its earlier
        // sizing.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_study_insight, parent, false);
            AutoUtils.autoSize(convertView);
        }

        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_note_time);
        TextView tvNoteTitle = (TextView) convertView.findViewById(R.id.tv_note_title);
        String date = DataFromatUtil.Long2String(mList.get(position).getCreateTime());
        tvTime.setText(date);
        tvNoteTitle.setText(mList.get(position).getNote());
        return convertView;
    }
}
