package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import selsavex.SelsaVex;

/**
 * One page per PhotoInfo. The list is stored by reference, so later changes to it affect the page
 * count.
 */
public final class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;
    public final ArrayList<PhotoInfo> items;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<PhotoInfo> items) {
        super(fm);
        this.items = items;
    }

    // Sums both offsets with the given value and traces the result.
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults of 300 and 400, addOffsets(50) returns 750.
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, s);
    }

    @Override
    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // position must be within items, or ArrayList.get throws IndexOutOfBoundsException.
        return PageFragment.newInstance(this.items.get(position));
    }
}
