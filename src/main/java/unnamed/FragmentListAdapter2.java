/*
 * Pager adapter serving fragments from a caller-supplied list, copied into a working list that is
 * reversed whenever AppConfig.isReady() returns true. The copy is rebuilt on each
 * notifyDataSetChanged, so edits to the caller's list appear only after that call; getCount and
 * getItem read the working list.
 */
package unnamed;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;

import selsavex.SelsaVex;

@Deprecated
public final class FragmentListAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {

    public transient long startDelay = 300;
    public transient long endDelay = 400;

    /**
     * Held by reference, not copied; it is the list the working copy is rebuilt from.
     */
    public final ArrayList<BaseFragment> sourceItems;
    public final ArrayList<BaseFragment> fragments;

    public FragmentListAdapter2(FragmentManager fm, ArrayList<BaseFragment> items) {
        super(fm);

        this.fragments = new ArrayList<>();
        this.sourceItems = items;

        this.fragments.addAll(this.sourceItems);
        
        if(AppConfig.isReady()){
            Collections.reverse(this.fragments);
        }
    }

    /**
     * Adds both delay fields to the argument and logs the sum; with the defaults and countDelay 50
     * the result is 300 + 400 + 50 = 750.
     */
    public long computeDelay(long countDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = (this.startDelay + this.endDelay) + countDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String tag = StringResolver.decode("OiY+bycx=");
        Logger.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SelsaVex.SelsaVex &= 0xe;
        return super.getPageTitle(position);
    }

    @Override
    public void notifyDataSetChanged() {
        SelsaVex.SelsaVex &= 0xe;
        // The working list is refilled before super.notifyDataSetChanged() so the pager reads the
        // new count and order.
        fragments.clear();
        fragments.addAll(sourceItems);
        
        if(AppConfig.isReady()){
            Collections.reverse(fragments);
        }

        super.notifyDataSetChanged();
    }

    // Adapter state is neither restored nor saved.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public Parcelable saveState() {
        SelsaVex.SelsaVex &= 0xe;
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        SelsaVex.SelsaVex &= 0xe;
        return fragments.get(position);
    }
}
