/*
 * Converts the authorizationState field of a credit-status response between JSON and a
 * CoBorrowerAuthorizationState, in both directions through the same nullable(IdScalarAdapter).
 * fromJson expects the reader to be inside an already opened object and leaves closing it to the
 * caller. toJson likewise writes only the name and value into an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery.CoBorrowerAuthorizationState
import app.graphql.adapter2.IdScalarAdapter
import A3.d_2.nullable
import loan.model.BorrowerAuthorizationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthorizationStateAdapter2 : Adapter<CoBorrowerAuthorizationState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoBorrowerAuthorizationState {
        var authorizationState: BorrowerAuthorizationState? = null
        while (true) {
            // Index 0 is the position of "authorizationState" in RESPONSE_NAMES. The end-of-object
            // result stops the loop, so a missing key leaves the value null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> authorizationState = nullable(IdScalarAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CoBorrowerAuthorizationState(
            authorizationState = authorizationState
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CoBorrowerAuthorizationState
    ) {
        writer.name("authorizationState")
        nullable(IdScalarAdapter).toJson(writer, customScalarAdapters, value.authorizationState)
    }

  private val RESPONSE_NAMES: List<String> = listOf("authorizationState")
}
