/*
 * Builds a component definition whose value is a new empty ComponentMarker, registered under the
 * ComponentMarker type.
 */
package unnamed;

public final class ProviderFactory2 {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ComponentDef<?> create() {
        return ComponentDef.ofValue(
                new ComponentMarker() {
                },
                ComponentMarker.class);
    }
}
