/*
 * Builds a Compose menu of full-width icon buttons, each of which hands one activity class to the
 * caller-supplied goTo callback instead of starting anything itself. showDemoMenu is the public
 * entry and forwards straight to the private drawDemoMenu, which lays the buttons out in a padded
 * Column and uses showDevTools to decide which ones appear. Every button's click runs a private
 * open* helper that picks a fixed activity class, so adding a destination means adding one button
 * and one helper.
 */
package app.devtools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppButtons
import com.ralmetia.devtools.FeatureFlagActivity
import com.ralmetia.devtools.SystemInfoActivity
import com.ralmetia.devtools.UserDataActivity
import com.ralmetia.snui.demo.SNUIComposeDemoActivity
import com.ralmetia.snui.demo.SNUIDemoActivity
import com.ralmetia.snui.demo.TextFieldDemoActivity

object DemoMenu {

    @Composable
    fun showDemoMenu(showDevTools: Boolean, goTo: (Class<*>) -> Unit) {
        drawDemoMenu(showDevTools, goTo)
    }

    @Composable
    private fun drawDemoMenu(showDevTools: Boolean, goTo: (Class<*>) -> Unit) {
        // Spacing of 16dp goes only between buttons actually emitted, so when showDevTools is
        // false the two remaining buttons sit 16dp apart with no gaps left by the hidden ones.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Developer tool screens are only listed when dev tools are enabled
            if (showDevTools) {
                AppButtons.drawIconButton(
                    imageVector = RadioButtonBorder.systemInfoIcon(),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    openSystemInfo(goTo)
                }

                AppButtons.drawIconButton(
                    imageVector = RadioButtonBorder.userDataIcon(),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    openUserData(goTo)
                }

                AppButtons.drawIconButton(
                    imageVector = RadioButtonBorder.featureFlagsIcon(),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    openFeatureFlags(goTo)
                }

                // The text field demo is inside the dev-tools branch, so it is hidden along with
                // the tool screens while the other demos below stay visible.
                AppButtons.drawIconButton(
                    imageVector = RadioButtonBorder.textFieldIcon(),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    openTextFieldDemo(goTo)
                }
            }

            // These two demo buttons are emitted whatever showDevTools is, always after any
            // dev-tool buttons, giving two buttons when the flag is false and six when it is true.
            AppButtons.drawIconButton(
                imageVector = RadioButtonBorder.composeIcon(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                openComposeDemo(goTo)
            }

            AppButtons.drawIconButton(
                imageVector = RadioButtonBorder.snuiIcon(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                openSnuiDemo(goTo)
            }

        }
    }

    /**
     * Each open* helper only resolves a fixed activity class and forwards it, and the helpers
     * differ solely in which class they pass to goTo.
     */
    private fun openComposeDemo(goTo: (Class<*>) -> Unit) {
        val activityClass = SNUIComposeDemoActivity::class.java
        goTo(activityClass)
    }

    private fun openSnuiDemo(goTo: (Class<*>) -> Unit) {
        val activityClass = SNUIDemoActivity::class.java
        goTo(activityClass)
    }

    private fun openSystemInfo(goTo: (Class<*>) -> Unit) {
        val activityClass = SystemInfoActivity::class.java
        goTo(activityClass)
    }

    private fun openUserData(goTo: (Class<*>) -> Unit) {
        val activityClass = UserDataActivity::class.java
        goTo(activityClass)
    }

    private fun openFeatureFlags(goTo: (Class<*>) -> Unit) {
        val activityClass = FeatureFlagActivity::class.java
        goTo(activityClass)
    }

    private fun openTextFieldDemo(goTo: (Class<*>) -> Unit) {
        val activityClass = TextFieldDemoActivity::class.java
        goTo(activityClass)
    }

}
