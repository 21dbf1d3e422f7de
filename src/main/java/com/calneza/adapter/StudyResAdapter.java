/*
 * Lists study resources, with each row showing a title, creation time, user name and a thumbnail
 * loaded from the item's image URL. Rows are recycled with a ViewHolder kept in the view tag.
 * Every getView call resets the texts and starts a new image load into the row's ImageView.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneza.bean.ResListBean;
import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的资源适配器
 */
public class StudyResAdapter extends MyBaseAdapter<ResListBean.DataEntity.ResDataEntity> {

    public StudyResAdapter(Context context, List<ResListBean.DataEntity.ResDataEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation, holder creation and auto sizing happen once per row view. Later binds only
        // read the holder back from the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.item_study_res, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ResListBean.DataEntity.ResDataEntity dataEntity = mList.get(position);
        viewHolder.tvTitle.setText(dataEntity.getDataTitle());
        // Long2String turns the creation time into the displayed text.
        String time = DataFromatUtil.Long2String(dataEntity.getCreateTime());
        viewHolder.tvTime.setText(time);
        viewHolder.tvFromUser.setText(dataEntity.getUserName());

        // The options are rebuilt on every bind. The requested size turns dp values into pixels
        // with dip2px. FIT_XY stretches both the placeholder and the loaded image to the view, and the
        // same drawable is shown while loading and on failure.
        ImageOptions options = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(300), DensityUtil.dip2px(600))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.data_cache_p)
                .setFailureDrawableId(R.mipmap.data_cache_p)
                .build();
        // xUtils loads the URL into ivResLeft with these options. The same ImageView is reused
        // across positions, so each bind points it at the current item's URL, and the loading
        // drawable shows until that image arrives.
        x.image().bind(viewHolder.ivResLeft, dataEntity.getImgUrl(), options);
        return convertView;
    }

    public class ViewHolder {
        @ViewInject(R.id.iv_study_res)
        public ImageView ivResLeft;
        @ViewInject(R.id.tv_study_res_title)
        public TextView tvTitle;
        @ViewInject(R.id.tv_res_time)
        public TextView tvTime;
        @ViewInject(R.id.tv_res_from_user)
        public TextView tvFromUser;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }
}
