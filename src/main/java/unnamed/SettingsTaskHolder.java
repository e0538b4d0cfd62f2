/*
 * Builder whose base is constructed around the SettingsProvider2 instance.
 */
package unnamed;

public final class SettingsTaskHolder extends BaseBuilder implements p66 {
  public SettingsTaskHolder(BuilderAccessMarker marker) {
    super(SettingsProvider2.getInstance());
  }
}
