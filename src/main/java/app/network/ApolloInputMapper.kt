package app.network

import com.apollographql.apollo3.api.Optional

/** Maps plain values to the inputs of GraphQL operations. */
object ApolloInputMapper {
    /** Present when there is a value, absent (left out of the request) when it is null. */
    fun <V> toOptional(value: V?): Optional<V> = Optional.presentIfNotNull(value)
}
