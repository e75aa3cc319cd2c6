/*
 * Implements l_2 by passing the argument to android.support.v4.media.a_2.a, then returning
 * DismissActions.dismiss(null).
 */
package app.contact;

import Bb.l_2;

import org.jetbrains.annotations.NotNull;

public final class DismissHandler implements l_2 {
    @NotNull
    @Override
    public final Object invoke(@NotNull Object value) {
        android.support.v4.media.a_2.a(value);
        return DismissActions.dismiss(null);
    }
}
