package animation.value;

import java.util.List;

public class AnimatableSplitValue implements AnimatableValue {
    private final List values;

    public AnimatableSplitValue(List values) {
        this.values = values;
    }

    @Override
    public k3.a_2 createAnimation() {
        // Only the first keyframe decides the animation class; an empty list throws
        // IndexOutOfBoundsException here.
        if (((v3.a_2) values.get(0)).i()) {
            return new k3.k_2(values);
        }
        return new k3.j_2(values);
    }

    @Override
    public List getValues() {
        return values;
    }

    @Override
    public boolean isSingleKeyframe() {
        // Unlike BaseAnimatableValue, an empty list is not single.
        return values.size() == 1 && ((v3.a_2) values.get(0)).i();
    }
}
