package animation.value;

import java.util.List;

import k3.o_2;

public class KeyframeTextValue extends BaseAnimatableValue {
    public KeyframeTextValue(List keyframes) {
        super(keyframes);
    }

    @Override
    public o_2 createAnimation() {
        return new o_2(values);
    }
}
