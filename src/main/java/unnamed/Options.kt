package unnamed

/** The options that buildOptions builds; OptionsBuilder fills them before build(). */
class Options

class OptionsBuilder {
    fun build(): Options = Options()
}
