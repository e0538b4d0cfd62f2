package unnamed;

/** A moment list whose more-menu offers no share entry (see MomentMenuBinder). */
public abstract class NoShareMomentFragment<T extends AbstractItemListener> extends MomentFragment<T> {
}
