/*
 * Backs up and restores one account's DataStore preferences, plus an optional stored view key, as
 * an encrypted file under directory. saveSettings turns the preferences into entries with
 * preferencesToJson, seals them with a fresh AES-GCM key, has AccountKeys wrap that key, and
 * writes a JSON envelope. restoreSettings reverses each step and feeds the entries to applyJson.
 * Both find the file through keyFile, whose single salt in storage is shared by every account, so
 * files can be found only while that salt is kept. clientFactory must return a
 * DataStore<Preferences> for the id.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Objects
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import unnamed.AccountSettingsStore as DispatchingFunction
import unnamed.storageSuffix as keySuffix

public class SettingsStore(
    public val directory: File,
    public val storage: KeyValueStore,
    public val clientFactory: DispatchingFunction) {

  /**
   * One generator supplies the salt, the content keys and the nonces.
   */
  public val random: SecureRandom = SecureRandom()

  /**
   * True only when a salt is already stored and the hashed file exists; any error gives false, and
   * no salt is ever created here.
   */
  public fun exists(s: String): Boolean =
      try {
        val file: File? = keyFile(s, false)
        file != null && file.isFile
      } catch (ignored: Throwable) {
        false
      }

  /**
   * Returns the file that holds the settings of [name]. The file name is a salted hash of the
   * name; without a stored salt the result is null unless [create] is set.
   */
  public fun keyFile(name: String, create: Boolean): File? {
    // A read failure counts as no salt only without create; with create set it is thrown, so an
    // unreadable salt is never replaced.
    var salt: String? =
        try {
          storage.getString(SALT_STORAGE_KEY)
        } catch (e: KeyValueStoreException) {
          if (create) throw e
          null
        }
    if (salt == null) {
      salt =
          if (!create) {
            null
          } else {
            val bytes = ByteArray(SALT_BYTES)
            random.nextBytes(bytes)
            // 32 random bytes become 64 lowercase hex characters, stored before use so later calls
            // hash with the same salt.
            val generated = bytes.joinToString("") { "%02x".format(it) }
            storage.putString(SALT_STORAGE_KEY, generated)
            generated
          }
    }
    if (salt == null) {
      return null
    }
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest("$salt:$name".toByteArray(Charsets.UTF_8))
    // SHA-256 gives 32 bytes, or 64 hex characters; keeping the first 32 gives a fixed-length
    // name, and the same salt and name always give the same file.
    val fileName = hash.joinToString("") { "%02x".format(it) }.take(32)
    return File(directory, fileName)
  }

  /**
   * Encrypts the account's preferences and view key with a fresh AES-GCM key, wraps that key
   * through [o] and writes the result to the account's file.
   */
  public suspend fun saveSettings(o: AccountKeys) {
    try {
      val id = o.id()
      val prefs = (clientFactory.invoke(id) as DataStore<Preferences>).data.first()
      val payload = LinkedHashMap<String, JsonElement>()
      payload[PREFERENCES_KEY] = preferencesToJson(prefs)
      // A missing or unreadable view key is left out of the payload instead of failing the save.
      val viewKey: String? =
          try {
            storage.getString(SECRET_KEY_STORAGE_PREFIX + keySuffix(id))
          } catch (e: KeyValueStoreException) {
            null
          }
      if (viewKey != null) {
        payload[VIEW_KEY] = JsonPrimitive(viewKey)
      }
      val plain = JsonObject(payload).toString().toByteArray(Charsets.UTF_8)
      // A new 256-bit key and 96-bit nonce on every save, so no key and nonce pair repeats; GCM
      // appends a 128-bit tag to data.
      val key = ByteArray(32)
      random.nextBytes(key)
      val nonce = ByteArray(12)
      random.nextBytes(nonce)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
      val data = cipher.doFinal(plain)
      // Only the wrapped content key is written; restoring needs unwrapKey to give back the same
      // Base64 text.
      val wrappedKey = o.wrapKey(id, encode(key))
      val envelope = LinkedHashMap<String, JsonElement>()
      // The number 1 serializes with content "1", which restoreSettings compares with MAGIC.
      envelope["v"] = JsonPrimitive(1)
      envelope["key"] = JsonPrimitive(wrappedKey)
      envelope["nonce"] = JsonPrimitive(encode(nonce))
      envelope["data"] = JsonPrimitive(Base64.getEncoder().encodeToString(data))
      val text = JsonObject(envelope).toString()
      // With create set a salt is stored on first save; writeText replaces any earlier backup of
      // this account.
      withContext(Dispatchers.IO) { keyFile(id, true)?.writeText(text) }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      throw SettingsException("settings not kept", e)
    }
  }

  /** Reads back what [saveSettings] wrote; false when nothing usable is stored. */
  public suspend fun restoreSettings(o: AccountKeys): Boolean {
    val id = o.id()
    try {
      // No salt or no file means nothing was saved, so false returns before anything is read or
      // changed.
      val stored =
          withContext(Dispatchers.IO) { keyFile(id, false)?.takeIf { it.isFile }?.readText() }
              ?: return false
      val envelope = Json.parseToJsonElement(stored).jsonObject
      if (envelope["v"]?.jsonPrimitive?.content != MAGIC) {
        return false
      }
      val key = decode(o.unwrapKey(id, envelope.getValue("key").jsonPrimitive.content))
      val nonce = decode(envelope.getValue("nonce").jsonPrimitive.content)
      val cipher = Cipher.getInstance("AES/GCM/NoPadding")
      cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
      val data = envelope.getValue("data").jsonPrimitive.content
      // doFinal checks the GCM tag, so a wrong key or altered data throws and ends in false below.
      val plain = cipher.doFinal(Base64.getDecoder().decode(data))
      val payload =
          Json.parseToJsonElement(String(Objects.requireNonNull(plain), Charsets.UTF_8)).jsonObject
      // Entries merge into the current preferences, and they are applied before the view key, so a
      // failure here leaves the stored view key unchanged.
      val prefs = payload.getValue(PREFERENCES_KEY).jsonArray
      (clientFactory.invoke(id) as DataStore<Preferences>).edit { applyJson(it, prefs) }
      val viewKey = payload[VIEW_KEY]?.jsonPrimitive?.content
      if (viewKey != null) {
        storage.putString(SECRET_KEY_STORAGE_PREFIX + keySuffix(id), viewKey)
      }
      return true
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Any parse, decrypt or storage failure reports false; a failure after the edit keeps the
      // restored preferences.
      return false
    }
  }

  public companion object {
    private const val MAGIC: String = "1"

    private const val SALT_BYTES: Int = 32

    private const val SALT_STORAGE_KEY: String = "kept.salt"

    private const val PREFERENCES_KEY: String = "prefs"

    private const val SECRET_KEY_STORAGE_PREFIX: String = "monero.view_key."

    private const val VIEW_KEY: String = "viewKey"

    private fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    private fun decode(text: String): ByteArray = Base64.getDecoder().decode(text)

    /** Writes every preference as an entry holding its name, type and value. */
    public fun preferencesToJson(prefs: Preferences): JsonArray =
        JsonArray(
            prefs.asMap().map { (key, value) ->
              val (type, element) =
                  when (value) {
                    is Boolean -> "boolean" to JsonPrimitive(value)
                    is Int -> "int" to JsonPrimitive(value)
                    is Long -> "long" to JsonPrimitive(value)
                    is Float -> "float" to JsonPrimitive(value)
                    is Double -> "double" to JsonPrimitive(value)
                    is Set<*> -> "set" to JsonArray(value.map { JsonPrimitive(it.toString()) })
                    else -> "string" to JsonPrimitive(value.toString())
                  }
              // An entry looks like {"name":"n","type":"int","value":3}; set members and unknown
              // types become strings, so they come back as strings.
              JsonObject(
                  mapOf(
                      "name" to JsonPrimitive(key.name),
                      "type" to JsonPrimitive(type),
                      "value" to element))
            })

    /** Puts the entries written by [preferencesToJson] back into [prefs]. */
    internal fun applyJson(prefs: MutablePreferences, entries: JsonArray) {
      // Entries apply in order, so a repeated name keeps its last value; an unknown type is stored
      // as a string preference.
      for (entry in entries) {
        val item = entry.jsonObject
        val name = item.getValue("name").jsonPrimitive.content
        val value = item.getValue("value")
        // A missing field or wrongly shaped value throws, so the edit writes nothing and
        // restoreSettings returns false.
        when (item.getValue("type").jsonPrimitive.content) {
          "boolean" -> prefs[booleanPreferencesKey(name)] = value.jsonPrimitive.boolean
          "int" -> prefs[intPreferencesKey(name)] = value.jsonPrimitive.int
          "long" -> prefs[longPreferencesKey(name)] = value.jsonPrimitive.long
          "float" -> prefs[floatPreferencesKey(name)] = value.jsonPrimitive.float
          "double" -> prefs[doublePreferencesKey(name)] = value.jsonPrimitive.double
          "set" ->
              prefs[stringSetPreferencesKey(name)] =
                  value.jsonArray.map { it.jsonPrimitive.content }.toSet()
          else -> prefs[stringPreferencesKey(name)] = value.jsonPrimitive.content
        }
      }
    }
  }
}
