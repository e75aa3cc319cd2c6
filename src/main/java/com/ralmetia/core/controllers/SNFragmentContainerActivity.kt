/*
 * Hosts one screen at a time in a container layout. onCreate sets that layout, and on a fresh
 * start it places the fragment from createFragment without a back stack entry. Later navigateTo
 * calls replace or add fragments, and only transactions put on the back stack get the animations
 * from getAnimationType. AnimationType holds four animation resource ids, each defaulting to 0,
 * and compares them by value.
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import app.di.ScreenVisitor
import app.R.anim as AnimIds
import app.R.layout as LayoutIds
import app.R.id as ResourceIds
import app.util.overrideTransition

/**
 * Activity that hosts a single fragment in a container layout.
 */
abstract class SNFragmentContainerActivity : SNAppCompatActivity() {
    private val containerLayoutId = LayoutIds.fragmentContainer

    abstract fun createFragment() : SNFragment

    /**
     * The visit overload is chosen by this class's static type.
     */
    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    companion object {
        private val DEFAULT_ANIMATION = AnimationType(
            AnimIds.defaultEnter,
            AnimIds.defaultExit,
            AnimIds.defaultPopEnter,
            AnimIds.defaultPopExit
        )

        private val ENTER_EXIT_ANIMATION = AnimationType(
                AnimIds.transitionEnter,
                AnimIds.transitionExit,
                AnimIds.transitionEnter,
                AnimIds.transitionExit
        )

        private val NO_ANIMATION = AnimationType()
    }

    /**
     * Default animations for the fragment transactions of this activity. Subclasses can
     * override [getAnimationType] to provide their own values.
     */
    private val animationType = DEFAULT_ANIMATION

    open fun getAnimationType() : AnimationType {
        return animationType
    }

    open fun getContainerLayoutId() : Int {
        return containerLayoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getContainerLayoutId())
        overrideTransition(AnimIds.transitionEnter, AnimIds.transitionExit)

        // With saved state, the fragment manager restores the earlier fragments itself, so adding
        // another one would stack a duplicate.
        if (savedInstanceState == null) {
            // Without a back stack entry, back leaves the activity rather than showing an empty
            // container, and this fragment gets no custom animations.
            navigateTo(createFragment(), false)
        }
    }

    /**
     * Equality covers all four ids, so two instances built from the same resources are equal.
     */
    class AnimationType (
        private val enterAnim: Int = 0,
        private val exitAnim: Int = 0,
        private val popEnterAnim: Int = 0,
        private val popExitAnim: Int = 0)
    {
        fun getEnterAnim() : Int {
            return enterAnim
        }

        fun getExitAnim() : Int {
            return exitAnim
        }

        fun getPopEnterAnim() : Int {
            return popEnterAnim
        }

        fun getPopExitAnim() : Int {
            return popExitAnim
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnimationType) return false

            if (enterAnim != other.enterAnim) return false
            if (exitAnim != other.exitAnim) return false
            if (popEnterAnim != other.popEnterAnim) return false
            if (popExitAnim != other.popExitAnim) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the ids as ((enter*31+exit)*31+popEnter)*31+popExit, so all-zero ids give
            // 0.
            var result = enterAnim.hashCode()
            result = 31 * result + exitAnim.hashCode()
            result = 31 * result + popEnterAnim.hashCode()
            result = 31 * result + popExitAnim.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnimationType(enter=$enterAnim, exit=$exitAnim, popEnter=$popEnterAnim, popExit=$popExitAnim)"
        }
    }

    fun navigateTo(
        fragment: SNFragment,
        addToBackStack: Boolean = true,
        replace: Boolean = true
    ) : FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction().apply {
            if (addToBackStack) {
                // getAnimationType is called once per id, so an override should return the same
                // value on each call.
                setCustomAnimations(
                    getAnimationType().getEnterAnim(),
                    getAnimationType().getExitAnim(),
                    getAnimationType().getPopEnterAnim(),
                    getAnimationType().getPopExitAnim(),
                ).addToBackStack(null)
            }

            if (replace) {
                // The content layout must contain a FrameLayout with this id, or findViewById
                // returns null and reading .id throws.
                replace(findViewById<FrameLayout>(ResourceIds.fragmentContainer).id, fragment)
            } else {
                add(findViewById<FrameLayout>(ResourceIds.fragmentContainer).id, fragment)
            }
        }
        // commit runs the transaction later on the main thread and throws if the state is already
        // saved; committing the returned transaction again also throws.
        transaction.commit()

        return transaction
    }
}
