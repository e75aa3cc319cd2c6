// Stand-in for the pricing engine (Optimal Blue) that OBActivity's search reaches through the
// app's server (LoanApi: /integrations/v2/ob/...). The engine is third-party and not rebuilt: the
// search form is made from the loan in the store, and the products, their scenarios and their fees
// are plain results computed from the answers that the search sends (loan amount, property value,
// purpose); nothing is canned per input. Searches are kept in the store ("ob_searches"). The rate lock
// goes through the app's GraphQL (ob_product_search, ob_compliance_questions,
// ob_submit_compliance_questions, ob_lock_rate): the loan's own search, the lender's compliance
// questions from the store, and the lock, kept on the loan as its ob_loan.
package server

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Locale

class Pricing(private val store: Store) {

    private fun searches(): MutableList<MutableMap<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        return store.data.getOrPut("ob_searches") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>
    }

    /** GET /integrations/v2/ob/new_pricing_form?loan_guid=: one page of the loan's scenario, filled from the loan. */
    fun form(loanGuid: String?): Map<String, Any?> {
        val loan = store.find("loans", loanGuid)
        fun field(key: String, title: String, type: String) = mapOf("key" to key, "title" to title, "type" to type, "required" to true)
        return mapOf(
            "name" to "Pricing scenario",
            "structure" to listOf(mapOf("instructions" to "Loan scenario", "fields" to listOf("loan_amount", "property_value", "loan_purpose"))),
            "fields" to listOf(
                field("loan_amount", "Loan amount", "currency"),
                field("property_value", "Property value", "currency"),
                field("loan_purpose", "Loan purpose", "text")),
            "values" to mapOf(
                "loan_amount" to plain(loan?.get("loan_amount")),
                "property_value" to plain(loan?.get("property_value")),
                "loan_purpose" to loan?.get("loan_purpose")))
    }

    /** POST /integrations/v2/ob/search.json with the form's answers ({"values": ...}): the priced products. */
    fun search(body: Map<*, *>): Map<String, Any?> {
        val values = body["values"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val amount = number(values["loan_amount"])
        val value = number(values["property_value"])
        if (amount <= 0.0 || value <= 0.0) return mapOf("error_message" to "Enter the loan amount and the property value.")
        val ltv = amount / value * 100
        // Plain pricing: a base rate per term, 0.25 more above 80% LTV and 0.125 more for a refinance;
        // each step of a quarter point up in rate earns half a point of price. Each product has one limit,
        // its highest LTV (97% and 90%): beyond it the product is not priced, with that limit as its status.
        val adder = (if (ltv > 80) 0.25 else 0.0) + (if (values["loan_purpose"].toString().lowercase() == "refinance") 0.125 else 0.0)
        val searchId = store.newGuid()
        val products = listOf(Triple("30 Year Fixed", 6.0, 97), Triple("15 Year Fixed", 5.375, 90)).mapIndexed { i, (label, base, maxLtv) ->
            val productId = "ob-product-${i + 1}"
            mapOf(
                "product_label" to label, "product_id" to productId, "default_scenario" to 0, "price_status" to (if (ltv <= maxLtv) "Available" else "LTV above $maxLtv%"),
                "scenarios" to (if (ltv <= maxLtv) 0..1 else IntRange.EMPTY).map { step ->
                    mapOf("product_id" to productId, "rate" to fixed(base + adder + step * 0.25),
                        "price" to fixed(99.5 + step * 0.5), "lock_period" to "30")
                })
        }
        val result = mapOf(
            "identifiers" to mapOf("search_id" to searchId),
            "products" to products,
            "product_details" to products.associate { p ->
                p["product_id"] to mapOf("product_label" to p["product_label"], "product_id" to p["product_id"],
                    "origination_fees" to money(amount * 0.01), "adjustments" to emptyList<Any>(),
                    "notes" to listOf(String.format(Locale.US, "LTV %.1f%%", ltv)))
            },
            "fields" to listOf(
                mapOf("label" to "Rate", "key" to "rate", "format" to "*%"),
                mapOf("label" to "Price", "key" to "price"),
                mapOf("label" to "Lock period", "key" to "lock_period", "format" to "* days")),
            "expand_threshold" to 2)
        searches().add(mutableMapOf("guid" to searchId, "values" to values, "loan_amount" to amount, "result" to result))
        return result
    }

    /** GET /integrations/v2/ob/search/{search_id}/products/{product_id}/fees: the origination fee, 1% of the amount searched. */
    fun fees(searchId: String): Map<String, Any?>? {
        val search = searches().firstOrNull { it["guid"] == searchId } ?: return null
        return mapOf("fees" to listOf(mapOf("fee_label" to "Origination", "formatted_amount" to money(search["loan_amount"] as Double * 0.01))))
    }

    /**
     * GET /integrations/v2/ob/search/{search_id}/ineligible: the search's products that its pricing did not
     * price ("price_status" other than "Available"), by that status as the reason (the limit that the
     * scenario is beyond, e.g. "LTV above 90%").
     */
    fun ineligible(searchId: String): Map<String, Any?>? {
        val search = searches().firstOrNull { it["guid"] == searchId } ?: return null
        val result = search["result"] as Map<*, *>
        val rejected = (result["products"] as List<*>).map { it as Map<*, *> }.filter { it["price_status"] != "Available" }
        return mapOf("identifiers" to result["identifiers"], "ineligible_products" to rejected.groupBy { it["price_status"] }.map { (reason, products) ->
            mapOf("reason" to reason, "products" to products.map { mapOf("product_id" to it["product_id"], "product_label" to it["product_label"]) })
        })
    }

    /**
     * ob_product_search: the loan's own search, from its form's values with the values that the app
     * sends (updateValues, a form's JSON); the results go back as the JSON text that the app parses.
     */
    fun searchLoan(params: Map<*, *>): Map<String, Any?>? {
        val loanGuid = params["loanGuid"] as String? ?: return null
        store.find("loans", loanGuid) ?: return null
        @Suppress("UNCHECKED_CAST")
        val sent = (params["updateValues"] as String?)?.let { (store.parse(it) as? Map<*, *>)?.get("values") as? Map<String, Any?> }.orEmpty()
        @Suppress("UNCHECKED_CAST")
        val result = search(mapOf("values" to (form(loanGuid)["values"] as Map<String, Any?>) + sent))
        result["error_message"]?.let { return mapOf("error" to mapOf("message" to it, "label" to "Pricing", "type" to "UNKNOWN"), "success" to false) }
        return mapOf("success" to true, "search_results" to store.toJson(result))
    }

    /** ob_compliance_questions: the lender's questions (the store's first "ob_compliance_questions" form) as JSON text, or none. */
    fun complianceQuestions(): String? = store.collection("ob_compliance_questions")?.firstOrNull()?.let { store.toJson(it) }

    /** ob_submit_compliance_questions: the answers are kept ("ob_compliance_answers"). */
    fun submitAnswers(answers: Any?, loanGuid: Any?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        (store.data.getOrPut("ob_compliance_answers") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>)
            .add(mutableMapOf("loan_guid" to loanGuid, "answers" to answers, "at" to store.now()))
        return mapOf("success" to true)
    }

    /**
     * ob_lock_rate: locks a rate of a search (its product, rate, price and period) on the loan, as
     * its ob_loan, locked at once for the period asked.
     */
    fun lock(params: Map<*, *>): Map<String, Any?>? {
        val loan = store.find("loans", params["loanGuid"]) ?: return null
        if (searches().none { it["guid"] == params["searchId"] && (it["result"] as Map<*, *>)["products"].toString().contains("${params["productId"]}") })
            return mapOf("error" to mapOf("message" to "The search has expired. Run the pricing again.", "label" to "Search expired", "type" to "EXPIRED_SEARCH_ERROR"), "success" to false)
        val period = (params["lockPeriod"] as Number).toInt()
        val expires = Instant.now().plus(period.toLong(), ChronoUnit.DAYS).toString()
        val ob = loan["ob_loan"] as Map<*, *>? // the loan's record at Optimal Blue, if it has one
        loan["ob_loan"] = mutableMapOf("guid" to (ob?.get("guid") ?: loan["guid"]), "id" to (ob?.get("id") ?: store.newGuid()), "status" to "locked", "rate" to params["rate"], "rate_lock_price" to params["price"],
            "rate_lock_period" to period, "rate_lock_request_date" to store.now(), "rate_lock_expiration_date" to expires)
        loan["rate_locked"] = true
        loan["rate_expiration_time"] = expires
        return mapOf("success" to true, "lock_status" to "LOCKED", "lock_period" to period, "lock_expiration_date" to expires)
    }

    private fun number(v: Any?): Double = v?.toString()?.replace(Regex("[^0-9.]"), "")?.toDoubleOrNull() ?: 0.0
    private fun plain(v: Any?): String? = (v as? Number)?.let { String.format(Locale.US, "%.0f", it.toDouble()) } ?: v?.toString()
    private fun fixed(v: Double) = String.format(Locale.US, "%.3f", v)
    private fun money(v: Double) = String.format(Locale.US, "$%,.2f", v)
}
