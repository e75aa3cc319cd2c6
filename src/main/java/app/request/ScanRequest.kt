package app.request

import com.apollographql.apollo3.api.ApolloRequest

/** The GraphQL request that app.state's RequestAction and SubmitAction carry (Apollo's request). */
typealias ScanRequest = ApolloRequest<*>
