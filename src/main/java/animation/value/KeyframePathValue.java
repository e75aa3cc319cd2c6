package animation.value;

import java.util.List;

public class KeyframePathValue extends BaseAnimatableValue {
    public KeyframePathValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.a_2 createAnimation() {
        // Also used once per axis by AnimatableSplitDimensionPathValue.
        return new k3.d_2(values);
    }
}
