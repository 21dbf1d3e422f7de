/*
 * Lists videos with a rounded thumbnail, title, user name and creation time. Each row view is
 * inflated once and keeps a ViewHolder in its tag. Every getView call rebuilds the image options,
 * starts loading the thumbnail from the item's image URL and resets the three texts.
 */
package com.calneza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneza.bean.VideoListDataInfo;
import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends MyBaseAdapter<VideoListDataInfo> {

    public VideoAdapter(Context context, List<VideoListDataInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_video_lists, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        VideoListDataInfo info = mList.get(position);

        // setSize takes px2dip of two pixel counts, turning pixels into dp, while the radius goes
        // the other way through dip2px. At a density of 2, 628 becomes 314, 1242 becomes 621, and
        // the 5 dp radius becomes 10 pixels. FIT_XY stretches both the placeholder and the loaded
        // image, and the same drawable shows while loading and on failure.
        ImageOptions options = new ImageOptions.Builder()
                .setSize(DensityUtil.px2dip(628), DensityUtil.px2dip(1242))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.video_cache_p)
                .setFailureDrawableId(R.mipmap.video_cache_p)
                .build();
        x.image().bind(viewHolder.imageView, info.getImgUrl(), options);
        viewHolder.userFrom.setText(info.getUserName());
        viewHolder.time.setText(DataFromatUtil.Long2String(info.getCreateTime()));
        viewHolder.title.setText(info.getVideoTitle());

        return convertView;
    }

    public class ViewHolder {
        @ViewInject(R.id.imageView)
        public ImageView imageView;
        @ViewInject(R.id.tv_video_list_title)
        public TextView title;
        @ViewInject(R.id.tv_video_list_source)
        public TextView userFrom;
        @ViewInject(R.id.tv_video_list_time)
        public TextView time;

        public ViewHolder(View rootView) {
            x.view().inject(this, rootView);
        }
    }
}
