/*
 * Converts the name and amount of TaskTemplateFragment.AmountDetail between JSON and the data
 * class. It reads them by name inside an object that is already open and writes them back in the
 * same order.
 */
package app.loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(names = ["NAME_SHADOWING", "UNCHECKED_CAST"])
object NameAmountAdapter : Adapter<TaskTemplateFragment.AmountDetail> {

    /**
     * Both fields use nullable adapters and have no !! check, so a missing or null name or amount
     * simply stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaskTemplateFragment.AmountDetail {
      var name: String? = null
      var amount: Double? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // amount is read as a Double, so a JSON value of 1250 arrives as 1250.0.
          1 -> amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else ->  break@loop
        }
      }
      return TaskTemplateFragment.AmountDetail(
        name = name,
        amount = amount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaskTemplateFragment.AmountDetail) {
    value.apply {
          writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, name)

          writer.name("amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, amount)

        }
    }


    private val RESPONSE_NAMES = listOf("name",
      "amount")
  
}
