/*
 * Reads typed values from an Activity's intent extras. The extra function wraps the lookup in
 * unsafeLazy instead of reading at call time, and passes T's class to extraInternal. extraInternal
 * picks the Bundle getter by exact class match and casts the result to T.
 */
package com.vallelix.util

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Any> Activity.extra(key: String) = unsafeLazy {
    extraInternal(this, key, T::class.java)
}

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T> extraInternal(activity: Activity, key: String, type: Class<T>): T {
    val extras = activity.intent.extras
    // Reified T gives boxed classes (Integer, not int), so primitive types are matched via
    // javaObjectType; getters such as getInt return 0 for an absent key.
    return when (type) {
        String::class.java -> extras?.getString(key)
        Int::class.javaObjectType -> extras?.getInt(key)
        Short::class.javaObjectType -> extras?.getShort(key)
        Long::class.javaObjectType -> extras?.getLong(key)
        Byte::class.javaObjectType -> extras?.getByte(key)
        ByteArray::class.java -> extras?.getByteArray(key)
        Char::class.javaObjectType -> extras?.getChar(key)
        CharArray::class.java -> extras?.getCharArray(key)
        CharSequence::class.java -> extras?.getCharSequence(key)
        Float::class.javaObjectType -> extras?.getFloat(key)
        Bundle::class.java -> extras?.getBundle(key)
        Parcelable::class.java -> extras?.getParcelable<Parcelable>(key)
        Serializable::class.java -> extras?.getSerializable(key)
        Boolean::class.javaObjectType -> extras?.getBoolean(key)
        else -> {
            when {
                // Enum values are read as Serializable; any other class not listed exactly throws.
                type.superclass == Enum::class.java -> extras?.getSerializable(key)
                else -> throw IllegalStateException("Can not get extra of type `${type}`, named $key")
            }
        }
    } as T
}
