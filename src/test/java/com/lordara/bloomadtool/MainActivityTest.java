/*
 * Drives MainActivity's list and search against three installed test packages plus this app
 * itself. setUp swaps the io scheduler for trampoline so the package read runs on the subscribing
 * thread, installs the packages, starts the screen, and idles the main looper so the observeOn
 * delivery lands. tearDown resets RxJavaPlugins so later tests get the normal scheduler. list lays
 * the RecyclerView out at a fixed size so its rows become child views; shownRows sorts what they
 * show, since row order isn't asserted; search sets the field's text, which starts a load, then
 * idles the looper.
 */
package com.lordara.bloomadtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewIds;

import com.cbmapp.hc.sm.R;
import com.lordara.bloomadtool.bean.AppInfo;
import com.lordara.bloomadtool.widget.ClearEditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The reading runs where the test can wait for it
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestApps.install("com.example.notes", "Notes");
        TestApps.install("com.example.keynote", "KeyNote Pro");
        TestApps.install("com.example.camera", "Camera");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // observeOn posts the result to the main looper; idling it runs that delivery before any
        // test reads the list.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private RecyclerView list() {
        RecyclerView list = main.findViewById(ViewIds.recycler_view);
        // RecyclerView creates no child views until it has been measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Each row that the list shows as "name package", sorted; every row shows an icon. */
    private List<String> shownRows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertNotNull(((ImageView) row.findViewById(ViewIds.iv_icon)).getDrawable());
            rows.add(((TextView) row.findViewById(ViewIds.tv_name)).getText() + " " + ((TextView) row.findViewById(ViewIds.tv_package)).getText());
        }
        // A null comparator sorts the rows in natural String order.
        rows.sort(null);
        return rows;
    }

    private void search(String keyword) {
        ((TextView) main.findViewById(ViewIds.et_search)).setText(keyword);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theListShowsTheInstalledAppsWithIconNameAndPackage() {
        // Four rows are expected: the three installed packages and this app's own package under
        // its app_name.
        assertEquals(List.of("Camera com.example.camera", "KeyNote Pro com.example.keynote", "Notes com.example.notes",
                main.getString(R.string.app_name) + " com.cbmapp.hc.sm"), shownRows());
    }

    @Test
    public void aKeywordKeepsTheAppsWhoseNameHoldsItIgnoringCase() {
        // NOTE matches both Notes and KeyNote Pro, so case is ignored, while Camera and the app
        // itself drop out.
        search("NOTE");
        assertEquals(List.of("KeyNote Pro com.example.keynote", "Notes com.example.notes"), shownRows());
        search("");
        assertEquals(4, shownRows().size());
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheNoDataView() {
        search("zzz");
        RecyclerView list = list();
        // No match leaves a single child, the no-data view, instead of any app row.
        assertEquals(1, list.getChildCount());
        assertEquals(main.getString(R.string.no_data), ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void theClearIconEmptiesTheSearchAndTheFullListReturns() {
        search("camera");
        assertEquals(List.of("Camera com.example.camera"), shownRows());
        ClearEditText field = main.findViewById(ViewIds.et_search);
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 60);
        long now = SystemClock.uptimeMillis();
        // The tap is an ACTION_UP 2 pixels inside the right padding, at the vertical middle of the
        // 60-pixel field, aimed at the clear icon at the field's right end.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400 - field.getPaddingRight() - 2, 30, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("", field.getText().toString());
        assertEquals(4, shownRows().size());
    }

    @Test
    public void aTapOnARowOpensTheDetailScreenForThatApp() {
        search("keynote");
        // Searching keynote leaves a single row, so child 0 is that app.
        list().getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        AppInfo info = intent.getParcelableExtra(AppInfoDetailActivity.BEAN);
        assertEquals("com.example.keynote", info.getPackageName());
        assertEquals("KeyNote Pro", info.getName());
    }
}
