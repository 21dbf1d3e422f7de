/*
 * Hosts a radio-button tab bar that swaps five content fragments into the fl_main container.
 * onCreate shows a new VideoFragment first. Each btnClick replaces the container's content,
 * creating a fresh fragment for four tabs while the mine tab reuses the single MineFragment made
 * in onCreate. That kept instance also receives the activity results forwarded from
 * onActivityResult.
 */
package com.calneza.videoproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.calneza.fragment.ExamFragment;
import com.calneza.fragment.MineFragment;
import com.calneza.fragment.NoticeFragment;
import com.calneza.fragment.StudyResFragment;
import com.calneza.fragment.VideoFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainActivity extends AppCompatActivity {

    private FragmentManager fm;
    @ViewInject(R.id.rb_video)
    private RadioButton rbVideo;
    @ViewInject(R.id.rb_study_res)
    private RadioButton rbStudyRes;
    @ViewInject(R.id.rb_notice)
    private RadioButton rbNotice;
    @ViewInject(R.id.rb_exam)
    private RadioButton rbExam;
    @ViewInject(R.id.rb_mine)
    private RadioButton rbMine;
    @ViewInject(R.id.fl_main)
    private FrameLayout frameLayout;
    /**
     * Kept for the activity's lifetime, so the same instance is shown on every visit to the mine
     * tab and can be handed activity results.
     */
    private MineFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        x.view().inject(this);
        fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.fl_main, new VideoFragment()).commit();
        fragment = new MineFragment();
    }

    public void btnClick(View view){
        switch (view.getId()) {
            case R.id.rb_video:
                // replace removes the current fragment, so each visit to these four tabs starts
                // from a new instance with none of its earlier state.
                fm.beginTransaction().replace(R.id.fl_main, new VideoFragment()).commit();
                break;
            case R.id.rb_study_res:
                fm.beginTransaction().replace(R.id.fl_main, new StudyResFragment()).commit();
                break;
            case R.id.rb_notice:
                fm.beginTransaction().replace(R.id.fl_main, new NoticeFragment()).commit();
                break;
            case R.id.rb_exam:
                fm.beginTransaction().replace(R.id.fl_main, new ExamFragment()).commit();
                break;
            case R.id.rb_mine:
                fm.beginTransaction().replace(R.id.fl_main, fragment).commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no Intent are dropped; any others go to the mine fragment whatever their
        // request code.
        if (data != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
