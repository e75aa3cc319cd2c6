/*
 * A single static setter that assigns a FormRequestRepository, passed in as formRequestUtils, to
 * the formRequestRepository field of a CustomFormRequestActivity.
 */
package app.dropdown;

import app.forms.FormRequestRepository;

import com.ralmetia.forms.controllers.CustomFormRequestActivity;

// Injector for CustomFormRequestActivity.
public abstract class CustomFormRequestActivityInjector {
    public static void injectFormRequestRepository(CustomFormRequestActivity instance, FormRequestRepository formRequestUtils) {
        instance.formRequestRepository = formRequestUtils;
    }
}
