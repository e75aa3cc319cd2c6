// Bridge onto Apollo Kotlin 3 (com.apollographql.apollo3.api): b_2 is Adapter with fromJson/toJson
// named b/a, d_2 (and Adapters) the Adapters file facade with its shortened fields and functions.
// Each hands on to the real Apollo adapters.
package A3

import com.apollographql.apollo3.api.AdapterContext
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list as apolloList
import com.apollographql.apollo3.api.nullable as apolloNullable
import com.apollographql.apollo3.api.obj as apolloObj
import com.apollographql.apollo3.api.BooleanAdapter as ApolloBoolean
import com.apollographql.apollo3.api.DoubleAdapter as ApolloDouble
import com.apollographql.apollo3.api.IntAdapter as ApolloInt
import com.apollographql.apollo3.api.NullableAnyAdapter as ApolloNullableAny
import com.apollographql.apollo3.api.NullableBooleanAdapter as ApolloNullableBoolean
import com.apollographql.apollo3.api.NullableDoubleAdapter as ApolloNullableDouble
import com.apollographql.apollo3.api.NullableIntAdapter as ApolloNullableInt
import com.apollographql.apollo3.api.NullableStringAdapter as ApolloNullableString
import com.apollographql.apollo3.api.StringAdapter as ApolloString

typealias Adapter<T> = com.apollographql.apollo3.api.Adapter<T>
typealias CustomScalarAdapters = com.apollographql.apollo3.api.CustomScalarAdapters
typealias o_2 = com.apollographql.apollo3.api.CustomScalarAdapters
typealias p_2 = com.apollographql.apollo3.api.CustomScalarType
typealias s_2 = com.apollographql.apollo3.api.EnumType

/** The shortened member names of JsonReader, JsonWriter, CustomScalarAdapters and AdapterContext. */
interface Renamed {
  fun JsonReader.X0(names: List<String>): Int = selectName(names)
  fun JsonReader.S() = rewind()
  fun JsonReader.Z(): String? = nextString()
  fun JsonWriter.n1(name: String): JsonWriter = name(name)
  fun JsonWriter.y(value: String): JsonWriter = value(value)
  fun <T : Any> CustomScalarAdapters.g(type: CustomScalarType): b_2<T> = d_2.wrap(responseAdapterFor<T>(type))
  fun CustomScalarAdapters.e(): AdapterContext = adapterContext
  fun AdapterContext.b(): Set<String> = variables()
}

/** Adapter: b = fromJson, a = toJson. */
interface b_2<T> : Adapter<T>, Renamed {
  fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T
  fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
    b(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
    a(writer, customScalarAdapters, value)
}

/** PresentAdapter over D_2: writes the value of a present D_2; d is its toJson (for any D_2). */
class PresentAdapter<T>(private val wrapped: Adapter<T>) : b_2<D_2<T>> {
  override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D_2<T> =
    D_2.c_2(wrapped.fromJson(reader, customScalarAdapters))

  /**
   * Apollo's PresentAdapter takes an Optional.Present, so its type rules out an absent value; here
   * the value is any D_2, and an Absent (D_2.a_2) fails this cast with ClassCastException, so
   * callers have to leave absent values out before writing.
   */
  override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D_2<T>) =
    wrapped.toJson(writer, customScalarAdapters, (value as D_2.c_2<T>).value)

  @Suppress("UNCHECKED_CAST")
  fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D_2<*>) =
    a(writer, customScalarAdapters, value as D_2<T>)

  /** The same for Apollo's own Optional, which some operations hold. */
  @Suppress("UNCHECKED_CAST")
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.apollographql.apollo3.api.Optional<*>) =
    wrapped.toJson(writer, customScalarAdapters, (value as com.apollographql.apollo3.api.Optional.Present<T>).value)

  fun d(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.apollographql.apollo3.api.Optional<*>) =
    toJson(writer, customScalarAdapters, value)

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.apollographql.apollo3.api.Optional<*>) =
    toJson(writer, customScalarAdapters, value)
}

/** The Adapters file facade: a String, b Int, c Double, f Boolean, i..m the nullable ones. */
object d_2 {
  fun <T> wrap(adapter: Adapter<T>): b_2<T> = adapter as? b_2<T> ?: object : b_2<T> {
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T =
      adapter.fromJson(reader, customScalarAdapters)

    override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) =
      adapter.toJson(writer, customScalarAdapters, value)
  }

  val a: b_2<String> = wrap(ApolloString)
  val b: b_2<Int> = wrap(ApolloInt)
  val c: b_2<Double> = wrap(ApolloDouble)
  val f: b_2<Boolean> = wrap(ApolloBoolean)
  val i: b_2<String?> = wrap(ApolloNullableString)
  val j: b_2<Double?> = wrap(ApolloNullableDouble)
  val k: b_2<Int?> = wrap(ApolloNullableInt)
  val l: b_2<Boolean?> = wrap(ApolloNullableBoolean)
  val m: b_2<Any?> = wrap(ApolloNullableAny)

  fun <T> a(adapter: Adapter<T>): b_2<List<T>> = wrap(adapter.apolloList())
  fun <T : Any> b(adapter: Adapter<T>): b_2<T?> = wrap(adapter.apolloNullable())
  fun <T> c(adapter: Adapter<T>, buffered: Boolean = false): b_2<T> = wrap(adapter.apolloObj(buffered))

  /** obj, also in the shape of its default-arguments call d(adapter, buffered, mask, marker). */
  fun <T> d(adapter: Adapter<T>, buffered: Boolean = false, mask: Int = 0, marker: Any? = null): b_2<T> =
    c(adapter, buffered)

  fun <T> e(adapter: Adapter<T>): PresentAdapter<T> = PresentAdapter(adapter)

  // The same members under their real names (Adapters.StringAdapter, Adapters.nullable(...)).
  val StringAdapter: b_2<String> get() = a
  val BooleanAdapter: b_2<Boolean> get() = f
  val NullableStringAdapter: b_2<String?> get() = i
  val NullableDoubleAdapter: b_2<Double?> get() = j
  val NullableIntAdapter: b_2<Int?> get() = k
  val NullableBooleanAdapter: b_2<Boolean?> get() = l
  fun <T> list(adapter: Adapter<T>): b_2<List<T>> = a(adapter)
  fun <T : Any> nullable(adapter: Adapter<T>): b_2<T?> = b(adapter)
  fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): b_2<T> = c(adapter, buffered)
  fun <T> present(adapter: Adapter<T>): PresentAdapter<T> = e(adapter)

  // The same members under the other names some adapters call them by.
  val STRING: b_2<String> get() = a
  @get:JvmName("stringAdapter_") val stringAdapter: b_2<String> get() = a
  val NULLABLE_STRING: b_2<String?> get() = i
  val BOOLEAN: b_2<Boolean> get() = f
  val DOUBLE: b_2<Double> get() = c
  val ANY: b_2<Any?> get() = AnyAdapter
  @get:JvmName("nullableStringAdapter_") val nullableStringAdapter: b_2<String?> get() = i
  val IntAdapter: b_2<Int> get() = b
  @get:JvmName("intAdapter_") val intAdapter: b_2<Int> get() = b
  @get:JvmName("nullableIntAdapter_") val nullableIntAdapter: b_2<Int?> get() = k
  @get:JvmName("booleanAdapter_") val booleanAdapter: b_2<Boolean> get() = f
  @get:JvmName("nullableBooleanAdapter_") val nullableBooleanAdapter: b_2<Boolean?> get() = l
  /**
   * AnyAdapter, and ANY through it, wrap Apollo's NullableAnyAdapter, so a JSON null reads as null
   * and a null value is written as null; Apollo's own AnyAdapter is typed Adapter<Any> and takes
   * no null.
   */
  val AnyAdapter: b_2<Any?> get() = m
  fun <T> nonNull(adapter: Adapter<T>, buffered: Boolean = false): b_2<T> = c(adapter, buffered)
  fun <T : Any> nullable(adapter: Adapter<T>, buffered: Boolean): b_2<T?> = b(c(adapter, buffered))
  fun <T> optional(adapter: Adapter<T>): PresentAdapter<T> = e(adapter)

  /** The non-null side of a nullable adapter: a JSON null fails. */
  fun <T> notNull(adapter: Adapter<T>): b_2<T & Any> = object : b_2<T & Any> {
    override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T & Any =
      adapter.fromJson(reader, customScalarAdapters)!!

    override fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T & Any) =
      adapter.toJson(writer, customScalarAdapters, value)
  }
}

typealias Adapters = d_2


val StringAdapter: b_2<String> = d_2.a
val BooleanAdapter: b_2<Boolean> = d_2.f
val NullableStringAdapter: b_2<String?> = d_2.i
val NullableIntAdapter: b_2<Int?> = d_2.k
val NullableBooleanAdapter: b_2<Boolean?> = d_2.l

fun <T> d(adapter: Adapter<T>): b_2<T> = d_2.d(adapter)
@JvmName("dOf") fun <T> Adapter<T>.d(): b_2<T> = d_2.d(this)
fun <T> Adapter<T>.obj(buffered: Boolean = false): b_2<T> = d_2.c(this, buffered)
fun <T> Adapter<T>.list(): b_2<List<T>> = d_2.a(this)
fun <T : Any> Adapter<T>.nullable(): b_2<T?> = d_2.b(this)
fun <T> Adapter<T>.present(): PresentAdapter<T> = d_2.e(this)
fun <T> Adapter<T>.optional(): PresentAdapter<T> = d_2.e(this)
