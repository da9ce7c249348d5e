/*
 * Keeps the app's session and login state in one SharedPreferences. Tokens are stored encrypted
 * through KeyStoreUtil and read back through readEncrypted, which removes any value that fails to
 * decrypt. The access token also has an expiry time in epoch milliseconds that is checked on every
 * read. Login usernames are kept as a JSON array of at most ten, the newest first. Every write
 * uses apply, so it is visible in memory at once and reaches disk asynchronously.
 * clearAllExceptNecessary removes every key except those in KEYS_KEPT_ON_CLEAR, including keys
 * that other classes write.
 */
package com.vallelix.util;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's key/value store over {@link SharedPreferences}: OAuth tokens (encrypted by {@link KeyStoreUtil}),
 * the selected network, the account id, the usernames offered at login and the state of the legal documents.
 */
public class SharedStorageUtils {

    /**
     * Tag for the warnings logged when a stored value cannot be read.
     */
    private static final String TAG = SharedStorageUtils.class.getSimpleName();

    // Listeners on the preferences watch this key to pick up a new access token
    private static final String KEY_ACCESS_TOKEN = "access_token_encrypted";
    /**
     * Epoch milliseconds; a missing value reads as 0, which counts as expired.
     */
    private static final String KEY_ACCESS_TOKEN_EXPIRY = "access_token_expiry_date";
    private static final String KEY_REFRESH_TOKEN = "refresh_token_encrypted";
    private static final String KEY_NETWORK_EID = "NETWORK_EID";
    // Written by NetworkRepositoryImpl when a network aggregate is stored
    private static final String KEY_ACCOUNT_ID = "GLOBAL_USER_EID";
    private static final String KEY_LOGIN_USERNAMES = "login_usernames";
    private static final String KEY_TERMS_PENDING = "terms_pending";
    private static final String KEY_FORCE_SHOW_TERMS_ACCEPTED = "force_show_terms_accepted";
    private static final String KEY_PRIVACY_STATEMENT_VERSION = "privacy_statement_accepted_version";
    // Written by DeviceRepositoryImpl; the push registration of this device outlives a log out
    private static final String KEY_LAST_DEVICE_ID = "last_device_id";

    /**
     * Every other key in the preferences, including keys this class does not define, is removed by
     * clearAllExceptNecessary.
     */
    private static final String[] KEYS_KEPT_ON_CLEAR = {KEY_LOGIN_USERNAMES, KEY_LAST_DEVICE_ID};
    /**
     * Names after the tenth are dropped each time storeLastUsername saves the list.
     */
    private static final int MAX_LOGIN_USERNAMES = 10;

    private final SharedPreferences sharedPreferences;
    private final KeyStoreUtil keyStoreUtil;

    /**
     * The preferences instance passed in decides the scope of clearAllExceptNecessary, since it
     * removes every key in that file.
     */
    public SharedStorageUtils(SharedPreferences sharedPreferences, KeyStoreUtil keyStoreUtil) {
        this.sharedPreferences = sharedPreferences;
        this.keyStoreUtil = keyStoreUtil;
    }

    // ===== Tokens =====

    public void storeAccessToken(@NonNull String accessToken, long expiresInSeconds) {
        // Worked: expiresInSeconds 3600 with the clock at 1,000,000 ms gives 4,600,000. The 1000L
        // keeps the product in long arithmetic.
        long expiryDate = System.currentTimeMillis() + expiresInSeconds * 1000L;
        // The expiry and the token go through one editor, so both take effect together.
        sharedPreferences.edit()
                .putLong(KEY_ACCESS_TOKEN_EXPIRY, expiryDate)
                .putString(KEY_ACCESS_TOKEN, keyStoreUtil.encrypt(accessToken))
                .apply();
    }

    /**
     * Decrypts the token just to test for it, so a value that fails to decrypt is removed as a
     * side effect.
     */
    public boolean isAccessTokenValid() {
        return getValidAccessToken() != null;
    }

    /** The access token, or null when none is stored or it has expired. */
    @Nullable
    public String getValidAccessToken() {
        // A missing expiry reads as 0, which is always in the past, so having no token behaves
        // like an expired one.
        long expiryDate = sharedPreferences.getLong(KEY_ACCESS_TOKEN_EXPIRY, 0L);
        // An expiry equal to the current time already counts as expired.
        if (expiryDate <= System.currentTimeMillis()) {
            return null;
        }
        // The expiry is checked first, so an expired token is neither decrypted nor removed here.
        return readEncrypted(KEY_ACCESS_TOKEN);
    }

    /** When the stored access token expires, ISO-8601 (UTC), or null when no token is stored. */
    @Nullable
    public String getAccessTokenExpiryDate() {
        // Tests for the key rather than the value, so a stored 0 still gives the epoch instant
        // instead of null.
        if (!sharedPreferences.contains(KEY_ACCESS_TOKEN_EXPIRY)) {
            return null;
        }
        // Instant.toString writes the instant in UTC, ending in Z.
        return Instant.ofEpochMilli(sharedPreferences.getLong(KEY_ACCESS_TOKEN_EXPIRY, 0L)).toString();
    }

    public void storeRefreshToken(@NonNull String refreshToken) {
        // No expiry is stored for the refresh token, so it counts as valid for as long as it is
        // stored and still decrypts.
        sharedPreferences.edit().putString(KEY_REFRESH_TOKEN, keyStoreUtil.encrypt(refreshToken)).apply();
    }

    public boolean isRefreshTokenValid() {
        return getValidRefreshToken() != null;
    }

    @Nullable
    public String getValidRefreshToken() {
        return readEncrypted(KEY_REFRESH_TOKEN);
    }

    @Nullable
    private String readEncrypted(String key) {
        String encrypted = sharedPreferences.getString(key, null);
        // An empty stored string is treated like a missing one.
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            String value = keyStoreUtil.decrypt(encrypted);
            // An empty decryption result also maps to null, so callers only have to handle a
            // single "no value" case.
            return value.isEmpty() ? null : value;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A value that no longer decrypts (e.g. its key was lost) cannot be used again: drop it
            Logger.reportWarning(TAG, "Dropping undecryptable value of " + key, e);
            // Removing the key makes later reads return null at once instead of failing and
            // logging again each time.
            sharedPreferences.edit().remove(key).apply();
            return null;
        }
    }

    // ===== Network and account =====

    @Nullable
    public String getNetworkEid() {
        return sharedPreferences.getString(KEY_NETWORK_EID, null);
    }

    public void setNetworkEid(@Nullable String networkEid) {
        // SharedPreferences treats putString with null as a removal, so passing null has the same
        // effect as clearNetworkEid.
        sharedPreferences.edit().putString(KEY_NETWORK_EID, networkEid).apply();
    }

    public void clearNetworkEid() {
        sharedPreferences.edit().remove(KEY_NETWORK_EID).apply();
    }

    @Nullable
    public String getAccountId() {
        // This class only reads the key and never writes it, but clearAllExceptNecessary removes
        // it.
        return sharedPreferences.getString(KEY_ACCOUNT_ID, null);
    }

    // ===== Login =====

    /** Remembers a username for the login field's suggestions, the most recent first. */
    public void storeLastUsername(@NonNull String username) {
        // The current list, which is empty when nothing is stored or the stored value is not valid
        // JSON.
        List<String> usernames = getUsernamesForLoginAutocomplete();
        // Removing the name first prevents duplicates, with exact case-sensitive matching: storing
        // b over [a, b, c] gives [b, a, c].
        usernames.remove(username);
        usernames.add(0, username);
        JSONArray array = new JSONArray();
        // subList caps the saved list at MAX_LOGIN_USERNAMES, so with eleven names the oldest is
        // dropped.
        for (String name : usernames.subList(0, Math.min(usernames.size(), MAX_LOGIN_USERNAMES))) {
            array.put(name);
        }
        sharedPreferences.edit().putString(KEY_LOGIN_USERNAMES, array.toString()).apply();
    }

    @NonNull
    public List<String> getUsernamesForLoginAutocomplete() {
        List<String> usernames = new ArrayList<>();
        String stored = sharedPreferences.getString(KEY_LOGIN_USERNAMES, null);
        if (stored == null) {
            return usernames;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                usernames.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Returns whatever names were read before the failure, usually none; the stored value
            // is left as it is.
            Logger.reportWarning(TAG, "Stored login usernames are not a JSON array", e);
        }
        return usernames;
    }

    // ===== Legal documents =====

    public void storeIsTermsPending(boolean isTermsPending) {
        sharedPreferences.edit().putBoolean(KEY_TERMS_PENDING, isTermsPending).apply();
    }

    public boolean isTermsPending() {
        // False when the flag has never been stored.
        return sharedPreferences.getBoolean(KEY_TERMS_PENDING, false);
    }

    public void storeIsForceShowTermsAccepted(boolean isAccepted) {
        sharedPreferences.edit().putBoolean(KEY_FORCE_SHOW_TERMS_ACCEPTED, isAccepted).apply();
    }

    public boolean isForceShowTermsAccepted() {
        return sharedPreferences.getBoolean(KEY_FORCE_SHOW_TERMS_ACCEPTED, false);
    }

    public void saveLocallyAcceptedPrivacyStatementVersion(@NonNull String version) {
        sharedPreferences.edit().putString(KEY_PRIVACY_STATEMENT_VERSION, version).apply();
    }

    public boolean isPrivacyStatementAcceptedLocally(@Nullable String version) {
        // A null version never matches; otherwise the version must equal the stored string
        // exactly.
        return version != null && version.equals(sharedPreferences.getString(KEY_PRIVACY_STATEMENT_VERSION, null));
    }

    // ===== Listeners and clearing =====

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference or
        // the listener may stop being called.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /** Removes everything of the logged in user; keeps the login suggestions and this device's push id. */
    public void clearAllExceptNecessary() {
        // All removals go through one editor so that they take effect together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // getAll returns a copy of the map, so queueing removals on the editor does not change the
        // set being iterated.
        for (String key : sharedPreferences.getAll().keySet()) {
            if (!isKeptOnClear(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private static boolean isKeptOnClear(String key) {
        // A linear scan, which is enough for the two kept keys.
        for (String kept : KEYS_KEPT_ON_CLEAR) {
            if (kept.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
