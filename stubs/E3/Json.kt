// Bridge onto Apollo Kotlin 3 (com.apollographql.apollo3.api.json): the shortened names of package
// E3 stand for the real JsonReader and JsonWriter; the renamed members hand on to the real ones.
// Inside adapters and operations of package A3 the same members come without an import.
package E3

typealias JsonReader = com.apollographql.apollo3.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo3.api.json.JsonWriter
typealias f_2 = com.apollographql.apollo3.api.json.JsonReader
typealias g_2 = com.apollographql.apollo3.api.json.JsonWriter

fun JsonReader.X0(names: List<String>): Int = selectName(names)
fun JsonReader.S() = rewind()
fun JsonReader.Z(): String? = nextString()
fun JsonWriter.n1(name: String): JsonWriter = name(name)
fun JsonWriter.y(value: String): JsonWriter = value(value)
