/*
 * Animates a packed Long color. animateColorAsState fills in defaults and passes the work to
 * animateColorValueAsState. That function remembers a vector converter for the target's color
 * space and hands the boxed target to ValueAnimations.animateValue. Each function wraps its work
 * in one composer group, plus trace events while tracing is running.
 */
package unnamed

/**
 * This shared spring spec is used whenever the caller's defaults mask marks the spec as defaulted.
 */
@JvmField
val defaultSpec: SpringAnimationSpec<ColorValue> = AnimationSpecs.springDefault(0.0f, 0.0f, null, 7, null)

// Bits of [defaults] mark the parameters left at their default values;
// [changed] carries the caller's change flags on to the composer.
fun animateColorAsState(
    targetValue: Long,
    animationSpec: AnimSpec<ColorValue>?,
    finishedListener: ((ColorValue) -> Unit)?,
    composer: UiComposer,
    changed: Int,
    defaults: Int
): StateValue<ColorValue> {
    composer.startGroup(-1942442407)
    // Example: defaults = 6 sets bits 2 and 4, which gives defaultSpec and a null listener; with
    // defaults = 0 the caller's spec and listener are used.
    val spec = if ((defaults and 2) != 0) defaultSpec else animationSpec
    val listener = if ((defaults and 4) != 0) null else finishedListener
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventStart(
            -1942442407,
            changed,
            -1,
            "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:75)"
        )
    }
    // Example for the mask: changed = 0x386 keeps 0x6, adds 0x40, and moves bits 0x380 up by three
    // to 0x1c00, giving 0x1c46. Passing label null with defaults 4 makes the callee use
    // "ColorAnimation".
    val state = animateColorValueAsState(
        targetValue,
        spec,
        null,
        listener,
        composer,
        (changed and 0xe) or 0x40 or (changed shl 3 and 0x1c00),
        4
    )
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventEnd()
    }
    composer.endGroup()
    return state
}

fun animateColorValueAsState(
    targetValue: Long,
    animationSpec: AnimSpec<ColorValue>?,
    label: String?,
    finishedListener: ((ColorValue) -> Unit)?,
    composer: UiComposer,
    changed: Int,
    defaults: Int
): StateValue<ColorValue> {
    composer.startGroup(-451899108)
    val spec = if ((defaults and 2) != 0) defaultSpec else animationSpec
    // Here bit 2 is the spec, 4 the label and 8 the listener, one position higher than in the
    // outer function because of the extra label parameter.
    val name = if ((defaults and 4) != 0) "ColorAnimation" else label
    val listener = if ((defaults and 8) != 0) null else finishedListener
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventStart(
            -451899108,
            changed,
            -1,
            "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:56)"
        )
    }
    val colorSpace = ColorValue.colorSpaceOf(targetValue)
    composer.startGroup(1157296644)
    val spaceChanged = composer.changed(colorSpace)
    var converter: Any? = composer.rememberedValue()
    // The converter is rebuilt only when the color space has changed or nothing was remembered
    // yet, so targets in the same space reuse it.
    if (spaceChanged || converter === UiComposer.emptyValue()) {
        converter = ColorConverters.vectorConverterOf(ColorValue.Companion)
            .invoke(ColorValue.colorSpaceOf(targetValue)) as ValueConverter<*, *>
        composer.updateRememberedValue(converter)
    }
    composer.endGroup()
    val typeConverter = converter as ValueConverter<ColorValue, *>
    // Example: changed = 0x386 gives shifted = 0xE180; the mask becomes 0x6 | 0x240 | 0xE000 | 0x0
    // = 0xE246.
    val shifted = changed shl 6
    val state: StateValue<ColorValue> = ValueAnimations.animateValue(
        ColorValue.box(targetValue),
        typeConverter,
        spec,
        null,
        name,
        listener,
        composer,
        (changed and 0xe) or 0x240 or (0xe000 and shifted) or (shifted and 0x70000),
        8
    )
    if (UiComposerTrace.isTraceInProgress()) {
        UiComposerTrace.traceEventEnd()
    }
    // This closes the outer group opened at the start of the function, so every group is closed
    // before the state is returned.
    composer.endGroup()
    return state
}
