/*
 * Maps the Team_member object of TMTotalLoanAppsQuery to and from JSON, with one nullable field,
 * user_loan_apps, whose object body FilteredTotalAdapter2 handles through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.TMTotalLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppsAdapter3 : Adapter<TMTotalLoanAppsQuery.Team_member> {
    /**
     * Each name's position here is the index that selectName returns and the when in fromJson
     * matches; only index 0 is handled.
     */
    private val RESPONSE_NAMES = listOf("user_loan_apps")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.Team_member) {
      write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMTotalLoanAppsQuery.Team_member {
      var userLoanApps: TMTotalLoanAppsQuery.User_loan_apps? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userLoanApps = FilteredTotalAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TMTotalLoanAppsQuery.Team_member(
        user_loan_apps = userLoanApps
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMTotalLoanAppsQuery.Team_member) {
      writer.name("user_loan_apps")
      // The user_loan_apps key is written even when the value is null, so the output holds a JSON
      // null instead of omitting the key.
      FilteredTotalAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_apps)
    }
  }
