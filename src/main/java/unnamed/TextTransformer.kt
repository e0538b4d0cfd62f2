package unnamed

interface TextTransformer {
    fun transform(text: ab): lf4

    companion object {
        /**
         * Always returns the shared DefaultTextTransformer object, never a new instance.
         */
        fun getDefaultImpl(): TextTransformer {
            return DefaultTextTransformer
        }
    }
}
