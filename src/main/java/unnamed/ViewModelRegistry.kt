package unnamed

internal class ViewModelRegistry {
    /**
     * Insertion order fixes the order in which clear notifies ViewModels.
     */
    private val viewModels = LinkedHashMap<String, BaseViewModel<*>>()

    /**
     * Clears internal storage and notifies ViewModels that they are no longer used.
     */
    fun clear() {
        // All ViewModels are notified before any entry is removed.
        for (vm in viewModels.values) {
            vm.clear()
        }
        viewModels.clear()
    }

    fun getViewModel(key: String) = viewModels[key]

    /**
     * Returns a copy, so later puts or clears do not change it.
     */
    fun getKeys(): Set<String> = HashSet(viewModels.keys)

    /**
     * Puts a [BaseViewModel].
     * If there is a ViewModel with the same key exist n store, it is cleared.
     *
     * @param key       a key.
     * @param viewModel a BaseViewModel.
     */
    fun put(key: String, viewModel: BaseViewModel<*>) {
        val oldViewModel = viewModels.put(key, viewModel)
        // Only a displaced ViewModel is notified. Putting the same instance again under its key
        // notifies the stored one.
        oldViewModel?.onCleared()
    }
}
