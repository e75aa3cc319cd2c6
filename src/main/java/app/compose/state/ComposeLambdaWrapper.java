/*
 * Captures every argument of one DocScreenKt.docScreen call, a Modifier, the DocUploadScreenState,
 * eleven callbacks and three int flag words, so the call can be repeated later as a two-argument
 * Function2. The constructor only stores them in final fields; invoke adds the Composer and
 * Integer it is given and returns what docScreen returns, so each repetition reuses the same
 * callbacks and flags.
 */
package app.compose.state;

import androidx.compose.ui.Modifier;

import app.common.functions.Function0;
import app.common.functions.Function1;
import app.common.functions.Function2;
import docupload.DocUploadScreenState;

import androidx.compose.runtime.Composer;

// Re-invokes the document screen composable with its captured arguments.
public final class ComposeLambdaWrapper implements Function2 {
    public final Modifier modifier;
    public final DocUploadScreenState screenState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function2 binaryCallback;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 finalAction;
    public final Function1 finalHandler;
    public final int changedFlags;
    public final int changedFlagsExtra;
    public final int defaultFlags;

    public ComposeLambdaWrapper(Modifier modifier, DocUploadScreenState screenState, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function2 binaryCallback, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 finalAction, Function1 finalHandler, int changedFlags, int changedFlagsExtra, int defaultFlags) {
        this.modifier = modifier;
        this.screenState = screenState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.binaryCallback = binaryCallback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.finalAction = finalAction;
        this.finalHandler = finalHandler;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.defaultFlags = defaultFlags;
    }

    /**
     * obj is cast to Composer and obj2 to Integer before docScreen runs, so a caller passing other
     * types gets a ClassCastException and docScreen is not called.
     */
    @Override // app.common.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments go out in the constructor's order; swapping two same-typed ones, such as
        // firstAction and secondAction, still compiles but hands docScreen the other callback.
        // DocScreenKt has no import, so it lives in this package.
        return DocScreenKt.docScreen(this.modifier, this.screenState, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.binaryCallback, this.firstHandler, this.secondHandler, this.thirdHandler, this.finalAction, this.finalHandler, this.changedFlags, this.changedFlagsExtra, this.defaultFlags, (Composer) obj, (Integer) obj2);
    }
}
