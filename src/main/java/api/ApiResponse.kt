package api

import com.apollographql.apollo3.api.ApolloResponse

/** A GraphQL response of any operation; readers cast its data to the operation's Data. */
typealias ApiResponse = ApolloResponse<*>
