/*
 * One static setter writes a UserPermissions into a MultiLoanChooser's userPermissions field,
 * replacing any earlier value, null included.
 */
package app.scanner.injection;

import app.nexus.settings.UserPermissions;

import com.ralmetia.scanner.controllers.MultiLoanChooser;

public abstract class MultiLoanChooserInjector {
    public static void injectUserPermissions(MultiLoanChooser multiLoanChooser, UserPermissions userPermissions) {
        multiLoanChooser.userPermissions = userPermissions;
    }
}
