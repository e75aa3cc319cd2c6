/*
 * Holds the ApolloClient used for GraphQL calls, built against a base URL with "/graphql" appended
 * and with a DateScalarAdapter registered for the ISO8601DateTime scalar. Both clients start from
 * a fixed URL and a default OkHttpClient, and updateUrl rebuilds them together from a new URL and
 * OkHttpClient.
 */
package app.network

import A3.p_2
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ApolloClientHolder {
    /**
     * Only updateUrl can replace this, and callers that kept a reference go on using the previous
     * client.
     */
    var client: ApolloClient =
        buildClient(
            "https://api.lender.example",
            OkHttpClient(),
        )
        private set

    private var longTimeoutClient: ApolloClient =
        buildClient(
            "https://api.lender.example",
            OkHttpClient(),
        )

    private fun buildTimeoutClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
    ): ApolloClient {
        // Built from the given OkHttpClient through newBuilder, so its settings carry over while
        // the connect, write and read timeouts each become 240 seconds.
        val client =
            okHttpClient.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return ApolloClient.Builder()
                .serverUrl("$baseUrl/graphql")
                .okHttpClient(
            client,
        ).addCustomScalarAdapter(
            p_2("ISO8601DateTime", "kotlin.any"),
            DateScalarAdapter(),
        )
            .build()
    }

    private fun buildClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
    ): ApolloClient =
        ApolloClient.Builder()
                    .serverUrl("$baseUrl/graphql")
            .okHttpClient(
                okHttpClient,
            )
            .addCustomScalarAdapter(
                p_2("ISO8601DateTime", "kotlin.any"),
                DateScalarAdapter(),
            )
            .build()

    fun updateUrl(
        url: String,
        okHttpClient: OkHttpClient,
    ) {
        client = buildClient(url, okHttpClient)
        longTimeoutClient = buildTimeoutClient(url, okHttpClient)
    }

    companion object
}
