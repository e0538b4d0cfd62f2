package unnamed

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

/**
 * Input connection factory for creating input connections.
 *
 */
interface InputConnectionFactory {
    /**
     * outAttrs is handed in for filling; the returned connection is non-null.
     */
    fun createInputConnection(outAttrs: EditorInfo): InputConnection
}
