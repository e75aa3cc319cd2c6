package app.mapping

import com.apollographql.apollo3.api.Optional

/** An operation argument from a value: present when there is one, absent when it is null. */
fun <V> V?.toOptional(): Optional<V> = Optional.presentIfNotNull(this)

@JvmName("toOptionalOf")
fun <V> toOptional(value: V?): Optional<V> = Optional.presentIfNotNull(value)

fun <V> optionalOf(value: V?): Optional<V> = Optional.presentIfNotNull(value)
