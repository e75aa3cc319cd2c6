package app.mapping

import app.form.CustomFormField
import app.form.CustomFormPageDef
import app.form.LoanForm
import app.graphql.OrderVoaFormQuery
import app.loan.graphql.VoaFields
import app.loan2.VOAAccount as SelectedAccount
import app.loan2.VOAAccountTransaction
import app.loan2.VOAResponse
import app.util.toCalendarDate
import app.util.toDateString
import app.util.toDoubleOrZero
import app.util.toIntOrZero
import app.util.toZoneDateOrNull
import java.util.Calendar
import org.json.JSONObject

/**
 * Arguments are positional, so their order must match the SelectedAccount constructor;
 * account_error stays nullable as the enum's raw value.
 */
fun VoaFields.VoaAccount.toLoanItem(): SelectedAccount =
    SelectedAccount(
        this.id ?: "",
        this.institution ?: "",
        this.name ?: "",
        this.type ?: "",
        this.number ?: "",
        this.balance.toDoubleOrZero(),
        this.account_error?.rawValue,
        this.sixty_day_average_balance.toDoubleOrZero(),
        this.available_balance.toDoubleOrZero(),
        this.nsf_count.toIntOrZero(),
        this.owner ?: "",
        this.transactions?.filterNotNull()?.map { tt -> tt.toPaymentItem() } ?: listOf()
    )

/**
 * A missing date becomes an empty string; otherwise it is formatted by toDateString.
 */
fun VoaFields.VoaTransaction.toPaymentItem(): VOAAccountTransaction =
    VOAAccountTransaction(
        this.date?.toDateString() ?: "",
        this.amount.toDoubleOrZero(),
        this.description ?: ""
    )

/**
 * The page definitions are wrapped as the single element of an outer list, and each page's field
 * entries are converted with toString.
 */
fun OrderVoaFormQuery.Voa_order_form.toCustomerRequest(): LoanForm =
    LoanForm(
        this.name ?: "",
        listOf(
            this.structure?.filterNotNull()?.map { vt -> CustomFormPageDef(instructions = vt.instructions ?: "", fields = vt.fields?.map { it.toString() } ?: listOf()) }
                ?: listOf()
        ),
        this.fields.filterNotNull().map { vt ->
            val title = vt.title ?: ""
            // Unlike the other properties, key gets no default and is passed through as received.
            val key = vt.key
            val description = vt.description ?: ""
            val type = vt.type.rawValue
            val required = vt.required ?: false
            // Later field variants take precedence over earlier ones
            var field: CustomFormField? = null
            // Null SSN min or max becomes 0 after conversion to Int.
            vt.onCustomFormSSNField?.let { ssn ->
                field = CustomFormField(min = ssn.min?.toInt().toIntOrZero(), max = ssn.max?.toInt().toIntOrZero(), title = title, key = key, description = description, type = type, required = required)
            }
            // Date bounds keep only their calendar year, so a max that parses to a date becomes
            // that year's number, and a null or unparsable bound becomes 0.
            vt.onCustomFormDateField?.let { dte ->
                field = CustomFormField(
                        min = dte.min.let { d -> d?.toZoneDateOrNull()?.toCalendarDate()?.get(Calendar.YEAR).toIntOrZero() },
                        max = dte.max.let { d -> d?.toZoneDateOrNull()?.toCalendarDate()?.get(Calendar.YEAR).toIntOrZero() },
                        title = title, key = key, description = description, type = type, required = required)
            }
            // allowAllStates defaults to false when absent.
            vt.onCustomFormStateField?.let { fld ->
                field = CustomFormField(title = title, key = key, description = description, type = type, required = required, allowAllStates = fld.allowAllStates ?: false)
            }
            // With no matching variant, a plain field without min, max or state options is built.
            field ?: CustomFormField(title = title, key = key, description = description, type = type, required = required)
        },
        this.values.let {
            // Flattens the prefilled values into a JSONObject with eleven fixed keys; a null
            // values object yields all eleven keys as empty strings.
            JSONObject(
                mapOf(
                    "email" to (it?.email ?: ""),
                    "first_name" to (it?.first_name ?: ""),
                    "last_name" to (it?.last_name ?: ""),
                    "ssn" to (it?.ssn ?: ""),
                    "dob" to (it?.dob ?: ""),
                    "street1" to (it?.street1 ?: ""),
                    "street2" to (it?.street2 ?: ""),
                    "city" to (it?.city ?: ""),
                    "state" to (it?.state ?: ""),
                    "zip" to (it?.zip ?: ""),
                    "phone" to (it?.phone ?: "")
                )
            )
        }
    )

/**
 * A missing report gives an empty account list, and voaType becomes the enum's raw value or null.
 * The guid and the ready and refresh fields pass through unchanged.
 */
fun VoaFields.toLoanResponse(): VOAResponse =
    VOAResponse(
        this.account_report?.accounts?.map { acc -> acc.toLoanItem() } ?: listOf(),
        this.guid,
        voaType = this.account_report?.voa_type?.rawValue,
        reportRefreshedAt = this.report_refreshed_at,
        reportReadyAt = this.report_ready_at,
        reportReady = this.report_ready,
        allowRefresh = this.allow_refresh,
        refreshable = this.report_is_refreshable
    )
