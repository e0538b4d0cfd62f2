package unnamed;

/**
 * The tree's name for Play services' AbstractSafeParcelable, the base of its parcelled values
 * (describeContents comes from it).
 */
public abstract class AbstractSafeParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
