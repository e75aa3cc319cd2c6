/*
 * Displays the chosen county as text, opens a CountyDialog on tap, and saves each choice to the
 * app preferences. Each constructor injects dependencies, reattaches a dialog found under the
 * "COUNTY_VIEW" tag, and loads the starting county from the repository. The getters read the
 * current selection and give null or 0 when there is none.
 */
package com.ralmetia.forms.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.config.keys.StringPreference
import app.graphql.ResourceIds2
import app.loan2.StateCounty
import app.loan3.CountyLimitRepository
import app.nexus.settings.AppPrefs
import app.stats.StatsLogger
import com.ralmetia.GlobalApplication
import javax.inject.Inject

@SuppressLint("AppCompatCustomView")
class CountyView : TextView {

    private var selectedCounty: StateCounty? = null
    
    val selected get() = selectedCounty

    @Inject
    lateinit var countyDatabase: CountyLimitRepository
    @Inject
    lateinit var prefs: AppPrefs
    @Inject
    lateinit var logUtils: StatsLogger

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) { initialize() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initialize() }
    constructor(context: Context) : super(context) { initialize() }
    constructor(context: Context, initialCounty: String, initialState: String): super(context) {
        initialize(initialCounty, initialState)
    }

    private fun initialize(initialCounty: String? = null, initialState: String? = null) {
        // In the layout editor nothing is injected, wired or loaded.
        if (isInEditMode) { return }
        GlobalApplication.appComponent().visit(this)
        setOnClickListener { showCountyDialog() }
        // A county dialog that the activity restored (after a rotation) picks for this view again.
        ((context as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("COUNTY_VIEW") as? CountyDialog)?.setSelectionListener { county -> this.saveSelection(county) }
        // A found county is bound, an error is logged, and completing without a value shows the
        // no-county text. The shorter constructors pass null for both arguments.
        countyDatabase.findLimit(initialCounty, initialState) .subscribe(
            { c -> this.bindToCounty(c) },
            { t -> this.handleError(t) },
            { this.refreshText() }
        )
    }

    private fun bindToCounty(cl: StateCounty?) {
        // A null county keeps the previous selection but still refreshes the text.
        cl?.let { selectedCounty = it }
        refreshText()
    }

    private fun handleError(t: Throwable) {
        t.printStackTrace()
        logUtils.logError(t)
    }

    fun showCountyDialog() {
        val countyDialog = CountyDialog.createInstance()
        countyDialog.setSelectionListener { county ->
            this.saveSelection(county)
        }
        (context as? AppCompatActivity)?.let {
            countyDialog.show(it.supportFragmentManager, "COUNTY_VIEW")
        } ?: (context as? FragmentActivity)?.let {
            countyDialog.show(it.supportFragmentManager, "COUNTY_VIEW")
        }
    }

    private fun refreshText() {
        selectedCounty?.let { me ->
            text = me.toString()
            error = null
        } ?: run { setText(ResourceIds2.noCountySelected) }
    }

    private fun saveSelection(county: StateCounty) {
        this.bindToCounty(county)
        // Stores the county name and state abbreviation, not the display text.
        prefs.putString(StringPreference.COUNTY, county.county)
        prefs.putString(StringPreference.STATE, county.stateAbbreviation)
    }

    
    /**
     * Each limit getter converts with toLong and returns 0 when no county is selected.
     */
    fun getVaLimit(): Long {
        return selectedCounty?.countyTotal?.toLong() ?: 0
    }
    
    fun getFHALimit(): Long {
        return selectedCounty?.countyIndex?.toLong() ?: 0
    }

    fun getConventionalLimit(): Long {
        return selectedCounty?.stateIndex?.toLong() ?: 0
    }
    
    fun getCounty(): String? {
        return selectedCounty?.normalizedCounty
    }

    fun getCountyState(): String? {
        return selectedCounty?.toString()
    }

    fun getState(): String? {
        return selectedCounty?.stateAbbreviation
    }
}
