package app.ui.layout;

import kotlin.ranges.RangesKt;

import androidx.compose.foundation.text.TextDelegateKt;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Constraints;

public abstract class PackedConstraints {
    public static final long packConstraints(long constraints, boolean singleLine, int overflow, float fontScale) {
        int maxMax = clampedMaxLines(constraints, singleLine, overflow, fontScale);
        return Constraints.Companion.b(0, maxMax, 0, Constraints.k(constraints));
    }

    public static final int clampedMaxLines(long constraints, boolean singleLine, int overflow, float fontScale) {
        // Stays Integer.MAX_VALUE unless singleLine or the overflow check holds and
        // Constraints.h(constraints) is also true.
        int maxMax = Integer.MAX_VALUE;
        if ((singleLine || TextOverflow.e(overflow, TextOverflow.Companion.b())) && Constraints.h(constraints)) {
            maxMax = Constraints.l(constraints);
        }
        // When Constraints.n(constraints) already equals maxMax, maxMax is returned without calling
        // RangesKt.coerceIn.
        return Constraints.n(constraints) != maxMax ? RangesKt.coerceIn(TextDelegateKt.ceilToIntPx(fontScale), Constraints.n(constraints), maxMax) : maxMax;
    }

    public static final int maxLinesOrOne(boolean singleLine, int overflow, int maxLines) {
        // Returns 1 when not single-line and overflow matches TextOverflow.Companion.b(). Otherwise returns
        // RangesKt.coerceAtLeast(maxLines, 1).
        return singleLine || !TextOverflow.e(overflow, TextOverflow.Companion.b()) ? RangesKt.coerceAtLeast(maxLines, 1) : 1;
    }
}
