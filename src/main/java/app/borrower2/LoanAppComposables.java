package app.borrower2;

import Bb.p_2;

import s0.c_2;

public final class LoanAppComposables {
    public static final LoanAppComposables instance = new LoanAppComposables();

    public static p_2 emptyContent = c_2.c(875704680, false, EmptyContentLambda.instance);

    public static p_2 bannerContent = c_2.c(-1817519990, false, HeaderContentLambda.instance);

    public static p_2 testBorrowerContent = c_2.c(758783587, false, SubHeaderContentLambda.instance);

    /**
     * coBorrowerContent holds the test borrower lambda and defaultContent the co-borrower one; the
     * names don't follow the lambdas.
     */
    public static p_2 coBorrowerContent = c_2.c(-1262406386, false, TestBorrowerLambda.instance);

    public static p_2 defaultContent = c_2.c(-1568400701, false, CoBorrowerLambda.instance);

    /**
     * Only three slots have getters; the other two are read through their public static fields.
     */
    public final p_2 getEmptyContent() {
        return emptyContent;
    }

    public final p_2 getBannerContent() {
        return bannerContent;
    }

    public final p_2 getTestBorrowerContent() {
        return testBorrowerContent;
    }
}
