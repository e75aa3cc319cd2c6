/*
 * Converts query and mutation results into the app's payment models. Each extension casts the
 * receiver's c to the generated data type it expects and walks the nullable fields. When data is
 * null or missing, it returns an empty list or empty strings instead of failing.
 */
package format

import A3.g_2
import app.auth.NexusPayTask as PaymentTask
import app.graphql.CreateNexusPayTaskMutation as CreatePaymentTaskMutation
import app.graphql.MerchantsQuery
import app.graphql.NexusPayTaskTemplatesQuery as PaymentTaskTemplatesQuery
import borrower.payment.BorrowerPaymentMerchant
import borrower.payment.BorrowerPaymentTaskTemplate

// Keeps only active templates.
fun g_2<*>.toEntries(): List<BorrowerPaymentTaskTemplate> {
    // The as cast accepts null but throws if c holds another data type. A null at any step yields
    // an empty mutable list, null nodes are dropped, and only templates whose active is true reach
    // BorrowerPaymentTaskTemplate.maker.
    return (c as PaymentTaskTemplatesQuery.Data?)
        ?.nexusPayTaskTemplates
        ?.nodes
        ?.mapNotNull { node ->
            node?.taskTemplateFragment?.takeIf { it.active }
                ?.let { BorrowerPaymentTaskTemplate.maker(it) }
        }
        ?.toList()
        ?: mutableListOf()
}

internal fun g_2<*>.toItems(): List<BorrowerPaymentMerchant> {
    // A null result returns an empty list; each merchant fragment is copied field by field, and a
    // missing verificationLanguage becomes an empty string.
    val merchants = (c as MerchantsQuery.Data?)?.merchants ?: return emptyList()
    return merchants.map { merchant ->
        merchant.merchantFragment.let {
            BorrowerPaymentMerchant(
                id = it.id,
                guid = it.guid,
                nickname = it.nickname,
                creditAllowed = it.creditAllowed,
                achAllowed = it.achAllowed,
                splitAllowed = it.splitAllowed,
                isTest = it.isTest,
                verificationLanguage = it.verificationLanguage.orEmpty()
            )
        }
    }
}

fun g_2<*>.toDetails(): PaymentTask {
    val data = (c as CreatePaymentTaskMutation.Data?)?.createNexusPayTask
    // id and guid default to empty strings, so even a null response yields a PaymentTask rather
    // than null, while merchantGuid and invoiceNumber stay nullable.
    val details = (c as CreatePaymentTaskMutation.Data?)?.createNexusPayTask?.nexusPayTask
    return PaymentTask(
        id = details?.id.orEmpty(),
        guid = details?.guid.orEmpty(),
        merchantGuid = details?.merchant?.guid,
        invoiceNumber = details?.invoiceNumber
    )
}
