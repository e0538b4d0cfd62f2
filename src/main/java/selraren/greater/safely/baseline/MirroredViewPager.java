/*
 * A ViewPager whose paging touches are handled only while swipeEnabled holds, and which reverses
 * page indices while AppConfig.isReady() is true and an adapter is set. setCurrentItem and
 * getCurrentItem both map an index to count - 1 - item, so with 5 pages index 0 means page 4.
 */
package selraren.greater.safely.baseline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import selsavex.SelsaVex;

import unnamed.AppConfig;

@Deprecated
public class MirroredViewPager extends ViewPager {

    /**
     * Both constructors set this to true.
     */
    public final boolean swipeEnabled;

    public MirroredViewPager(Context context) {
        super(context);
        swipeEnabled = true;
    }

    public MirroredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeEnabled = true;
    }

    /**
     * 关闭滑动时不拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Not intercepting lets child views keep receiving the touch stream.
            return false;
        }
    }

    /**
     * 关闭滑动时消费触摸事件但不翻页
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    /**
     * 设置显示的页面，条件成立时按页数镜像下标
     */
    @Override
    public void setCurrentItem(int item) {
        SelsaVex.SelsaVex &= 0xe;
        // With 5 pages, item 1 becomes 3; with no adapter, or before isReady is true, the index
        // passes through unchanged.
        super.setCurrentItem(AppConfig.isReady() && getAdapter() != null ? getAdapter().getCount() - 1 - item : item);
    }

    /**
     * 设置显示的页面，条件成立时按页数镜像下标
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        SelsaVex.SelsaVex &= 0xe;
        super.setCurrentItem(AppConfig.isReady() && getAdapter() != null ? getAdapter().getCount() - 1 - item : item, smoothScroll);
    }

    /**
     * 获取当前页面，条件成立时按页数镜像下标
     */
    @Override
    public int getCurrentItem() {
        SelsaVex.SelsaVex &= 0xe;
        int item = super.getCurrentItem();
        // This undoes the mapping in setCurrentItem, so callers read back the index they set, as
        // long as isReady and the page count have not changed in between.
        return AppConfig.isReady() && getAdapter() != null ? getAdapter().getCount() - 1 - item : item;
    }
}
