/*
 * setInformation picks the typed put by the value's runtime type. Any other value is
 * Java-serialized and stored as a Base64 string. The getInformation overloads are chosen by the
 * type of the default passed in. Beans come back through decode, which returns null when it fails,
 * so the caller gets its default or null.
 */
package com.garsafen.base.utils

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's key-value store. MMKV needs Android's native library, so SharedPreferences keeps the
 * values: Strings, Ints, Longs, Booleans, Pairs of those, and Serializable beans, which are read
 * back with a `ByteArray?` default.
 */
object MMKVUtil {

    /**
     * A getter, so every call fetches the preferences through ContextHolder, which must already be
     * set.
     */
    private val prefs get() = ContextHolder.application.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun setInformation(key: String, value: Any?) {
        val editor = prefs.edit()
        // A value of any other type is cast to Serializable, and a value that is not Serializable
        // throws ClassCastException.
        when (value) {
            // A null value removes the key, so a later read returns the caller's default.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, encode(value as Serializable))
        }
        // apply writes to disk in the background, while reads see the new value at once.
        editor.apply()
    }

    /**
     * The elvis operator turns the platform-typed result into a non-null String.
     */
    fun getInformation(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * Both String overloads would otherwise share one JVM signature, so this one gets its own JVM
     * name.
     */
    @JvmName("getNullableString")
    fun getInformation(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    /**
     * SharedPreferences throws ClassCastException when a key holds another type, so each key must
     * always be read with the overload of its stored type.
     */
    fun getInformation(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun getInformation(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun getInformation(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** A stored bean, or [defaultValue] when none is stored. */
    fun getInformation(key: String, defaultValue: ByteArray?): Any? =
        prefs.getString(key, null)?.let { decode(it) } ?: defaultValue

    /** A stored Pair or bean of the expected type, or null when none is stored. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getInformation(key: String, defaultValue: Nothing?): T? = prefs.getString(key, null)?.let { decode(it) as T? }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Base64 without line wrapping keeps the stored string on one line; decode uses the same flag.
     */
    private fun encode(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Any failure is logged and yields null, for example text that encode did not write or a
     * stored class that no longer deserializes.
     */
    private fun decode(text: String): Any? = try {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    } catch (e: Exception) {
        logE(e)
        null
    }
}
