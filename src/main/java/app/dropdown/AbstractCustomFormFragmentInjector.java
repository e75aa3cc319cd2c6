/*
 * One static setter that assigns the given ValidatorRegistry to the validationManager field of an
 * AbstractCustomFormFragment, replacing whatever was there.
 */
package app.dropdown;

import com.ralmetia.forms.controllers.AbstractCustomFormFragment;

// Injector for AbstractCustomFormFragment.
public abstract class AbstractCustomFormFragmentInjector {
    public static void injectValidationManager(AbstractCustomFormFragment instance, ValidatorRegistry validationManager) {
        instance.validationManager = validationManager;
    }
}
