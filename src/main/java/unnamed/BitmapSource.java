package unnamed;

/** Where an effect takes its pictures from; the effects read it as a BitmapProvider. */
public interface BitmapSource {
}
