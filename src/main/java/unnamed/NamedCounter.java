/*
 * A Parcelable pair of a name and a long count. The count lives in an AtomicLong, so add and
 * setCount from several threads do not lose updates. writeToParcel writes the name and then the
 * current count, and the private Parcel constructor, called by CREATOR, reads them back in that
 * same order; changing one order without the other breaks unparceling. A parcel carries a
 * snapshot, so the rebuilt counter is independent of the original.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class NamedCounter implements Parcelable {
    
    public static final Creator<NamedCounter> CREATOR;
    public final String name;
    public final AtomicLong counter;
    
    static {
        CREATOR = new Creator<NamedCounter>() {
            @Override
            public NamedCounter createFromParcel(Parcel parcel) {
                return new NamedCounter(parcel);
            }
            
            @Override
            public NamedCounter[] newArray(int size) {
                return new NamedCounter[size];
            }
        };
    }
    
    public NamedCounter(String name) {
        this.name = name;
        this.counter = new AtomicLong(0L);
    }
    
    private NamedCounter(Parcel parcel) {
        this.name = parcel.readString();
        this.counter = new AtomicLong(parcel.readLong());
    }
    
    public String getName() {
        return name;
    }
    
    public long getCount() {
        return counter.get();
    }
    
    public void setCount(long count) {
        counter.set(count);
    }
    
    public void add(long increment) {
        // The addition is atomic, but a total past Long.MAX_VALUE wraps to a negative value
        // without any error.
        counter.addAndGet(increment);
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeLong(this.counter.get());
    }
}
