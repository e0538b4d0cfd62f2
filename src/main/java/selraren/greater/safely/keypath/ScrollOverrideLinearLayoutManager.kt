/*
 * Provides a LinearLayoutManager in which a callback, once set, decides horizontal scrollability.
 * An exception thrown while laying out children is caught and passed to Logger2.i instead of
 * propagating to the RecyclerView.
 */
package selraren.greater.safely.keypath

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.Logger2
import unnamed.StringResolver

/**
 * Layout manager whose `canScrollHorizontally()` result can be replaced by a callback, and whose child-layout failures
 * are logged instead of thrown.
 */
open class ScrollOverrideLinearLayoutManager : LinearLayoutManager {
    /**
     * Null until setScrollOverride is called; while it is null, the parent class decides.
     */
    private var scrollOverride: (() -> Boolean)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    override fun canScrollHorizontally(): Boolean {
        // Once set, the callback's answer replaces the parent's on every call, including when it
        // returns false.
        return scrollOverride?.invoke() ?: super.canScrollHorizontally()
    }

    fun setScrollOverride(cb: () -> Boolean) {
        this.scrollOverride = cb
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // The exception is swallowed, so the RecyclerView carries on with whatever state the
            // failed pass left behind.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Logger2.i(StringResolver.decode("OgYeTwcRNlwTBDocDx9LBwQtRxwRGAEtClcGBRVjExoYFAQZ="), e)
        }
    }
}
