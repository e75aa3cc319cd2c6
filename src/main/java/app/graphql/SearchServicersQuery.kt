/*
 * Describes a GraphQL query that searches servicer profiles by text within the organization
 * matched by an optional servicer activation code, with optional offset and limit. The four
 * constructor values become the $code, $searchText, $offset and $limit variables. They are written
 * by the input adapter that serializeVariables calls with the whole query. Replies decode through
 * adapter() into Data, then Public, then Organization, then a list of ServicerProfile rows. Every
 * level above the rows is nullable, so callers reach the profiles through a chain of null checks.
 */
package app.graphql

import app.graphql.adapter.SearchServicersQuery_ResponseAdapter
import app.graphql.adapter.SearchInputAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * searchText is the only required variable (String! in the document); code, offset and limit are
 * Optional, so each can be left absent.
 */
class SearchServicersQuery(
    val code: Optional<String>,
    val searchText: String,
    val offset: Optional<Int>,
    val limit: Optional<Int>
) : Query<SearchServicersQuery.Data> {
    /**
     * The root type name passed here is "Query", matching the operation keyword in QUERY_DOCUMENT.
     */
    override fun rootField() = A3.rootOf("Query")

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query object to the input adapter, which has all four variables
        // available to write.
        return SearchInputAdapter4.writeValue(writer, customScalarAdapters, this@SearchServicersQuery)
    }

    /**
     * Response decoding is delegated to the adapter named here, wrapped with obj() and typed as
     * Adapter<Data>.
     */
    override fun adapter(): Adapter<Data> = SearchServicersQuery_ResponseAdapter.obj()

    override fun toString(): String =
        "SearchServicersQuery(code=$code, searchText=$searchText, offset=$offset, limit=$limit)"

    /**
     * Hashes the four variables in declaration order with factor 31; for example, code hash 1,
     * searchText hash 2, offset hash 0 and limit hash 0 give 1, 33, 1023, then 31713.
     */
    override fun hashCode(): kotlin.Int {
        var result = code.hashCode()
        result = 31 * result + searchText.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + limit.hashCode()
        return result
    }

    /**
     * Checks the same four fields that hashCode uses, so equal queries always hash alike.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchServicersQuery) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (searchText != other.searchText) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        if (limit != other.limit) {
            return false
        }
        return true
    }

    /**
     * The property is named publicData, while the GraphQL field it holds, and the label in
     * toString, is public.
     */
    class Data(
        val publicData: Public?
    ) : Query.Data {
        override fun toString() = "Data(public=$publicData)"

        override fun hashCode(): kotlin.Int {
            return (publicData?.hashCode() ?: 0)
        }
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (publicData != other.publicData) {
                return false
            }
            return true
        }
    }

    /**
     * organization is nullable; a Public holding null hashes to 0.
     */
    class Public(
        val organization: Organization?,
    ) {
        override fun toString(): String  = "Public(organization=$organization)"

        override fun hashCode(): kotlin.Int {
            return (organization?.hashCode() ?: 0)
        }

        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Public) {
                return false
            }
            if (organization != other.organization) {
                return false
            }
            return true
        }
    }

    /**
     * A null servicerProfiles and an empty list are unequal, hashing to 0 and 1 respectively.
     */
    class Organization(
        val servicerProfiles: List<ServicerProfile>?,
    ) {
        override fun toString(): String = "Organization(servicer_profiles=$servicerProfiles)"

        override fun hashCode(): kotlin.Int {
            return (servicerProfiles?.hashCode() ?: 0)
        }
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Organization) {
                return false
            }
            if (servicerProfiles != other.servicerProfiles) {
                return false
            }
            return true
        }
    }

    /**
     * id is the only non-null field; each of the other six is nullable and adds 0 to the hash when
     * null.
     */
    class ServicerProfile(
        val id: String,
        val name: String?,
        val presignedProfileUrl: String?,
        val lastName: String?,
        val city: String?,
        val state: String?,
        val defaultCode: String?
    ) {
        override fun toString(): String {
            return "Servicer_profile(" +
                "id=$id, " +
                "name=$name, " +
                "presigned_profile_url=$presignedProfileUrl, " +
                "last_name=$lastName, " +
                "city=$city, " +
                "state=$state, " +
                "default_code=$defaultCode)"
        }
        /**
         * Folds seven fields with factor 31 in declaration order; with id hash 1 and all six
         * nullable fields null, the result is 31^6 = 887503681, and larger values wrap on Int
         * overflow.
         */
        override fun hashCode(): kotlin.Int {
            var result = id.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (presignedProfileUrl?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (defaultCode?.hashCode() ?: 0)
            return result
        }
        /**
         * Compares the same seven fields, in the same order, that hashCode folds.
         */
        override fun equals(other: kotlin.Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ServicerProfile) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (presignedProfileUrl != other.presignedProfileUrl) {
                return false
            }
            if (lastName != other.lastName) {
                return false
            }
            if (city != other.city) {
                return false
            }
            if (state != other.state) {
                return false
            }
            if (defaultCode != other.defaultCode) {
                return false
            }
            return true
        }
    }

    /**
     * id(), document() and name() read these shared values. QUERY_DOCUMENT declares $code,
     * $searchText, $offset and $limit, and escapes each $ with a backslash so Kotlin does not read
     * them as templates.
     */
    companion object {
        const val OPERATION_ID: String =
            "0cb66ca14a40dec4c0ff71f0ee5dc32ce73352f7b282ee6f4dfd6d5f1aff10f2"
        /**
         * The minimized GraphQL document.
         * The un-minimized version is:
         *
         * query searchServicers($code: String, $searchText: String!, $offset: Int, $limit: Int) {
         *   public {
         *     organization(servicer_activation_code: $code) {
         *       servicer_profiles(search: $searchText, limit: $limit, offset: $offset) {
         *         id
         *         name
         *         presigned_profile_url
         *         last_name
         *         city
         *         state
         *         default_code
         *       }
         *     }
         *   }
         * }
         */
        val QUERY_DOCUMENT: String
            get() = "query searchServicers(\$code: String, \$searchText: String!, \$offset: Int, \$limit: Int) { public { organization(servicer_activation_code: \$code) { servicer_profiles(search: \$searchText, limit: \$limit, offset: \$offset) { id name presigned_profile_url last_name city state default_code } } } }"
        /**
         * Matches the operation name inside QUERY_DOCUMENT.
         */
        const val OPERATION_NAME: String = "searchServicers"
    }
}
