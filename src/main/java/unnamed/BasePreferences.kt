/*
 * Gives subclasses typed get and put calls over a SettingsStore whose name comes from
 * getStoreName. Every accessor goes through ensureStore, which is synchronized and reopens the
 * store, shutting the old one down first, whenever that name changes. Reads return the caller's
 * default when the store throws. putBoolean lets failures reach the caller, but the other writers
 * and remove drop them, so those callers get no sign that a value was not saved.
 */
package unnamed

import android.content.Context
import selsavex.SelsaVex

abstract class BasePreferences(context: Context) {

	/**
	 * The store is opened against the application context rather than the context passed in.
	 */
	private val context: Context = context.applicationContext

	/**
	 * Stays null until the first ensureStore call, so getStore can return null before initialize
	 * or any accessor has run.
	 */
	private var store: SettingsStore? = null

	// Recreates the store whenever the store name no longer matches the open one.
	@Synchronized
	internal fun ensureStore(): SettingsStore {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		val current = store
		val name = getStoreName()
		// Either a missing store or a changed name opens a new one; for example, if getStoreName
		// now returns a different name, the old store is shut down and a store with the new name
		// replaces it.
		if (current == null || name != current.fileName) {
			store?.shutdown()
			store = SettingsStore(name, context)
		}
		return store!!
	}

	fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		val settings = ensureStore()
		// A failing boolean read is retried as a string read parsed with toBoolean, so stored text
		// gives true only when it equals true ignoring case, and false for any other text.
		return try {
			settings.readBooleanSync(key!!, defaultValue)
		} catch (e: Exception) {
			e.printStackTrace()
			try {
				settings.readStringSync(key!!, defaultValue.toString()).toBoolean()
			} catch (e2: ClassCastException) {
				e2.printStackTrace()
				defaultValue
			}
		}
	}

	fun getInt(key: String?, defaultValue: Int): Int {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		return try {
			val settings = ensureStore()
			settings.readIntSync(key!!, defaultValue)
		} catch (e: Exception) {
			defaultValue
		}
	}

	fun getLong(key: String?, defaultValue: Long): Long {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		return try {
			val settings = ensureStore()
			settings.readLongSync(key!!, defaultValue)
		} catch (e: Exception) {
			defaultValue
		}
	}

	fun getString(key: String?, defaultValue: String?): String {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		// A null default becomes the empty string, so the non-null return type still holds when
		// the read fails.
		val safeDefault = defaultValue ?: ""
		return try {
			val settings = ensureStore()
			settings.readStringSync(key!!, safeDefault)
		} catch (e: Exception) {
			safeDefault
		}
	}

	fun getStore(): SettingsStore? {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		return store
	}

	/**
	 * Opening the store here only moves the work earlier, because every accessor calls ensureStore
	 * itself.
	 */
	open fun initialize() {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		ensureStore()
	}

	fun putBoolean(key: String?, value: Boolean) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		val settings = ensureStore()
		// Unlike the other writers, putBoolean lets failures reach the caller, including those
		// from a null key.
		settings.saveBooleanSync(key!!, value)
	}

	fun putInt(key: String?, value: Int) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		// Any exception, including one from a null key, is dropped, and the value is not written.
		try {
			val settings = ensureStore()
			settings.saveIntSync(key!!, value)
		} catch (e: Exception) {
		}
	}

	fun putLong(key: String?, value: Long) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		try {
			val settings = ensureStore()
			settings.saveLongSync(key!!, value)
		} catch (e: Exception) {
		}
	}

	fun putString(key: String?, value: String?) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		try {
			val settings = ensureStore()
			settings.saveStringSync(key!!, value!!)
		} catch (e: Exception) {
		}
	}

	fun remove(key: String?) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		try {
			val settings = ensureStore()
			settings.clearSync(key!!)
		} catch (e: Exception) {
		}
	}

	/**
	 * Read on every access, so returning a different name reopens the store under that name.
	 */
	abstract fun getStoreName(): String
}
