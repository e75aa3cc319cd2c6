/*
 * Defines the CreateUserLoanApp GraphQL mutation, which takes one required user guid.
 * AppUserGuidAdapter writes the variables and CreateUserLoanAppDataAdapter reads the response. The
 * parsed result nests as Data, then an optional payload holding an errors list, then an optional
 * UserLoanApp with guid and embedded_url. Each class compares and hashes by field value, so two
 * mutations built with the same guid are equal.
 */
package app.graphql

import app.graphql.adapter.AppUserGuidAdapter
import app.graphql.adapter.CreateUserLoanAppDataAdapter

class CreateUserLoanAppMutation(
  val appUserGuid: String,
) : A3.y_2<CreateUserLoanAppMutation.Data> {
  /**
   * Fixed identifier string for this operation; it stays the same whatever appUserGuid holds.
   */
  override fun id(): String = "afc69eb8603646d40ce08148b2bde0f35d9fd88cf446a08f48dc3a81c0718a1d"

  /**
   * Same as the operation name declared in text; keep the two in step when editing either.
   */
  override fun name(): String = "CreateUserLoanApp"

  // GraphQL document of the operation.
  override fun c(): String = text

  // Writes the operation variables.
  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2) {
    AppUserGuidAdapter.toJson(writer, customScalarAdapters, this)
  }

  // Adapter that reads the response data.
  override fun b(): A3.b_2<Data> =
      A3.d_2.d(CreateUserLoanAppDataAdapter, false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateUserLoanAppMutation) return false

    if (appUserGuid != other.appUserGuid) return false

    return true
  }

  override fun hashCode(): Int = appUserGuid.hashCode()

  override fun toString(): String = "CreateUserLoanAppMutation(appUserGuid=$appUserGuid)"

  class Data(
    val createUserLoanApp: CreateUserLoanAppPayload?,
  ) : A3.B_2.a_2 {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (createUserLoanApp != other.createUserLoanApp) return false

      return true
    }

    /**
     * When createUserLoanApp is null, Kotlin's nullable hashCode gives 0, so a Data with no
     * payload hashes to 0.
     */
    override fun hashCode(): Int = createUserLoanApp.hashCode()

    override fun toString(): String = "Data(create_user_loan_app=$createUserLoanApp)"
  }

  class CreateUserLoanAppPayload(
    val errors: List<Any?>?,
    val userLoanApp: UserLoanApp?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateUserLoanAppPayload) return false

      if (errors != other.errors) return false

      if (userLoanApp != other.userLoanApp) return false

      return true
    }

    override fun hashCode(): Int {
      var result = errors.hashCode()

      result = 31 * result + userLoanApp.hashCode()

      return result
    }

    override fun toString(): String =
        "Create_user_loan_app(errors=$errors, user_loan_app=$userLoanApp)"
  }

  class UserLoanApp(
    val guid: String,
    val embeddedUrl: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserLoanApp) return false

      if (guid != other.guid) return false

      if (embeddedUrl != other.embeddedUrl) return false

      return true
    }

    override fun hashCode(): Int {
      var result = guid.hashCode()

      // Combines the two hashes as 31 * guid hash + embeddedUrl hash; for guid "a" (97) and
      // embeddedUrl "b" (98) this gives 31 * 97 + 98 = 3105.
      result = 31 * result + embeddedUrl.hashCode()

      return result
    }

    /**
     * The labels follow the snake_case response field names in text rather than the Kotlin
     * property names.
     */
    override fun toString(): String = "User_loan_app(guid=$guid, embedded_url=$embeddedUrl)"
  }

  companion object {
    /**
     * Each \$ is escaped so the variable name reaches the document literally instead of starting a
     * Kotlin string template.
     */
    val text: String
      get() = "mutation CreateUserLoanApp(\$appUserGuid: ID!) { create_user_loan_app(app_user_guid: \$appUserGuid) { errors user_loan_app { guid embedded_url } } }"
  }
}
