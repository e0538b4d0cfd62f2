package selraren.greater.presponse.pennyweight.animaton;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PageChangeListener;

/**
 * The tab strip follows its pager both ways and tells its listener of tab clicks. A plain
 * Application hosts it, as the view needs none of the app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTabLayoutTest {

    @Test
    public void tabsAndPagerFollowEachOther() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CustomTabLayout tabs = new CustomTabLayout(context);
        tabs.setViewPager(pager, new String[]{"a", "b", "c"});
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener(new PageChangeListener() {
            @Override
            public void onTabSelect(int position) {
                selected.add(position);
            }

            @Override
            public void onTabReselect(int position) {
                selected.add(-position);
            }
        });

        assertEquals(3, tabs.getTabCount());
        tabs.getTabView(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of(2), selected);

        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(List.of(2), selected);
    }
}
