/*
 * Serializes the appUserGuid argument of GetTeamMemberQuery into a JSON writer; this type can only
 * be written, so reading it always fails.
 */
package app.graphql.adapters

import app.graphql.queries.GetTeamMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present

object AppUserInputAdapter : Adapter<GetTeamMemberQuery> {
    /**
     * Deserializing always throws IllegalStateException, because this adapter supports writing
     * only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeamMemberQuery
        = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetTeamMemberQuery
    ) {
        // The key is written only when appUserGuid is an A3.D_2.c_2. For any other value, the key
        // is left out of the object entirely rather than written as null.
        if (value.appUserGuid is A3.D_2.c_2<*>) {
            writer.name("appUserGuid")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.appUserGuid as A3.D_2.c_2<String?>
            )
        }

    }

}
