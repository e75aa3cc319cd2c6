package app.preview;

import app.compose.PhotoSourceMenuKt;

import k0.l_2;

import ob.J_2;

/**
 * Body of previewTwo, which PreviewComposable8 also passes on when it renders.
 */
final class PreviewComposable7 implements Bb.p_2 {
    public static final PreviewComposable7 instance = new PreviewComposable7();

    private static final J_2 emptyActionOne() {
        return J_2.a;
    }

    private static final J_2 emptyActionThree() {
        return J_2.a;
    }

    private static final J_2 emptyActionTwo() {
        return J_2.a;
    }

    PreviewComposable7() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return J_2.a;
    }

    public final void render(l_2 composable, int i) {
        if ((i & 11) == 2 && composable.t()) {
            composable.A();
        } else {
            // All three menu callbacks are no-ops returning J_2.a. 438 is passed unchanged. i of 2
            // or 6 may skip.
            PhotoSourceMenuKt.PhotoSourceMenu(() -> emptyActionOne(), () -> emptyActionTwo(), () -> emptyActionThree(), composable, 438);
        }
    }
}
