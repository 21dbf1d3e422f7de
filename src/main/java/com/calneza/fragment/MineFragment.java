/*
 * Profile screen: shows the stored avatar and nickname and holds a two-page ViewPager, a
 * StudyInsightFragment first and a HistoryFragment second, linked to two radio buttons. Tapping a
 * radio button moves the pager, and swiping the pager checks the matching button through
 * onPageSelected, so both stay in step. The avatar is bound again in onResume from the same
 * preferences. Activity results that carry data are passed on to the first page.
 */
package com.calneza.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calneza.videoproject.R;
import com.calneza.videoproject.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人中心
 */

public class MineFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Pages in display order: index 0 and 1 must match the radio buttons and the cases in btnClick
     * and onPageSelected.
     */
    private List<Fragment> fragments;
    /**
     * Kept as a field as well as in the list, so onActivityResult can reach it directly.
     */
    private StudyInsightFragment fragment;

    @ViewInject(R.id.vp_res)
    private ViewPager viewPager;
    @ViewInject(R.id.iv_head)
    private ImageView ivHead;
    @ViewInject(R.id.tv_nickName)
    private TextView tvNickName;
    @ViewInject(R.id.rb_study_res_content)
    private RadioButton rbContent;
    @ViewInject(R.id.rb_study_res_comment)
    private RadioButton rbComment;

    private SharedPreferences shpref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Injection happens here, not in onViewCreated, and it also binds the @Event handler
        // btnClick to its three views.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before addFragment, which adds this field; running addFragment first would put
        // null at index 0.
        fragment = new StudyInsightFragment();

        fragments = new ArrayList<>();
        addFragment();

        shpref = getActivity().getSharedPreferences("login_config", Context.MODE_PRIVATE);
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        //设置viewpager的监听事件
        viewPager.addOnPageChangeListener(this);

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.px2dip(300), DensityUtil.px2dip(300))//图片大小
                .setCircular(true)//设置圆形
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                        //设置加载中或加载失败的图片
                .setLoadingDrawableId(R.mipmap.my_head)
                .setFailureDrawableId(R.mipmap.my_head)
                .build();
        // A missing "imageUrl" key is passed as an empty string; the nickname falls back to empty
        // text in the same way.
        x.image().bind(ivHead, shpref.getString("imageUrl", ""), imageOptions);
        tvNickName.setText(shpref.getString("nickName", ""));
        Log.d("123", "www" + shpref.getString("imageUrl", ""));

    }

    //添加页面
    private void addFragment() {
        fragments.add(fragment);
        fragments.add(new HistoryFragment());
    }

    //点击按键，跳转自己对应的页面
    @Event({R.id.ibtn_setting, R.id.rb_study_res_content, R.id.rb_study_res_comment})
    private void btnClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_setting:
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_study_res_content:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_study_res_comment:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Same options as in onViewCreated; binding again here reloads the avatar each time the
        // screen comes back to the front, for example after returning from SettingActivity.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.px2dip(300), DensityUtil.px2dip(300))//图片大小
                .setCircular(true)//设置圆形
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                        //设置加载中或加载失败的图片
                .setLoadingDrawableId(R.mipmap.my_head)
                .setFailureDrawableId(R.mipmap.my_head)
                .build();
        Log.d("123", shpref.getString("imageUrl", ""));
        x.image().bind(ivHead, shpref.getString("imageUrl", ""), imageOptions);
        super.onResume();
    }

    //自定义adapter
    public class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in addFragment, not new ones; FragmentPagerAdapter asks
            // for them when it has no fragment yet for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                //选中第一个radioButton,第一个页面
                rbContent.setChecked(true);
                break;
            case 1:
                //选中第二个radioButton,第二个页面
                rbComment.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //fragment中嵌套的fragment中使用onActivityResult，使用这个方法 解决
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped; the rest go only to the first page, never to
        // HistoryFragment.
        if (data != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }


    }
}
