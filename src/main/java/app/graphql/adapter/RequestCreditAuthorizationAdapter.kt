/*
 * Handles the Data of RequestCreditAuthMutation, passing the requestCreditAuthorization object to
 * SuccessAdapter6 in both directions.
 */
package app.graphql.adapter

import app.graphql.RequestCreditAuthMutation.Data
import app.graphql.RequestCreditAuthMutation.RequestCreditAuthorization
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of RequestCreditAuthMutation: requestCreditAuthorization, which may be null. */
object RequestCreditAuthorizationAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("requestCreditAuthorization")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var requestCreditAuthorization: RequestCreditAuthorization? = null
    // The loop repeats only while the next name is requestCreditAuthorization. A repeated key
    // overwrites the earlier value, and an absent key leaves the field null.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // The object adapter is not buffered, since obj() is called without true. nullable() turns a
      // JSON null into a null field rather than an error.
      requestCreditAuthorization = SuccessAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(requestCreditAuthorization)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("requestCreditAuthorization")
    SuccessAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.requestCreditAuthorization)
  }
}
