/*
 * Holds gradient color keyframes. Before storing them, it rewrites any keyframe whose start and
 * end gradients have different stop counts, so that both ends use the merged, sorted stop
 * positions. createAnimation then builds a gradient color animation over the rewritten list.
 */
package animation.value;

import java.util.Arrays;
import java.util.List;

public class KeyframeValueSplit extends BaseAnimatableValue {
    public KeyframeValueSplit(List keyframes) {
        // splitKeyframes rewrites the caller's list in place with set, so the list passed in must
        // allow set and is changed by this constructor.
        super(splitKeyframes(keyframes));
    }

    // Gives both ends of the keyframe the same stop positions when their counts differ.
    private static com.airbnb.lottie.value.Keyframe splitKeyframe(com.airbnb.lottie.value.Keyframe keyframe) {
        com.airbnb.lottie.model.content.GradientColor cp0 = (com.airbnb.lottie.model.content.GradientColor) keyframe.startValue;
        com.airbnb.lottie.model.content.GradientColor cp1 = (com.airbnb.lottie.model.content.GradientColor) keyframe.endValue;
        // Arrays of equal length are left as they are even if their positions differ, and a null
        // start or end value also skips the merge.
        if (cp0 != null && cp1 != null && cp0.getPositions().length != cp1.getPositions().length) {
            float[] mergedTimes = mergeSplitTimes(cp0.getPositions(), cp1.getPositions());
            keyframe = keyframe.copyWith(cp0.copyWithPositions(mergedTimes), cp1.copyWithPositions(mergedTimes));
        }
        return keyframe;
    }

    private static List splitKeyframes(List keyframes) {
        for (int i = 0; i < keyframes.size(); i++) {
            keyframes.set(i, splitKeyframe((com.airbnb.lottie.value.Keyframe) keyframes.get(i)));
        }
        return keyframes;
    }

    // Sorted union of both arrays without duplicates.
    static float[] mergeSplitTimes(float[] times0, float[] times1) {
        int length = times0.length + times1.length;
        float[] mergedTimes = new float[length];
        System.arraycopy(times0, 0, mergedTimes, 0, times0.length);
        System.arraycopy(times1, 0, mergedTimes, times0.length, times1.length);
        Arrays.sort(mergedTimes);
        // NaN never equals any float, so the first sorted value is always kept.
        float lastTime = Float.NaN;
        int uniqueIndex = 0;
        for (int i = 0; i < length; i++) {
            float time = mergedTimes[i];
            if (time != lastTime) {
                mergedTimes[uniqueIndex] = time;
                lastTime = mergedTimes[uniqueIndex];
                uniqueIndex++;
            }
        }
        // Example: [0, 0.5, 1] and [0, 1] sort to [0, 0, 0.5, 1, 1] and keep [0, 0.5, 1].
        return Arrays.copyOfRange(mergedTimes, 0, uniqueIndex);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation createAnimation() {
        return new com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation(values);
    }
}
