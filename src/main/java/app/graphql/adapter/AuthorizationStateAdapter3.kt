/*
 * Converts the CreditState object of GetCreditStatusQuery between JSON and its Kotlin class in
 * both directions. fromJson walks the object's fields once, sending each recognised key to the
 * matching scalar or nested adapter, then builds the result. toJson writes the same three keys
 * back in a fixed order. The borrower and co-borrower objects go to two other adapters wrapped
 * with obj(), and only the co-borrower one is also wrapped with nullable().
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.model.CreditState
import app.graphql.adapter2.ScalarWrapperAdapter

object AuthorizationStateAdapter3 : Adapter<GetCreditStatusQuery.CreditState> {
    /**
     * Positions matter: selectName returns the index of the key it matched, so reordering this
     * list changes which when branch in fromJson handles each key.
     */
    private val RESPONSE_KEYS = listOf("state", "borrowerAuthorizationState", "coBorrowerAuthorizationState")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCreditStatusQuery.CreditState {
        var state: CreditState? = null
        var borrowerAuthorizationState: GetCreditStatusQuery.BorrowerAuthorizationState? = null
        var coBorrowerAuthorizationState: GetCreditStatusQuery.CoBorrowerAuthorizationState? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> state = ScalarWrapperAdapter.fromJson(reader, customScalarAdapters)
                1 -> borrowerAuthorizationState = AuthorizationStateAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> coBorrowerAuthorizationState = AuthorizationStateAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // state and borrowerAuthorizationState are required, so if either key never appeared the
        // !! throws NullPointerException. A missing co-borrower state just stays null.
        return GetCreditStatusQuery.CreditState(
            state = state!!,
            borrowerAuthorizationState = borrowerAuthorizationState!!,
            coBorrowerAuthorizationState = coBorrowerAuthorizationState,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetCreditStatusQuery.CreditState,
    ) {
        writer.name("state")
        ScalarWrapperAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("borrowerAuthorizationState")
        AuthorizationStateAdapter.obj().toJson(writer, customScalarAdapters, value.borrowerAuthorizationState)
        writer.name("coBorrowerAuthorizationState")
        AuthorizationStateAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.coBorrowerAuthorizationState)
    }
}
