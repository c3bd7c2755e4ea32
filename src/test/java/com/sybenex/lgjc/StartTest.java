/*
 * Launches the app at its welcome screen and follows it to the main screen, saving a screenshot of
 * each state it reaches. The first run walks the three-page guide and then every main tab. A
 * returning launch is marked by the isOpen preference and must skip the guide.
 */
package com.sybenex.lgjc;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;
import com.sybenex.lgjc.util.PreforenceUtils;
import com.sybenex.lgjc.view.guide.GuideCustomViews;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The start: the app launched as Android would, with a PNG of each screen it reaches under target/screens/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")//as HomeTest: the home page with its latest tenders fits on the screen
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMainScreenWithItsTabs() throws Exception {
        WelcomeActivity welcome = create(WelcomeActivity.class);
        GuideCustomViews guide = welcome.findViewById(R.id.gcv);
        assertEquals(View.VISIBLE, guide.getVisibility());
        ViewPager pager = (ViewPager) guide.getChildAt(0);
        // The guide's ViewPager is its first child and must hold three pages.
        assertEquals(3, pager.getAdapter().getCount());
        screenshot(welcome, "1-guide");
        pager.setCurrentItem(2);
        waitFor(() -> pager.getChildCount() > 0);
        screenshot(welcome, "2-guide-last");
        // Every child of the pager that has a click listener is clicked, which must take the user
        // out of the guide and into MainActivity.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }

        MainActivity main = HomeTest.homeLoaded(next(welcome, MainActivity.class));
        LinearLayout tabs = (LinearLayout) ((TextView) main.findViewById(R.id.tv_tab_home)).getParent();
        // All five tabs share the home tab's parent, and each one is clicked, left to settle and
        // captured in turn.
        assertEquals(5, tabs.getChildCount());
        String[] names = {"home", "manage", "project", "news", "mine"};
        for (int i = 0; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            waitFor(() -> true);
            screenshot(main, "3-main-" + i + "-" + names[i]);
        }
    }

    @Test
    public void returningLaunchWithoutLoginGoesStraightToMainScreen() throws Exception {
        PreforenceUtils.getSharedPreferences("loginInfo");
        // isOpen set to true makes the welcome screen hide the guide and go straight to the main
        // screen, with no login stored.
        PreforenceUtils.setData("isOpen", true);
        WelcomeActivity welcome = create(WelcomeActivity.class);
        assertEquals(View.GONE, welcome.findViewById(R.id.gcv).getVisibility());
        MainActivity main = next(welcome, MainActivity.class);
        screenshot(main, "returning-main");
    }
}
