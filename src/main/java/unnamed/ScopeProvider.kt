/*
 * Modifier element contract that exposes a ScopeHandle through its scope property.
 */
package unnamed

interface ScopeProvider : ComposeModifier.Element {
    val scope: ScopeHandle
}
