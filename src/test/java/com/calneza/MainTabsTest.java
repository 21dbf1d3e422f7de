/*
 * Checks that MainActivity opens on VideoFragment in fl_main and that each bottom tab puts its own
 * fragment there, resumed. The two arrays pair tab ids and fragment classes by index. The loop
 * ends on the video tab, so the first fragment must also come back after the others.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.calneza.fragment.ExamFragment;
import com.calneza.fragment.MineFragment;
import com.calneza.fragment.NoticeFragment;
import com.calneza.fragment.StudyResFragment;
import com.calneza.fragment.VideoFragment;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends TestSupport {

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = main();
        int[] tabs = {R.id.rb_study_res, R.id.rb_notice, R.id.rb_exam, R.id.rb_mine, R.id.rb_video};
        Class<?>[] shown = {StudyResFragment.class, NoticeFragment.class, ExamFragment.class,
                MineFragment.class, VideoFragment.class};
        assertEquals(VideoFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getClass());
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // A condition that is already true makes waitUntil idle the main looper once, so the
            // fragment transaction runs before the check.
            waitUntil(() -> true);
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            assertEquals(shown[i], fragment.getClass());
            assertEquals(true, fragment.isResumed());
        }
    }
}
