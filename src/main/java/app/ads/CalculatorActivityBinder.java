/*
 * Static helper that stores a HomeDashboard in a CalculatorActivity's bottomNavListBuilder field,
 * with no check.
 */
package app.ads;

import app.bridge2.HomeDashboard;

import com.ralmetia.calc.controllers.CalculatorActivity;

public abstract class CalculatorActivityBinder {

    public static void bindBottomNavListBuilder(CalculatorActivity target, HomeDashboard value) {
        target.bottomNavListBuilder = value;
    }
}
