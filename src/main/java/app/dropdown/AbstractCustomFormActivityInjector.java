/*
 * One static setter that assigns the given ValidatorRegistry to the validationManager field of an
 * AbstractCustomFormActivity, replacing whatever was there.
 */
package app.dropdown;

import com.ralmetia.forms.controllers.AbstractCustomFormActivity;

// Injector for AbstractCustomFormActivity.
public abstract class AbstractCustomFormActivityInjector {
    public static void injectValidationManager(AbstractCustomFormActivity instance, ValidatorRegistry validationManager) {
        instance.validationManager = validationManager;
    }
}
