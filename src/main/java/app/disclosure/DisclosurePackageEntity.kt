/*
 * Wraps a disclosure package for database storage, copying its guid and loan guid into separate
 * fields by default.
 */
package app.disclosure

import app.loan2.DisclosurePackage

data class DisclosurePackageEntity(val disclosurePackage: DisclosurePackage,
                                   val guid: String = disclosurePackage.guid,
                                   val loanGuid: String? = disclosurePackage.loanGuid)
