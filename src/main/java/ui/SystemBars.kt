package ui

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours the status and navigation bars from colour resources; 0 leaves that bar's colour as it
 * is.
 */
fun Activity.applySystemBarColors(@ColorRes statusBarColor: Int, @ColorRes navigationBarColor: Int) {
    if (statusBarColor != 0) {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    }
    if (navigationBarColor != 0) {
        window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
    }
}

/**
 * Colours the navigation bar and its divider from colour resources (0 leaves each as it is) and
 * asks for dark navigation icons when lightIcons is true, light ones otherwise.
 */
fun Activity.applyNavigationBarColors(@ColorRes navigationBarColor: Int, @ColorRes dividerColor: Int, lightIcons: Boolean) {
    if (navigationBarColor != 0) {
        window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
    }
    if (dividerColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.navigationBarDividerColor = ContextCompat.getColor(this, dividerColor)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.setSystemBarsAppearance(
            if (lightIcons) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = if (lightIcons) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
}
