/*
 * Builds one p_2 at class load through c_2.c, from a numeric key, false and the AlertTitleContent
 * singleton.
 */
package app.benchmark;

import Bb.p_2;

import s0.c_2;

public final class AlertComposables {
    public static final AlertComposables INSTANCE = new AlertComposables();
    public static p_2 alertLambda = c_2.c(-1790430842, false, AlertTitleContent.INSTANCE);

    public final p_2 getAlertLambda() { return alertLambda; }
}
