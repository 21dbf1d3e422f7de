/*
 * Stand-in for GiraffePlayer, a video player that no registry serves. It plays nothing: it takes
 * the URL and title it is handed so the app's code runs. Only the members the app calls.
 */
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.res.Configuration;

public class GiraffePlayer {
    private String url;
    private String title;

    public GiraffePlayer(Activity activity) {
    }

    public void play(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setScaleType(String scaleType) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
