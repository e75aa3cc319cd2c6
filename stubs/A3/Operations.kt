// Bridge onto Apollo Kotlin 3 (com.apollographql.apollo3.api): G_2 is Query and y_2 (with B_2)
// Mutation, their document/adapter/serializeVariables named c/b/a; A3.Query is Query under its real
// member names. rootField, which the app's operations do not write, is the bare root of the
// operation: it is only read by the normalized cache, which the app does not use. rootOf gives it
// to the operations that implement the real Query and Mutation.
package A3

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter

fun rootOf(typeName: String): CompiledField =
  CompiledField.Builder("data", ObjectType.Builder(typeName).build()).build()

/** Query: c = document, b = adapter, a = serializeVariables; a_2 = Query.Data. */
interface G_2<D : com.apollographql.apollo3.api.Query.Data> : com.apollographql.apollo3.api.Query<D>, Renamed {
  fun c(): String
  fun b(): Adapter<D>
  fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)

  override fun document(): String = c()
  override fun adapter(): Adapter<D> = b()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    a(writer, customScalarAdapters)
  override fun rootField(): CompiledField = rootOf("Query")

  interface a_2 : com.apollographql.apollo3.api.Query.Data
}

/** Mutation: c = document, b = adapter, a = serializeVariables. */
interface y_2<D : com.apollographql.apollo3.api.Mutation.Data> : com.apollographql.apollo3.api.Mutation<D>, Renamed {
  fun c(): String
  fun b(): Adapter<D>
  fun a(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)

  override fun document(): String = c()
  override fun adapter(): Adapter<D> = b()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
    a(writer, customScalarAdapters)
  override fun rootField(): CompiledField = rootOf("Mutation")
}

/** Mutation again, named only as the holder of a_2 = Mutation.Data. */
interface B_2 {
  interface a_2 : com.apollographql.apollo3.api.Mutation.Data
}

/** Query under its real name and members; Data = Query.Data. */
interface Query<D : com.apollographql.apollo3.api.Query.Data> : com.apollographql.apollo3.api.Query<D> {
  override fun rootField(): CompiledField = rootOf("Query")

  interface Data : com.apollographql.apollo3.api.Query.Data
}
