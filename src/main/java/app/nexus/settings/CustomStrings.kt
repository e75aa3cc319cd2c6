/*
 * Declares an Apollo query for the server's overridable texts and the adapters for its JSON. The
 * query takes no variables and selects one root field, customStrings, an object of 46 nullable
 * strings; DataAdapter reads that field and hands its object to CustomStringsAdapter, which
 * matches each JSON name to a slot by its position in one list. That list and the constructor's
 * parameters must keep the same order, and the document must ask for every name the list reads.
 * Two extensions run the query on the held client as a flow and pull its strings out of a
 * response.
 */
package app.nexus.settings

import app.network.ApolloClientHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.coroutines.flow.Flow

/**
 * The texts that the server overrides, under the names that CustomStringsStore reads; each is null
 * where the server keeps the bundled default.
 */
data class CustomStrings(
    val continueLoanAppScreenBody: String?,
    val continueLoanAppScreenButton: String?,
    val continueLoanAppScreenTitle: String?,
    val finishedLoanAppScreenBody: String?,
    val finishedLoanAppScreenTitle: String?,
    val loanOfficerTerm: String?,
    val preApprovalTerm: String?,
    val preQualTerm: String?,
    val requestedDocsTerm: String?,
    val sendLoanAppScreenBody: String?,
    val sendLoanAppScreenButton: String?,
    val sendLoanAppScreenTitle: String?,
    val shareThisAppTerm: String?,
    val startLoanAppScreenBody: String?,
    val startLoanAppScreenButton: String?,
    val startLoanAppScreenTitle: String?,
    val supportEmail: String?,
    val supportPhone: String?,
    val visitWebsiteTerm: String?,
    val loanInfoAccessMessage: String?,
    val loanInfoAccessButton: String?,
    val creditAuthFlowConfirmation: String?,
    val scannerTakePictureButton: String?,
    val scannerSendFileButton: String?,
    val scannerDraftsAndSentButton: String?,
    val enterAuthenticationCodeMessage: String?,
    val getANewCodeButton: String?,
    val selectMethodOfAuthenticationMessage: String?,
    val sendCodeButton: String?,
    val twoFactorAuthNeededMessage: String?,
    val verifyCodeButton: String?,
    val verifyPhoneTitle: String?,
    val verifyPhoneMessage: String?,
    val verifyPhoneButton: String?,
    val cancelVerifyPhoneButton: String?,
    val newLoanAppMenuText: String?,
    val newLoanAppDialogTitle: String?,
    val newLoanAppDialogText: String?,
    val newLoanAppDialogCheckbox: String?,
    val newLoanAppDialogConfirmButton: String?,
    val inactiveLoanBannerLoanText: String?,
    val inactiveLoanBannerNewLoanText: String?,
    val informationSharingBody: String?,
    val optOutNoticeBody: String?,
    val sellingInformationBodyOne: String?,
    val sellingInformationBodyTwo: String?
)

/**
 * Fetches the server's custom strings.
 */
class CustomStringsQuery : Query<CustomStringsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // Nothing to write: the query declares no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    // obj() wraps the adapter so it opens the data object before fromJson runs and closes it
    // after.
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    // Describes the root as a field named data of type Query, with no arguments or selections
    // given.
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    // With no variables every instance asks for the same thing, so any two are equal and hashCode
    // gives them all the class's hash.
    override fun equals(other: Any?) = other is CustomStringsQuery

    override fun hashCode() = CustomStringsQuery::class.hashCode()

    // The response's data; customStrings is null when the server sends null for it or leaves it
    // out.
    data class Data(
        val customStrings: CustomStrings?
    ) : Query.Data

    private object DataAdapter : Adapter<Data> {
        /**
         * nullable() reads a JSON null as null before obj() would try to open an object.
         */
        private val customStringsAdapter = CustomStringsAdapter.obj().nullable()

        /**
         * Reads only the data object's names and values; its braces are handled by obj().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // Stays null when the response has no customStrings name.
            var customStrings: CustomStrings? = null
            while (true) {
                // Index 0 is the only field; any other index, including the -1 that ends the
                // names, stops the loop.
                when (reader.selectName(listOf("customStrings"))) {
                    // Reads null or the whole object through the adapters below.
                    0 -> customStrings = customStringsAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(customStrings)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the name then the nullable object, mirroring what fromJson reads.
            writer.name("customStrings")
            customStringsAdapter.toJson(writer, customScalarAdapters, value.customStrings)
        }
    }

    // Reads and writes the customStrings object's 46 nullable strings, driven entirely by the
    // fields list.
    private object CustomStringsAdapter : Adapter<CustomStrings> {
        /**
         * Each pair links a JSON name to its property; a pair's position is also its slot in
         * fromJson's array and its argument position in the constructor, e.g. loanOfficerTerm sits
         * at index 5 here and is read from v[5].
         */
        private val fields = listOf(
            "continueLoanAppScreenBody" to CustomStrings::continueLoanAppScreenBody,
            "continueLoanAppScreenButton" to CustomStrings::continueLoanAppScreenButton,
            "continueLoanAppScreenTitle" to CustomStrings::continueLoanAppScreenTitle,
            "finishedLoanAppScreenBody" to CustomStrings::finishedLoanAppScreenBody,
            "finishedLoanAppScreenTitle" to CustomStrings::finishedLoanAppScreenTitle,
            "loanOfficerTerm" to CustomStrings::loanOfficerTerm,
            "preApprovalTerm" to CustomStrings::preApprovalTerm,
            "preQualTerm" to CustomStrings::preQualTerm,
            "requestedDocsTerm" to CustomStrings::requestedDocsTerm,
            "sendLoanAppScreenBody" to CustomStrings::sendLoanAppScreenBody,
            "sendLoanAppScreenButton" to CustomStrings::sendLoanAppScreenButton,
            "sendLoanAppScreenTitle" to CustomStrings::sendLoanAppScreenTitle,
            "shareThisAppTerm" to CustomStrings::shareThisAppTerm,
            "startLoanAppScreenBody" to CustomStrings::startLoanAppScreenBody,
            "startLoanAppScreenButton" to CustomStrings::startLoanAppScreenButton,
            "startLoanAppScreenTitle" to CustomStrings::startLoanAppScreenTitle,
            "supportEmail" to CustomStrings::supportEmail,
            "supportPhone" to CustomStrings::supportPhone,
            "visitWebsiteTerm" to CustomStrings::visitWebsiteTerm,
            "loanInfoAccessMessage" to CustomStrings::loanInfoAccessMessage,
            "loanInfoAccessButton" to CustomStrings::loanInfoAccessButton,
            "creditAuthFlowConfirmation" to CustomStrings::creditAuthFlowConfirmation,
            "scannerTakePictureButton" to CustomStrings::scannerTakePictureButton,
            "scannerSendFileButton" to CustomStrings::scannerSendFileButton,
            "scannerDraftsAndSentButton" to CustomStrings::scannerDraftsAndSentButton,
            "enterAuthenticationCodeMessage" to CustomStrings::enterAuthenticationCodeMessage,
            "getANewCodeButton" to CustomStrings::getANewCodeButton,
            "selectMethodOfAuthenticationMessage" to CustomStrings::selectMethodOfAuthenticationMessage,
            "sendCodeButton" to CustomStrings::sendCodeButton,
            "twoFactorAuthNeededMessage" to CustomStrings::twoFactorAuthNeededMessage,
            "verifyCodeButton" to CustomStrings::verifyCodeButton,
            "verifyPhoneTitle" to CustomStrings::verifyPhoneTitle,
            "verifyPhoneMessage" to CustomStrings::verifyPhoneMessage,
            "verifyPhoneButton" to CustomStrings::verifyPhoneButton,
            "cancelVerifyPhoneButton" to CustomStrings::cancelVerifyPhoneButton,
            "newLoanAppMenuText" to CustomStrings::newLoanAppMenuText,
            "newLoanAppDialogTitle" to CustomStrings::newLoanAppDialogTitle,
            "newLoanAppDialogText" to CustomStrings::newLoanAppDialogText,
            "newLoanAppDialogCheckbox" to CustomStrings::newLoanAppDialogCheckbox,
            "newLoanAppDialogConfirmButton" to CustomStrings::newLoanAppDialogConfirmButton,
            "inactiveLoanBannerLoanText" to CustomStrings::inactiveLoanBannerLoanText,
            "inactiveLoanBannerNewLoanText" to CustomStrings::inactiveLoanBannerNewLoanText,
            "informationSharingBody" to CustomStrings::informationSharingBody,
            "optOutNoticeBody" to CustomStrings::optOutNoticeBody,
            "sellingInformationBodyOne" to CustomStrings::sellingInformationBodyOne,
            "sellingInformationBodyTwo" to CustomStrings::sellingInformationBodyTwo
        )
        /**
         * Built once, so every selectName call reuses the same list of names.
         */
        private val names = fields.map { it.first }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomStrings {
            // One slot per field, all null to start, so a name the response leaves out stays null.
            val v = arrayOfNulls<String>(fields.size)
            while (true) {
                // The index is the name's position in names, which is also its position in fields.
                val index = reader.selectName(names)
                // -1 ends the loop; obj() then closes the object.
                if (index == -1) break
                // Reads a string or a JSON null; a repeated name overwrites the earlier value.
                v[index] = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Positional: v[0] through v[45] cover all 46 fields in list order, so a field
            // inserted mid-list without the matching constructor change would shift every later
            // text into the wrong property.
            return CustomStrings(
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39], v[40], v[41], v[42], v[43], v[44], v[45]
            )
        }

        /**
         * Writes only the names and values; the enclosing braces come from obj().
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomStrings) {
            // Writes every field in list order, nulls included, so the output always carries all
            // 46 names.
            for ((name, read) in fields) {
                writer.name(name)
                // read(value) calls the property reference, pulling that field's text from the
                // object.
                NullableStringAdapter.toJson(writer, customScalarAdapters, read(value))
            }
        }
    }

    companion object {
        const val OPERATION_NAME = "CustomStrings"
        /**
         * Fixed id returned by id() for this operation.
         */
        const val OPERATION_ID = "492ac847760f27681128948acfce2c2f30a345f685e30a8cebc6f2cdddea4b48"
        /**
         * The query text: one selection of customStrings listing every name in the fields list.
         */
        const val OPERATION_DOCUMENT =
            "query CustomStrings { customStrings { continueLoanAppScreenBody continueLoanAppScreenButton continueLoanAppScreenTitle finishedLoanAppScreenBody finishedLoanAppScreenTitle loanOfficerTerm preApprovalTerm preQualTerm requestedDocsTerm sendLoanAppScreenBody sendLoanAppScreenButton sendLoanAppScreenTitle shareThisAppTerm startLoanAppScreenBody startLoanAppScreenButton startLoanAppScreenTitle supportEmail supportPhone visitWebsiteTerm loanInfoAccessMessage loanInfoAccessButton creditAuthFlowConfirmation scannerTakePictureButton scannerSendFileButton scannerDraftsAndSentButton enterAuthenticationCodeMessage getANewCodeButton selectMethodOfAuthenticationMessage sendCodeButton twoFactorAuthNeededMessage verifyCodeButton verifyPhoneTitle verifyPhoneMessage verifyPhoneButton cancelVerifyPhoneButton newLoanAppMenuText newLoanAppDialogTitle newLoanAppDialogText newLoanAppDialogCheckbox newLoanAppDialogConfirmButton inactiveLoanBannerLoanText inactiveLoanBannerNewLoanText informationSharingBody optOutNoticeBody sellingInformationBodyOne sellingInformationBodyTwo } }"
    }
}

/**
 * Cold flow of the custom strings query's responses.
 */
fun ApolloClientHolder.observeSnapshot(): Flow<ApolloResponse<CustomStringsQuery.Data>> =
    client.query(CustomStringsQuery()).toFlow()

/**
 * The response's custom strings, or null when it holds none.
 */
val ApolloResponse<CustomStringsQuery.Data>.dataOrNull: CustomStrings?
    get() = data?.customStrings
