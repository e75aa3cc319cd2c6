package com.ralmetia.aus.controllers

import app.di.ScreenVisitor
import com.ralmetia.core.controllers.SNFragment

/**
 * The AUS findings fragment. Only the component visits it (di/Visitor's visit(AUSFindingsFragment)):
 * no screen opens it and its callers read no member of it; AUSActivity shows the findings itself.
 */
class AUSFindingsFragment : SNFragment() {
    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
