package animation.value;

import java.util.List;

public class KeyframeFloatValue extends BaseAnimatableValue {
    public KeyframeFloatValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.a_2 createAnimation() {
        // Same class AnimatableSplitValue picks when get(0).i() is true.
        return new k3.k_2(values);
    }
}
