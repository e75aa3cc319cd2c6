/*
 * Turns a PricingSupremeProductSearchParams into a flat run of named values on the writer. Method
 * a goes through the fields in a fixed order. Each optional field passes one type test, then
 * writes its key with n1 and its value through an adapter built with d_2.e. loanAmount is written
 * with no test at all. For ausSystem, loanPurpose and propertyType it uses the enum adapters
 * declared alongside it in this package: LoanTypeAdapter, LoanPurposeAdapter2 and
 * PropertyTypeAdapter2. Each of these writes its enum's rawValue.
 */
package app.graphql.adapter2

import A3.D_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import loan.model.PricingSupremeProductSearchParams

// Writes the product search input; only fields that are present are sent, reading is not supported
internal object LoanInputAdapter : b_2<PricingSupremeProductSearchParams> {
    /**
     * Any call throws IllegalStateException through Kotlin's error(), so deserializing this type
     * stops at run time instead of returning a partly built object.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): PricingSupremeProductSearchParams {
        error("Input type used in output position")
    }

    /**
     * Keys come out in the order of the checks below, which sorts by field name. For example,
     * maxRate comes before maximumMortgageAmount because uppercase R sorts before lowercase i. A
     * field added elsewhere in the list changes where its key appears. No call here opens or
     * closes an enclosing object around the fields.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2, value: PricingSupremeProductSearchParams) {
        // The D_2.c_2 test is the only gate for an optional field. A field held in any other form
        // writes neither its name nor its value, so its key is missing from the output entirely.
        if (value.amortizationTerms is D_2.c_2) {
            // The name must be written right before its value. Moving n1 after the adapter call,
            // or writing another name in between, would pair this value with the wrong key.
            writer.n1("amortizationTerms")
            // The d method of the d_2.e adapter gets the field holder as it stands, not an
            // unwrapped value. Here the element adapter ProductEnumAdapter is nested in d_2.a and
            // then d_2.b. The same two-level nesting is used for amortizationTypes,
            // armFixedTermMonths, docTypes and productCode.
            d_2.e(
                d_2.b(d_2.a(ProductEnumAdapter))
            ).d(writer, customScalarAdapters, value.amortizationTerms)
        }
        if (value.amortizationTypes is D_2.c_2) {
            writer.n1("amortizationTypes")
            d_2.e(
                d_2.b(d_2.a(GenericEnumAdapter))
            ).d(writer, customScalarAdapters, value.amortizationTypes)
        }
        // The same member name d_2.b appears twice here: first as the element adapter, passed as a
        // value, and then as the outer wrapping call. Each adapter's type parameter has to agree
        // with the field it encodes.
        if (value.armFixedTermMonths is D_2.c_2) {
            writer.n1("armFixedTermMonths")
            d_2.e(
                d_2.b(d_2.a(d_2.b))
            ).d(writer, customScalarAdapters, value.armFixedTermMonths)
        }
        // ausSystem uses a single d_2.b wrapper instead of the two levels above. Its adapter,
        // LoanTypeAdapter, writes AusSystem.rawValue through writer.y.
        if (value.ausSystem is D_2.c_2) {
            writer.n1("ausSystem")
            d_2.e(
                d_2.b(LoanTypeAdapter)
            ).d(writer, customScalarAdapters, value.ausSystem)
        }
        // borrowerFico and zipCode are the only two fields passed to d_2.m. If either field's
        // declared type changes, the adapter here must change with it.
        if (value.borrowerFico is D_2.c_2) {
            writer.n1("borrowerFico")
            d_2.e(d_2.m).d(writer, customScalarAdapters, value.borrowerFico)
        }
        // city and countyName are the only fields encoded with d_2.i.
        if (value.city is D_2.c_2) {
            writer.n1("city")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.city)
        }
        // d_2.j is the adapter shared by the largest group, 23 fields in all. It runs from cltv
        // through the balances, ratios, rates, limits and prices down to totalOtherLiens.
        if (value.cltv is D_2.c_2) {
            writer.n1("cltv")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.cltv)
        }
        if (value.countyName is D_2.c_2) {
            writer.n1("countyName")
            d_2.e(d_2.i).d(writer, customScalarAdapters, value.countyName)
        }
        if (value.currentMortgageBalance is D_2.c_2) {
            writer.n1("currentMortgageBalance")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.currentMortgageBalance)
        }
        if (value.debtToIncome is D_2.c_2) {
            writer.n1("debtToIncome")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.debtToIncome)
        }
        if (value.desiredLockPeriod is D_2.c_2) {
            writer.n1("desiredLockPeriod")
            d_2.e(
                d_2.b(ListingIdValueAdapter)
            ).d(writer, customScalarAdapters, value.desiredLockPeriod)
        }
        if (value.desiredPrice is D_2.c_2) {
            writer.n1("desiredPrice")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.desiredPrice)
        }
        if (value.desiredRateInPoints is D_2.c_2) {
            writer.n1("desiredRateInPoints")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.desiredRateInPoints)
        }
        if (value.docTypes is D_2.c_2) {
            writer.n1("docTypes")
            d_2.e(
                d_2.b(d_2.a(IdAdapter))
            ).d(writer, customScalarAdapters, value.docTypes)
        }
        if (value.finalBaseMortgageAmount is D_2.c_2) {
            writer.n1("finalBaseMortgageAmount")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.finalBaseMortgageAmount)
        }
        // financeMi opens the second-largest group, with 16 fields encoded through d_2.l. These
        // include all the include and is prefixed flags, the land refinance and acquisition flags,
        // selfEmployed and waiveEscrow.
        if (value.financeMi is D_2.c_2) {
            writer.n1("financeMi")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.financeMi)
        }
        if (value.firstTimeHomeBuyer is D_2.c_2) {
            writer.n1("firstTimeHomeBuyer")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.firstTimeHomeBuyer)
        }
        if (value.hcltv is D_2.c_2) {
            writer.n1("hcltv")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.hcltv)
        }
        if (value.helocCreditLimit is D_2.c_2) {
            writer.n1("helocCreditLimit")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.helocCreditLimit)
        }
        if (value.helocDrawnTotal is D_2.c_2) {
            writer.n1("helocDrawnTotal")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.helocDrawnTotal)
        }
        if (value.includeAdjustments is D_2.c_2) {
            writer.n1("includeAdjustments")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.includeAdjustments)
        }
        if (value.includeFees is D_2.c_2) {
            writer.n1("includeFees")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.includeFees)
        }
        if (value.includeIneligibilityReason is D_2.c_2) {
            writer.n1("includeIneligibilityReason")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.includeIneligibilityReason)
        }
        if (value.includeProductDetails is D_2.c_2) {
            writer.n1("includeProductDetails")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.includeProductDetails)
        }
        if (value.isInterestOnly is D_2.c_2) {
            writer.n1("isInterestOnly")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.isInterestOnly)
        }
        if (value.isLogHome is D_2.c_2) {
            writer.n1("isLogHome")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.isLogHome)
        }
        if (value.isTempBuydown is D_2.c_2) {
            writer.n1("isTempBuydown")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.isTempBuydown)
        }
        if (value.isWarrantable is D_2.c_2) {
            writer.n1("isWarrantable")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.isWarrantable)
        }
        if (value.landAsCompletedAppraisedValue is D_2.c_2) {
            writer.n1("landAsCompletedAppraisedValue")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.landAsCompletedAppraisedValue)
        }
        if (value.landAsCompletedPurchasePrice is D_2.c_2) {
            writer.n1("landAsCompletedPurchasePrice")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.landAsCompletedPurchasePrice)
        }
        if (value.landConstructionRefinance is D_2.c_2) {
            writer.n1("landConstructionRefinance")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.landConstructionRefinance)
        }
        if (value.landCost is D_2.c_2) {
            writer.n1("landCost")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.landCost)
        }
        if (value.landInitialAcquisition is D_2.c_2) {
            writer.n1("landInitialAcquisition")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.landInitialAcquisition)
        }
        // loanAmount has no presence test, so its key is written on every call. Even when every
        // optional field is skipped, the output still holds this one key.
        writer.n1("loanAmount")
        // Unlike every other field, the value goes straight to the a method of d_2.c instead of
        // through d_2.e(...).d. The type of d_2.c must therefore match loanAmount's declared type
        // directly.
        d_2.c.a(writer, customScalarAdapters, value.loanAmount)
        if (value.loanPurpose is D_2.c_2) {
            writer.n1("loanPurpose")
            // LoanPurposeAdapter2 writes PricingSupremeLoanPurpose.rawValue. The d_2.b wrapper
            // around it is the same single level used for ausSystem.
            d_2.e(d_2.b(LoanPurposeAdapter2)).d(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.loanType is D_2.c_2) {
            writer.n1("loanType")
            d_2.e(d_2.b(PartnerIdValueAdapter)).d(writer, customScalarAdapters, value.loanType)
        }
        if (value.lpmiFactor is D_2.c_2) {
            writer.n1("lpmiFactor")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.lpmiFactor)
        }
        if (value.ltv is D_2.c_2) {
            writer.n1("ltv")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.ltv)
        }
        if (value.maxRate is D_2.c_2) {
            writer.n1("maxRate")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.maxRate)
        }
        if (value.maximumMortgageAmount is D_2.c_2) {
            writer.n1("maximumMortgageAmount")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.maximumMortgageAmount)
        }
        if (value.minRate is D_2.c_2) {
            writer.n1("minRate")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.minRate)
        }
        // mortgageInsuranceType, numberOfStories, numberOfUnits, occupancyPurpose and
        // prepaymentPenalty each pass through a single d_2.b wrapper. Each uses its own adapter.
        if (value.mortgageInsuranceType is D_2.c_2) {
            writer.n1("mortgageInsuranceType")
            d_2.e(
                d_2.b(StateCodeValueAdapter)
            ).d(writer, customScalarAdapters, value.mortgageInsuranceType)
        }
        if (value.nonOccupantHomebuyer is D_2.c_2) {
            writer.n1("nonOccupantHomebuyer")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.nonOccupantHomebuyer)
        }
        if (value.nonTraditionalCredit is D_2.c_2) {
            writer.n1("nonTraditionalCredit")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.nonTraditionalCredit)
        }
        if (value.numberOfStories is D_2.c_2) {
            writer.n1("numberOfStories")
            d_2.e(
                d_2.b(PartnerGuidValueAdapter)
            ).d(writer, customScalarAdapters, value.numberOfStories)
        }
        if (value.numberOfUnits is D_2.c_2) {
            writer.n1("numberOfUnits")
            d_2.e(
                d_2.b(UserIdValueAdapter)
            ).d(writer, customScalarAdapters, value.numberOfUnits)
        }
        if (value.occupancyPurpose is D_2.c_2) {
            writer.n1("occupancyPurpose")
            d_2.e(
                d_2.b(EmailValueAdapter)
            ).d(writer, customScalarAdapters, value.occupancyPurpose)
        }
        if (value.pmi is D_2.c_2) {
            writer.n1("pmi")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.pmi)
        }
        if (value.prepaymentPenalty is D_2.c_2) {
            writer.n1("prepaymentPenalty")
            d_2.e(
                d_2.b(PhoneValueAdapter)
            ).d(writer, customScalarAdapters, value.prepaymentPenalty)
        }
        // d_2.a is used twice here, both as the element adapter and as the inner wrapping call,
        // before the outer d_2.b.
        if (value.productCode is D_2.c_2) {
            writer.n1("productCode")
            d_2.e(
                d_2.b(d_2.a(d_2.a))
            ).d(writer, customScalarAdapters, value.productCode)
        }
        if (value.productEligibilityFilter is D_2.c_2) {
            writer.n1("productEligibilityFilter")
            d_2.e(
                d_2.b(UuidAdapter)
            ).d(writer, customScalarAdapters, value.productEligibilityFilter)
        }
        // PropertyTypeAdapter2 writes PricingPropertyType.rawValue, so the value sent is that
        // rawValue and not the enum's name.
        if (value.propertyType is D_2.c_2) {
            writer.n1("propertyType")
            d_2.e(
                d_2.b(PropertyTypeAdapter2)
            ).d(writer, customScalarAdapters, value.propertyType)
        }
        if (value.propertyValue is D_2.c_2) {
            writer.n1("propertyValue")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.propertyValue)
        }
        if (value.purchasePrice is D_2.c_2) {
            writer.n1("purchasePrice")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.purchasePrice)
        }
        // reserves is the only field encoded with d_2.k.
        if (value.reserves is D_2.c_2) {
            writer.n1("reserves")
            d_2.e(d_2.k).d(writer, customScalarAdapters, value.reserves)
        }
        if (value.residenceStatus is D_2.c_2) {
            writer.n1("residenceStatus")
            d_2.e(
                d_2.b(LabelScalarAdapter)
            ).d(writer, customScalarAdapters, value.residenceStatus)
        }
        if (value.selfEmployed is D_2.c_2) {
            writer.n1("selfEmployed")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.selfEmployed)
        }
        // stateShortCode uses StampScalarAdapter under a single d_2.b, like residenceStatus above
        // it with LabelScalarAdapter.
        if (value.stateShortCode is D_2.c_2) {
            writer.n1("stateShortCode")
            d_2.e(
                d_2.b(StampScalarAdapter)
            ).d(writer, customScalarAdapters, value.stateShortCode)
        }
        if (value.subordinateFinancing is D_2.c_2) {
            writer.n1("subordinateFinancing")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.subordinateFinancing)
        }
        if (value.totalLoanAmount is D_2.c_2) {
            writer.n1("totalLoanAmount")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.totalLoanAmount)
        }
        if (value.totalOtherLiens is D_2.c_2) {
            writer.n1("totalOtherLiens")
            d_2.e(d_2.j).d(writer, customScalarAdapters, value.totalOtherLiens)
        }
        if (value.waiveEscrow is D_2.c_2) {
            writer.n1("waiveEscrow")
            d_2.e(d_2.l).d(writer, customScalarAdapters, value.waiveEscrow)
        }
        // zipCode is the last check, so its key, when present, is always the final one written.
        if (value.zipCode is D_2.c_2) {
            writer.n1("zipCode")
            d_2.e(d_2.m).d(writer, customScalarAdapters, value.zipCode)
        }
    }
}
