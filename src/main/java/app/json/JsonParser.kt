package app.json

import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a model from a JSON response body (null when the body is missing or unreadable). */
typealias JsonParser<T> = Converter<ResponseBody, T?>
