/*
 * Immutable pair of two non-null strings whose implementation AutoValue generates; create builds
 * instances.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class ValuePair {

  public static ValuePair create(String first, String second) {
    return new AutoValue_ValuePair(first, second);
  }

  @Nonnull
  public abstract String getFirst();

  @Nonnull
  public abstract String getSecond();
}
