/*
 * Serves as the base for pager adapters: subclasses supply the page count, page creation and view
 * matching. The ViewGroup-based lifecycle methods forward to deprecated View-based versions, which
 * do nothing by default. Data changes reach one directly set observer and every observer
 * registered with the shared observable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    public abstract boolean isViewFromObject(View view, Object obj);

    @Deprecated
    public void destroyItemView(View view, int i, Object obj) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Forwards to destroyItemView, which throws unless overridden, so a subclass must override one
     * of the two.
     */
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        destroyItemView(viewGroup, i, obj);
    }

    @Deprecated
    public void finishUpdateView(View view) {
    }

    public void finishUpdate(ViewGroup viewGroup) {
        finishUpdateView(viewGroup);
    }

    /**
     * Returns -1 for every item unless overridden.
     */
    public int getItemPosition(Object obj) {
        return -1;
    }

    public CharSequence getPageTitle(int i) {
        return null;
    }

    /**
     * Each page spans the full width by default.
     */
    public float getPageWidth(int i) {
        return 1.0f;
    }

    /**
     * The single observer is notified under the same lock that setObserver takes; the registered
     * observers are then notified outside it.
     */
    public void notifyDataSetChanged() {
        synchronized (this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.registerObserver(dataSetObserver);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    @Deprecated
    public void setPrimaryItemView(View view, int i, Object obj) {
    }

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        setPrimaryItemView(viewGroup, i, obj);
    }

    @Deprecated
    public void startUpdateView(View view) {
    }

    public void startUpdate(ViewGroup viewGroup) {
        startUpdateView(viewGroup);
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
    }

    public void setObserver(DataSetObserver dataSetObserver) {
        synchronized (this) {
            this.observer = dataSetObserver;
        }
    }
}
