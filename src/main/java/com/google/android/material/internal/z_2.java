/*
 * Stores a TextView's horizontal scale under one key when the transition captures start and end
 * values. createAnimator reads that key from both captures, treating a missing value as 1.0f, and
 * returns no animator unless both views are TextViews with different scales. Each animation frame
 * applies the interpolated value to both X and Y scale of the end view.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

/** Animates a TextView's scale between its captured start and end values. */
public class z_2 extends Transition {
    /**
     * Only TextViews get the key. For any other view the values map is left untouched, and
     * createAnimator returns null for it.
     */
    private void t0(TransitionValues transitionValues) {
        if ((transitionValues.view instanceof TextView)) {
            transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) transitionValues.view).getScaleX()));
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // Stores the same key as captureStartValues, so createAnimator can read a value from both sides.
        t0(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        t0(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null) return null;
        if (endValues == null) return null;
        if (!(startValues.view instanceof TextView)) return null;
        if (!(endValues.view instanceof TextView)) {return null;}
        // The end view is the one animated. The start capture only supplies the starting number.
        TextView textView = (TextView) endValues.view;
        Map map2 = startValues.values;
        Map map = endValues.values;
        // A missing key falls back to 1.0f. For example, if the start has no key and the end scale
        // is 0.5, the animator runs from 1.0 to 0.5.
        float floatValue = map2.get("android:textscale:scale") != null ? ((Float)map2.get("android:textscale:scale")).floatValue() : 1.0f;
        float f15 = map.get("android:textscale:scale") != null ? ((Float)map.get("android:textscale:scale")).floatValue() : 1.0f;
        // Equal scales need no animation, so null is returned instead of an animator that would
        // not change anything.
        if (floatValue == f15) {return null;}
        ValueAnimator animator = ValueAnimator.ofFloat(floatValue, f15);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                // Both axes take the X-derived value, so a view whose Y scale differed from X at
                // the start ends up scaled evenly.
                textView.setScaleX(floatValue);
                textView.setScaleY(floatValue);
            }
        });
        return animator;
    }
}
