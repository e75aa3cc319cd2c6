/*
 * Reads and writes a borrower's first_name and last_name as an AUSLoanBorrowerFragment; both are
 * optional strings.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter3 : Adapter<AUSLoanBorrowerFragment> {
	private val FIELD_NAMES: List<String> = listOf("first_name", "last_name")
	
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AUSLoanBorrowerFragment {
		var first_name: String? = null
		var last_name: String? = null
		// Each matched index stores into its local, and any other selectName result ends the loop.
		// A name missing from the input leaves its field null: {"first_name":"A"} gives first_name
		// "A" and last_name null.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> first_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return AUSLoanBorrowerFragment(
		first_name = first_name,
		last_name = last_name,
		)
	}
	
	override fun toJson(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		value: AUSLoanBorrowerFragment,
		) {
		// Writes first_name and then last_name, including null values.
		writer.name("first_name")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
		writer.name("last_name")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
	}
}
