package selraren.greater.safely.keypath

import unnamed.AudioController

/** Factory for the lazily created [AudioController]. */
internal object PlayerSupplier : () -> AudioController {
    /**
     * Each call builds a new `AudioController`. The lazy property keeps the first one.
     */
    override fun invoke(): AudioController = create()

    private fun create(): AudioController = AudioController()
}
