package unnamed

/** Told each time a watched on/off state changes. */
fun interface ChangeCallback {
    fun onChanged(state: Boolean)
}
