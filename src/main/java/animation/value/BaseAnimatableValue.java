/*
 * Stores the keyframe list shared by the concrete value types, which each add only
 * createAnimation.
 */
package animation.value;

import java.util.Arrays;
import java.util.List;

abstract class BaseAnimatableValue implements AnimatableValue {
    final List values;

    BaseAnimatableValue(List values) {
        this.values = values;
    }

    @Override
    public List getValues() {
        return values;
    }

    @Override
    public boolean isSingleKeyframe() {
        // && binds tighter than ||, so an empty list counts as single, and one keyframe counts
        // only if it is static.
        return values.isEmpty() || values.size() == 1 && ((com.airbnb.lottie.value.Keyframe) values.get(0)).isStatic();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string.
        if (!values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
