package unnamed

class ModelHolder {

    /**
     * Created once per holder, so every read returns the same store.
     */
    val store: ModelStore = ModelStore()
}
