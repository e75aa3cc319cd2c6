package app.api

import A3.p_2
import Dd.x_2
import Ed.g_2
import app.graphql.ServiceConfig
import app.mapping.DateAdapter
import app.network.ApolloClientHolder
import app.network2.AdapterFactory
import app.session2.EnvironmentManager
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ServiceProvider(val client: OkHttpClient) {

    /**
     * Each service starts on the default environment; reinitialize rebuilds all four together so
     * they keep sharing one base URL.
     */
    var gatewayService: LoanApi = createGatewayService(EnvironmentManager.defaultEnv)
    var restService: app.api.DocumentUploadApi = createRestService(EnvironmentManager.defaultEnv)
    var apolloClient: z3.b_2 = createApolloClient(EnvironmentManager.defaultEnv)
    var longTimeoutApolloClient: z3.b_2 = createLongTimeoutApolloClient(EnvironmentManager.defaultEnv)
    /**
     * Must be assigned before reinitialize or updateNetworkClient runs, or initNetworkClient
     * throws UninitializedPropertyAccessException.
     */
    lateinit var networkClient: ApolloClientHolder

    private fun initNetworkClient(env: ServiceConfig) {
        networkClient.updateUrl(env.baseUrl, client)
    }

    private fun createApolloClient(env: ServiceConfig): z3.b_2 {
        // The GraphQL endpoint is the base URL with "/graphql" appended; values typed
        // "ISO8601DateTime" go through DateAdapter.
        return J3.b_2.a(z3.b_2.a_2().k("${env.baseUrl}/graphql"), client)
                .a(p_2("ISO8601DateTime", "kotlin.any"), DateAdapter())
                .b()
    }

    private fun createLongTimeoutApolloClient(env: ServiceConfig): z3.b_2 {
        // newBuilder copies the shared client's settings with 240-second timeouts and leaves the
        // shared client unchanged.
        val newTimeoutClient = client.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return J3.b_2.a(z3.b_2.a_2().k("${env.baseUrl}/graphql"), newTimeoutClient)
                .a(p_2("ISO8601DateTime", "kotlin.any"), DateAdapter())
                .b()
    }

    private fun createRestService(env: ServiceConfig): app.api.DocumentUploadApi {
        // Uploads get the same 240-second copy; the gateway service keeps the shared client's own
        // timeouts.
        val newTimeoutClient = client.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return x_2.b_2()
                .c(env.baseUrl)
                .b(AdapterFactory())                                          // See the AdapterFactory for how models are serialized/deserialized
                .a(g_2.d(Schedulers.io()))  // Make calls run on the IO scheduler
                .g(newTimeoutClient)
                .e()
                .b(app.api.DocumentUploadApi::class.java)
    }

    private fun createGatewayService(env: ServiceConfig): LoanApi {
        return x_2.b_2()
                .c(env.baseUrl)
                .b(AdapterFactory())                                          // See the AdapterFactory for how models are serialized/deserialized
                .b(M9.b_2())
                .a(g_2.d(Schedulers.io()))  // Make calls run on the IO scheduler
                .g(client)
                .e()
                .b(LoanApi::class.java)
    }

    /**
     * initNetworkClient runs last, so if it throws, the four services have already moved to the
     * new environment.
     */
    fun reinitialize(env: ServiceConfig) {
        gatewayService = createGatewayService(env)
        restService = createRestService(env)
        apolloClient = createApolloClient(env)
        longTimeoutApolloClient = createLongTimeoutApolloClient(env)
        initNetworkClient(env)
    }

    /**
     * Only the network client is repointed; the other four services keep their current
     * environment.
     */
    fun updateNetworkClient(env: ServiceConfig) {
        initNetworkClient(env)
    }

}
