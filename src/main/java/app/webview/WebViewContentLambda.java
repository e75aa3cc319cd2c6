/*
 * Two-argument function that captures a WebView, a FormButton, a d_2 modifier, a flag,
 * RadioButtonPadding, RadioButtonShape and RadioButtonDefaults values, two callbacks and two ints.
 * On each invoke it passes them in constructor order to WebViewKt.webView, followed by the first
 * argument cast to k0.l_2 and the second unboxed from Integer, and returns that call's result.
 */
package app.webview;

import Bb.l_2;
import Bb.p_2;

import android.webkit.WebView;

import androidx.compose.ui.d_2;

public final class WebViewContentLambda implements p_2 {
    public final WebView webView;
    public final FormButton formButton;
    public final d_2 modifier;
    public final boolean flag;
    public final RadioButtonPadding radioButtonPadding;
    public final l_2 firstCallback;
    public final l_2 secondCallback;
    public final RadioButtonShape radioButtonShape;
    public final RadioButtonDefaults radioButtonDefaults;
    public final int changed;
    public final int defaultMask;

    public WebViewContentLambda(WebView webView, FormButton formButton, d_2 modifier, boolean flag, RadioButtonPadding radioButtonPadding, l_2 firstCallback, l_2 secondCallback, RadioButtonShape radioButtonShape, RadioButtonDefaults radioButtonDefaults, int changed, int defaultMask) {
        this.webView = webView;
        this.formButton = formButton;
        this.modifier = modifier;
        this.flag = flag;
        this.radioButtonPadding = radioButtonPadding;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.radioButtonShape = radioButtonShape;
        this.radioButtonDefaults = radioButtonDefaults;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * A non-Integer state or a props of another type throws ClassCastException, and a null state
     * throws NullPointerException on unboxing, before webView runs; the callbacks are only passed
     * along.
     */
    @Override
    public final Object invoke(Object props, Object state) {
        return WebViewKt.webView(this.webView, this.formButton, this.modifier, this.flag, this.radioButtonPadding, this.firstCallback, this.secondCallback, this.radioButtonShape, this.radioButtonDefaults, this.changed, this.defaultMask, (k0.l_2) props, ((Integer) state).intValue());
    }
}
