package app.network

import A3.p_2
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ApolloClientHolder {
    /**
     * Both clients start on a fixed base URL with a default OkHttpClient until updateUrl replaces
     * them.
     */
    var client: z3.b_2 =
        buildClient(
            "https://api.lender.example",
            OkHttpClient(),
        )
        private set

    private var longTimeoutClient: z3.b_2 =
        buildClient(
            "https://api.lender.example",
            OkHttpClient(),
        )

    private fun buildTimeoutClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
    ): z3.b_2 {
        // newBuilder keeps the caller's interceptors and connection pool. Only the connect, write
        // and read timeouts change, each to 240 seconds.
        val client =
            okHttpClient.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return J3.b_2.a(
            z3.b_2.a_2()
                .k("$baseUrl/graphql"),
            client,
        ).a(
            p_2("ISO8601DateTime", "kotlin.any"),
            DateScalarAdapter(),
        )
            .b()
    }

    private fun buildClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
    ): z3.b_2 =
        J3.b_2
            .a(
                z3.b_2.a_2()
                    .k("$baseUrl/graphql"),
                okHttpClient,
            )
            .a(
                p_2("ISO8601DateTime", "kotlin.any"),
                DateScalarAdapter(),
            )
            .b()

    fun updateUrl(
        url: String,
        okHttpClient: OkHttpClient,
    ) {
        // Both clients are rebuilt together, so they keep sharing one base URL.
        client = buildClient(url, okHttpClient)
        longTimeoutClient = buildTimeoutClient(url, okHttpClient)
    }

    companion object
}
