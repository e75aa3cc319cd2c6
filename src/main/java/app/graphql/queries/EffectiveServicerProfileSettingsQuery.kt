package app.graphql.queries

import app.graphql.adapters.EffectiveServicerProfileSettingsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The content setting of the servicer profile settings that apply to the signed-in user. No screen
 * reads a field of the setting itself, so the document selects only its type name.
 */
class EffectiveServicerProfileSettingsQuery : Query<EffectiveServicerProfileSettingsQuery.Data> {
  override fun rootField() = A3.rootOf("Query")

  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == EffectiveServicerProfileSettingsQuery::class.java

  override fun hashCode(): Int = EffectiveServicerProfileSettingsQuery::class.hashCode()

  override fun id(): String = "5957fce343bc2950b5dc7ac84830d6935ed2efe03b9ac34d41cf92cdfac6c2e8"

  override fun document(): String = queryText()

  override fun name(): String = "effectiveServicerProfileSettings"

  // The query takes no variables, so there is nothing to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = EffectiveServicerProfileSettingsAdapter.obj()

  data class Data(
    val contentSetting: ContentSetting?,
  ) : Query.Data

  data class ContentSetting(
    val contentSettingValue: ContentSettingValue,
  )

  data class ContentSettingValue(
    val __typename: String,
  )

  companion object {
    fun queryText(): String = "query effectiveServicerProfileSettings { effective_servicer_profile_settings { content_setting { __typename } } }"
  }
}
