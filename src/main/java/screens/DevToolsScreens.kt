/*
 * Two dev tools screens share one private list that draws label and value pairs. deviceInfo builds
 * its pairs from the app settings, the environment manager, the preferences and Build.
 * userDataScreen takes its pairs from the caller and wraps them in a scaffold with a toolbar. Only
 * userDataScreen supplies scaffold padding, and deviceInfo draws no scaffold of its own.
 */
package screens

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.ThemeAccessors
import app.nexus.settings.AppPrefs
import app.session2.EnvironmentManager
import com.ralmetia.GlobalApplication
import com.ralmetia.snui.widget.SNUIToolbarState

/** The dev tools' system info: the app's build, the environment it talks to and the device. */
@Composable
fun deviceInfo(envCache: EnvironmentManager, prefs: AppPrefs, globalApplication: GlobalApplication) {
    val settings = globalApplication.appSettings
    // remember has no keys, so the rows are built once when the composable enters and reused
    // afterwards. A later environment or settings change shows only after it leaves and re-enters.
    val rows = remember {
        // An appVersion of 2.1 with buildNumber 45 reads "2.1 (45)". commandKeys are joined with
        // the default ", " separator.
        listOf(
            "App" to settings.appName,
            "App id" to settings.appId,
            "Version" to "${settings.appVersion} (${settings.buildNumber})",
            "Environment" to envCache.currentEnv.commandKeys.joinToString(),
            "Server" to envCache.envName,
            "Device id" to prefs.getOrCreateDeviceId(),
            "Device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "Android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
        )
    }
    // Zero padding is passed because no scaffold surrounds this list, and the list still adds its
    // own content padding.
    fieldList(rows, PaddingValues(0.dp))
}

/** The dev tools' user data: each session key with its stored value, under a "User Data" bar. */
@Composable
fun userDataScreen(fields: List<Pair<String, String>>, modifier: Modifier = Modifier, onNavIconClick: () -> Unit) {
    // The toolbar title is fixed text, and its nav icon hands the tap back through onNavIconClick.
    SnuiScaffold(
        modifier = modifier,
        snuiScaffoldState = rememberSnuiScaffoldState(
            snuiToolbarState = SNUIToolbarState(false, title = "User Data", navIconClick = onNavIconClick)
        ),
    ) { padding -> fieldList(fields, padding) }
}

/**
 * Each pair becomes a caption key over a body value, followed by a divider 8dp below them. An
 * empty list draws nothing.
 */
@Composable
private fun fieldList(fields: List<Pair<String, String>>, padding: PaddingValues) {
    LazyColumn(
        modifier = Modifier.padding(padding),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The pair is destructured into key and value. This items overload takes no key, so rows
        // are identified by position.
        items(fields) { (key, value) ->
            Column {
                Text(text = key, style = ThemeAccessors.typography.caption)
                Text(text = value, style = ThemeAccessors.typography.body1)
                Divider(modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
