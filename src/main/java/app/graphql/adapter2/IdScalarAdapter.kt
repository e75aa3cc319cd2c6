/*
 * Converts BorrowerAuthorizationState between JSON and the model. fromJson passes the result of Z
 * to BorrowerAuthorizationState.invoke, and toJson passes rawValue to y.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.BorrowerAuthorizationState
import E3.Z
import E3.y

object IdScalarAdapter : Adapter<BorrowerAuthorizationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerAuthorizationState {
    // Because of the !!, a null from Z throws NullPointerException here instead of reaching
    // invoke.
    return BorrowerAuthorizationState.invoke(reader.Z()!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerAuthorizationState) {
    writer.y(value.rawValue)
  }
}
