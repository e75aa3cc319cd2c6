package app.ui.layout;

import Hb.m_2;

import Q.P_2;

import n1.t_2;

public abstract class PackedConstraints {
    public static final long packConstraints(long constraints, boolean singleLine, int overflow, float fontScale) {
        int maxMax = clampedMaxLines(constraints, singleLine, overflow, fontScale);
        return o1.b_2.b.b(0, maxMax, 0, o1.b_2.k(constraints));
    }

    public static final int clampedMaxLines(long constraints, boolean singleLine, int overflow, float fontScale) {
        // Stays Integer.MAX_VALUE unless singleLine or the overflow check holds and
        // o1.b_2.h(constraints) is also true.
        int maxMax = Integer.MAX_VALUE;
        if ((singleLine || t_2.e(overflow, t_2.a.b())) && o1.b_2.h(constraints)) {
            maxMax = o1.b_2.l(constraints);
        }
        // When o1.b_2.n(constraints) already equals maxMax, maxMax is returned without calling
        // m_2.l.
        return o1.b_2.n(constraints) != maxMax ? m_2.l(P_2.a(fontScale), o1.b_2.n(constraints), maxMax) : maxMax;
    }

    public static final int maxLinesOrOne(boolean singleLine, int overflow, int maxLines) {
        // Returns 1 when not single-line and overflow matches t_2.a.b(). Otherwise returns
        // m_2.d(maxLines, 1).
        return singleLine || !t_2.e(overflow, t_2.a.b()) ? m_2.d(maxLines, 1) : 1;
    }
}
