package unnamed

// Internal implementation of the alignModifier method
internal object AlignmentModifierImpl : BoxScope {

    // Implements the alignModifier method to align content within a Box
    override fun ComposeModifier.alignModifier(alignment: ComposeAlignment): ComposeModifier {
        // Returns a new Modifier with the alignment applied
        return this.then(
            AlignmentData(
                alignment,
                false,
                // Inspector details are only attached when inspection is enabled
                if (InspectorSupport.isEnabled()) {
                    { info: InspectorDetails ->
                        info.name = "align"
                        info.value = alignment
                    }
                } else {
                    // With inspection disabled, the "align" name and alignment value are not
                    // recorded. Tooling sees them only when InspectorSupport reports inspection as
                    // enabled.
                    InspectorSupport.emptyInfo()
                }
            )
        )
    }
}
