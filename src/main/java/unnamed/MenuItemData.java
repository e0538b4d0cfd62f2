/*
 * Holds an icon pair, title, order, selected and visible flags and a payload, serializable both by
 * Java serialization and by Gson through the annotated keys. Every construction takes a fresh
 * uniqueId from a static counter, and readObject restores the transient delay fields that
 * deserialization leaves at 0. The accessors read and write the fields directly.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import selsavex.SelsaVex;

public final class MenuItemData implements Serializable {
    @SerializedName("GhIoQgATCg===")
    private boolean selected;
    @SerializedName("FRMEQzwDBFw==")
    public GiftUser icon;
    @SerializedName("Bw4+XQwC=")
    public GiftUser activeIcon;
    @SerializedName("EA4FWgweFQ===")
    public CharSequence title;
    @SerializedName("ABQJehAABA===")
    public int order;
    @SerializedName("FhkfXAg==")
    public Object payload;
    @SerializedName("GhI5SwgU=")
    public boolean visible;
    public static final AtomicInteger idCounter;
    public final int uniqueId;
    public transient long baseDelay;
    public transient long extraDelay;

    static {
        idCounter = new AtomicInteger(0);
    }

    /**
     * Private no-argument constructor for reflective creation; it still draws an id and sets order
     * to 0.
     */
    private MenuItemData() {
        this(0);
    }

    /**
     * Java deserialization skips this class's constructors and leaves transient fields at 0, so
     * the defaults are set again here; uniqueId itself comes back from the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        baseDelay = 300;
        extraDelay = 400;
    }

    public MenuItemData(int order) {
        baseDelay = 300;
        extraDelay = 400;
        uniqueId = createdInstancesCount();
        this.order = order;
    }

    public MenuItemData(GiftUser icon, GiftUser activeIcon, CharSequence title, int order) {
        baseDelay = 300;
        extraDelay = 400;
        uniqueId = createdInstancesCount();
        this.icon = icon;
        this.activeIcon = activeIcon;
        this.order = order;
        this.title = title;
    }

    /**
     * synchronized makes the increment and the reset one step: when getAndIncrement hands out
     * 2147483647 and leaves MIN_VALUE, set(0) replaces it, so ids never go negative.
     */
    public static synchronized int createdInstancesCount() {
        SelsaVex.SelsaVex &= 0xe;
        AtomicInteger atomicInteger = idCounter;
        int autoId = atomicInteger.getAndIncrement();
        if (autoId == Integer.MAX_VALUE) {
            atomicInteger.set(0);
        }
        return autoId;
    }

    public void setActiveIcon(GiftUser activeIcon) {
        SelsaVex.SelsaVex &= 0xe;
        this.activeIcon = activeIcon;
    }

    public CharSequence getTitle() {
        SelsaVex.SelsaVex &= 0xe;
        return title;
    }

    public GiftUser getActiveIcon() {
        SelsaVex.SelsaVex &= 0xe;
        return this.activeIcon;
    }

    public boolean isSelected() {
        SelsaVex.SelsaVex &= 0xe;
        return selected;
    }

    public void logDelay(final long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        final String decoded = StringDecoder.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, decoded);
    }

    public void setIcon(GiftUser icon) {
        SelsaVex.SelsaVex &= 0xe;
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        SelsaVex.SelsaVex &= 0xe;
        this.selected = selected;
    }

    public GiftUser getIcon() {
        SelsaVex.SelsaVex &= 0xe;
        return icon;
    }

    public long computeTotalDelay(final long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, an argument of 0 gives 700.
        long totalDelay = this.extraDelay + this.baseDelay + baseDelay;
        this.logDelay(totalDelay);
        return totalDelay;
    }

    public int getOrder() {
        SelsaVex.SelsaVex &= 0xe;
        return order;
    }

    public void setOrder(int order) {
        SelsaVex.SelsaVex &= 0xe;
        this.order = order;
    }

    public void setTitle(CharSequence title) {
        SelsaVex.SelsaVex &= 0xe;
        this.title = title;
    }
}
