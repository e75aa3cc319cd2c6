/*
 * Warms up the browser as soon as the custom tabs service connects, and does nothing on
 * disconnection.
 */
package app.util

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabConnection : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(componentName: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
    }

    override fun onServiceDisconnected(name: ComponentName) {}

}
