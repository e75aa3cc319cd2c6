/*
 * Static setters that fill four dependency fields of an
 * ActivityFeedDisclosureAssignmentBottomSheet, one collaborator per call, by assigning each public
 * field directly.
 */
package app.activityfeed.ui;

import app.loan3.AssignmentRepository;

import app.nexus.settings.UserPermissions;

import app.stats.StatsLogger;

import com.ralmetia.activityFeed.controllers.ActivityFeedDisclosureAssignmentBottomSheet;
import com.ralmetia.scanner.utils.ScannerUtils;

// Injector for ActivityFeedDisclosureAssignmentBottomSheet.
public abstract class ActivityFeedDisclosureSheetInjector {
    public static void injectAssignmentsProvider(ActivityFeedDisclosureAssignmentBottomSheet instance, AssignmentRepository assignmentUtils) {
        // The parameter is named assignmentUtils but is stored in assignmentsProvider, so search
        // for the field name when tracing its use.
        instance.assignmentsProvider = assignmentUtils;
    }

    public static void injectLogUtils(ActivityFeedDisclosureAssignmentBottomSheet instance, StatsLogger logUtils) {
        instance.logUtils = logUtils;
    }

    public static void injectScannerUtils(ActivityFeedDisclosureAssignmentBottomSheet instance, ScannerUtils scannerUtils) {
        instance.scannerUtils = scannerUtils;
    }

    public static void injectUserPermissions(ActivityFeedDisclosureAssignmentBottomSheet instance, UserPermissions userUtility) {
        // The parameter name differs from the field here too: userUtility ends up in
        // userPermissions.
        instance.userPermissions = userUtility;
    }
}
