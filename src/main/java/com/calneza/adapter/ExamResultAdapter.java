/*
 * Turns a list of answer strings into cells, one per entry, each labelled with its one-based
 * question number. It relies on MyBaseAdapter for the list, the inflater, the count and item
 * lookups, and only supplies getView.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calneza.videoproject.R;

import java.util.List;

/**
 * 考试结果正确答案适配器：每个格子显示一道题的正确答案
 */
public class ExamResultAdapter extends MyBaseAdapter<String> {

    public ExamResultAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already holds the layout, so it is inflated only when no view is passed
        // in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_exam_result, parent, false);
        }
        TextView tvAnswer = (TextView) convertView.findViewById(R.id.tv_right_answer);
        // The label is the position plus one, a dot, then the stored string; for example, position
        // 0 holding "B" shows "1.B".
        tvAnswer.setText((position + 1) + "." + mList.get(position));
        return convertView;
    }
}
