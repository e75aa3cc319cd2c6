/*
 * Creates a composable lambda wrapping PreviewComposable once, when the class loads, and returns
 * that same instance from getPreviewComposable.
 */
package app.notification;

import app.common.functions.Function2;

import app.compose.lambdas.ComposableLambdas;

public final class PreviewComposables {
    public static final PreviewComposables INSTANCE = new PreviewComposables();
    public static Function2 tempComposable = ComposableLambdas.composableLambda(-172755880, false, PreviewComposable.INSTANCE);

    public final Function2 getPreviewComposable() {
        return tempComposable;
    }
}
