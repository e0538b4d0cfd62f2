/*
 * AutoValue-annotated holder of a set of scope strings; of wraps the given set in
 * AutoValueConfigUpdate.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class ScopeSet {

  public static ScopeSet of(Set<String> scopes) {
    return new AutoValueConfigUpdate(scopes);
  }

  public abstract Set<String> getScopes();
}
