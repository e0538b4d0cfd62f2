/*
 * A singleton supplier that returns a new TagAdapter on each call, styled with a black title color
 * and a title text size of 11.
 */
package selraren.greater.safely.inroom.category.avatar

import sak.ipa.rty.R
import unnamed.TagAdapter

object LabelStyleFactory : Function0<TagAdapter> {
    override fun invoke(): TagAdapter {
        return createStyle()
    }

    fun createStyle(): TagAdapter {
        return TagAdapter().apply {
            setTitleColor(R.color.iguana_black)
            setTitleTextSize(11f)
        }
    }
}
