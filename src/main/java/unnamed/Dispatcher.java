package unnamed;

/**
 * What an SVGA load reports back to the screen that asked for it.
 */
public interface Dispatcher {

    /** The load finished with its parser, or failed. */
    interface Callback2 {
        void onLoaded(SvgaParser parser);

        void onError();
    }
}
