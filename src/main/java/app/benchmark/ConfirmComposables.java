/*
 * Builds two p_2 values at class load through c_2.c. Only confirmTitleLambda has a getter, so
 * confirmButtonsLambda is read through its public field.
 */
package app.benchmark;

import Bb.p_2;

import s0.c_2;

public final class ConfirmComposables {
    public static final ConfirmComposables INSTANCE = new ConfirmComposables();
    public static p_2 confirmTitleLambda = c_2.c(1965586414, false, ConfirmTitleContent.INSTANCE);
    public static p_2 confirmButtonsLambda = c_2.c(-1603972534, false, ConfirmButtonsContent.INSTANCE);

    public final p_2 getConfirmTitleLambda() { return confirmTitleLambda; }
}
