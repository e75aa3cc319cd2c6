/*
 * Maps the Organization object of ServicerLoanMilestonesQuery to and from JSON, with one field,
 * defaultLoanMilestoneDefinitions, an array whose elements IdNameAdapter parses through obj(). No
 * filtering is applied, so null entries are kept: [a, null] reads as a two-element list and writes
 * back unchanged.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DefaultLoanMilestoneDefinitionsAdapter : Adapter<ServicerLoanMilestonesQuery.Organization> {
    private val RESPONSE_NAMES = listOf("defaultLoanMilestoneDefinitions")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Organization) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.Organization {
      var defaultLoanMilestoneDefinitions: List<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets the whole array be null and the inner one lets each element
          // be null, with list() reading the JSON array between them.
          0 -> defaultLoanMilestoneDefinitions = IdNameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, the loop still ends and the field is built as null.
      return ServicerLoanMilestonesQuery.Organization(
        defaultLoanMilestoneDefinitions = defaultLoanMilestoneDefinitions
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.Organization) {
      writer.name("defaultLoanMilestoneDefinitions")
      IdNameAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.defaultLoanMilestoneDefinitions)
    }
  }
