/*
 * Converts GetPublicLOProfileQuery.Servicer_profile, a record of 22 fields, between JSON and its
 * model. fromJson keeps one nullable local per key and fills it when selectName matches the key's
 * index in RESPONSE_NAMES. It builds the model once the object ends, and only id is required. Two
 * fields are lists of nested objects: effectiveEhLogos goes through TypenamedNodeAdapter and
 * state_lics through StateLicenseAdapter, and null entries in both are dropped. writeFields emits
 * all 22 keys in list order, and toJson just delegates to it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.queries.GetPublicLOProfileQuery

object UserProfileAdapter2 : Adapter<GetPublicLOProfileQuery.Servicer_profile> {
    /**
     * The index of each name here is the branch number in fromJson's when, so the two must change
     * together; for example, state_lics is 17 and default_sac_id is 21. effectiveEhLogos is
     * matched in camelCase, unlike the snake_case keys around it.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "presigned_profile_url", "name", "last_name",
        "unformatted_phone", "office_unformatted_phone", "title", "email", "website", "license",
        "effective_company_address", "state", "effective_company_logo_url", "effective_privacy_policy_link",
        "effective_terms_of_use_link", "consumer_access_link", "effectiveEhLogos", "state_lics",
        "effective_company_name", "effective_company_nmls", "short_url", "default_sac_id"
    )
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.Servicer_profile) {
        writeFields(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.Servicer_profile {
        // Every local starts null. A key that never appears leaves its local null, and a key that
        // appears twice keeps the later value.
        var __id: String? = null
        var __presigned_profile_url : String? = null
        var __name: String? = null
        var __last_name: String? = null
        var __unformatted_phone: String? = null
        var __office_unformatted_phone: String? = null
        var __title: String? = null
        var __email: String? = null
        var __website:String? = null
        var __license: String? = null
        var __effective_company_address: String? = null
        var __state: String? = null
        var __effective_company_logo_url: String? = null
        var __effective_privacy_policy_link: String? = null
        var __effective_terms_of_use_link: String? = null
        var __consumer_access_link: String? = null
        var __effectiveEhLogos: List<GetPublicLOProfileQuery.EffectiveEhLogo?>? = null
        var __stateLics: List<GetPublicLOProfileQuery.State_lic?>? = null
        var __effective_company_name: String? = null
        var __effective_company_nmls: String? = null
        var __short_url: String? = null
        var __default_sac_id:String? =null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)){
                // id is the only field read with the non-null StringAdapter; every other scalar
                // field goes through NullableStringAdapter and may be JSON null.
                0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> __presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> __last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> __unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> __office_unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> __title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> __email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> __website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> __license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> __effective_company_address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> __state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> __effective_company_logo_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> __effective_privacy_policy_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> __effective_terms_of_use_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> __consumer_access_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read from the inside out: obj(true) wraps each element as a buffered object, the
                // inner nullable allows a null element, list reads the array, and the outer
                // nullable allows the whole array to be null.
                16 -> __effectiveEhLogos = TypenamedNodeAdapter.obj(true)
                    .nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                // Uses the same layering as effectiveEhLogos but with an unbuffered obj. Each
                // element goes through StateLicenseAdapter, which in turn requires a state_license
                // object read via StateAdapter.
                17 -> __stateLics = app.graphql.adapters.StateLicenseAdapter.obj()
                    .nullable()
                    .list()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                18 -> __effective_company_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> __effective_company_nmls = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> __short_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> __default_sac_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // id is passed by name, so it must be the constructor's first parameter, and the other 21
        // values are bound by position. Their order here therefore has to follow the constructor's
        // parameter order. Most are String?, so swapping, say, name and last_name still compiles
        // but exchanges the data. The !! on id throws if the response lacked it. filterNotNull
        // turns a parsed list [A, null, B] into [A, B] for both lists, while a null list stays
        // null.
        return GetPublicLOProfileQuery.Servicer_profile(
            id = __id!!,
            __presigned_profile_url,
            __name,
            __last_name,
            __unformatted_phone,
            __office_unformatted_phone,
            __title,
            __email,
            __website,
            __license,
            __effective_company_address,
            __state,
            __effective_company_logo_url,
            __effective_privacy_policy_link,
            __effective_terms_of_use_link,
            __consumer_access_link,
            __effectiveEhLogos?.filterNotNull(),
            __stateLics?.filterNotNull(),
            __effective_company_name,
            __effective_company_nmls,
            __short_url,
            __default_sac_id
        )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, each with the adapter used to read it,
     * so fromJson takes the same branch for every key of this output.
     */
    fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.Servicer_profile){
        writer.name("id")
        // Written with StringAdapter, so id is emitted as a string and never as JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("presigned_profile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("office_unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.office_unformatted_phone)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("website")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
        writer.name("license")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
        writer.name("effective_company_address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_address)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("effective_company_logo_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_logo_url)
        writer.name("effective_privacy_policy_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_privacy_policy_link)
        writer.name("effective_terms_of_use_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_terms_of_use_link)
        writer.name("consumer_access_link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.consumer_access_link)
        writer.name("effectiveEhLogos")
        // Uses the same buffered obj(true) chain as the read side, so each logo element is written
        // through a buffered object wrapper and may itself be null.
        TypenamedNodeAdapter.obj(true)
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.effectiveEhLogos)
        writer.name("state_lics")
        // Written unbuffered and element-nullable, matching the StateLicenseAdapter.obj() chain
        // used when reading.
        app.graphql.adapters.StateLicenseAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.state_lics)
        writer.name("effective_company_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_name)
        writer.name("effective_company_nmls")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_nmls)
        writer.name("short_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.short_url)
        writer.name("default_sac_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_sac_id)

    }
}
