/*
 * Maps the loan_tasks object of ActivityFeedLoanTasksQuery, whose only field is an optional list
 * of optional edges, each parsed by NodeAdapter2.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EdgesAdapter2 : Adapter<ActivityFeedLoanTasksQuery.Loan_tasks> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTasksQuery.Loan_tasks {
        var _edges: List<ActivityFeedLoanTasksQuery.Edge?>? = null
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain from the inside out: NodeAdapter2 handles one object, nullable
                // allows a null element, list handles the JSON array, and the outer nullable
                // allows a null array.
                0 -> _edges = NodeAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // filterNotNull drops null elements, so [a, null, b] becomes [a, b]. A missing or null
        // edges field stays null.
        return ActivityFeedLoanTasksQuery.Loan_tasks(
        edges = _edges?.filterNotNull()
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTasksQuery.Loan_tasks) {
        writer.name("edges")
        NodeAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    private val RESPONSE_NAMES: List<String> = listOf(        "edges"
        
    )
}
