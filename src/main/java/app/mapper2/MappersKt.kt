/*
 * Converts liability data between the GraphQL layer and the liability domain model in both
 * directions. Inbound, mapTidbits and mapExpansions walk query results and hand each fragment to
 * toAccount or toCollateral, which call the enum converters; toAccount also runs toCollateral on a
 * nested property fragment. Outbound, toAccountInput and toCollateralInput build update inputs
 * with the reverse enum converters. Every function is a stateless extension, so calls need no
 * particular order.
 */
package app.mapper2

import A3.D_2
import app.graphql.LiabilitiesQuery
import app.graphql.LiabilityPropertiesQuery
import app.loan.graphql.LiabilityFragment
import app.loan.graphql.LiabilityPropertyFragment
import app.util.capitalizeFirst
import liability.AccountStatus
import liability.Liability
import liability.LiabilityAccountType
import liability.LiabilityProperty
import liability.LienPosition
import liability.OwnershipType
import liability.PropertyStatus
import loan.model.AccountOwnershipTypeEnum
import loan.model.AccountStatusTypeEnum
import loan.model.AccountTypeEnum
import com.apollographql.apollo3.api.Optional
import java.math.RoundingMode
import loan.model.LienPosition as LienPositionEnum
import loan.model.PropertyStatus as PropertyStatusEnum
import loan.model.UpdateLiabilityProperty
import loan.model.UpdateLiabilityType

/**
 * Keeps the server's order and size; an empty liabilities list gives an empty result.
 */
fun LiabilitiesQuery.Data.mapTidbits(): List<Liability> =
  liabilities.map { the ->
    the.liabilityFragment.toAccount()
  }

/**
 * Same shape as mapTidbits, but each property fragment becomes a LiabilityProperty through
 * toCollateral.
 */
fun LiabilityPropertiesQuery.Data.mapExpansions(): List<LiabilityProperty> =
  liabilityProperties.map { the ->
    the.liabilityPropertyFragment.toCollateral()
  }

/**
 * UNKNOWN__ stands for a value outside this enum, so it maps to null instead of failing, which
 * toAccount stores as an absent ownership type.
 */
fun AccountOwnershipTypeEnum.toOwnershipType(): OwnershipType? = when (this) {
  AccountOwnershipTypeEnum.INDIVIDUAL -> OwnershipType.INDIVIDUAL
  AccountOwnershipTypeEnum.JOINT -> OwnershipType.JOINT
  AccountOwnershipTypeEnum.UNKNOWN__ -> null
}

fun AccountStatusTypeEnum.toAccountStatus(): AccountStatus? = when (this) {
  AccountStatusTypeEnum.OPEN -> AccountStatus.OPEN
  AccountStatusTypeEnum.PAID -> AccountStatus.PAID
  AccountStatusTypeEnum.FROZEN -> AccountStatus.FROZEN
  AccountStatusTypeEnum.CLOSED -> AccountStatus.CLOSED
  AccountStatusTypeEnum.TRANSFERRED -> AccountStatus.TRANSFERRED
  AccountStatusTypeEnum.UNKNOWN__ -> null
}

/**
 * Unlike the other inbound converters this never returns null: any constant not listed,
 * OTHER_LIABILITY included, lands on OTHER_LIABILITY through else.
 */
fun AccountTypeEnum.toLiabilityType(): LiabilityAccountType = when (this) {
  AccountTypeEnum.REVOLVING -> LiabilityAccountType.REVOLVING
  AccountTypeEnum.INSTALLMENT -> LiabilityAccountType.INSTALLMENT
  AccountTypeEnum.MORTGAGE -> LiabilityAccountType.MORTGAGE
  AccountTypeEnum.HELOC -> LiabilityAccountType.HELOC
  AccountTypeEnum.TAXES -> LiabilityAccountType.TAXES
  AccountTypeEnum.TAXLIEN -> LiabilityAccountType.TAXLIEN
  AccountTypeEnum.CHILDCARE -> LiabilityAccountType.CHILDCARE
  AccountTypeEnum.COLLECTIONS_JUDGMENTS_AND_LIENS -> LiabilityAccountType.COLLECTIONS_JUDGMENTS_AND_LIENS
  AccountTypeEnum.LEASE_PAYMENTS -> LiabilityAccountType.LEASE_PAYMENTS
  AccountTypeEnum.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT -> LiabilityAccountType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT
  else -> LiabilityAccountType.OTHER_LIABILITY
}

/**
 * Mirror of toLiabilityType for outbound updates; every listed type round-trips unchanged, and any
 * other domain type is sent as OTHER_LIABILITY.
 */
fun LiabilityAccountType.toGraphQlLiabilityType(): AccountTypeEnum = when (this) {
  LiabilityAccountType.REVOLVING -> AccountTypeEnum.REVOLVING
  LiabilityAccountType.INSTALLMENT -> AccountTypeEnum.INSTALLMENT
  LiabilityAccountType.MORTGAGE -> AccountTypeEnum.MORTGAGE
  LiabilityAccountType.HELOC -> AccountTypeEnum.HELOC
  LiabilityAccountType.TAXES -> AccountTypeEnum.TAXES
  LiabilityAccountType.TAXLIEN -> AccountTypeEnum.TAXLIEN
  LiabilityAccountType.CHILDCARE -> AccountTypeEnum.CHILDCARE
  LiabilityAccountType.COLLECTIONS_JUDGMENTS_AND_LIENS -> AccountTypeEnum.COLLECTIONS_JUDGMENTS_AND_LIENS
  LiabilityAccountType.LEASE_PAYMENTS -> AccountTypeEnum.LEASE_PAYMENTS
  LiabilityAccountType.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT -> AccountTypeEnum.OPEN_THIRTY_DAYS_CHARGE_ACCOUNT
  else -> AccountTypeEnum.OTHER_LIABILITY
}

/**
 * A null propertyStatus stays null instead of being converted, and address is not passed, only its
 * separate parts.
 */
fun LiabilityProperty.toCollateralInput(): UpdateLiabilityProperty = UpdateLiabilityProperty(
  city = D_2.a(city),
  creditReportId = D_2.a(creditReportId),
  id = D_2.a(id),
  propertyStatus = D_2.a(propertyStatus?.toGraphQlSaleStatus()),
  state = D_2.a(state),
  street1 = D_2.a(street1),
  street2 = D_2.a(street2),
  subjectProperty = D_2.a(subjectProperty),
  zip = D_2.a(zip)
)

/**
 * Every field is wrapped in Optional.present, so nulls go out as explicit nulls rather than absent
 * fields; amounts go back as Double, and only the nested property's id is sent.
 */
fun Liability.toAccountInput(): UpdateLiabilityType = UpdateLiabilityType(
  accountType = Optional.present(accountType.toGraphQlLiabilityType()),
  creditReportId = Optional.present(creditReportId),
  highCreditAmount = Optional.present(highCreditAmount?.toDouble()),
  id = Optional.present(id),
  liabilityPropertyId = Optional.present(liabilityProperty?.id),
  lienPosition = Optional.present(lienPosition?.toGraphQlLienPosition()),
  monthlyPaymentAmount = Optional.present(monthlyPaymentAmount?.toDouble()),
  omit = Optional.present(omit),
  paidBeforeClosing = Optional.present(paidBeforeClosing),
  pastDueAmount = Optional.present(pastDueAmount?.toDouble()),
  taxesIncluded = Optional.present(taxesIncluded),
  unpaidBalanceAmount = Optional.present(unpaidBalanceAmount?.toDouble())
)

/**
 * Copies fields one to one; only propertyStatus is converted, and an UNKNOWN__ status becomes null
 * through toSaleStatus.
 */
fun LiabilityPropertyFragment.toCollateral(): LiabilityProperty = LiabilityProperty(
  id = id,
  creditReportId = creditReportId,
  street1 = street1,
  street2 = street2,
  city = city,
  state = state,
  zip = zip,
  propertyStatus = propertyStatus?.toSaleStatus(),
  subjectProperty = subjectProperty,
  address = address
)

/**
 * Amounts go through toBigDecimal and are rounded half up to two decimals, so 10.125 becomes 10.13
 * and 7.0 becomes 7.00; null amounts stay null. The creditor name step turns NORTH RIVER CREDIT
 * into North River Credit.
 */
fun LiabilityFragment.toAccount(): Liability = Liability(
  id = id,
  creditReportId = creditReportId,
  accountIdentifier = accountIdentifier,
  accountType = accountType.toLiabilityType(),
  liabilityProperty = liabilityProperty?.liabilityPropertyFragment?.toCollateral(),
  accountOwnershipType = accountOwnershipType?.toOwnershipType(),
  accountStatusType = accountStatusType?.toAccountStatus(),
  highCreditAmount = highCreditAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
  monthlyPaymentAmount = monthlyPaymentAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
  pastDueAmount = pastDueAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
  unpaidBalanceAmount = unpaidBalanceAmount?.toBigDecimal()?.setScale(2, RoundingMode.HALF_UP),
  // Lower-case the name, then capitalize each space-separated word
  creditorName = creditorName?.lowercase()?.split(" ")?.joinToString(" ") { word ->
    word.capitalizeFirst()
  },
  lienPosition = lienPosition?.toLienPosition(),
  taxesIncluded = taxesIncluded,
  paidBeforeClosing = paidBeforeClosing,
  omit = omit
)

/**
 * UNKNOWN__ becomes null, which toAccount passes on as a missing lien position.
 */
fun LienPositionEnum.toLienPosition(): LienPosition? = when (this) {
  LienPositionEnum.FIRST_LIEN -> LienPosition.FIRST_LIEN
  LienPositionEnum.SECOND_LIEN -> LienPosition.SECOND_LIEN
  LienPositionEnum.OTHER -> LienPosition.OTHER
  LienPositionEnum.UNKNOWN__ -> null
}

/**
 * Has no else branch, so it compiles only while these three cases cover every LienPosition; a new
 * domain constant needs a line here.
 */
fun LienPosition.toGraphQlLienPosition(): LienPositionEnum = when (this) {
  LienPosition.FIRST_LIEN -> LienPositionEnum.FIRST_LIEN
  LienPosition.SECOND_LIEN -> LienPositionEnum.SECOND_LIEN
  LienPosition.OTHER -> LienPositionEnum.OTHER
}

/**
 * UNKNOWN__ maps to null so toCollateral leaves the status empty instead of failing.
 */
fun PropertyStatusEnum.toSaleStatus(): PropertyStatus? = when (this) {
  PropertyStatusEnum.PENDING_SALE -> PropertyStatus.PENDING_SALE
  PropertyStatusEnum.RETAIN -> PropertyStatus.RETAIN
  PropertyStatusEnum.SOLD -> PropertyStatus.SOLD
  PropertyStatusEnum.UNKNOWN__ -> null
}

/**
 * Exhaustive without else, so a new PropertyStatus constant stops compilation until it is mapped
 * here for toCollateralInput.
 */
fun PropertyStatus.toGraphQlSaleStatus(): PropertyStatusEnum = when (this) {
  PropertyStatus.SOLD -> PropertyStatusEnum.SOLD
  PropertyStatus.PENDING_SALE -> PropertyStatusEnum.PENDING_SALE
  PropertyStatus.RETAIN -> PropertyStatusEnum.RETAIN
}
