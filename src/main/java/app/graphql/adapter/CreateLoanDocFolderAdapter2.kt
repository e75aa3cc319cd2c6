/*
 * Converts the response data of CreateLanleVanWithDescriptionMutation between JSON and its Data
 * object, whose only field is a nullable createLoanDocFolder. Both directions pass that value
 * through LoanDocFolderAdapter3, wrapped by obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.CreateLanleVanWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateLoanDocFolderAdapter2 : Adapter<CreateLanleVanWithDescriptionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateLanleVanWithDescriptionMutation.Data {
        var createLoanDocFolder: CreateLanleVanWithDescriptionMutation.CreateLoanDocFolder? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> createLoanDocFolder = LoanDocFolderAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateLanleVanWithDescriptionMutation.Data(
            createLoanDocFolder = createLoanDocFolder,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateLanleVanWithDescriptionMutation.Data) {
        writer.name("create_loan_doc_folder")
        LoanDocFolderAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.createLoanDocFolder)
    }

    /**
     * The JSON key is the snake_case create_loan_doc_folder, while the Kotlin property is
     * camelCase. This entry and the name written in toJson must keep the same spelling; if they
     * differ, the field stays null when it is read back.
     */
    private val NAMES: List<String> = listOf("create_loan_doc_folder")
}
