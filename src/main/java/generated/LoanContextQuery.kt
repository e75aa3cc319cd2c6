package generated

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The loan or loan application that a guid names, as the user sees it (EmbeddedLoanAppActivity
 * stores it once the embedded application names its loan app). Both variables are nullable IDs,
 * left out when absent.
 */
data class LoanContextQuery(
    val userId: Optional<String?> = Optional.Absent,
    val guid: Optional<String?> = Optional.Absent,
) : Query<LoanContextQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    override fun document() = DOCUMENT
    override fun name() = OPERATION_NAME
    override fun id(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if (userId is Optional.Present) {
            writer.name("userId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, userId.value)
        }
        if (guid is Optional.Present) {
            writer.name("guid")
            NullableStringAdapter.toJson(writer, customScalarAdapters, guid.value)
        }
    }

    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /** loan_context is null when the guid names nothing the user may see. */
    data class Data(val loan_context: Loan_context?) : Query.Data

    /** type is "LOAN" or "LOAN_APP"; guid is the loan's or the application's. */
    data class Loan_context(
        val type: String,
        val guid: String,
        val display_name: String?,
    )

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var loanContext: Loan_context? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "loan_context" -> loanContext = LoanContextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return Data(loanContext)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            writer.name("loan_context")
            LoanContextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan_context)
            writer.endObject()
        }
    }

    private object LoanContextAdapter : Adapter<Loan_context> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan_context {
            var type: String? = null
            var guid: String? = null
            var displayName: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "type" -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    "guid" -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                    "display_name" -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return Loan_context(type!!, guid!!, displayName)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan_context) {
            writer.beginObject()
            writer.name("type"); StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("guid"); StringAdapter.toJson(writer, customScalarAdapters, value.guid)
            writer.name("display_name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
            writer.endObject()
        }
    }

    companion object {
        const val OPERATION_NAME = "loanContext"

        val DOCUMENT: String
            get() = "query loanContext(\$userId: ID, \$guid: ID) { loan_context(user_id: \$userId, guid: \$guid) { type guid display_name } }"
    }
}
