/*
 * Reads and writes the JSON of a loan officer profile as a LoProfileFragment. fromJson loops over
 * the object's keys and stores each value in a local of the matching type; after the last key it
 * builds the fragment, so key order in the response does not matter. Scalars go through Apollo's
 * built-in string and boolean adapters. Nested objects and lists go to other adapters in this
 * package, wrapped by obj, list and nullable. toJson writes all 36 keys back in list order, nulls
 * included, so its output always carries every key.
 */
package app.graphql.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AgentProfileAdapter : Adapter<LoProfileFragment> {
    /**
     * A name's position here is the index selectName returns and the when branch in fromJson that
     * handles it; entry 1, "id", fills profileId. Adding a field takes four matching changes: a
     * name here, a branch with the same index, a constructor argument and a write in toJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "guid",
        "id",
        "presigned_profile_url",
        "name",
        "lastName",
        "unformatted_phone",
        "office_unformatted_phone",
        "title",
        "email",
        "website",
        "license",
        "formatted_address",
        "state",
        "effective_bio",
        "header_img_url",
        "app_homepage_logo_url",
        "has_calculator",
        "has_education",
        "has_scanner",
        "has_myloan",
        "display_share_button",
        "has_cobrand",
        "company_has_data_sale",
        "education_disclaimer",
        "privacy_policy_link",
        "effective_terms_of_use_link",
        "consumer_access_link",
        "copyright",
        "effective_company_name",
        "effective_company_nmls",
        "effectiveEhLogos",
        "state_lics",
        "region",
        "branch",
        "company",
        "default_code",
    )

    /**
     * Every local starts null and is set only if its key appears. If a key appears twice, its last
     * value wins, because each branch simply overwrites.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoProfileFragment {
        var guid: String? = null
        var profileId: String? = null
        var presignedProfileUrl: String? = null
        var name: String? = null
        var lastName: String? = null
        var unformattedPhone: String? = null
        var officeUnformattedPhone: String? = null
        var title: String? = null
        var email: String? = null
        var website: String? = null
        var license: String? = null
        var formattedAddress: String? = null
        var state: String? = null
        // These nested types are declared inside LoProfileFragment and filled by the adapters
        // named in the branches below.
        var effectiveBio: LoProfileFragment.EffectiveBio? = null
        var headerImgUrl: String? = null
        var appHomepageLogoUrl: String? = null
        var hasCalculator: Boolean? = null
        var hasEducation: Boolean? = null
        var hasScanner: Boolean? = null
        var hasMyloan: Boolean? = null
        var displayShareButton: Boolean? = null
        var hasCobrand: Boolean? = null
        var companyHasDataSale: Boolean? = null
        var educationDisclaimer: String? = null
        var privacyPolicyLink: String? = null
        var effectiveTermsOfUseLink: String? = null
        var consumerAccessLink: String? = null
        var copyright: String? = null
        var effectiveCompanyName: String? = null
        var effectiveCompanyNmls: String? = null
        // Elements may be null here but not in stateLics, matching the adapter chains at indexes
        // 30 and 31.
        var effectiveEhLogos: List<LoProfileFragment.EffectiveEhLogo?>? = null
        var stateLics: List<LoProfileFragment.StateLic>? = null
        var region: LoProfileFragment.Region? = null
        var branch: LoProfileFragment.Branch? = null
        var company: LoProfileFragment.Company? = null
        var defaultCode: LoProfileFragment.DefaultCode? = null
        // Unknown keys are skipped, and the -1 returned after the last key falls to else and
        // breaks the loop. This method never opens or closes the object itself, so the caller must
        // have positioned the reader inside it.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // guid and id use the non-nullable StringAdapter and are the only two required
                // fields; every other branch accepts a JSON null at its outer level.
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> profileId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> officeUnformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested JSON object around BioAdapter's read.
                // nullable() returns null for a JSON null without calling BioAdapter at all.
                13 -> effectiveBio = BioAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                14 -> headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> appHomepageLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Flags stay null when their key is missing or null, so a false flag and an absent
                // flag remain different values in the fragment.
                16 -> hasCalculator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                17 -> hasEducation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                18 -> hasScanner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> hasMyloan = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> displayShareButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                21 -> hasCobrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                22 -> companyHasDataSale = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                23 -> educationDisclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                24 -> privacyPolicyLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                25 -> effectiveTermsOfUseLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                26 -> consumerAccessLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                27 -> copyright = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                28 -> effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                29 -> effectiveCompanyNmls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read this chain from the inside out: obj(true) buffers each element object
                // before UnionWrapperAdapter reads it, the first nullable() allows null elements,
                // list() reads the array, and the outer nullable() allows a null array. The key is
                // the camelCase "effectiveEhLogos", unlike the snake_case keys around it.
                30 -> effectiveEhLogos = UnionWrapperAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // This works like index 30, except the elements are not wrapped in nullable().
                // Each array entry goes straight to the buffered ItemAdapter read, and only the
                // list as a whole may be null.
                31 -> stateLics = ItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // The pairing of field and adapter is fixed here: region is read by
                // StateLicensesAdapter, branch by StateLicsAdapter, company by NamedLoanAdapter
                // and defaultCode by ShortUrlAdapter2. toJson repeats the same pairing, so any
                // change has to be made in both places.
                32 -> region = StateLicensesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                33 -> branch = StateLicsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                34 -> company = NamedLoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                35 -> defaultCode = ShortUrlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only guid and profileId are asserted non-null. A response missing either key throws a
        // NullPointerException here, after the whole object has already been consumed. Every other
        // missing key leaves its field null.
        return LoProfileFragment(
            guid = guid!!,
            profileId = profileId!!,
            presignedProfileUrl = presignedProfileUrl,
            name = name,
            lastName = lastName,
            unformattedPhone = unformattedPhone,
            officeUnformattedPhone = officeUnformattedPhone,
            title = title,
            email = email,
            website = website,
            license = license,
            formattedAddress = formattedAddress,
            state = state,
            effectiveBio = effectiveBio,
            headerImgUrl = headerImgUrl,
            appHomepageLogoUrl = appHomepageLogoUrl,
            hasCalculator = hasCalculator,
            hasEducation = hasEducation,
            hasScanner = hasScanner,
            hasMyloan = hasMyloan,
            displayShareButton = displayShareButton,
            hasCobrand = hasCobrand,
            companyHasDataSale = companyHasDataSale,
            educationDisclaimer = educationDisclaimer,
            privacyPolicyLink = privacyPolicyLink,
            effectiveTermsOfUseLink = effectiveTermsOfUseLink,
            consumerAccessLink = consumerAccessLink,
            copyright = copyright,
            effectiveCompanyName = effectiveCompanyName,
            effectiveCompanyNmls = effectiveCompanyNmls,
            effectiveEhLogos = effectiveEhLogos,
            stateLics = stateLics,
            region = region,
            branch = branch,
            company = company,
            defaultCode = defaultCode,
        )
    }

    /**
     * Writes name/value pairs only, with no beginObject or endObject, so it must run inside an
     * object the caller has opened, as the obj() wrappers do for the nested adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoProfileFragment,
    ) {
        // Nullable fields are written even when null, as explicit JSON nulls. The output therefore
        // holds every key that fromJson reads, and reading it back yields the same field values.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        // profileId goes out under "id", the same key fromJson reads it from.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.profileId)
        writer.name("presigned_profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("office_unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.officeUnformattedPhone)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("website")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
        writer.name("license")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
        writer.name("formatted_address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("effective_bio")
        // This is the same obj().nullable() chain used in fromJson. A null effectiveBio is written
        // as JSON null; otherwise BioAdapter writes its pair inside a new object.
        BioAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveBio)
        writer.name("header_img_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
        writer.name("app_homepage_logo_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appHomepageLogoUrl)
        writer.name("has_calculator")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCalculator)
        writer.name("has_education")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasEducation)
        writer.name("has_scanner")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasScanner)
        writer.name("has_myloan")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMyloan)
        writer.name("display_share_button")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayShareButton)
        writer.name("has_cobrand")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCobrand)
        writer.name("company_has_data_sale")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.companyHasDataSale)
        writer.name("education_disclaimer")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.educationDisclaimer)
        writer.name("privacy_policy_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyPolicyLink)
        writer.name("effective_terms_of_use_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveTermsOfUseLink)
        writer.name("consumer_access_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.consumerAccessLink)
        writer.name("copyright")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.copyright)
        writer.name("effective_company_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
        writer.name("effective_company_nmls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyNmls)
        writer.name("effectiveEhLogos")
        // Uses the same chain as the read at index 30, so a null list, a null element and a
        // present element each come out in the form fromJson accepts.
        UnionWrapperAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.effectiveEhLogos)
        writer.name("state_lics")
        // There is no nullable() on the elements, so every stateLics entry is written as an object
        // through ItemAdapter.
        ItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
        writer.name("region")
        StateLicensesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.region)
        writer.name("branch")
        StateLicsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.branch)
        writer.name("company")
        NamedLoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.company)
        writer.name("default_code")
        // ShortUrlAdapter2 writes the default_code object, the same adapter fromJson uses at index
        // 35.
        ShortUrlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.defaultCode)
    }
}
