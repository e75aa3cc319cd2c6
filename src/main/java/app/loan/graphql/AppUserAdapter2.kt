/*
 * Maps the single "app_user" field of a borrower object to and from
 * BottomSheetLoanFragment.Borrower. Reading walks the object's fields through selectName, and
 * writing emits the same field name with the same nested adapter, so both directions stay
 * symmetrical.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter2 : Adapter<BottomSheetLoanFragment.Borrower> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BottomSheetLoanFragment.Borrower {
        // Stays null when "app_user" is absent or explicitly null.
        var appUser: BottomSheetLoanFragment.AppUser? = null

        while (true) {
            // RESPONSE_NAMES holds one entry, so only index 0 is handled; any other result ends
            // the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null yield a null appUser; obj(true) delegates the nested
                // object to TypenameOtherAdapter.
                0 -> appUser = TypenameOtherAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BottomSheetLoanFragment.Borrower(appUser)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BottomSheetLoanFragment.Borrower,
    ) {
        // Only the field is written; the enclosing object begin and end are not written here.
        writer.name("app_user")
        TypenameOtherAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_user)
    }

    private val RESPONSE_NAMES = listOf("app_user")
}
