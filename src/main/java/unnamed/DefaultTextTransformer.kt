/*
 * Wraps the given text unchanged in an lf4, together with the value of ao2.a().
 */
package unnamed

object DefaultTextTransformer : TextTransformer {

    override fun transform(text: ab): lf4 {
        return lf4(text, ao2.a())
    }
}
