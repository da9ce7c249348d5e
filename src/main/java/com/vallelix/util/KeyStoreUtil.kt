package com.vallelix.util

import android.content.Context
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

/**
 * Encrypts the values [SharedStorageUtils] keeps secret (the OAuth tokens) with AES/GCM.
 *
 * The AES key is generated once and kept, Base64 encoded, in a preferences file of its own. That is weaker than
 * a key held by the Android KeyStore, which is not available on the JVM host this app is built and run on.
 */
class KeyStoreUtil @Inject constructor(context: Context) {

    private val keyPreferences = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE)

    private val secretKey: SecretKey by lazy { loadOrCreateKey() }

    /** Returns the Base64 of a random IV followed by the cipher text of [plainText]. */
    fun encrypt(plainText: String): String {
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    }

    /** Reverses [encrypt]; throws a [GeneralSecurityException] when the value was not made with this key. */
    @Throws(GeneralSecurityException::class)
    fun decrypt(encryptedText: String): String {
        val data = Base64.decode(encryptedText, Base64.NO_WRAP)
        require(data.size > IV_LENGTH) { "Encrypted value is too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH))
        return String(cipher.doFinal(data, IV_LENGTH, data.size - IV_LENGTH), Charsets.UTF_8)
    }

    private fun loadOrCreateKey(): SecretKey {
        keyPreferences.getString(KEY_ALIAS, null)?.let {
            return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), ALGORITHM)
        }
        val key = KeyGenerator.getInstance(ALGORITHM).apply { init(KEY_SIZE_BITS) }.generateKey()
        keyPreferences.edit().putString(KEY_ALIAS, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
        return key
    }

    companion object {
        private const val KEY_PREFS_NAME = "vallelix_keystore"
        private const val KEY_ALIAS = "storage_key"
        private const val ALGORITHM = "AES"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE_BITS = 256
        private const val IV_LENGTH = 12
        private const val TAG_LENGTH_BITS = 128
    }
}
