/*
 * Holds five shared composable lambdas. Each is built by
 * ComposableLambdaKt.composableLambdaInstance from a fixed integer key, the tracked flag false and
 * one singleton body.
 */
package app.borrower2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LoanAppComposables {
    public static final LoanAppComposables instance = new LoanAppComposables();

    public static Function2 emptyContent = ComposableLambdaKt.composableLambdaInstance(875704680, false, EmptyContentLambda.instance);

    public static Function2 bannerContent = ComposableLambdaKt.composableLambdaInstance(-1817519990, false, HeaderContentLambda.instance);

    public static Function2 testBorrowerContent = ComposableLambdaKt.composableLambdaInstance(758783587, false, SubHeaderContentLambda.instance);

    /**
     * Field names and wrapped bodies pair up by code, not by name: coBorrowerContent wraps
     * TestBorrowerLambda, and defaultContent wraps CoBorrowerLambda.
     */
    public static Function2 coBorrowerContent = ComposableLambdaKt.composableLambdaInstance(-1262406386, false, TestBorrowerLambda.instance);

    public static Function2 defaultContent = ComposableLambdaKt.composableLambdaInstance(-1568400701, false, CoBorrowerLambda.instance);

    /**
     * The fields are public, static and not final, so a getter returns whatever was last assigned.
     */
    public final Function2 getEmptyContent() {
        return emptyContent;
    }

    public final Function2 getBannerContent() {
        return bannerContent;
    }

    public final Function2 getTestBorrowerContent() {
        return testBorrowerContent;
    }
}
