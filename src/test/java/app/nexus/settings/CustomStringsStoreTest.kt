package app.nexus.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.ApolloClientHolder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer

/** The server's custom strings (CustomStringsQuery on the stand-in server) replace the bundled ones; those it leaves null keep the default. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomStringsStoreTest {
    /**
     * The client's URL is built from this server's port, not from a fixed number.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.shutdown()

    @Test
    fun fetchedStringsOverrideTheBundledDefaults() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // updateUrl must run before the store makes any query.
        val client = ApolloClientHolder().apply { updateUrl("http://localhost:${server.port}", OkHttpClient()) }
        val store = CustomStringsStore(app, client)
        // The bundled default for this key is empty.
        assertEquals("", store.getString("support_email"))

        // fetchStrings is a suspend function.
        runBlocking { store.fetchStrings() }

        assertEquals("support@example.com", store.getString("support_email"))
        // Strings the server sets override the defaults; keys it leaves null keep the bundled
        // value.
        assertEquals("Loan Officer", store.getString("loan_officer_term"))
        assertEquals("Continue your application", store.getString("continue_loan_app_screen_title"))
    }
}
