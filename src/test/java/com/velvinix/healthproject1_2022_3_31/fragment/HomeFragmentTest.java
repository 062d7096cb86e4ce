/*
 * Robolectric tests that start MainActivity fresh before each test and check what its HomeFragment
 * shows and stores: the loading dialog, the banner and its dots, the category grid and video list
 * with their database rows, and the intents that taps send. Taps are checked through the next
 * started activity that Robolectric records.
 */
package com.velvinix.healthproject1_2022_3_31.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvinix.healthproject1_2022_3_31.MyApplication;
import com.velvinix.healthproject1_2022_3_31.R;
import com.velvinix.healthproject1_2022_3_31.activity.ContentActivity;
import com.velvinix.healthproject1_2022_3_31.activity.MainActivity;
import com.velvinix.healthproject1_2022_3_31.activity.TopContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Native graphics mode makes bitmaps decode to real pixels for the banner comparison, and the tall
 * h1200dp screen lets both lists below the banner lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class HomeFragmentTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so the fragment's views
        // exist when each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView item(int recyclerId, int position) {
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, which would
        // throw here.
        return (TextView) ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent click(View view, Class<?> screen) {
        // getNextStartedActivity gives null if the click started nothing, failing the next line.
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launchShowsLoadingDialogForHalfASecond() {
        var dialog = ShadowDialog.getLatestDialog();
        // Child 1 is the hint TextView, because the stub dialog adds its spinner first.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("正在加载中...", ((TextView) content.getChildAt(1)).getText().toString());
        assertTrue(dialog.isShowing());
        // Runs main-thread tasks due within 500 ms, by which time the dialog must have been
        // dismissed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void detachReleasesBoundViews() {
        var home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // commitNow detaches synchronously, so the fragment's view teardown has finished before
        // the field is checked.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        assertNull(home.bannerViewPager);
    }

    @Test
    public void bannerShowsFivePicturesInOrderWithFiveDots() throws InterruptedException {
        ViewGroup pager = activity.findViewById(R.id.loop_viewpager_arc);
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.bottom_indicator)).getChildCount());
        int[] banners = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3, R.mipmap.banner4, R.mipmap.banner5};
        ((androidx.viewpager.widget.ViewPager) pager).setOffscreenPageLimit(5);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        for (int i = 0; i < 5; i++) {
            ImageView image = pager.getChildAt(i).findViewById(R.id.arc_icon);
            // Waits up to 200 rounds of 20 ms, about 4 s, for an image to appear; sleeping lets
            // background loading run and idling then runs the callbacks it posted.
            for (int wait = 0; wait < 200 && image.getDrawable() == null; wait++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            // Child order need not follow page order, so the index comes from the image's left
            // edge: at twice the pager width it gives index 2, banner3.
            int banner = banners[image.getLeft() / pager.getWidth()];
            assertEquals(BitmapFactory.decodeResource(activity.getResources(), banner).getPixel(0, 0),
                    ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void categoriesFillThreeColumnGridAndDatabase() {
        RecyclerView grid = activity.findViewById(R.id.top_recycle_home);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Six parsed categories in three columns; the count 6 in the database also shows each
        // category was stored once.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("中医养生", item(R.id.top_recycle_home, 2).getText().toString());
        assertEquals(6, MyApplication.getDaoSession().getHealthSortBeanDao().count());
    }

    @Test
    public void videosFillListAndDatabase() {
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.video_recycle_home)).getAdapter().getItemCount());
        assertEquals("科学减脂", item(R.id.video_recycle_home, 1).getText().toString());
        assertEquals(3, MyApplication.getDaoSession().getHealthBeanDao().count());
    }

    @Test
    public void categoryTapOpensItsPageWithTheTypeOfItsPosition() {
        // Expected type extra per grid position; only position 1 opens TopContentActivity.
        String[] types = {"sort0", "sort2", "sort1", "sort0", "sort", "sort"};
        // Assumes loadAll returns rows in the same order as the grid.
        var beans = MyApplication.getDaoSession().getHealthSortBeanDao().loadAll();
        for (int i = 0; i < 6; i++) {
            Intent intent = click(item(R.id.top_recycle_home, i), i == 1 ? TopContentActivity.class : ContentActivity.class);
            assertEquals(types[i], intent.getStringExtra("type"));
            assertEquals(beans.get(i).getUrl(), intent.getStringExtra("url"));
            assertEquals(beans.get(i).getTitle(), intent.getStringExtra("title"));
        }
    }

    @Test
    public void videoTapOpensPageThatLoadsItsUrlUnderItsTitle() {
        var video = MyApplication.getDaoSession().getHealthBeanDao().loadAll().get(1);
        Intent intent = click(item(R.id.video_recycle_home, 1), ContentActivity.class);
        // Starts the page with the captured intent to prove it reads the title and url extras the
        // tap sent.
        var page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertEquals(video.getTitle(), page.getTitle().toString());
        // The WebView is the only child that setContentView placed under the content frame.
        View webView = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getUrl(), shadowOf((android.webkit.WebView) webView).getLastLoadedUrl());
    }

    @Test
    public void moreOpensNewsList() {
        Intent intent = click(activity.findViewById(R.id.more_layout_home), ContentActivity.class);
        assertEquals("https://m.7m.com.cn/news/", intent.getStringExtra("url"));
        assertEquals("sort3", intent.getStringExtra("type"));
        assertEquals("更多", intent.getStringExtra("title"));
    }
}
