/*
 * Wraps a set of updated keys as a ScopeSet whose scopes are that set; equality compares scopes
 * with any ScopeSet, and the hash mixes the set's hash with a fixed constant.
 */
package unnamed;

import java.util.Set;

public final class AutoValueConfigUpdate extends ScopeSet {

  public final Set<String> updatedKeys;

  public AutoValueConfigUpdate(Set<String> updatedKeys) {
    // Rejecting null here means getScopes, equals and hashCode never dereference null.
    if (updatedKeys == null) {
      throw new NullPointerException("Null updatedKeys");
    }
    this.updatedKeys = updatedKeys;
  }

  @Override
  public Set<String> getScopes() {
    return updatedKeys;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScopeSet) {
      ScopeSet that = (ScopeSet) o;
      return updatedKeys.equals(that.getScopes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return updatedKeys.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "ConfigUpdate{updatedKeys=" + updatedKeys + "}";
  }
}
