/*
 * A converter that hands back its input object unchanged.
 */
package unnamed;

import javax.annotation.Nullable;

public final class PassThroughConverter extends Defaults {
  public PassThroughConverter(ConversionContext from, String display, String to, boolean enforcesInferredEncoding) {
    super(from, display, to, true, null);
  }

  @Nullable
  @Override
  public final Object convert(Object from) {
    // The identity result means a null input returns null, hence @Nullable.
    return from;
  }
}
