/*
 * Holds the three disclosure screen bodies as Compose lambdas, each built once in the static
 * initializer by wrapping the matching Content singleton with composableLambdaInstance. The fields
 * are public and non-final, so any code can replace them. Only the first two have getters, so
 * disclosureThree is reachable only through its public field.
 */
package app.disclosure2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DisclosureScreens {
    public static final DisclosureScreens instance;

    public static Function2 disclosureOne;

    public static Function2 disclosureTwo;

    public static Function2 disclosureThree;

    static {
        DisclosureScreens disclosureScreens = new DisclosureScreens();
        instance = disclosureScreens;
        disclosureOne = ComposableLambdaKt.composableLambdaInstance(-1112356999, false, DisclosureOneContent.instance);
        disclosureTwo = ComposableLambdaKt.composableLambdaInstance(-754821093, false, DisclosureTwoContent.instance);
        disclosureThree = ComposableLambdaKt.composableLambdaInstance(464905927, false, DisclosureThreeContent.instance);
    }

    public final Function2 getDisclosureOne() {
        return disclosureOne;
    }

    public final Function2 getDisclosureTwo() {
        return disclosureTwo;
    }
}
