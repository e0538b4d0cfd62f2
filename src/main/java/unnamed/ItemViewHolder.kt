package unnamed

import android.view.View

/** A list cell that is just its view (an image or a row built in code), bound by its adapter. */
open class ItemViewHolder(view: View) : BindableViewHolder(view)
