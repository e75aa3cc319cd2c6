/*
 * Holds one wrapped value per demo piece. Each value is built once during class initialization by
 * passing a fixed int key, false and a singleton function object to c_2.c. INSTANCE and the fields
 * are initialized in declaration order, so the first access to TextFieldDemos loads each
 * referenced singleton class in turn. The getters on INSTANCE return the static fields, so callers
 * reach the same values either way. Every entry is a two-argument p_2 except TextSelection, which
 * wraps the three-argument q_2 function.
 */
package app.forms2;

import Bb.p_2;
import Bb.q_2;

import s0.c_2;

public final class TextFieldDemos {

    /**
     * Singleton through which the getters are reached; the values themselves sit in the static
     * fields.
     */
    public static final TextFieldDemos INSTANCE = new TextFieldDemos();

    /**
     * No two fields in this class share a key literal. Each c_2.c call pairs one literal with
     * exactly one singleton.
     */
    public static p_2 TextFieldDemo = c_2.c(-615934877, false, TextFieldDemoComposable.INSTANCE);

    public static p_2 CurrencyTest = c_2.c(-1740911265, false, CurrencyTestComposable.INSTANCE);

    public static p_2 ZeroDecimalText = c_2.c(-591078978, false, ZeroDecimalTextComposable.INSTANCE);

    /**
     * These fields are public static and not final, so any code can replace one, and the matching
     * getter then returns the replacement.
     */
    public static p_2 Password = c_2.c(-1580896235, false, PasswordComposable.INSTANCE);

    public static p_2 PasswordHint = c_2.c(-431063948, false, PasswordHintComposable.INSTANCE);

    public static p_2 StateTest = c_2.c(785193328, false, StateTestComposable.INSTANCE);

    public static p_2 PlaceholderHint = c_2.c(-251923249, false, PlaceholderHintComposable.INSTANCE);

    public static p_2 AdvancedState = c_2.c(880279911, false, AdvancedStateComposable.INSTANCE);

    public static p_2 Placeholder = c_2.c(643662086, false, PlaceholderComposable.INSTANCE);

    public static p_2 General = c_2.c(790191464, false, GeneralComposable.INSTANCE);

    public static p_2 PhoneNumber = c_2.c(2070733169, false, PhoneNumberComposable.INSTANCE);

    public static p_2 PhonePlaceholder = c_2.c(65242290, false, PhonePlaceholderComposable.INSTANCE);

    public static p_2 DropdownBottomSheet = c_2.c(1886058847, false, DropdownBottomSheetComposable.INSTANCE);

    /**
     * PleaseChoose, PleaseChooseMenu and PleaseChooseEditable wrap three separate singletons that
     * pass identical text to C0_2.b, yet each has its own key.
     */
    public static p_2 PleaseChoose = c_2.c(-1259076162, false, PleaseChooseComposable.INSTANCE);

    public static p_2 DropdownMenu = c_2.c(-2044878442, false, DropdownMenuComposable.INSTANCE);

    public static p_2 PleaseChooseMenu = c_2.c(-862645707, false, PleaseChooseMenuComposable.INSTANCE);

    public static p_2 DropdownEditable = c_2.c(147635351, false, DropdownEditableComposable.INSTANCE);

    public static p_2 PleaseChooseEditable = c_2.c(1329868086, false, PleaseChooseEditableComposable.INSTANCE);

    public static p_2 PercentTrailing = c_2.c(-691351741, false, PercentTrailingComposable.INSTANCE);

    /**
     * ZeroPointZero, ZeroPointZeroAlt and ZeroPointZeroSuffix each pass "0.0" to C0_2.b through
     * separate singletons with separate keys.
     */
    public static p_2 ZeroPointZero = c_2.c(315570948, false, ZeroPointZeroComposable.INSTANCE);

    public static p_2 PercentLeading = c_2.c(-740323718, false, PercentLeadingComposable.INSTANCE);

    public static p_2 ZeroPointZeroAlt = c_2.c(544738811, false, ZeroPointZeroAltComposable.INSTANCE);

    /**
     * The only q_2 entry. Its wrapped function takes a v0_2, a composer and an int, so callers
     * must supply that extra first argument.
     */
    public static q_2 TextSelection = c_2.c(-301828669, false, TextSelectionComposable.INSTANCE);

    public static p_2 DownPayment = c_2.c(1563867957, false, DownPaymentComposable.INSTANCE);

    public static p_2 Thousands = c_2.c(-1221077514, false, ThousandsComposable.INSTANCE);

    public static p_2 ZeroPointZeroSuffix = c_2.c(288944311, false, ZeroPointZeroSuffixComposable.INSTANCE);

    public static p_2 Cvv = c_2.c(-1222173592, false, CvvComposable.INSTANCE);

    public static p_2 CvvHint = c_2.c(-1458791417, false, CvvHintComposable.INSTANCE);

    /**
     * Each getter reads its static field at call time, so it reflects any reassignment made after
     * class initialization.
     */
    public final p_2 getAdvancedState() {
        return AdvancedState;
    }

    public final p_2 getPlaceholder() {
        return Placeholder;
    }

    public final p_2 getTextFieldDemo() {
        return TextFieldDemo;
    }

    public final p_2 getGeneral() {
        return General;
    }

    public final p_2 getPhoneNumber() {
        return PhoneNumber;
    }

    public final p_2 getPhonePlaceholder() {
        return PhonePlaceholder;
    }

    public final p_2 getDropdownBottomSheet() {
        return DropdownBottomSheet;
    }

    public final p_2 getPleaseChoose() {
        return PleaseChoose;
    }

    public final p_2 getDropdownMenu() {
        return DropdownMenu;
    }

    public final p_2 getPleaseChooseMenu() {
        return PleaseChooseMenu;
    }

    public final p_2 getDropdownEditable() {
        return DropdownEditable;
    }

    public final p_2 getPleaseChooseEditable() {
        return PleaseChooseEditable;
    }

    public final p_2 getPercentTrailing() {
        return PercentTrailing;
    }

    public final p_2 getCurrencyTest() {
        return CurrencyTest;
    }

    public final p_2 getZeroPointZero() {
        return ZeroPointZero;
    }

    public final p_2 getPercentLeading() {
        return PercentLeading;
    }

    public final p_2 getZeroPointZeroAlt() {
        return ZeroPointZeroAlt;
    }

    /**
     * The only getter returning q_2, which matches the declared type of the TextSelection field.
     */
    public final q_2 getTextSelection() {
        return TextSelection;
    }

    public final p_2 getDownPayment() {
        return DownPayment;
    }

    public final p_2 getThousands() {
        return Thousands;
    }

    public final p_2 getZeroPointZeroSuffix() {
        return ZeroPointZeroSuffix;
    }

    public final p_2 getCvv() {
        return Cvv;
    }

    public final p_2 getCvvHint() {
        return CvvHint;
    }

    public final p_2 getZeroDecimalText() {
        return ZeroDecimalText;
    }

    public final p_2 getPassword() {
        return Password;
    }

    public final p_2 getPasswordHint() {
        return PasswordHint;
    }

    public final p_2 getStateTest() {
        return StateTest;
    }

    public final p_2 getPlaceholderHint() {
        return PlaceholderHint;
    }
}
