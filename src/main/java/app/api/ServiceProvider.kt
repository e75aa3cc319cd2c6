package app.api

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.network.okHttpClient
import app.graphql.ServiceConfig
import app.network.DateScalarAdapter
import app.network.ApolloClientHolder
import app.network2.AdapterFactory
import app.session2.EnvironmentManager
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceProvider(val client: OkHttpClient) {

    /**
     * Each service starts on the default environment; reinitialize rebuilds all four together so
     * they keep sharing one base URL.
     */
    @get:JvmName("gatewayServiceValue")
    var gatewayService: LoanApi = createGatewayService(EnvironmentManager.defaultEnv)
    var restService: app.api.DocumentUploadApi = createRestService(EnvironmentManager.defaultEnv)
    @get:JvmName("apolloClientValue")
    var apolloClient: ApolloClient = createApolloClient(EnvironmentManager.defaultEnv)
    var longTimeoutApolloClient: ApolloClient = createLongTimeoutApolloClient(EnvironmentManager.defaultEnv)
    /**
     * Must be assigned before reinitialize or updateNetworkClient runs, or initNetworkClient
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkClient: ApolloClientHolder

    private fun initNetworkClient(env: ServiceConfig) {
        networkClient.updateUrl(env.baseUrl, client)
    }

    private fun createApolloClient(env: ServiceConfig): ApolloClient {
        // The GraphQL endpoint is the base URL with "/graphql" appended; values typed
        // "ISO8601DateTime" go through DateScalarAdapter.
        return ApolloClient.Builder().serverUrl("${env.baseUrl}/graphql").okHttpClient(client)
                .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateScalarAdapter())
                .build()
    }

    private fun createLongTimeoutApolloClient(env: ServiceConfig): ApolloClient {
        // newBuilder copies the shared client's settings with 240-second timeouts and leaves the
        // shared client unchanged.
        val newTimeoutClient = client.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return ApolloClient.Builder().serverUrl("${env.baseUrl}/graphql").okHttpClient(newTimeoutClient)
                .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateScalarAdapter())
                .build()
    }

    private fun createRestService(env: ServiceConfig): app.api.DocumentUploadApi {
        // Uploads get the same 240-second copy; the gateway service keeps the shared client's own
        // timeouts.
        val newTimeoutClient = client.newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .build()
        return Retrofit.Builder()
                .baseUrl(env.baseUrl)
                .addConverterFactory(AdapterFactory())                                          // See the AdapterFactory for how models are serialized/deserialized
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))  // Make calls run on the IO scheduler
                .client(newTimeoutClient)
                .build()
                .create(app.api.DocumentUploadApi::class.java)
    }

    private fun createGatewayService(env: ServiceConfig): LoanApi {
        return Retrofit.Builder()
                .baseUrl(env.baseUrl)
                .addConverterFactory(AdapterFactory())                                          // See the AdapterFactory for how models are serialized/deserialized
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))  // Make calls run on the IO scheduler
                .client(client)
                .build()
                .create(LoanApi::class.java)
    }

    /**
     * initNetworkClient runs last, so if it throws, the four services have already moved to the
     * new environment.
     */
    /** The GraphQL client, under the names that its callers ask for it by. */
    fun getApolloClient(): ApolloClient = apolloClient

    val apiService: ApolloClient
        @JvmName("apiServiceValue") get() = apolloClient

    fun getApiService(): ApolloClient = apolloClient

    fun apiService(): ApolloClient = apolloClient

    fun graphqlClient(): ApolloClient = apolloClient

    /** The gateway's REST calls (LoanApi), under the names that its callers ask for them by. */
    fun getGatewayService(): LoanApi = gatewayService

    fun api(): LoanApi = gatewayService

    fun getService(): LoanApi = gatewayService

    val loanApi: LoanApi get() = gatewayService

    /** The gateway's loan and loan application calls. */
    fun loansService(): LoanApi = gatewayService

    /** The gateway's contact calls (partners and their contacts). */
    val contactService: LoanApi get() = gatewayService

    /** The GraphQL clients under the names that the pricing screens read them by: a product search may take long. */
    val formService: ApolloClient get() = apolloClient

    val pricingService: ApolloClient get() = longTimeoutApolloClient

    /** The pricing engine's compliance questions, asked through the pricing client. */
    fun complianceService(): ApolloClient = pricingService

    /** The support articles are read through the network client (app.support.supportInfoFlow). */
    fun supportApi(): ApolloClientHolder = networkClient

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
