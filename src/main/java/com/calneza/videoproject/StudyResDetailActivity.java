/*
 * Shows a study resource as two swipeable pages, content and comments, in a ViewPager. onCreate
 * reads the ResId extra, builds both fragments into the list that MyAdapter serves, and registers
 * itself for page changes. Radio buttons pick a page through btnClick, and onPageSelected checks
 * the matching button after a swipe, so the tabs and pages stay in step.
 */
package com.calneza.videoproject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calneza.fragment.ResCommentFragment;
import com.calneza.fragment.ResContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StudyResDetailActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{

    @ViewInject(R.id.vp_res)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;

    @ViewInject(R.id.rb_res_content)
    private RadioButton rbContent;
    @ViewInject(R.id.rb_res_comment)
    private RadioButton rbComment;

    @ViewInject(R.id.ibtn_back)
    private ImageButton button;
    /**
     * Position 0 is the content page and 1 the comment page; btnClick and onPageSelected both rely
     * on this order.
     */
    private List<Fragment> fragments;
    private long ResId;
    private String DataUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_res_detail);
        x.view().inject(this);
        fragments = new ArrayList<>();
        // the fragments are created with the resource id, so read it first
        ResId = getIntent().getLongExtra("ResId", 0);
        addFragment();
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        tvTitleName.setText("资料详情");
        DataUrl = getIntent().getStringExtra("DataUrl");
    }

    private void addFragment() {
        // The URL is read straight from the intent because the DataUrl field is set only after
        // addFragment has run.
        fragments.add(ResContentFragment.newInstance(ResId, getIntent().getStringExtra("DataUrl")));
        fragments.add(ResCommentFragment.newInstance(ResId));
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.rb_res_content:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_res_comment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                rbContent.setChecked(true);
                break;
            case 1:
                rbComment.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the pre-built list instead of creating fragments in getItem, so the count is 2 once
     * onCreate has run.
     */
    public class MyAdapter extends FragmentPagerAdapter{
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
