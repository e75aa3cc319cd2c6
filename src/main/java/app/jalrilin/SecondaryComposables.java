/*
 * Builds four p_2 values at class load through c_2.c. thirdLambda wraps TrueToggleContent and
 * toggleLambda wraps FalseToggleContent, and only firstLambda and secondLambda have getters.
 */
package app.jalrilin;

import Bb.p_2;

import s0.c_2;

public final class SecondaryComposables {
    public static final SecondaryComposables INSTANCE = new SecondaryComposables();
    public static p_2 firstLambda = c_2.c(26063768, false, FirstLambdaContent.INSTANCE);
    public static p_2 secondLambda = c_2.c(1007018582, false, SecondLambdaContent.INSTANCE);
    public static p_2 thirdLambda = c_2.c(-1548172276, false, TrueToggleContent.INSTANCE);
    public static p_2 toggleLambda = c_2.c(-1175904607, false, FalseToggleContent.INSTANCE);

    public final p_2 getFirstLambda() { return firstLambda; }

    public final p_2 getSecondLambda() { return secondLambda; }
}
