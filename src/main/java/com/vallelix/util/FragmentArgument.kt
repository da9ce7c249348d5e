package com.vallelix.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *  Helper class to setup and retrieve a property stored in the Fragment arguments
 *  It will retrieve the value for a given KProperty on first Access and store it locally
 *  If no value is found, the default is used and stored instead
 */
class FragmentArgument<T : Any?>(private val default: (KProperty<*>) -> T) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null means not loaded yet, so a stored null is looked up again on every read.
     */
    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Looks up the bundle entry named after the property; the cast to T is unchecked because T
        // is erased.
        cachedValue = cachedValue ?: thisRef.arguments?.let { it[property.name] as? T }
        // The default runs only when neither the cache nor the bundle gives a value, and its
        // result is cached.
        return cachedValue ?: default(property)
            .also { cachedValue = it }
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }
        val args = thisRef.requireArguments()
        val name = property.name
        // The first matching branch wins, so String and Bundle must stay above CharSequence,
        // Parcelable and Serializable.
        when (value) {
            is String -> args.putString(name, value)
            is Int -> args.putInt(name, value)
            is IntArray -> args.putIntArray(name, value)
            is Short -> args.putShort(name, value)
            is Long -> args.putLong(name, value)
            is Byte -> args.putByte(name, value)
            is ByteArray -> args.putByteArray(name, value)
            is Char -> args.putChar(name, value)
            is CharArray -> args.putCharArray(name, value)
            is CharSequence -> args.putCharSequence(name, value)
            is Float -> args.putFloat(name, value)
            is Bundle -> args.putBundle(name, value)
            is Binder -> BundleCompat.putBinder(args, name, value)
            is Parcelable -> args.putParcelable(name, value)
            is Serializable -> args.putSerializable(name, value)
            is Boolean -> args.putBoolean(name, value)
            // A null writes nothing, so an earlier value under this name stays in the bundle.
            null -> Unit
            else -> throw IllegalStateException("Can not put argument `${property.name}`")
        }
    }
}
