/*
 * Carries one named subscription record, with its times, an active flag, event parameters and
 * three ParcelableItem values, across an Android Parcel. The copy constructor copies every field
 * reference, so the copy shares the nested objects with its source. writeToParcel writes each
 * field under a numbered id between a begin and a finish header call, and CREATOR rebuilds
 * instances when the parcel is read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SubscriptionInfo extends SafeParcelableBase {
    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SubscriptionInfo> CREATOR = new PayloadCreator();

    public String name;
    public String triggerName;
    public ParcelableItem previousProperty;
    public final ParcelableItem userProperty;
    public boolean active;
    public final long timeoutMillis;
    public long lastEventTime, creationTime;
    public String origin;
    public EventParams eventParams;
    public final ParcelableItem attribution;

    /**
     * The copy is shallow: eventParams and the three ParcelableItem fields point to the same
     * objects as the source, so changing one of them affects both.
     */
    public SubscriptionInfo(SubscriptionInfo subscriptionInfo) {
        Preconditions2.checkNotNull(subscriptionInfo);
        this.name = subscriptionInfo.name;
        this.origin = subscriptionInfo.origin;
        this.eventParams = subscriptionInfo.eventParams;
        this.creationTime = subscriptionInfo.creationTime;
        this.active = subscriptionInfo.active;
        this.triggerName = subscriptionInfo.triggerName;
        this.userProperty = subscriptionInfo.userProperty;
        this.lastEventTime = subscriptionInfo.lastEventTime;
        this.previousProperty = subscriptionInfo.previousProperty;
        this.timeoutMillis = subscriptionInfo.timeoutMillis;
        this.attribution = subscriptionInfo.attribution;
    }

    /**
     * Parameters run in parcel id order, not field declaration order: name, origin, eventParams,
     * creationTime, active, triggerName, userProperty, lastEventTime, previousProperty,
     * timeoutMillis, attribution.
     */
    public SubscriptionInfo(String str, String str2, EventParams eventParams, long j, boolean z, String str3, ParcelableItem parcelableItem, long j2, ParcelableItem parcelableItem2, long j3, ParcelableItem parcelableItem3) {
        this.name = str;
        this.origin = str2;
        this.eventParams = eventParams;
        this.creationTime = j;
        this.active = z;
        this.triggerName = str3;
        this.userProperty = parcelableItem;
        this.lastEventTime = j2;
        this.previousProperty = parcelableItem2;
        this.timeoutMillis = j3;
        this.attribution = parcelableItem3;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader must be handed to finishHeader, so every field write has to
        // sit between these two calls.
        int a = ParcelWriter.beginHeader(parcel);
        // Ids 2 to 12 follow the constructor's parameter order, and the reader behind CREATOR must
        // use the same ids, so adding or renumbering a field means changing both sides in step.
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.origin, false);
        // The flags argument is passed unchanged to each nested parcelable write.
        ParcelWriter.writeParcelable(parcel, 4, this.eventParams, i, false);
        ParcelWriter.writeLong(parcel, 5, this.creationTime);
        ParcelWriter.writeBoolean(parcel, 6, this.active);
        ParcelWriter.writeString(parcel, 7, this.triggerName, false);
        ParcelWriter.writeParcelable(parcel, 8, this.userProperty, i, false);
        ParcelWriter.writeLong(parcel, 9, this.lastEventTime);
        ParcelWriter.writeParcelable(parcel, 10, this.previousProperty, i, false);
        ParcelWriter.writeLong(parcel, 11, this.timeoutMillis);
        ParcelWriter.writeParcelable(parcel, 12, this.attribution, i, false);
        ParcelWriter.finishHeader(parcel, a);
    }

}
