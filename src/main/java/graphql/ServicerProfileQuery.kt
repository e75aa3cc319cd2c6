/*
 * An Apollo query that fetches the name of the user behind a servicer profile, given the profile's
 * id. serializeVariables writes the single id variable. The response is read by nested adapters,
 * DataAdapter then ProfileAdapter then UserAdapter, each wrapped in obj() and nullable(), so a
 * JSON null at any level gives a null property. toJson writes the same shape back.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The name of a servicer profile's user (app.loans2.LoanRepository.getServicerName).
 */
data class ServicerProfileQuery(
    val id: String,
) : Query<ServicerProfileQuery.Data> {
    override fun rootField() = A3.rootOf("Query")

    /**
     * obj() makes the adapter open and close the enclosing JSON object around DataAdapter's own
     * field reads.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun document(): String = DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        writer.value(id)
    }

    override fun id(): String = "f48e0acf012cbd406da99d11954dff2b5800271c1e658a4b1ff8c2e9510c5c36"

    override fun name(): String = "ServicerProfile"

    data class Data(val servicerProfile: ServicerProfile?) : Query.Data

    data class ServicerProfile(val user: User?)

    data class User(val name: String?)

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var profile: ServicerProfile? = null
            // Loops while the next key is servicer_profile, index 0 of the one-name list, and
            // stops on any other result. If the key repeats, the last value read wins.
            while (reader.selectName(listOf("servicer_profile")) == 0) {
                profile = ProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return Data(profile)
        }

        /**
         * Writes only the field name and value; the surrounding braces come from the obj() wrapper
         * at the call site.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("servicer_profile")
            ProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
        }
    }

    private object ProfileAdapter : Adapter<ServicerProfile> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerProfile {
            var user: User? = null
            while (reader.selectName(listOf("user")) == 0) {
                user = UserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return ServicerProfile(user)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerProfile) {
            writer.name("user")
            UserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    private object UserAdapter : Adapter<User> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
            var name: String? = null
            while (reader.selectName(listOf("name")) == 0) {
                name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }
            return User(name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign in the string, so the text holds $id as a GraphQL
         * variable rather than a Kotlin template.
         */
        val DOCUMENT: String =
            "query ServicerProfile(${'$'}id: ID!) { servicer_profile(id: ${'$'}id) { user { name } } }"
    }
}
