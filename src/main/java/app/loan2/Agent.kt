/*
 * Holds an agent's company, address, contact and license details as thirteen strings and converts
 * them between forms. Records come in from a LoanPartnerFragment through agentFactory or from a
 * JSON object through jsonFactory. They go out as a string map through toMap or agentToMap, which
 * build the same keys and values. The snake_case keys are shared by fromJson, toMap and
 * agentToMap, so renaming a key means renaming it in all three.
 */
package app.loan2

import app.loan.graphql.LoanPartnerFragment
import app.network2.jsonResponseConverter
import app.network2.mapRequestConverter
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * Class representing an agent data. Serializable in JSON format.
 */
data class Agent(
    val companyName: String,
    val street: String,
    val city: String,
    val state: String,
    val zip: String,
    val companyLicense: String,
    val name: String,
    val partnerType: String,
    val phone: String,
    val email: String,
    val fax: String,
    val cellPhone: String,
    val agentLicense: String
) {

    fun toMap(): Map<String, String> = mapOf(
        "company_name" to companyName,
        "street" to street,
        "city" to city,
        "state" to state,
        "zip" to zip,
        "company_license" to companyLicense,
        "name" to name,
        "partner_type" to partnerType,
        "phone" to phone,
        "email" to email,
        "fax" to fax,
        "cell_phone" to cellPhone,
        "agent_license" to agentLicense
    )

    companion object {
        val jsonFactory: (JSONObject) -> Agent = { fromJson(it) }

        // Wraps jsonFactory with jsonResponseConverter. It must stay below jsonFactory, because
        // companion properties initialize in declaration order and jsonFactory would still be null
        // at this point otherwise.
        private val jsonSerializer = jsonResponseConverter(jsonFactory)
        // Builds its map through agentToMap rather than toMap, and both produce the same thirteen
        // entries.
        private val mapSerializer = mapRequestConverter<Agent> { agentToMap(it) }

        val agentFactory: (LoanPartnerFragment) -> Agent = {
            fromRecord(it)
        }

        // Each nullable fragment field falls back to an empty string, so an Agent built here never
        // holds null. For example, a partner with a null fax gets fax = "".
        private fun fromRecord(it: LoanPartnerFragment) = Agent(
            companyName = it.company_name ?: "",
            street = it.street ?: "",
            city = it.city ?: "",
            state = it.state ?: "",
            zip = it.zip ?: "",
            companyLicense = it.company_license ?: "",
            name = it.name ?: "",
            partnerType = it.partner_type ?: "",
            phone = it.phone ?: "",
            email = it.email ?: "",
            fax = it.fax ?: "",
            cellPhone = it.cell_phone ?: "",
            agentLicense = it.agent_license ?: ""
        )

        private fun agentToMap(it: Agent) = mapOf(
            "company_name" to it.companyName,
            "street" to it.street,
            "city" to it.city,
            "state" to it.state,
            "zip" to it.zip,
            "company_license" to it.companyLicense,
            "name" to it.name,
            "partner_type" to it.partnerType,
            "phone" to it.phone,
            "email" to it.email,
            "fax" to it.fax,
            "cell_phone" to it.cellPhone,
            "agent_license" to it.agentLicense
        )

        // Reads every field with getStringOrEmpty under the same keys that toMap writes.
        private fun fromJson(it: JSONObject) = Agent(
            companyName = it.getStringOrEmpty("company_name"),
            street = it.getStringOrEmpty("street"),
            city = it.getStringOrEmpty("city"),
            state = it.getStringOrEmpty("state"),
            zip = it.getStringOrEmpty("zip"),
            companyLicense = it.getStringOrEmpty("company_license"),
            name = it.getStringOrEmpty("name"),
            partnerType = it.getStringOrEmpty("partner_type"),
            phone = it.getStringOrEmpty("phone"),
            email = it.getStringOrEmpty("email"),
            fax = it.getStringOrEmpty("fax"),
            cellPhone = it.getStringOrEmpty("cell_phone"),
            agentLicense = it.getStringOrEmpty("agent_license")
        )
    }
}
