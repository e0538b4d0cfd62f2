package unnamed;

/**
 * The tree's short name for a view binding: androidx.viewbinding.ViewBinding under the name
 * that its many users know it by.
 */
public interface xq4 extends androidx.viewbinding.ViewBinding {
}
