package com.ralmetia.calc

import android.webkit.WebView
import com.ralmetia.GlobalApplication
import com.ralmetia.calc.controllers.CalculatorWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.Start
import start.fromStart
import start.signIn

/**
 * Job 33, the web calculator: the borrower, whose servicer's settings leave mobile_calc_revamp off,
 * taps Calculator on her home bar; CalculatorWebActivity shows the calculator's page of the app's
 * server (the stand-in's /calculator) in the app's shared WebView.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorWebFromHomeBarTest {
    private val standIn = StandInServer().start(3000)

    @After
    fun stop() = standIn.shutdown()

    @Test
    fun theHomeBarsCalculatorShowsTheWebCalculator() {
        signIn("bea.borrower@example.com", "Borrow3r!")
        val home = fromStart()
        Start.tap(home, "Calculator")
        val calculator = Start.follow(home)
        val webView = (calculator.application as GlobalApplication).getWebView()
        assertTrue(calculator is CalculatorWebActivity)
        assertTrue(Start.shown(calculator).containsAll(listOf("Home", "Calculator", "Account"))) // its home bar
        assertEquals(calculator.window.decorView, webView.rootView) // the page is on the calculator's screen
        assertEquals("http://localhost:3000/calculator", shadowOf(webView as WebView).lastLoadedUrl)
    }
}
