/*
 * Models a multi-phase loan questionnaire built from a JSON description. The companion's
 * formFactory splits the structure into phases of page definitions, keeps the field definitions,
 * and holds the answers in a mutable values object. The navigation methods walk pages within one
 * phase and skip any page whose condition, checked by matchesAnswer against the current answers,
 * does not hold. Typed getters, putValue and removeValue read and edit those answers in place, and
 * equality depends on them alone. Two companion extensions turn the answers into product-search
 * parameter objects by reading each key as a string and parsing it.
 */
package app.form

import app.network2.fromJsonResponse
import app.network2.jsonObjectRequestConverter
import app.network2.jsonArrayToList
import app.util.StringHelpers.nullIfBlank
import app.util.getBoolean
import app.util.getDouble
import app.util.getInt
import app.util.getJsonArrayOrEmpty
import app.util.getMappedList
import app.util.getObject
import app.util.getStringList
import app.util.getStringOrEmpty
import app.util.putValue
import A3.D_2
import loan.model.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * All defaults give an empty form with no phases. values is mutated in place by putValue,
 * putValues and removeValue, so every holder of this instance sees those edits.
 */
class LoanForm(
    private val name: String = "",
    private val phases: List<List<CustomFormPageDef>> = emptyList(),
    val fieldDefinitions: List<CustomFormField> = emptyList(),
    val values: JSONObject = JSONObject(),
    private val formJSON: JSONObject = JSONObject(),
    val error: String = ""
) {
    /**
     * Computed once at construction; phases is a read-only list, so the count stays in step with
     * getPhase.
     */
    val phaseCount: Int = phases.size

    // Blank strings are treated as missing; the result is always Present, possibly holding null.
    private fun <T : Any> readTypedValue(
        key: String,
        parser: (String) -> T?
    ): D_2<T?> =
        D_2.c_2(
            (values.opt(key) as? String).nullIfBlank()
                ?.let(parser)
        )

    private fun <T : Any> readTypedField(
        key: String,
        parser: (String) -> T?
    ): D_2<T?> =
        D_2.c_2(
            (values.opt(key) as? String)
                ?.let(parser)
        )

    /**
     * Scans backwards from the page before the given one for the first shown page. If none is
     * found, the page is clamped into the phase's range, so with 3 pages a start of 0 returns 0
     * and a start of 5 returns 2. An unknown phase returns the page unchanged.
     */
    fun findPrevVisible(phase: Int, page: Int): Int =
        getPhase(phase)
            ?.let { phases ->
                (page - 1 downTo 0).firstOrNull { idx ->
                    val pageDef = phases[idx]
                    // Visibility is evaluated against the current answers, so the result changes
                    // as values are edited.
                    isPageShown(pageDef)
                }
                    ?: when {
                        page < 0 -> 0
                        page >= getPhaseSize(phase) -> getPhaseSize(phase) - 1
                        else -> page
                    }
            }
            ?: page

    /**
     * Mirror of findPrevVisible going forwards, up to but not including getPhaseSize. With 3 pages
     * and page 1 where page 2 is hidden, the range holds only 2, nothing matches, and the fallback
     * returns 1.
     */
    fun findNextVisible(phase: Int, page: Int): Int =
        getPhase(phase)
            ?.let { phases: List<CustomFormPageDef> ->
                (page + 1 until getPhaseSize(phase)).firstOrNull { idx ->
                    val pageDef = phases[idx]
                    isPageShown(pageDef)
                }
                    ?: when {
                        // This fallback is what hasNextVisible relies on: when no later page is
                        // shown, a valid in-range page comes back unchanged and so is not greater
                        // than the input.
                        page < 0 -> 0
                        page >= getPhaseSize(phase) -> getPhaseSize(phase) - 1
                        else -> page
                    }
            }
            ?: page

    /**
     * Used for multi_choice answers, which are stored as a list of strings under one key.
     */
    fun getMultiValues(key: String): Array<String> =
        values
            .getStringList(key)
            .toTypedArray<String>()

    /**
     * Answers for dob and year_built are normalised from slashes to dashes, so "01/02/1990"
     * becomes "01-02-1990". After that, a literal "null" in any case is reported as empty.
     */
    fun getString(key: String): String =
        values
            .getStringOrEmpty(key)
            .let {
                // The replacement runs before the null check, and matchesAnswer compares against
                // this normalised text.
                if (it.contains("/") && (key == "dob" || key == "year_built")) it.replace("/", "-") else it
            }
            .let {
                if (it.equals("null", ignoreCase = true)) "" else it
            }

    /**
     * Unlike the other phase accessors this one does not tolerate bad input. An unknown phase
     * fails on the non-null assertion, and an out-of-range page fails on the list index.
     */
    fun getPage(
        phase: Int,
        page: Int
    ): CustomFormPageDef = getPhase(phase)!![page]

    /**
     * Returns 0 for an unknown phase, so callers can use it as a loop bound without checking the
     * phase first.
     */
    fun getPhaseSize(phase: Int): Int = getPhase(phase)?.size ?: 0

    private fun getPhase(phase: Int): List<CustomFormPageDef>? =
        phases.getOrNull(phase)

    /**
     * True only when findNextVisible moved strictly forward; its clamping fallback never does for
     * an in-range page.
     */
    fun hasNextVisible(phase: Int, page: Int): Boolean = findNextVisible(phase, page) > page

    /**
     * A page with no conditional field is always shown, because matchesAnswer treats a null or
     * blank field as satisfied.
     */
    fun isPageShown(pageDef: CustomFormPageDef): Boolean =
        matchesAnswer(pageDef.conditionalField, pageDef.conditionalValue)

    /**
     * Decides a page condition by the shape of the expected value. A null value means the field's
     * boolean answer must be true. A blank value means the answer must be blank. Any other value
     * is compared case-insensitively.
     */
    fun matchesAnswer(field: String?, value: String?): Boolean =
        field.isNullOrBlank() || when {
            // The smart cast to a non-null field holds here because isNullOrBlank already returned
            // false.
            value == null -> getBoolean(field)
            // Reads the raw stored string, without getString's normalisation, so a stored "null"
            // text counts as not blank here.
            value.isBlank() -> values.getStringOrEmpty(field).isBlank()
            else -> findField(field)
                ?.takeIf { it.type == "multi_choice" }
                ?.let { getMultiValues(field).any { str -> value.equals(str, ignoreCase = true) } }
                ?: value.equals(getString(field), ignoreCase = true)
        }

    /**
     * Validation logic lives entirely in the supplied validator; this only hands it the form.
     */
    fun validate(validator: FormFieldValidator): Boolean =
        validator.validate(this)

    /**
     * Looks at only the first field key on the page, resolves its definition and checks its type
     * against fieldTypes. A missing phase, empty page or undefined field yields false. An
     * out-of-range page index throws from get rather than returning false.
     */
    fun hasSpecialType(phase: Int, page: Int): Boolean =
        getPhase(phase)
            ?.get(page)
            ?.fields
            ?.firstOrNull()
            ?.let { findField(it)?.type }
            ?.let { fieldTypes.contains(it) }
            ?: false

    /**
     * -1 stands for a missing or unreadable answer, so callers cannot tell it apart from a stored
     * -1.
     */
    fun getInt(key: String): Int =
        values.getInt(key, -1)

    /**
     * Uses the same -1 fallback as getInt, here as a double.
     */
    fun getDouble(key: String): Double =
        values.getDouble(key, -1.0)

    /**
     * A missing answer reads as false, which also drives matchesAnswer when its expected value is
     * null.
     */
    fun getBoolean(key: String): Boolean =
        values.getBoolean(key, false)

    /**
     * findLast means that if two definitions share a key, the later one in the fields array wins.
     */
    fun findField(defID: String): CustomFormField? =
        fieldDefinitions.findLast { it.key == defID }

    /**
     * Null or blank keys are ignored silently, so removing with them is a no-op.
     */
    fun removeValue(key: String?) {
        if (!key.isNullOrBlank()) {
            values.remove(key)
        }
    }

    /**
     * Unlike putValue, this does not check the key for blankness.
     */
    fun putValues(key: String, value: Array<String>) {
        values.putValue(key, value)
    }

    /**
     * Null or blank keys are ignored; the value is passed through as given, including null.
     */
    fun putValue(key: String?, value: String?) {
        if (!key.isNullOrBlank()) {
            values.putValue(key, value)
        }
    }

    /**
     * Builds a new object holding only the answers under "values"; formCreatorLazy uses this as
     * the request body.
     */
    fun toJson(): JSONObject =
        JSONObject().putValue("values", values)

    /**
     * Calls putValue on the stored formJSON itself rather than on a new object, so the full
     * original description carries the current answers.
     */
    fun toFullJson(): JSONObject =
        formJSON.putValue("values", values)

    /**
     * Two forms are equal when their answers serialise identically; name, phases, field
     * definitions and error are ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is LoanForm && other.values.toString(0) == values.toString(0)

    /**
     * Hashes the same serialised text that equals compares, so equal forms share a hash.
     */
    override fun hashCode(): Int =
        values.toString(0).hashCode()

    /**
     * Searches the field keys placed on pages across all phases, not fieldDefinitions, so a field
     * defined but never placed on a page reports false.
     */
    fun containsField(key: String): Boolean =
        phases.any { it.any { def -> def.fields.contains(key) } }

    companion object PARSER {
        /**
         * Reads name, structure, fields, values and error from the response JSON. It also keeps
         * the whole object as formJSON so toFullJson and toProductRequest can reach keys the
         * constructor does not parse.
         */
        val formFactory: (JSONObject) -> LoanForm = {
            LoanForm(
                name = it.getStringOrEmpty("name"),
                phases = parseStructure(it.getJsonArrayOrEmpty("structure")),
                fieldDefinitions = it.getMappedList(
                    "fields",
                    CustomFormField.fromJson
                ),
                values = it.getObject("values"),
                formJSON = it,
                error = it.getStringOrEmpty("error")
            )
        }

        val formCreator = fromJsonResponse(formFactory)

        /**
         * The argument is cast to LoanForm, so passing any other type throws ClassCastException.
         */
        val formCreatorLazy = jsonObjectRequestConverter { (it as LoanForm).toJson() }

        /**
         * Entries that are not JSON objects are dropped instead of failing the whole phase.
         */
        private val phaseParser: (JSONArray) -> List<CustomFormPageDef> = {
            val pageFactory = CustomFormPageDef.maker
            (0 until it.length()).mapNotNull { idx ->
                (it.get(idx) as? JSONObject)?.let(pageFactory)
            }
        }

        /**
         * The field types checked by hasSpecialType against the first field of a page.
         */
        val fieldTypes: Set<String> =
            setOf(
                "currency",
                "email",
                "integer",
                "percentage",
                "phone",
                "zip",
                "ssn",
                "text"
            )

        // The structure is either a list of phases or a single phase of pages.
        private fun parseStructure(array: JSONArray): List<List<CustomFormPageDef>> = try {
            // An empty array makes this index access throw, which lands in the catch below and
            // yields no phases. Only the first element's type picks the layout; in the nested
            // case, non-array entries are skipped.
            when (array[0]) {
                is JSONArray -> (0 until array.length()).mapNotNull { idx ->
                    (array[idx] as? JSONArray)?.let(phaseParser)
                }
                is JSONObject -> listOf(phaseParser(array))
                else -> emptyList()
            }
        } catch (e: Exception) {
            // Any failure, including one raised while building pages, is logged and swallowed.
            e.printStackTrace()
            // The form is still built, but with phaseCount 0.
            emptyList()
        }

        /**
         * Expects formJSON to hold a fields array whose last entry keyed "products" has a
         * remote_mapping map; otherwise the unchecked casts below throw.
         */
        fun LoanForm.toProductRequest(): PricingMortechProductSearchParams {
            // A missing or non-array products answer gives an empty list, so productIdList is then
            // empty.
            val products: List<String> =
                (values.opt("products") as? JSONArray)
                    ?.jsonArrayToList()
                    ?.map { it.toString() }
                    ?: emptyList()
            // Converts the fields array to plain lists and maps, then takes the remote_mapping of
            // the last products field.
            val remoteMapping: HashMap<*, *> =
                ((formJSON.opt("fields") as JSONArray).jsonArrayToList().findLast {
                    (it as? HashMap<*, *>)?.get("key") == "products"  // accept only `products`
                } as? HashMap<*, *>)
                    ?.get("remote_mapping") as HashMap<*, *>
            // Each selected product key is translated through the mapping. For example, with a
            // mapping of {"a": 12}, the product list ["a"] becomes ["12"].
            val productIds: List<String> =
                products.map { remoteMapping[it].toString() } // unmapped products become "null"
            // loanAmount is the only plain value and falls back to 0.0 when missing or
            // non-numeric. propertyZip passes the raw stored object of any type. targetPrice is
            // parsed as a double and truncated, so "99.7" gives 99.
            return PricingMortechProductSearchParams(
                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                appraisedValue = readTypedField("appraisedValue", { it.toDoubleOrNull() }),
                loanPurpose = readTypedValue("loanPurpose", PricingMortechLoanPurpose.Companion::fromRawValue),
                cashOutReason = readTypedValue("cashOutReason", PricingMortechCashOutReason.Companion::fromRawValue),
                propertyType = readTypedValue("propertyType", PricingMortechPropertyType.Companion::findByRawValue),
                propertyState = readTypedValue("propertyState", Stamp.Companion::safeValueOf),
                propertyZip = D_2.c_2(values.opt("propertyZip")),
                propertyCounty = D_2.c_2(values.opt("propertyCounty") as? String),
                downPayment = readTypedField("downPayment", { it.toDoubleOrNull() }),
                ltv = readTypedField("ltv", { it.toDoubleOrNull() }),
                cltv = readTypedField("cltv", { it.toDoubleOrNull() }),
                coverageType = readTypedValue("coverageType", PricingMortechCoverageType.Companion::fromRawValue),
                pmi = readTypedField("pmi", { it.toDoubleOrNull() }),
                firstTimeHomeBuyer = readTypedField("firstTimeHomeBuyer", { it.toBoolean() }),
                fico = readTypedField("fico", { it.toIntOrNull() }),
                ntc = readTypedField("ntc", { it.toBoolean() }),
                occupancy = readTypedValue("occupancy", PricingMortechOccupancy.Companion::findByRawValue),
                targetPrice = D_2.c_2((values.opt("targetPrice") as? String)?.toDoubleOrNull()?.toInt()),
                minRate = readTypedField("minRate", { it.toDoubleOrNull() }),
                maxRate = readTypedField("maxRate", { it.toDoubleOrNull() }),
                view = readTypedField("view", { it.toIntOrNull() }),
                dtiPercent = readTypedField("dtiPercent", { it.toDoubleOrNull() }),
                lockInDays = readTypedField("lockInDays", { it.toIntOrNull() }),
                deliveryType = readTypedValue("deliveryType", PricingMortechDeliveryType.Companion::fromRawValue),
                waiveEscrow = readTypedField("waiveEscrow", { it.toBoolean() }),
                roundPrice = readTypedField("roundPrice", { it.toBoolean() }),
                currentMortgageBalance = readTypedField("currentMortgageBalance", { it.toDoubleOrNull() }),
                taxes = readTypedField("taxes", { it.toDoubleOrNull() }),
                insurance = readTypedField("insurance", { it.toDoubleOrNull() }),
                units = readTypedField("units", { it.toIntOrNull() }),
                pmiCompany = readTypedValue("pmiCompany", PricingMortechPmiCompany.Companion::findByRawValue),
                noMi = readTypedField("noMi", { it.toIntOrNull() }),
                financeMi = readTypedField("financeMi", { it.toBoolean() }),
                noClosingCost = readTypedField("noClosingCost", { it.toBoolean() }),
                rebateAmount = readTypedField("rebateAmount", { it.toDoubleOrNull() }),
                lienPosition = readTypedField("lienPosition", { it.toIntOrNull() }),
                vaType = readTypedValue("vaType", PricingMortechVaType.Companion::findByRawValue),
                subsequentUse = readTypedField("subsequentUse", { it.toBoolean() }),
                program = readTypedValue("program", PricingMortechLoanProgram.Companion::fromRawValue),
                includeCompliance = readTypedField("includeCompliance", { it.toBoolean() }),
                lenderPaidYsp = readTypedField("lenderPaidYsp", { it.toBoolean() }),
                ignoreProductMapping = readTypedField("ignoreProductMapping", { it.toBoolean() }),
                productIdList = D_2.c_2(productIds)
            )
        }

        /**
         * Builds the second kind of search parameters from the same answers, using the same
         * string-parsing helpers as toProductRequest. It does not touch formJSON, so it needs
         * nothing beyond values.
         */
        fun LoanForm.toPricingRequest(): PricingSupremeProductSearchParams {
            // zipCode passes the raw stored object, and reserves is truncated like targetPrice.
            // armFixedTermMonths becomes a one-item list, or null when absent or non-numeric.
            // amortizationTerms, amortizationTypes and docTypes become a one-item list, or an
            // empty list when absent.
            return PricingSupremeProductSearchParams(

                loanAmount = (values.opt("loanAmount") as? String)?.toDoubleOrNull() ?: 0.0,
                totalLoanAmount = readTypedField("totalLoanAmount", { it.toDoubleOrNull() }),

                loanPurpose = readTypedValue("loanPurpose", PricingSupremeLoanPurpose.Companion::findByRawValue),
                purchasePrice = readTypedField("purchasePrice", { it.toDoubleOrNull() }),
                propertyValue = readTypedField("propertyValue", { it.toDoubleOrNull() }),
                propertyType = readTypedValue("propertyType", PricingPropertyType.Companion::invoke),
                stateShortCode = readTypedValue("stateShortCode", Stamp.Companion::safeValueOf),
                countyName = D_2.c_2(values.opt("countyName") as? String),
                city = D_2.c_2(values.opt("city") as? String),
                zipCode = D_2.c_2(values.opt("zipCode")),

                ltv = readTypedField("ltv", { it.toDoubleOrNull() }),
                cltv = readTypedField("cltv", { it.toDoubleOrNull() }),
                hcltv = readTypedField("hcltv", { it.toDoubleOrNull() }),
                firstTimeHomeBuyer = readTypedField("firstTimeHomeBuyer", { it.toBoolean() }),
                borrowerFico = (readTypedField("borrowerFico", { it.toIntOrNull() })),
                nonTraditionalCredit = readTypedField("nonTraditionalCredit", { it.toBoolean() }),
                desiredPrice = readTypedField("desiredPrice", { it.toDoubleOrNull() }),
                minRate = readTypedField("minRate", { it.toDoubleOrNull() }),
                maxRate = readTypedField("maxRate", { it.toDoubleOrNull() }),
                debtToIncome = readTypedField("debtToIncome", { it.toDoubleOrNull() }),

                desiredLockPeriod = readTypedValue("desiredLockPeriod", LockPeriod.Companion::fromRawValue),
                waiveEscrow = readTypedField("waiveEscrow", { it.toBoolean() }),
                currentMortgageBalance = readTypedField("currentMortgageBalance", { it.toDoubleOrNull() }),
                numberOfStories = readTypedValue("numberOfStories", NumberOfStories.Companion::fromRawValue),
                numberOfUnits = readTypedValue("numberOfUnits", NumberOfUnits.Companion::fromRawValue),
                financeMi = readTypedField("financeMi", { it.toBoolean() }),

                subordinateFinancing = readTypedField("subordinateFinancing", { it.toDoubleOrNull() }),
                desiredRateInPoints = readTypedField("desiredRateInPoints", { it.toDoubleOrNull() }),

                productEligibilityFilter = readTypedValue("productEligibilityFilter", EligibleProductFilter.Companion::fromRawValue),
                includeAdjustments = readTypedField("includeAdjustments", { it.toBoolean() }),
                includeProductDetails = readTypedField("includeProductDetails", { it.toBoolean() }),
                includeIneligibilityReason = readTypedField("includeIneligibilityReason", { it.toBoolean() }),
                includeFees = readTypedField("includeFees", { it.toBoolean() }),

                reserves = D_2.c_2((values.opt("reserves") as? String)?.toDoubleOrNull()?.toInt()),
                residenceStatus = readTypedValue("residenceStatus", ResidenceStatus.Companion::invoke),
                selfEmployed = readTypedField("selfEmployed", { it.toBoolean() }),
                armFixedTermMonths = D_2.c_2(
                    (values.opt("armFixedTermMonths") as? String)?.toIntOrNull()?.let { listOf(it) }
                ),

                amortizationTerms = D_2.c_2(
                    (values.opt("amortizationTerms") as? String)
                        ?.let { listOf(AmortizationTermMonths.findByRawValue(it)) }
                        ?: emptyList()
                ),

                amortizationTypes = D_2.c_2(
                    (values.opt("amortizationTypes") as? String)
                        ?.let { listOf(AmortizationType.findByRawValue(it)) }
                        ?: emptyList()
                ),
                ausSystem  = readTypedValue("ausSystem", AusSystem.Companion::invoke),

                docTypes = D_2.c_2(
                    (values.opt("docTypes") as? String)
                        ?.let { listOf(DocumentType.fromRawValue(it)) }
                        ?: emptyList()
                ),

                isInterestOnly  = readTypedField("isInterestOnly", { it.toBoolean() }),
                isTempBuydown  = readTypedField("isTempBuydown", { it.toBoolean() }),

                loanType  = readTypedValue("loanType", LoanType.Companion::fromRawValue),

                lpmiFactor  = readTypedField("lpmiFactor", { it.toDoubleOrNull() }),

                mortgageInsuranceType  = readTypedValue("mortgageInsuranceType", MortgageInsuranceType.Companion::fromRawValue),

                prepaymentPenalty  = readTypedValue("prepaymentPenalty", PrepaymentPenaltyType.Companion::fromRawValue),

                helocDrawnTotal = readTypedField("helocDrawnTotal", { it.toDoubleOrNull() }),
                helocCreditLimit = readTypedField("helocCreditLimit", { it.toDoubleOrNull() }),

                totalOtherLiens = readTypedField("totalOtherLiens", { it.toDoubleOrNull() }),

                landInitialAcquisition = readTypedField("landInitialAcquisition", { it.toBoolean() }),

                landConstructionRefinance = readTypedField("landConstructionRefinance", { it.toBoolean() }),

                landAsCompletedAppraisedValue = readTypedField("landAsCompletedAppraisedValue", { it.toDoubleOrNull() }),

                landAsCompletedPurchasePrice = readTypedField("landAsCompletedPurchasePrice", { it.toDoubleOrNull() }),

                landCost = readTypedField("landCost", { it.toDoubleOrNull() }),

                maximumMortgageAmount = readTypedField("maximumMortgageAmount", { it.toDoubleOrNull() }),

                finalBaseMortgageAmount = readTypedField("finalBaseMortgageAmount", { it.toDoubleOrNull() }),

                isLogHome  = readTypedField("isLogHome", { it.toBoolean() }),
                occupancyPurpose = readTypedValue("occupancyPurpose", OccupancyPurpose.Companion::fromRawValue),
                isWarrantable  = readTypedField("isWarrantable", { it.toBoolean() })
            )
        }
    }
}
