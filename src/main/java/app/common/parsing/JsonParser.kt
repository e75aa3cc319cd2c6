package app.common.parsing

import okhttp3.RequestBody
import retrofit2.Converter

/** Writes a model as a JSON request body (ContactMessage's serializer, from mapRequestConverter). */
typealias JsonParser = Converter<*, RequestBody>
