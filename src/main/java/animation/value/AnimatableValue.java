package animation.value;

import java.util.List;

public interface AnimatableValue {
    k3.a_2 createAnimation();
    /**
     * May throw: AnimatableSplitDimensionPathValue has no keyframe list.
     */
    List getValues();
    boolean isSingleKeyframe();
}
