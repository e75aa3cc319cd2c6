package app.json

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A decorator for [JsonWriter] that writes nulls in place of [Upload]s and records those values with
 * their paths in [values]. All other calls are passed to the wrapped writer.
 */
class RecordingJsonWriter(
  private val wrappedWriter: JsonWriter,
) : JsonWriter by wrappedWriter {
  /**
   * Keyed by the wrapped writer's path at write time; a second value at the same path replaces the
   * first, and insertion order is kept.
   */
  val values = mutableMapOf<String, Upload>()

  /**
   * Overridden so chained calls return this wrapper; the delegated version would return the
   * wrapped writer's result, and a chained value(Upload) would then skip recording.
   */
  override fun beginArray(): RecordingJsonWriter {
    wrappedWriter.beginArray()
    return this
  }

  override fun beginObject(): RecordingJsonWriter {
    wrappedWriter.beginObject()
    return this
  }

  override fun close() {
    wrappedWriter.close()
  }

  override fun endArray(): RecordingJsonWriter {
    wrappedWriter.endArray()
    return this
  }

  override fun endObject(): RecordingJsonWriter {
    wrappedWriter.endObject()
    return this
  }

  override fun name(name: String): RecordingJsonWriter {
    wrappedWriter.name(name)
    return this
  }

  override fun nullValue(): RecordingJsonWriter {
    wrappedWriter.nullValue()
    return this
  }

  override fun value(value: Boolean): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Double): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Int): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Long): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: String): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: JsonNumber): RecordingJsonWriter {
    wrappedWriter.value(value)
    return this
  }

  override fun value(value: Upload): RecordingJsonWriter {
    // The path is read before nullValue() so the key names the slot the value occupies.
    values.put(wrappedWriter.path, value)
    wrappedWriter.nullValue()
    return this
  }

  override val path: String
    get() = wrappedWriter.path
}
