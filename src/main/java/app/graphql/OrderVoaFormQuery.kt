/*
 * Describes the orderVoaForm GraphQL query, which takes a guid and an owner type and reads back a
 * form with its name, layout, prefilled values and field list. Apollo sends the operation using
 * document(), name() and id(). It writes guid and owner_type through OwnerInputAdapter in
 * serializeVariables(), then parses the response into Data with the adapter from adapter(). The
 * nested data classes mirror the selection set in DOCUMENT_DEFINITION, so a field added to the
 * query text needs a matching property here and in the adapters.
 */
package app.graphql

import app.graphql.adapter.OwnerInputAdapter
import app.graphql.adapter.VoaOrderFormAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.model.FieldType
import loan.model.VerificationOrderOwnerType

data class OrderVoaFormQuery(
  val guid: kotlin.String,
  val owner_type: VerificationOrderOwnerType,
) : Query<OrderVoaFormQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun document(): String = DOCUMENT_DEFINITION

  override fun id(): String = "4c8ccd3218a8d24da3d2385f39f31addf46b7ce1e147314ba8d64f331df1b1bd"

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OwnerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VoaOrderFormAdapter2.obj()

  data class Data(
    val voa_order_form: Voa_order_form?,
  ) : Query.Data

  data class Voa_order_form(
    val name: String?,
    val structure: List<Structure?>?,
    val values: Values?,
    val fields: List<Field?>,
  )

  /**
   * __typename holds the concrete form field type, and each onCustomForm* property matches one
   * inline fragment. GraphQL returns a fragment's fields only for its own type, so a given entry
   * can relate to at most one of them.
   */
  data class Field(
    val __typename: String,
    val title: String?,
    val key: String,
    val description: String?,
    val required: Boolean?,
    val type: FieldType,
    val onCustomFormSSNField: OnCustomFormSSNField?,
    val onCustomFormDateField: OnCustomFormDateField?,
    val onCustomFormStateField: OnCustomFormStateField?,
  )

  data class Structure(
    val fields: List<Any?>?,
    val instructions: String?,
  )

  data class Values(
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val phone: String?,
  )

  data class OnCustomFormSSNField(
    val min: String?,
    val max: String?,
  )

  data class OnCustomFormDateField(
    val max: String?,
    val min: String?,
  )

  data class OnCustomFormStateField(
    val allowAllStates: Boolean?,
  )

  companion object {
    const val OPERATION_NAME: String = "orderVoaForm"

    val DOCUMENT_DEFINITION: String
      get() =
        "query orderVoaForm(${'$'}guid: ID!, ${'$'}owner_type: VerificationOrderOwnerType!) { voa_order_form(guid: ${'$'}guid, owner_type: ${'$'}owner_type) { name structure { fields instructions } values { email first_name last_name ssn dob street1 street2 city state zip phone } fields { __typename title key description required type ... on CustomFormSSNField { min max } ... on CustomFormDateField { max min } ... on CustomFormStateField { allowAllStates } } } }"
  }
}
