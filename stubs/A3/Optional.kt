// Bridge onto Apollo Kotlin 3 (com.apollographql.apollo3.api.Optional): D_2 is Optional, a_2 its
// Absent (b = INSTANCE), c_2 its Present, companion a with a = present, b = presentIfNotNull.
// Apollo's Optional is sealed, so D_2 mirrors it instead of extending it; A3.Optional names the
// same values under the real names.
package A3

interface Optional<out V> {
  interface Present
}

sealed class D_2<out V> : Optional<V> {
  object a_2 : D_2<Nothing>() {
    val b: a_2 get() = this
  }

  data class c_2<out V>(val value: V) : D_2<V>(), Optional.Present

  companion object a {
    fun <V> a(value: V): D_2<V> = c_2(value)
    fun <V> b(value: V?): D_2<V> = if (value == null) a_2 else c_2(value)
  }
}
