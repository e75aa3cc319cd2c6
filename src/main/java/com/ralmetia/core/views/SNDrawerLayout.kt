/*
 * Drawer layout that fills its injected permissions and stats logger fields from the application
 * component in every constructor.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger

open class SNDrawerLayout : DrawerLayout {

    @Inject
    lateinit var permissions: UserPermissions

    @Inject
    lateinit var logUtils: StatsLogger

    constructor(context: Context) : super(context) {
        // Edit mode means a layout preview, where injection is skipped; both lateinit fields then
        // stay unset and throw if they are read.
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            GlobalApplication.component().visit(this)
        }
    }
}
