/*
 * Builds five p_2 values at class load, each through c_2.c from a distinct numeric key, false and
 * one content singleton. Four of them have getters, while scaffoldLambda, which wraps the
 * LogoutDialog content, is read only through its public field.
 */
package app.jalrilin;

import Bb.p_2;

import s0.c_2;

public final class PrimaryComposables {
    public static final PrimaryComposables INSTANCE = new PrimaryComposables();
    public static p_2 titleLambda = c_2.c(-798942045, false, TitleLambdaContent.INSTANCE);
    public static p_2 subtitleLambda = c_2.c(280600002, false, SubtitleLambdaContent.INSTANCE);
    public static p_2 bodyLambda = c_2.c(1360142049, false, BodyLambdaContent.INSTANCE);
    public static p_2 actionLambda = c_2.c(-775741153, false, ActionLambdaContent.INSTANCE);
    public static p_2 scaffoldLambda = c_2.c(-306037310, false, ScaffoldLambdaContent.INSTANCE);

    public final p_2 getTitleLambda() { return titleLambda; }

    public final p_2 getSubtitleLambda() { return subtitleLambda; }

    public final p_2 getBodyLambda() { return bodyLambda; }

    public final p_2 getActionLambda() { return actionLambda; }
}
