/*
 * Serializes a PricingMortechProductSearchParams into the name/value pairs of a GraphQL input
 * object, one key per property in alphabetical order. Reading is refused, so this type only
 * travels outward. Every property except loanAmount is an A3 Optional, and its key and value are
 * written only when it is Optional.Present; an absent property leaves no key at all rather than a
 * null. Values go through adapter chains built on Adapters.e, several of which wrap enum adapters
 * from this package. Only the pairs are written, so the caller must open the object before this
 * call and close it afterwards.
 */
package app.graphql.adapter2

import A3.Adapter
import A3.Adapters
import A3.CustomScalarAdapters
import A3.Optional
import E3.JsonReader
import E3.JsonWriter
import loan.model.PricingMortechProductSearchParams

/**
 * Holds no state, since the writer and value arrive as arguments, so the one object serves every
 * call.
 */
object LoanApplicationInputAdapter : Adapter<PricingMortechProductSearchParams> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechProductSearchParams {
        // Any attempt to decode this type from JSON fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PricingMortechProductSearchParams
    ) {
        // Each block tests for Optional.Present before calling writer.name, so a key and its value
        // are emitted together or not at all; writing the name outside the test would leave a key
        // with no value and break the JSON.
        if (value.appraisedValue is Optional.Present) {
            writer.name("appraisedValue")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.appraisedValue)
        }

        if (value.cashOutReason is Optional.Present) {
            writer.name("cashOutReason")
            Adapters.e(Adapters.b(SsnValueAdapter)).d(writer, customScalarAdapters, value.cashOutReason)
        }

        if (value.cltv is Optional.Present) {
            writer.name("cltv")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.cltv)
        }

        if (value.coverageType is Optional.Present) {
            writer.name("coverageType")
            Adapters.e(Adapters.b(DobValueAdapter)).d(writer, customScalarAdapters, value.coverageType)
        }

        if (value.currentMortgageBalance is Optional.Present) {
            writer.name("currentMortgageBalance")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.currentMortgageBalance)
        }

        if (value.deliveryType is Optional.Present) {
            writer.name("deliveryType")
            Adapters.e(Adapters.b(NameValueAdapter)).d(writer, customScalarAdapters, value.deliveryType)
        }

        if (value.downPayment is Optional.Present) {
            writer.name("downPayment")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.downPayment)
        }

        if (value.dtiPercent is Optional.Present) {
            writer.name("dtiPercent")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.dtiPercent)
        }

        if (value.fico is Optional.Present) {
            writer.name("fico")
            Adapters.e(Adapters.m).toJson(writer, customScalarAdapters, value.fico)
        }

        if (value.filterId is Optional.Present) {
            writer.name("filterId")
            Adapters.e(Adapters.i).d(writer, customScalarAdapters, value.filterId)
        }

        if (value.financeMi is Optional.Present) {
            writer.name("financeMi")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.financeMi)
        }

        if (value.firstTimeHomeBuyer is Optional.Present) {
            writer.name("firstTimeHomeBuyer")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.firstTimeHomeBuyer)
        }

        if (value.ignoreProductMapping is Optional.Present) {
            writer.name("ignoreProductMapping")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.ignoreProductMapping)
        }

        if (value.includeCompliance is Optional.Present) {
            writer.name("includeCompliance")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.includeCompliance)
        }

        if (value.insurance is Optional.Present) {
            writer.name("insurance")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.insurance)
        }

        // investors, productCode and productIdList share the same nested chain,
        // Adapters.e(Adapters.b(Adapters.a(Adapters.a))), so a change to how one of them is
        // encoded should be checked against the other two.
        if (value.investors is Optional.Present) {
            writer.name("investors")
            Adapters.e(Adapters.b(Adapters.a(Adapters.a))).d(writer, customScalarAdapters, value.investors)
        }

        if (value.lenderPaidYsp is Optional.Present) {
            writer.name("lenderPaidYsp")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.lenderPaidYsp)
        }

        if (value.lienPosition is Optional.Present) {
            writer.name("lienPosition")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.lienPosition)
        }

        // loanAmount is the one property with no Present test: it is written on every call,
        // through Adapters.c directly rather than an Adapters.e chain. For example, a value whose
        // only Present property is ltv produces exactly two keys, loanAmount followed by ltv.
        writer.name("loanAmount")
        Adapters.c.toJson(writer, customScalarAdapters, value.loanAmount)

        if (value.loanPurpose is Optional.Present) {
            writer.name("loanPurpose")
            // LoanPurposeAdapter from this package is the innermost adapter for this key; its
            // toJson writes the enum's rawValue.
            Adapters.e(Adapters.b(LoanPurposeAdapter)).d(writer, customScalarAdapters, value.loanPurpose)
        }

        if (value.lockInDays is Optional.Present) {
            writer.name("lockInDays")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.lockInDays)
        }

        if (value.ltv is Optional.Present) {
            writer.name("ltv")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.ltv)
        }

        if (value.maxRate is Optional.Present) {
            writer.name("maxRate")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.maxRate)
        }

        if (value.minRate is Optional.Present) {
            writer.name("minRate")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.minRate)
        }

        if (value.noClosingCost is Optional.Present) {
            writer.name("noClosingCost")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.noClosingCost)
        }

        if (value.noMi is Optional.Present) {
            writer.name("noMi")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.noMi)
        }

        if (value.ntc is Optional.Present) {
            writer.name("ntc")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.ntc)
        }

        if (value.occupancy is Optional.Present) {
            writer.name("occupancy")
            // OccupancyAdapter is the innermost adapter here, writing
            // PricingMortechOccupancy.rawValue as the value.
            Adapters.e(Adapters.b(OccupancyAdapter)).d(writer, customScalarAdapters, value.occupancy)
        }

        if (value.originalInvestor is Optional.Present) {
            writer.name("originalInvestor")
            Adapters.e(Adapters.i).d(writer, customScalarAdapters, value.originalInvestor)
        }

        if (value.pmi is Optional.Present) {
            writer.name("pmi")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.pmi)
        }

        if (value.pmiCompany is Optional.Present) {
            writer.name("pmiCompany")
            // PmiCompanyAdapter, defined in this package, supplies the rawValue written for this
            // key.
            Adapters.e(Adapters.b(PmiCompanyAdapter)).d(writer, customScalarAdapters, value.pmiCompany)
        }

        if (value.productCode is Optional.Present) {
            writer.name("productCode")
            Adapters.e(Adapters.b(Adapters.a(Adapters.a))).d(writer, customScalarAdapters, value.productCode)
        }

        if (value.productIdList is Optional.Present) {
            writer.name("productIdList")
            Adapters.e(Adapters.b(Adapters.a(Adapters.a))).d(writer, customScalarAdapters, value.productIdList)
        }

        if (value.program is Optional.Present) {
            writer.name("program")
            Adapters.e(Adapters.b(TokenValueAdapter)).d(writer, customScalarAdapters, value.program)
        }

        if (value.propertyCounty is Optional.Present) {
            writer.name("propertyCounty")
            Adapters.e(Adapters.i).d(writer, customScalarAdapters, value.propertyCounty)
        }

        if (value.propertyState is Optional.Present) {
            writer.name("propertyState")
            Adapters.e(Adapters.b(StampScalarAdapter)).d(writer, customScalarAdapters, value.propertyState)
        }

        if (value.propertyType is Optional.Present) {
            writer.name("propertyType")
            // PropertyTypeAdapter from this package is the innermost adapter; its toJson writes
            // PricingMortechPropertyType.rawValue.
            Adapters.e(Adapters.b(PropertyTypeAdapter)).d(writer, customScalarAdapters, value.propertyType)
        }

        if (value.propertyZip is Optional.Present) {
            writer.name("propertyZip")
            Adapters.e(Adapters.m).toJson(writer, customScalarAdapters, value.propertyZip)
        }

        if (value.rebateAmount is Optional.Present) {
            writer.name("rebateAmount")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.rebateAmount)
        }

        if (value.roundPrice is Optional.Present) {
            writer.name("roundPrice")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.roundPrice)
        }

        if (value.subsequentUse is Optional.Present) {
            writer.name("subsequentUse")
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.subsequentUse)
        }

        if (value.targetPrice is Optional.Present) {
            writer.name("targetPrice")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.targetPrice)
        }

        if (value.taxes is Optional.Present) {
            writer.name("taxes")
            Adapters.e(Adapters.j).d(writer, customScalarAdapters, value.taxes)
        }

        if (value.units is Optional.Present) {
            writer.name("units")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.units)
        }

        if (value.vaType is Optional.Present) {
            writer.name("vaType")
            // VaTypeAdapter from this package is the innermost adapter; its toJson writes
            // PricingMortechVaType.rawValue.
            Adapters.e(Adapters.b(VaTypeAdapter)).d(writer, customScalarAdapters, value.vaType)
        }

        if (value.view is Optional.Present) {
            writer.name("view")
            Adapters.e(Adapters.k).d(writer, customScalarAdapters, value.view)
        }

        if (value.waiveEscrow is Optional.Present) {
            writer.name("waiveEscrow")
            // waiveEscrow is the last key written; when toJson returns, the writer is still inside
            // the object and the caller must close it.
            Adapters.e(Adapters.l).d(writer, customScalarAdapters, value.waiveEscrow)
        }
    }
}
