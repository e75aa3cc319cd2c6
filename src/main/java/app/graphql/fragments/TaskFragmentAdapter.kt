/*
 * Converts TaskFragment to and from JSON. It has four required strings and two optional nested
 * objects, loan and userLoanApp, each handled by its own adapter wrapped with obj() and
 * nullable(). fromJson fills locals by their RESPONSE_NAMES index and then checks the required
 * ones with !!. write emits all six names in list order.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TaskFragmentAdapter: Adapter<TaskFragment> {
    /**
     * JSON uses task_object_type and task_object_guid, while the Kotlin properties are
     * taskObjectType and taskObjectGuid. Each name's index here is its branch number in fromJson.
     */
    private val RESPONSE_NAMES = listOf("guid", "eventId", "task_object_type", "task_object_guid", "loan", "userLoanApp")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskFragment {
        var guid: String? = null
        var eventId: String? = null
        var taskObjectType: String? = null
        var taskObjectGuid: String? = null
        var loan: TaskFragment.Loan? = null
        var userLoanApp: TaskFragment.UserLoanApp? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> taskObjectType = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> taskObjectGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps LoanAdapter so the nested JSON object is opened and closed around
                // it, and nullable() turns a JSON null into a null loan without calling the inner
                // adapter.
                4 -> loan = LoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> userLoanApp = LoanFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Any of the four required strings that never appeared makes its !! throw a
        // NullPointerException, while loan and userLoanApp may stay null.
        return TaskFragment(
            guid = guid!!,
            eventId = eventId!!,
            taskObjectType = taskObjectType!!,
            taskObjectGuid = taskObjectGuid!!,
            loan = loan,
            userLoanApp = userLoanApp
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskFragment) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("task_object_type")
        StringAdapter.toJson(writer, customScalarAdapters, value.taskObjectType)
        writer.name("task_object_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.taskObjectGuid)
        writer.name("loan")
        // A null loan is still written, as the name followed by a JSON null.
        LoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
        writer.name("userLoanApp")
        LoanFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
    }

}
