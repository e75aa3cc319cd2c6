// Part of the Scarlet stand-in (see stubs/com/tinder/scarlet/Scarlet.kt): messages as JSON text
// through Moshi.
package com.tinder.scarlet.messageadapter.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MoshiMessageAdapter private constructor() {
    class Factory(private val moshi: Moshi = Moshi.Builder().build()) {
        fun adapter(type: Type): JsonAdapter<Any> = moshi.adapter(type)
    }
}
