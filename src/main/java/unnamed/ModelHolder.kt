/*
 * Owns one ViewModelStore, created with the holder and kept for its lifetime.
 */
package unnamed

import androidx.lifecycle.ViewModelStore

class ModelHolder {

    val store: ViewModelStore = ViewModelStore()
}
