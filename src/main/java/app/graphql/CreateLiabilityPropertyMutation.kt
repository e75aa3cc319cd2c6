/*
 * Describes the createLiabilityProperty mutation for an Apollo client. The constructor holds a
 * required credit report id and five optional address parts. serializeVariables hands the whole
 * object to AddressInputAdapter, and adapter() parses the reply into Data, whose single nullable
 * field carries a success flag. Equality and hashing use all six constructor values, so two
 * instances built from the same values are interchangeable as map or cache keys.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapter.AddressInputAdapter
import app.graphql.adapter.CreateLiabilityPropertyAdapter

class CreateLiabilityPropertyMutation(
  val creditReportId: String,
  val street1: Optional<String>,
  val street2: Optional<String>,
  val city: Optional<String>,
  val state: Optional<String>,
  val zip: Optional<String>
) : Mutation<CreateLiabilityPropertyMutation.Data> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives this whole operation rather than a prepared map, and the names it
    // writes must match the $-variables declared in the document below.
    AddressInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateLiabilityPropertyAdapter.obj()

  override fun document(): String = CreateLiabilityPropertyDocument.getDocument()

  /**
   * A fixed operation id that is not computed from getDocument() here, so editing the document
   * text does not update it.
   */
  override fun id(): String = "a8a95bd063ffa81a31fb677db31e3a5f9f96d020c2eb1391c141281753020d2a"

  override fun name(): String = "createLiabilityProperty"

  // GraphQL document sent for this mutation.
  companion object CreateLiabilityPropertyDocument {
    /**
     * creditReportId is ID! (required) to match its plain String type, while the five address
     * parts are nullable to match their Optional types. The $ signs are escaped so Kotlin keeps
     * them literal instead of interpolating.
     */
    fun getDocument(): String = "mutation createLiabilityProperty(\$creditReportId: ID!, \$street1: String, \$street2: String, \$city: String, \$state: String, \$zip: String) { createLiabilityProperty(creditReportId: \$creditReportId, street1: \$street1, street2: \$street2, city: \$city, state: \$state, zip: \$zip) { success } }"
  }

  override fun toString(): String =
      "CreateLiabilityPropertyMutation(creditReportId=$creditReportId, street1=$street1, street2=$street2, city=$city, state=$state, zip=$zip)"

  /**
   * Fields are combined in constructor order with multiplier 31, so creditReportId is weighted by
   * 31^5 and zip by 1.
   */
  override fun hashCode(): Int {
    var result = creditReportId.hashCode()
    result = 31 * result + street1.hashCode()
    result = 31 * result + street2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateLiabilityPropertyMutation) return false
    if (creditReportId != other.creditReportId) return false
    // Optional.Absent and Optional.Present(null) are different values, so they make two otherwise
    // equal mutations unequal.
    if (street1 != other.street1) return false
    if (street2 != other.street2) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (zip != other.zip) return false
    return true
  }

  /**
   * The field is nullable because GraphQL can return null for the whole mutation result, which is
   * not the same as success=false.
   */
  class Data(
    val createLiabilityProperty: CreateLiabilityPropertyResult?
  ) : Mutation.Data {
    override fun toString(): String = "Data(createLiabilityProperty=$createLiabilityProperty)"

    /**
     * A null result hashes to 0.
     */
    override fun hashCode(): Int = createLiabilityProperty?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createLiabilityProperty != other.createLiabilityProperty) return false
      return true
    }
  }

  class CreateLiabilityPropertyResult(
    val success: Boolean
  ) {
    override fun toString(): String = "CreateLiabilityProperty(success=$success)"

    /**
     * On the JVM a Boolean hashes to 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = success.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateLiabilityPropertyResult) return false
      if (success != other.success) return false
      return true
    }
  }
}
