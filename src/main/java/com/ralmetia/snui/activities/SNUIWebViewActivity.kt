package com.ralmetia.snui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.animation.WebPageContent
import app.design.Content

/**
 * Activity that shows the web page whose URL is passed in the intent.
 */
class SNUIWebViewActivity : AppCompatActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "webview_url" extra becomes an empty string, so WebPageContent always gets a
        // non-null URL.
        val url = intent.getStringExtra("webview_url") ?: ""

        setContent {
            Content {
                // Back closes this activity.
                WebPageContent(linkUrl = url, exitActionCallback = { finish() })
            }
        }
    }
}
