/*
 * Builds the createProspect GraphQL mutation for an Apollo client. The constructor holds the
 * variables, serializeVariables writes them through ContactInfoAdapter3, document() supplies the
 * operation text from query(), and adapter() reads the reply into CreateProspectData, which nests
 * CreateProspectPayload, Prospect and ServicerProfile. Only sacId is required; every other input
 * is an Optional that defaults to Absent. Equality, hashing and toString are written out by hand
 * over all eight inputs, so two mutations built from the same inputs compare equal and hash alike.
 */
package app.graphql

import app.graphql.adapter.ContactInfoAdapter3
import app.graphql.adapter.CreateProspectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional.Absent and Optional.Present(null) are different values, so a field left Absent and the
 * same field passed as Present(null) give mutations that compare unequal in equals below. sacId is
 * a plain String because the document declares $sacId as ID!.
 */
class CreateProspectMutation(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val cellPhone: Optional<String?> = Optional.Absent,
  val sentText: Optional<Boolean?> = Optional.Absent,
  val sentEmail: Optional<Boolean?> = Optional.Absent,
  val sacId: String,
  val note: Optional<String?> = Optional.Absent
) : Mutation<CreateProspectMutation.CreateProspectData> {
  override fun rootField() = A3.rootOf("Mutation")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives the whole mutation, so any constructor field added here must also be
    // written there before it can reach the server.
    ContactInfoAdapter3.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps CreateProspectAdapter so the response's data object is read into
   * CreateProspectData.
   */
  override fun adapter(): Adapter<CreateProspectData> = CreateProspectAdapter.obj()

  /**
   * The text comes from the companion's query(), so the variable names declared there must match
   * the keys that serializeVariables writes.
   */
  override fun document(): String = query()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateProspectMutation) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (email != other.email) return false
    if (cellPhone != other.cellPhone) return false
    if (sentText != other.sentText) return false
    if (sentEmail != other.sentEmail) return false
    if (sacId != other.sacId) return false
    if (note != other.note) return false
    return true
  }

  /**
   * Folds each field in with the multiply-by-31 step, in the same order as equals; Int overflow
   * simply wraps around. An Absent optional contributes Optional.Absent's own hash, so mutations
   * that are equal always hash equally.
   */
  override fun hashCode(): Int {
    var result = firstName.hashCode()
    result = (result * 31) + lastName.hashCode()
    result = (result * 31) + email.hashCode()
    result = (result * 31) + cellPhone.hashCode()
    result = (result * 31) + sentText.hashCode()
    result = (result * 31) + sentEmail.hashCode()
    result = (result * 31) + sacId.hashCode()
    result = (result * 31) + note.hashCode()
    return result
  }

  override fun toString(): String =
      "CreateProspectMutation(firstName=$firstName, lastName=$lastName, email=$email, cellPhone=$cellPhone, sentText=$sentText, sentEmail=$sentEmail, sacId=$sacId, note=$note)"

  /**
   * A fixed constant: editing the text in query() leaves this value unchanged.
   */
  override fun id(): String = "4f30e92ed987d0f1ac7e9756389b0525d218560577a9b69a3547bd149dd53212"

  override fun name(): String = "createProspect"

  /**
   * Response root; createProspect is null when the field comes back null.
   */
  data class CreateProspectData(
    val createProspect: CreateProspectPayload?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateProspectData) return false
      if (createProspect != other.createProspect) return false
      return true
    }

    /**
     * On a nullable value this is Kotlin's Any?.hashCode(), which yields 0 for null, so a null
     * payload hashes to 0.
     */
    override fun hashCode(): Int = createProspect.hashCode()

    override fun toString(): String = "Data(create_prospect=$createProspect)"
  }

  /**
   * errors is typed List<Any?>?, so its entries are kept untyped; both errors and prospect may be
   * null.
   */
  data class CreateProspectPayload(
    val prospect: Prospect?,
    val errors: List<Any?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateProspectPayload) return false
      if (prospect != other.prospect) return false
      if (errors != other.errors) return false
      return true
    }

    override fun hashCode(): Int {
      // Null fields count as 0. For example, prospect null and errors null give 31 * 0 + 0 = 0.
      var result = prospect?.hashCode() ?: 0
      result = 31 * result + (errors?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Create_prospect(prospect=$prospect, errors=$errors)"
  }

  /**
   * id and guid are non-null, so they are always set when a Prospect is built. The other fields
   * mirror the nullable first_name, last_name, email, unformatted_phone and servicer_profile
   * selections in query().
   */
  data class Prospect(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val unformattedPhone: String?,
    val servicerProfile: ServicerProfile?,
    val guid: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Prospect) return false
      if (id != other.id) return false
      if (firstName != other.firstName) return false
      if (lastName != other.lastName) return false
      if (email != other.email) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (servicerProfile != other.servicerProfile) return false
      if (guid != other.guid) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (firstName?.hashCode() ?: 0)
      result = 31 * result + (lastName?.hashCode() ?: 0)
      result = 31 * result + (email?.hashCode() ?: 0)
      result = 31 * result + (unformattedPhone?.hashCode() ?: 0)
      result = 31 * result + (servicerProfile?.hashCode() ?: 0)
      result = 31 * result + guid.hashCode()
      return result
    }

    override fun toString(): String =
        "Prospect(id=$id, first_name=$firstName, last_name=$lastName, email=$email, unformatted_phone=$unformattedPhone, servicer_profile=$servicerProfile, guid=$guid)"
  }

  data class ServicerProfile(
    val id: String,
    val guid: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false
      if (id != other.id) return false
      if (guid != other.guid) return false
      return true
    }

    /**
     * Worked hash: with id "a" (hash 97) and guid "b" (hash 98), this gives 97 * 31 + 98 = 3105.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + guid.hashCode()
      return result
    }

    override fun toString(): String = "Servicer_profile(id=$id, guid=$guid)"
  }

  companion object {
    /**
     * ${'$'} writes a literal dollar sign inside a Kotlin string template, so the sent text reads
     * $firstName and so on. Only $sacId is non-null (ID!), which matches the one required
     * constructor parameter. The selection asks for prospect and errors, the two fields
     * CreateProspectPayload holds.
     */
    fun query(): String = "mutation createProspect(${'$'}firstName: String, ${'$'}lastName: String, ${'$'}email: String, ${'$'}cellPhone: String, ${'$'}sentText: Boolean, ${'$'}sentEmail: Boolean, ${'$'}sacId: ID!, ${'$'}note: String) { create_prospect(first_name: ${'$'}firstName, last_name: ${'$'}lastName, email: ${'$'}email, cell_phone: ${'$'}cellPhone, sent_text: ${'$'}sentText, sent_email: ${'$'}sentEmail, sac_id: ${'$'}sacId, note: ${'$'}note) { prospect { id first_name last_name email unformatted_phone servicer_profile { id guid } guid } errors } }"
  }
}
