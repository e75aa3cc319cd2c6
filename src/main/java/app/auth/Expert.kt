/*
 * Describes a searchable person with a code, name, location and image, built either from a
 * ServicerProfile or from a JSONObject through the companion factories. It derives lowercase
 * search terms and a display location from its fields and builds an AvatarState on demand.
 * Equality and hashing cover all six constructor fields.
 */
package app.auth

import app.graphql.SearchServicersQuery.ServicerProfile
import app.ui2.AvatarState
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

class Expert(
    val code: String = "",
    val name: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    val imageUrl: String = ""
) {
    /**
     * The name splits at its first space only: "Ana Maria Lopez" gives "ana" and "maria lopez",
     * and a one-word name appears twice. Blank parts are dropped.
     */
    val searchTerms = listOf(
        Regex(" ").split(name, 2).first(),
        Regex(" ").split(name, 2).last(),
        city,
        zip,
        state,
    ).filter { !it.isBlank() }.map { it.lowercase() }

    /**
     * Example: city "Austin", state "TX" gives "Austin, TX"; city only gives "Austin"; otherwise
     * the state is returned even if blank.
     */
    val location = if (!city.isBlank() && !state.isBlank()) {
        "$city, $state"
    } else if (!city.isBlank()) {
        city
    } else {
        state
    }

    /**
     * Unlike searchTerms, this splits at every space, so "Ana Maria Lopez" yields first name Ana
     * and last name Lopez.
     */
    private fun buildMarker(): AvatarState {
        val names = name.split(" ")
        return AvatarState(
            url = imageUrl,
            firstName = names.first(),
            lastName = names.last()
        )
    }

    val markerFactory = { buildMarker() }

    companion object {
        /**
         * The name joins name and lastName with one space, and a null profile still yields an
         * Expert with empty code, city, state and image.
         */
        private fun fromApi(e: ServicerProfile?) = Expert(
            code = e?.defaultCode ?: "",
            name = "${e?.name} ${e?.lastName}",
            city = e?.city ?: "",
            state = e?.state ?: "",
            imageUrl = e?.presignedProfileUrl ?: ""
        )

        val expertFactory = { e: ServicerProfile? -> fromApi(e) }

        /**
         * The code lookup gets, as its default, "S__" followed by the sid value read with
         * getStringOrEmpty.
         */
        private fun fromJson(it: JSONObject) = Expert(
            code = getStringOrDefault(it, "code", "S__" + getStringOrEmpty(it, "sid")),
            name = getStringOrEmpty(it, "name"),
            city = getStringOrEmpty(it, "city"),
            state = getStringOrEmpty(it, "state"),
            zip = getStringOrEmpty(it, "zip"),
            imageUrl = getStringOrEmpty(it, "imageUrl")
        )

        val jsonFactory = { it: JSONObject -> fromJson(it) }
    }

    /**
     * All six fields are compared, matching hashCode, so equal experts hash alike in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Expert) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zip != other.zip) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "Expert(code=$code, name=$name, city=$city, state=$state, zip=$zip, imageUrl=$imageUrl)"
    }
}
