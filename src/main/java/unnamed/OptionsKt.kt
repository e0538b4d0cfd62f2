/*
 * Builds Options by applying the given block to a new OptionsBuilder.
 */
package unnamed

fun buildOptions(optionsBuilder: OptionsBuilder.() -> Unit): Options {
    val builder = OptionsBuilder()
    optionsBuilder(builder)
    return builder.build()
}
