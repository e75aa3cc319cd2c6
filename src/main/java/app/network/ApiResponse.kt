package app.network

import com.apollographql.apollo3.api.ApolloResponse

/** A GraphQL response of the app's Apollo client, typed by its operation's data. */
typealias ApiResponse<D> = ApolloResponse<D>
