/*
 * Two independent static setters for a CustomFormRequestBottomSheet: one stores the
 * FormRequestRepository in formRequestsRepo, the other stores an ApplicationNotifier under the
 * field name toaster. Either may be called first, and a second call overwrites the field.
 */
package app.dropdown;

import app.bridge2.ApplicationNotifier;
import app.forms.FormRequestRepository;

import com.ralmetia.forms.controllers.CustomFormRequestBottomSheet;

// Injector for CustomFormRequestBottomSheet.
public abstract class CustomFormRequestSheetInjector {
    public static void injectFormRequestsRepo(CustomFormRequestBottomSheet instance, FormRequestRepository formRequestsRepo) {
        instance.formRequestsRepo = formRequestsRepo;
    }

    public static void injectToaster(CustomFormRequestBottomSheet instance, ApplicationNotifier toaster) {
        instance.toaster = toaster;
    }
}
