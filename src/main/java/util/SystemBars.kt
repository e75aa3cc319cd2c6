package util

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours the status and navigation bars of the activity's window. */
fun Activity.setSystemBarColors(@ColorRes statusBarColor: Int, @ColorRes navigationBarColor: Int) {
    window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
}
