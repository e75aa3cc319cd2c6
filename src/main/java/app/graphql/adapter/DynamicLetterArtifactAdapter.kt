/*
 * Converts a DynamicLetterArtifact between JSON and its data class. fromJson gathers eight keys
 * into locals in any order and builds the artifact once the object ends. toJson writes all eight
 * back in RESPONSE_NAMES order. The two date fields go through whatever adapter the
 * CustomScalarAdapters holds for DateTimeScalars.type.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import loan.model.DateTimeScalars

/**
 * One artifact of dynamicLettersForLoan. Only guid is required; the dates go through the adapter
 * registered for DateTimeScalars.type.
 */
object DynamicLetterArtifactAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
      "guid",
      "createdAt",
      "updatedAt",
      "letterName",
      "letterAmount",
      "imageUrl",
      "borrowerFullName",
      "dynamicLetter",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetterArtifact {
      // Every local starts null, so any key the reply omits ends up null in the artifact. For
      // example, {"guid": "g1", "letterName": null} gives guid g1 and the other seven fields null.
      var guid: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var letterName: String? = null
      var letterAmount: String? = null
      var imageUrl: String? = null
      var borrowerFullName: String? = null
      var dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          // The date adapter is looked up on each read; nullable() returns null for a JSON null
          // without calling it.
          1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> letterName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // dynamicLetter is a nested object that GuidAdapter9 reads inside obj(), or null.
          7 -> dynamicLetter = GuidAdapter9.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // guid is the only required field: if the key never appeared, guid!! throws
      // NullPointerException.
      return DynamicLettersForLoanQuery.DynamicLetterArtifact(
          guid = guid!!,
          createdAt = createdAt,
          updatedAt = updatedAt,
          letterName = letterName,
          letterAmount = letterAmount,
          imageUrl = imageUrl,
          borrowerFullName = borrowerFullName,
          dynamicLetter = dynamicLetter
      )
    }

    /**
     * Every key is written, nulls as explicit JSON null, and the dates use the same scalar adapter
     * as fromJson, so fromJson reads back what toJson writes through the same adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetterArtifact) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateTimeScalars.type).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("letterName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterName)
        writer.name("letterAmount")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("borrowerFullName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerFullName)
        writer.name("dynamicLetter")
        GuidAdapter9.obj().nullable().toJson(writer, customScalarAdapters, value.dynamicLetter)
    }
}
