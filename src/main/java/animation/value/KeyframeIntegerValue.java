package animation.value;

import java.util.List;

public class KeyframeIntegerValue extends BaseAnimatableValue {
    public KeyframeIntegerValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public k3.a_2 createAnimation() {
        // Each call returns a new k3.b_2 over the same stored list.
        return new k3.b_2(values);
    }
}
