package unnamed;

/** How a seat background animation is shown (AnimPlayer.ShowInfo's file name). */
public final class ShowModes {
    /** No file named: the animation's first file is shown, as for the plain seat effects. */
    public static final String DEFAULT = null;

    private ShowModes() {
    }
}
