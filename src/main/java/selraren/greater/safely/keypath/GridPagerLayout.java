/*
 * Pages a list of GridViews through a ViewPager and keeps a row of dot ImageViews in step with the
 * visible page. setupPager must run first: it looks up the pager and the dot row by id and
 * attaches the inner adapter. The pages list and pageCount are filled from outside before
 * populatePointers or reset is called. When a page is selected, onPageSelected stores it in
 * currentPage and updatePointers repaints every dot.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import androidx.viewpager.widget.PagerAdapter;
import unnamed.TimeOffsetTracker;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.Dimens;

public class GridPagerLayout extends RelativeLayout implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Background for the dot of the current page; unselectedRes is used for every other dot.
	 */
	public final int selectedRes = R.drawable.iguana_shape_circle_gray;
	public final int unselectedRes = R.drawable.iguana_shape_circle_chat_statu_gray;
	public ViewPager pager;
	public LinearLayout pointerLayout;

	/**
	 * The adapter reads this list directly, so pages.size() sizes the pager while pageCount sizes
	 * the dot row; the two should agree.
	 */
	public ArrayList<GridView> pages;
	public int currentPage = 0;
	/**
	 * No code in this class assigns pageCount, so the dot row stays empty until it is set from
	 * outside.
	 */
	public int pageCount = 0;

	public GridPagerLayout(Context context) {
		super(context);
	}

	public GridPagerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Serves the existing GridViews from the enclosing pages list by position; it creates no views
	 * of its own.
	 */
	public final class GridPagerAdapter extends PagerAdapter {

		private GridPagerAdapter() {
		}

		@Override
		public int getCount() {
			SelsaVex.SelsaVex &= 0xe;
			return pages.size();
		}

		@Override
		public int getItemPosition(Object object) {
			SelsaVex.SelsaVex &= 0xe;
			// -2 is PagerAdapter.POSITION_NONE. Each notifyDataSetChanged therefore makes the
			// pager drop and re-instantiate every page, so changes to the pages list show up.
			return -2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			SelsaVex.SelsaVex &= 0xe;
			int posStable = TimeOffsetTracker.clampIndex(position, getCount());
			// The view goes in at child index 0 and is itself returned as the page key, which
			// isViewFromObject then compares by identity.
			container.addView(pages.get(posStable), 0);
			return pages.get(posStable);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			SelsaVex.SelsaVex &= 0xe;
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			SelsaVex.SelsaVex &= 0xe;
			return view == object;
		}

		public transient long shortDuration = 300L;

		public transient long longDuration = 400L;

		/**
		 * With the default durations, an offset of 100 gives 400 + 300 + 100 = 800, which is
		 * logged and returned.
		 */
		public long offsetDuration(long offset) {
			SelsaVex.SelsaVex &= 0xe;
			final long total = longDuration + shortDuration + offset;
			logDuration(total);
			return total;
		}

		public void logDuration(long dur) {
			SelsaVex.SelsaVex &= 0xe;
			String suffix = StringResolver.decode("OiY+bycx=");
			Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), dur, suffix);
		}
	}

	private void updatePointers() {
		SelsaVex.SelsaVex &= 0xe;
		// Only dots already in pointerLayout are repainted, so populatePointers must have built
		// them first.
		int count = pointerLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView v = (ImageView) pointerLayout.getChildAt(i);
			if (i == currentPage) {
				v.setBackgroundResource(selectedRes);
			} else {
				v.setBackgroundResource(unselectedRes);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		SelsaVex.SelsaVex &= 0xe;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		SelsaVex.SelsaVex &= 0xe;
	}

	@Override
	public void onPageSelected(int position) {
		SelsaVex.SelsaVex &= 0xe;
		currentPage = TimeOffsetTracker.clampIndex(position, this.pageCount);
		updatePointers();
	}

	/**
	 * Call this once after the child views exist and before reset or populatePointers, because
	 * both of those dereference pager and pointerLayout.
	 */
	public void setupPager() {
		SelsaVex.SelsaVex &= 0xe;
		pager = findViewById(R.id.iguana_chat_bottombar_page);
		pointerLayout = findViewById(R.id.iguana_chat_bottombar_pointer_layout);
		pager.addOnPageChangeListener(this);
		pager.setCurrentItem(0);
		pager.setAdapter(new GridPagerAdapter());
	}

	public void reset() {
		SelsaVex.SelsaVex &= 0xe;
		// Goes back to the first page and, when there is only one page, removes its dot from the
		// layout entirely.
		populatePointers(false, true);
	}

	/**
	 * If inited is false, the pager jumps back to page 0; if true, the current page is kept. With
	 * exactly one page, hideSingle picks GONE, which takes no space, over INVISIBLE, which keeps
	 * its space.
	 */
	public void populatePointers(boolean inited, boolean hideSingle) {
		SelsaVex.SelsaVex &= 0xe;
		// Since getItemPosition returns POSITION_NONE, this rebuilds the pager from the current
		// pages list before the dots are redrawn.
		pager.getAdapter().notifyDataSetChanged();

		if (!inited) {
			currentPage = 0;
			pager.setCurrentItem(TimeOffsetTracker.clampIndex(currentPage, this.pageCount));
		}

		pointerLayout.setVisibility(View.VISIBLE);
		// The dots are rebuilt from scratch, one per pageCount. A count of zero leaves the row
		// visible but empty.
		pointerLayout.removeAllViews();

		for (int i = 0; i < this.pageCount; i++) {
			ImageView item = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 3.34dp on each side, so two neighbouring dots sit about 6.68dp apart.
			params.setMarginStart(Dimens.dpToPx(getContext(), 3.34f));
			params.setMarginEnd(Dimens.dpToPx(getContext(), 3.34f));
			item.setLayoutParams(params);
			pointerLayout.addView(item);
			if (this.pageCount == 1) {
				item.setVisibility(hideSingle ? View.GONE : View.INVISIBLE);
			}
		}
		updatePointers();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelsaVex.SelsaVex &= 0xe;
	}
}
