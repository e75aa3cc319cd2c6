package liability

import app.R.string as ResourceIds2

/**
 * Each entry carries the string resource id used to display that account type.
 */
enum class LiabilityAccountType(val resId: Int) {
    MORTGAGE(ResourceIds2.liability_type_mortgage),
    HELOC(ResourceIds2.liability_type_heloc),
    INSTALLMENT(ResourceIds2.liability_type_installment),
    REVOLVING(ResourceIds2.liability_type_revolving),
    TAXES(ResourceIds2.liability_type_taxes),
    TAXLIEN(ResourceIds2.liability_type_tax_lien),
    CHILDCARE(ResourceIds2.liability_type_childcare),
    COLLECTIONS_JUDGMENTS_AND_LIENS(ResourceIds2.liability_type_collections_judgments_and_liens),
    LEASE_PAYMENTS(ResourceIds2.liability_type_lease_payments),
    OPEN_THIRTY_DAYS_CHARGE_ACCOUNT(ResourceIds2.liability_type_open_thirty_days_charge_account),
    OTHER_LIABILITY(ResourceIds2.liability_type_other_liability);

    companion object {
        /**
         * Enum entries are singletons, so identity comparison matches equality here.
         */
        fun isMortgageOrHeloc(liab: LiabilityAccountType): Boolean {
            return liab === HELOC || liab === MORTGAGE
        }

        // Looks up an entry by its name, falling back to the given default when none matches.
        fun fromName(
            name: String?,
            default: LiabilityAccountType = OTHER_LIABILITY,
        ): LiabilityAccountType {
            // Matching is exact and case-sensitive against the entry name; a null name never
            // matches.
            return values().firstOrNull { it.name == name } ?: default
        }
    }
}

// The screens' names (liabB): labelRes is resId; the real-estate types are the mortgage and HELOC.
val LiabilityAccountType.labelRes: Int get() = resId

fun LiabilityAccountType.Companion.isRealEstate(liab: LiabilityAccountType): Boolean = LiabilityAccountType.isMortgageOrHeloc(liab)
