/*
 * Represents one loan contact as a Parcelable record that can be built from several GraphQL result
 * shapes, from a JSON object, or from a parcel, and can be flattened into a string map. The
 * companion's public lambdas adapt each generated buyer-agent, seller-agent and partner type to
 * the single constructor through private overloads that are picked by parameter type. The two JSON
 * converters wrap fromJson and toMap, which use the same snake_case keys. CREATOR and
 * writeToParcel must handle the fields in the same order. Equality and hashing look only at id, so
 * two records with different contact details but the same id match in sets and lists.
 */
package app.loan2

import android.os.Parcel
import android.os.Parcelable
import app.graphql.GetPartnersForLoanQuery
import app.graphql.GetPartnersForLoanQuery as GetPartnersThroughLoanQuery
import app.graphql.RemoveLoanPartnerMutation
import app.graphql.UpdateLoanPartnerMutation
import app.network2.JsonBodyUtils
import app.util.getString2
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * None of the mappers fill subtitle; it is set afterwards through setSubtitle or the property.
 * isLinked defaults to true, so only the agent mappers can produce false. The data class still
 * generates copy, toString and componentN, but equals and hashCode are overridden below.
 */
data class RelatedContactPartner(
        val id: String? = null,
        val guid: String? = null,
        val fullName: String? = null,
        var subtitle: String? = null,
        var profileImgUrl: String? = null,
        var phone: String? = null,
        var unformattedPhone: String? = null,
        var unformattedOfficePhone: String? = null,
        var email: String? = null,
        var isLinked: Boolean = true) : Parcelable {

    /**
     * Splits on single spaces and keeps the first piece, so "Ana Maria Lopez" gives "Ana". A null
     * fullName gives "", and "" splits to [""], which also gives "".
     */
    val firstName: String
        get() {
            return fullName?.split(" ")?.get(0) ?: ""
        }

    /**
     * Strips the first name and one space from the front, so "Ana Maria Lopez" gives "Maria
     * Lopez". A null fullName gives "".
     */
    val lastName: String
        get() {
            return fullName?.removePrefix("$firstName ") ?: ""
        }

    /**
     * Mutates this instance in place and returns it, so the call can be chained right after a
     * mapper, for example fromPartnersForLoanPartner(p).setSubtitle(label).
     */
    fun setSubtitle(st: String): RelatedContactPartner = apply { subtitle = st }

    companion object {

        /**
         * The three buyer-agent adapters differ only in their input type; overload resolution
         * sends each one to the matching summary function.
         */
        val fromPartnersForLoanBuyerAgent = { it: GetPartnersForLoanQuery.Buyer_agent? ->
            summary(agent = it)
        }
        val fromRemovePartnerBuyerAgent = { it: RemoveLoanPartnerMutation.Buyer_agent? ->
            summary(agent = it)
        }
        val fromUpdatePartnerBuyerAgent = { it: UpdateLoanPartnerMutation.Buyer_agent? ->
            summary(agent = it)
        }

        /**
         * Seller-agent adapters send each input type to the matching detail overload.
         */
        val fromPartnersForLoanSellerAgent = { it: GetPartnersForLoanQuery.Seller_agent? ->
            detail(agent = it)
        }
        val fromRemovePartnerSellerAgent = { it: RemoveLoanPartnerMutation.Seller_agent? ->
            detail(agent = it)
        }
        val fromUpdatePartnerSellerAgent = { it: UpdateLoanPartnerMutation.Seller_agent? ->
            detail(agent = it)
        }

        /**
         * The partner adapters go to entry or entryThroughLoan, and neither sets isLinked, so the
         * default of true is kept.
         */
        val fromPartnersForLoanPartner = { it: GetPartnersForLoanQuery.Partner? ->
            entry(partner = it)
        }
        val fromRemovePartnerPartner = { it: RemoveLoanPartnerMutation.Partner? ->
            entry(partner = it)
        }
        /**
         * GetPartnersThroughLoanQuery is an import alias of GetPartnersForLoanQuery, so this
         * lambda takes the same type as fromPartnersForLoanPartner. It reaches a separate function
         * that reads the same fields.
         */
        val fromPartnersThroughLoanPartner = { it: GetPartnersThroughLoanQuery.Partner? ->
            entryThroughLoan(partner = it)
        }
        val fromUpdatePartnerPartner = { it: UpdateLoanPartnerMutation.Partner? ->
            entry(partner = it)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RelatedContactPartner> =

                object : Parcelable.Creator<RelatedContactPartner> {
                    // Reads the fields in exactly the order writeToParcel writes them. Reordering
                    // either side makes values land in the wrong properties.
                    override fun createFromParcel(parcel: Parcel): RelatedContactPartner =
                            parcel.run {
                                RelatedContactPartner(
                                        id = readString(),
                                        guid = readString(),
                                        fullName = readString(),
                                        subtitle = readString(),
                                        profileImgUrl = readString(),
                                        phone = readString(),
                                        unformattedPhone = readString(),
                                        unformattedOfficePhone = readString(),
                                        email = readString(),
                                        isLinked = readInt() != 0
                                )
                            }

                    // Returns a null-filled array of the requested size, as Parcelable.Creator
                    // requires.
                    override fun newArray(size: Int): Array<RelatedContactPartner?> =
                            arrayOfNulls(size)
                }

        /**
         * Wraps fromJson as a per-object mapper, so it can be handed to
         * JsonBodyUtils.jsonResponseConverter below.
         */
        private val mapperFromJson = { it: JSONObject ->
            fromJson(it)
        }
        /**
         * Built once when the companion is initialised, from the fromJson mapper.
         */
        val partnerListParser = JsonBodyUtils.jsonResponseConverter(mapperFromJson)

        private val mapperToMap = { it: RelatedContactPartner ->
            asMap(it)
        }
        /**
         * Builds the request converter from toMap, so only the eight keys toMap emits are sent.
         */
        val partnerMapParser = JsonBodyUtils.mapRequestConverter(mapperToMap)

        // An agent counts as linked when it carries a partner record.
        private fun summary(agent: GetPartnersForLoanQuery.Buyer_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Same mapping as the query overload. fullName comes from loanAgent, while id and contact
         * fields come from loanAgent.partner. An agent without a partner therefore yields a name
         * with a null id and isLinked false.
         */
        private fun summary(agent: UpdateLoanPartnerMutation.Buyer_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Same mapping for the remove mutation's buyer agent. A null agent yields every field null
         * and isLinked false.
         */
        private fun summary(agent: RemoveLoanPartnerMutation.Buyer_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Seller agents map field for field like buyer agents, and isLinked is true only when a
         * nested partner exists.
         */
        private fun detail(agent: GetPartnersForLoanQuery.Seller_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Same seller-agent mapping for the remove mutation result.
         */
        private fun detail(agent: RemoveLoanPartnerMutation.Seller_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Same seller-agent mapping for the update mutation result.
         */
        private fun detail(agent: UpdateLoanPartnerMutation.Seller_agent?): RelatedContactPartner =
                RelatedContactPartner(
                        id = agent?.loanAgent?.partner?.id,
                        guid = agent?.loanAgent?.partner?.guid,
                        fullName = agent?.loanAgent?.full_name,
                        profileImgUrl = agent?.loanAgent?.partner?.profile_img_url,
                        phone = agent?.loanAgent?.partner?.phone,
                        unformattedPhone = agent?.loanAgent?.partner?.unformatted_phone,
                        unformattedOfficePhone = agent?.loanAgent?.partner?.unformatted_office_phone,
                        email = agent?.loanAgent?.partner?.email,
                        isLinked = agent?.loanAgent?.partner != null
                )

        /**
         * Partners are read directly rather than through loanAgent, so subtitle stays null and
         * isLinked keeps its default of true. A null partner still gives a record that claims to
         * be linked, with every other field null.
         */
        private fun entry(partner: GetPartnersForLoanQuery.Partner?): RelatedContactPartner =
                RelatedContactPartner(
                        id = partner?.id,
                        guid = partner?.guid,
                        fullName = partner?.full_name,
                        profileImgUrl = partner?.profile_img_url,
                        phone = partner?.phone,
                        unformattedPhone = partner?.unformatted_phone,
                        unformattedOfficePhone = partner?.unformatted_office_phone,
                        email = partner?.email
                )

        /**
         * This generated type exposes camelCase properties, unlike the snake_case ones read by the
         * other entry overloads.
         */
        private fun entry(partner: RemoveLoanPartnerMutation.Partner?): RelatedContactPartner =
                RelatedContactPartner(
                        id = partner?.id,
                        guid = partner?.guid,
                        fullName = partner?.fullName,
                        profileImgUrl = partner?.profileImgUrl,
                        phone = partner?.phone,
                        unformattedPhone = partner?.unformattedPhone,
                        unformattedOfficePhone = partner?.unformattedOfficePhone,
                        email = partner?.email
                )

        /**
         * Same flat mapping as the query overload, for the update mutation's partner.
         */
        private fun entry(partner: UpdateLoanPartnerMutation.Partner?): RelatedContactPartner =
                RelatedContactPartner(
                        id = partner?.id,
                        guid = partner?.guid,
                        fullName = partner?.full_name,
                        profileImgUrl = partner?.profile_img_url,
                        phone = partner?.phone,
                        unformattedPhone = partner?.unformatted_phone,
                        unformattedOfficePhone = partner?.unformatted_office_phone,
                        email = partner?.email
                )

        /**
         * Reads the same fields as entry for GetPartnersForLoanQuery.Partner, since the aliased
         * type is identical.
         */
        private fun entryThroughLoan(partner: GetPartnersThroughLoanQuery.Partner?): RelatedContactPartner =
                RelatedContactPartner(
                        id = partner?.id,
                        guid = partner?.guid,
                        fullName = partner?.full_name,
                        profileImgUrl = partner?.profile_img_url,
                        phone = partner?.phone,
                        unformattedPhone = partner?.unformatted_phone,
                        unformattedOfficePhone = partner?.unformatted_office_phone,
                        email = partner?.email
                )

        /**
         * The keys match the ones toMap writes, so those eight fields round-trip through a map and
         * back. guid alone is read with getString2. subtitle and isLinked are never read, so every
         * parsed record is linked.
         */
        private fun fromJson(j: JSONObject): RelatedContactPartner =
                j.run {
                    RelatedContactPartner(
                            id = getStringOrEmpty(key = "id"),
                            guid = getString2(key = "guid"),
                            fullName = getStringOrEmpty(key = "full_name"),
                            phone = getStringOrEmpty(key = "phone"),
                            unformattedPhone = getStringOrEmpty(key = "unformatted_phone"),
                            unformattedOfficePhone = getStringOrEmpty(key = "unformatted_office_phone"),
                            email = getStringOrEmpty(key = "email"),
                            profileImgUrl = getStringOrEmpty(key = "profile_img_url")
                    )
                }

        /**
         * Delegates to the instance toMap so the converter lambda can stay private.
         */
        private fun asMap(it: RelatedContactPartner): Map<String, String?> =
                it.toMap()
    }

    /**
     * Returns 0 because the parcel carries only strings and an int, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Partners are considered equal when their ids match.
    override fun equals(o: Any?): Boolean =
            if (o is RelatedContactPartner) o.id == id else super.equals(o)

    /**
     * Kept consistent with equals by hashing only id. A null id hashes to 0, and all records with
     * null ids compare equal to each other.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0

    /**
     * subtitle and isLinked are left out, so anything built from this map, such as a request body,
     * carries neither of them.
     */
    fun toMap(): Map<String, String?> =
            mapOf(
                    "id" to id,
                    "guid" to guid,
                    "full_name" to fullName,
                    "phone" to phone,
                    "unformatted_phone" to unformattedPhone,
                    "unformatted_office_phone" to unformattedOfficePhone,
                    "email" to email,
                    "profile_img_url" to profileImgUrl
            )

    /**
     * The write order here is the read order in CREATOR.createFromParcel, and each nullable string
     * is written with writeString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit =
            parcel.run {
                writeString(id)
                writeString(guid)
                writeString(fullName)
                writeString(subtitle)
                writeString(profileImgUrl)
                writeString(phone)
                writeString(unformattedPhone)
                writeString(unformattedOfficePhone)
                writeString(email)
                // The boolean is stored as 1 or 0 and decoded with readInt() != 0, so any non-zero
                // value restores true.
                writeInt((if (isLinked) 1 else 0))
            }


}
