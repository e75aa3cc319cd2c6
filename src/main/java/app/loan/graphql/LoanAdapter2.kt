/*
 * Reads and writes a SylaVio loan record from the flat JSON fields named in RESPONSE_NAMES.
 * Scalars go through Apollo's built-in adapters, dates through the custom scalar adapter
 * registered for DateTimeScalars.type, and nested objects and lists through other adapters wrapped
 * with obj, list and nullable. fromJson collects each field into a nullable local as its key
 * appears, in any order, then builds SylaVio at the end and enforces the required fields there.
 * write emits the same keys in RESPONSE_NAMES order with the same adapter chain per field, so a
 * read branch and its write block must be changed together.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

object LoanAdapter2: Adapter<SylaVio> {
    /**
     * A name's position is the branch number in fromJson's when, so 0 is id and 27 is appraisals;
     * inserting or reordering a name shifts every branch after it.
     */
    private val RESPONSE_NAMES = listOf("id", "guid", "borrower_full_name", "allow_credit_order",
        "allow_prequal", "allow_pre_approval", "allow_voa_order", "has_voa_order", "pending_voa_orders",
        "needing_report_approval_voa_orders", "latest_loan_doc_upload", "has_disclosure_packages",
        "disclosure_alert_count", "disclosure_assignments", "loan_milestones", "borrower", "co_borrower", "loan_amount",
        "loan_type", "loan_program", "loan_purpose", "prequal_sent_date", "preapp_sent_date", "user_loan_app", "buyer_agent",
        "seller_agent", "partners", "appraisals")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SylaVio) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SylaVio {
        // Every local starts null so a key absent from the response can still be detected at
        // construction; only id, guid, allow_prequal and loan_milestones are forced non-null with
        // !! there.
        var __id: String? = null
        var __guid: String? = null
        var __borrower_full_name: String? = null
        var __allow_credit_order: Boolean? = null
        var __allow_prequal: Boolean? = null
        var __allow_pre_approval: Boolean? = null
        var __allow_voa_order: Boolean? = null
        var __has_voa_order: Boolean? = null
        var __pending_voa_orders: Int? = null
        var __needing_report_approval_voa_orders: Int? = null
        var __latest_loan_doc_upload: Date? = null
        var __has_disclosure_packages: Boolean? = null
        var __disclosure_alert_count: Int? = null
        var __disclosure_assignments: List<SylaVio.DisclosureAssignment?>? = null
        var __loan_milestones: List<SylaVio.LoanMilestone?>? = null
        var __borrower: SylaVio.Borrower? = null
        var __co_borrower: SylaVio.CoBorrower? = null
        var __loan_amount: Double? = null
        var __loan_type: String? = null
        var __loan_program: String? = null
        var __loan_purpose: String? = null
        var __prequal_sent_date: Date? = null
        var __preapp_sent_date: Date? = null
        var __user_loan_app: SylaVio.UserLoanApp? = null
        var __buyer_agent: SylaVio.BuyerAgent? = null
        var __seller_agent: SylaVio.SellerAgent? = null
        var __partners: List<SylaVio.Partner2?>? = null
        var __appraisals: List<SylaVio.Appraisal?>? = null
        while (true) {
            // selectName yields the index of the next listed key, skips keys not in
            // RESPONSE_NAMES, and returns -1 at the end of the object, which leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // id and guid are read with the non-null StringAdapter, so a JSON null here fails
                // while reading rather than at the !! below.
                0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> __guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> __borrower_full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> __allow_credit_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the other flags, allow_prequal uses the non-null BooleanAdapter, matching
                // the !! it gets at construction.
                4 -> __allow_prequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> __allow_pre_approval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> __allow_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> __has_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> __pending_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                9 -> __needing_report_approval_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by DateTimeScalars.type,
                // so the conversion is whatever is registered there; nullable() lets a JSON null
                // become a null Date.
                10 -> __latest_loan_doc_upload = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                11 -> __has_disclosure_packages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> __disclosure_alert_count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list() sits directly on obj(false), so array items must be objects, while the
                // trailing nullable() allows the whole array to be JSON null; obj(false) reads
                // each item without buffering it first.
                13 -> __disclosure_assignments = TimestampsAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                // Here nullable() comes before list(), so items may be null but the array itself
                // may not; if the key is absent the local stays null and the !! at construction
                // throws.
                14 -> __loan_milestones = MilestoneDataAdapter.obj(false).nullable().list()
                    .fromJson(reader, customScalarAdapters)
                // obj(true) copies the nested object into a buffer before the inner adapter reads
                // it, which lets that adapter rewind and read it again; obj(false) elsewhere
                // streams straight from the reader.
                15 -> __borrower = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                16 -> __co_borrower = TypenameContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                17 -> __loan_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                18 -> __loan_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> __loan_program = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> __loan_purpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> __prequal_sent_date = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                22 -> __preapp_sent_date = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
                23 -> __user_loan_app = TypedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                24 -> __buyer_agent = PartnerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                25 -> __seller_agent = PartnerAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Both nullable() calls are present, so either the partners array or any item in
                // it may be JSON null.
                26 -> __partners = ContentWrapperAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                27 -> __appraisals = AppraisalHistoriesAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Required fields use !!, so a response without, for example, "id" throws
        // NullPointerException here. List fields pass through filterNotNull, which drops null
        // items, so [a, null, b] becomes [a, b].
        return SylaVio(
              __id!!,
              __guid!!,
              __borrower_full_name,
              __allow_credit_order,
              __allow_prequal!!,
              __allow_pre_approval,
              __allow_voa_order,
              __has_voa_order,
              __pending_voa_orders,
              __needing_report_approval_voa_orders,
              __latest_loan_doc_upload,
              __has_disclosure_packages,
              __disclosure_alert_count,
              __disclosure_assignments?.filterNotNull(),
              __loan_milestones!!.filterNotNull(),
              __borrower,
              __co_borrower,
              __loan_amount,
              __loan_type,
              __loan_program,
              __loan_purpose,
              __prequal_sent_date,
              __preapp_sent_date,
              __user_loan_app,
              __buyer_agent,
              __seller_agent,
              __partners?.filterNotNull(),
              __appraisals?.filterNotNull()
            )
    }

    /**
     * The object's braces are not written here; the caller must open the object before this call
     * and close it afterwards.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SylaVio) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("borrower_full_name")
        // The nullable adapters write an explicit JSON null for a null value, so every key in
        // RESPONSE_NAMES appears in the output whether or not it has a value.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_full_name)

        writer.name("allow_credit_order")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_credit_order)

        writer.name("allow_prequal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_prequal)

        writer.name("allow_pre_approval")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_pre_approval)

        writer.name("allow_voa_order")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)

        writer.name("has_voa_order")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)

        writer.name("pending_voa_orders")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)

        writer.name("needing_report_approval_voa_orders")
        NullableIntAdapter.toJson(writer, customScalarAdapters,
            value.needing_report_approval_voa_orders)

        writer.name("latest_loan_doc_upload")
        // Uses the same registered DateTimeScalars adapter as fromJson, so a Date written here
        // reads back through the same conversion.
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.latest_loan_doc_upload)

        writer.name("has_disclosure_packages")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters,
            value.has_disclosure_packages)

        writer.name("disclosure_alert_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters,
            value.disclosure_alert_count)

        writer.name("disclosure_assignments")
        // Since value.disclosure_assignments holds no null items after fromJson's filterNotNull,
        // the non-null item adapter accepts it; only the whole list may be null.
        TimestampsAdapter.obj(false).list().nullable().toJson(writer,
            customScalarAdapters, value.disclosure_assignments)

        writer.name("loan_milestones")
        // loan_milestones is non-null on SylaVio because fromJson applied !!, so this chain has no
        // outer nullable().
        MilestoneDataAdapter.obj(false).nullable().list().toJson(writer,
            customScalarAdapters, value.loan_milestones)

        writer.name("borrower")
        // When writing, obj(true) builds the nested object in a buffer and then emits it as a
        // whole, mirroring the buffered read.
        TypenameFragmentAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.borrower)

        writer.name("co_borrower")
        TypenameContentAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.co_borrower)

        writer.name("loan_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)

        writer.name("loan_type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_type)

        writer.name("loan_program")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_program)

        writer.name("loan_purpose")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_purpose)

        writer.name("prequal_sent_date")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.prequal_sent_date)

        writer.name("preapp_sent_date")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer,
            customScalarAdapters, value.preapp_sent_date)

        writer.name("user_loan_app")
        TypedEntityAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.user_loan_app)

        writer.name("buyer_agent")
        PartnerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
            value.buyer_agent)

        writer.name("seller_agent")
        PartnerAdapter2.obj(false).nullable().toJson(writer,
            customScalarAdapters, value.seller_agent)

        writer.name("partners")
        // partners and appraisals keep both nullable layers on write as well, so a null list is
        // written as JSON null and never as an empty array.
        ContentWrapperAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.partners)

        writer.name("appraisals")
        AppraisalHistoriesAdapter.obj(false).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.appraisals)
    }
}
