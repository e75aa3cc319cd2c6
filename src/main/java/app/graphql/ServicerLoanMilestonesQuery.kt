/*
 * Fetches the id and name of each default loan milestone definition in the current servicer
 * profile's organization, and the query takes no arguments. Every level of the reply, from
 * servicer_profile down to each list item, may be null.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Not a data class because Kotlin data classes need at least one constructor property; equals and
 * hashCode are written out below instead.
 */
class ServicerLoanMilestonesQuery() : Query<ServicerLoanMilestonesQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun name(): String = "servicerLoanMilestones"

  override fun id(): String =
      "1b8f441b25ff54d049446b64db1102ca46e2f2b580a3957e5a06444ae6ea48e3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ServicerProfileAdapter2.obj()

  /**
   * Left empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * Instances hold no state, so any two compare equal, and hashCode returns the same value for all
   * of them.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == ServicerLoanMilestonesQuery::class.java

  override fun hashCode(): Int = ServicerLoanMilestonesQuery::class.hashCode()

  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : Query.Data

  data class Servicer_profile(
    val organization: Organization?,
  )

  data class Organization(
    val defaultLoanMilestoneDefinitions: List<DefaultLoanMilestoneDefinition?>?,
  )

  data class DefaultLoanMilestoneDefinition(
    val id: String,
    val name: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query servicerLoanMilestones { servicer_profile { organization { defaultLoanMilestoneDefinitions { id name } } } }"
  }
}
