/*
 * Modifier element that carries inspector info and a factory building a ComposeModifier from a
 * ComposerHandle and an Int.
 */
package unnamed

class ComposedModifierElement(
    inspectorInfo: InspectorInfoScope.() -> Unit,
    val factory: ComposeModifier.(ComposerHandle, Int) -> ComposeModifier
) : ActionInfoHolder(inspectorInfo), ComposeModifier.Element
