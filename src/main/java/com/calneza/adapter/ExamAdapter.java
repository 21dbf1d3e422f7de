/*
 * Shows each exam question with a radio group of four answers and reports the chosen answer
 * through OnAnswerClick. getView reuses rows through a ViewHolder stored in the view's tag. It
 * fills the question text and option labels from mList, then resets the radio group and attaches a
 * listener bound to that row's position. The caller registers the callback with setOnAnswerClick;
 * while none is set, selections are not reported.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calneza.bean.ExamListDataInfo;
import com.calneza.videoproject.R;
import com.calneza.view.AutoRadioGroup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考试试题适配器
 */
public class ExamAdapter extends MyBaseAdapter<ExamListDataInfo> {

    public ExamAdapter(Context context, List<ExamListDataInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_exam, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ExamListDataInfo info = mList.get(position);
        viewHolder.tvProblem.setText(info.getTitleStr());
        // With fewer than four options the buttons are left blank; options past the fourth are
        // never shown, and the first four map to A to D.
        if (info.getOptions().size() >= 4) {
            viewHolder.rbA.setText(info.getOptions().get(0).getTestVal());
            viewHolder.rbB.setText(info.getOptions().get(1).getTestVal());
            viewHolder.rbC.setText(info.getOptions().get(2).getTestVal());
            viewHolder.rbD.setText(info.getOptions().get(3).getTestVal());
        } else {
            viewHolder.rbA.setText("");
            viewHolder.rbB.setText("");
            viewHolder.rbC.setText("");
            viewHolder.rbD.setText("");
        }
        // A recycled row shows another question, so the old answer is cleared before the new
        // listener is set.
        viewHolder.rgAnswer.setOnCheckedChangeListener(null);
        viewHolder.rgAnswer.clearCheck();
        viewHolder.rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onAnswerClick != null) {
                    // whichID is the id of the checked RadioButton, such as R.id.rb_answer_b, not
                    // an index, so the receiver maps it to A to D itself. position is the final
                    // parameter captured when this row was last bound.
                    onAnswerClick.onWhichClick(checkedId, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @ViewInject(R.id.tv_problem)
        public TextView tvProblem;
        @ViewInject(R.id.rg_exam)
        public AutoRadioGroup rgAnswer;
        @ViewInject(R.id.rb_answer_a)
        public RadioButton rbA;
        @ViewInject(R.id.rb_answer_b)
        public RadioButton rbB;
        @ViewInject(R.id.rb_answer_c)
        public RadioButton rbC;
        @ViewInject(R.id.rb_answer_d)
        public RadioButton rbD;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }

    private OnAnswerClick onAnswerClick;

    public void setOnAnswerClick(OnAnswerClick onAnswerClick) {
        this.onAnswerClick = onAnswerClick;
    }

    public interface OnAnswerClick {
        void onWhichClick(int whichID, int position);
    }
}
