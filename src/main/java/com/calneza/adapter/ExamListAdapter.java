/*
 * Lists exams by title and gives each row a colored image chosen from its position, so the colors
 * repeat in a fixed cycle of five. Rows are recycled through a ViewHolder kept in the view tag,
 * and each getView call sets both the title and the image again.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneza.bean.ExamListDataBean;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考试列表适配器
 */
public class ExamListAdapter extends MyBaseAdapter<ExamListDataBean.DataEntity.ExamDataEntity> {

    public ExamListAdapter(Context context, List<ExamListDataBean.DataEntity.ExamDataEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_exam_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.examTv.setText(mList.get(position).getTitle());
        // For any non-negative position the remainder is 0 to 4, so every row matches one case.
        // Position 7 gives 2 and shows the orange image, as do positions 2 and 12.
        switch (position % 5) {
            case 0:
                viewHolder.leftIv.setImageResource(R.mipmap.test_list_green);
                break;
            case 1:
                viewHolder.leftIv.setImageResource(R.mipmap.test_list_purple);
                break;
            case 2:
                viewHolder.leftIv.setImageResource(R.mipmap.test_list_orange);
                break;
            case 3:
                viewHolder.leftIv.setImageResource(R.mipmap.test_list_red);
                break;
            case 4:
                viewHolder.leftIv.setImageResource(R.mipmap.test_list_blue);
                break;
        }
        return convertView;
    }

    public class ViewHolder {
        @ViewInject(R.id.iv_exam_list)
        private ImageView leftIv;
        @ViewInject(R.id.tv_exam_list)
        private TextView examTv;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }
}
