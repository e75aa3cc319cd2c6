/*
 * Publishes the app's launcher shortcuts to Android's ShortcutManager according to the signed-in
 * user's role and permissions. refreshShortcuts runs updateShortcuts on an IO thread through
 * RxSchedulers.completableFromAction, and the success log or error report then runs on the main
 * thread. updateShortcuts picks shortcut ids in priority order within a four-slot budget.
 * buildShortcuts then turns the matching entries of the static spec table into ShortcutInfo
 * objects, and each spec takes its label, icon and intent from ShortcutConstants. When nobody is
 * logged in, the current dynamic shortcuts are disabled and then removed.
 */
package app.loan3

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.graphql.IconIds
import app.graphql.ResourceIds2
import app.logging.AppLogger
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import com.ralmetia.auth.controllers.RalmeTiaMain
import io.reactivex.Completable

/**
 * The application serves both as the ShortcutManager source and as the Context for resolving
 * labels and icons, so shortcuts are built without an Activity.
 */
class AppShortcuts(
        private val application: Application,
        private val userPermissions: UserPermissions,
        private val logUtils: StatsLogger) {
    companion object {
        /**
         * Each key equals its spec's shortcutId, so the ids collected in updateShortcuts select
         * entries directly. Loans and borrower-my-loan share rank 2, but they come from exclusive
         * role branches and are never requested together.
         */
        private val shortcuts = mapOf(
                "SHORTCUT_LO_SHARE" to ShortcutSpec(
                        shortcutId = "SHORTCUT_LO_SHARE",
                        shortLabelRes = ShortcutConstants.loShareShortLabel,
                        longLabelRes = ShortcutConstants.loShareLongLabel,
                        iconRes = ShortcutConstants.loShareIcon,
                        intent = ShortcutConstants.loShareIntent,
                        rank = 1),
                "SHORTCUT_LO_LOANS" to ShortcutSpec(
                        shortcutId = "SHORTCUT_LO_LOANS",
                        shortLabelRes = ShortcutConstants.loLoansShortLabel,
                        longLabelRes = ShortcutConstants.loLoansLongLabel,
                        iconRes = ShortcutConstants.loLoansIcon,
                        intent = ShortcutConstants.loLoansIntent,
                        rank = 2),
                "SHORTCUT_CALC" to ShortcutSpec(
                        shortcutId = "SHORTCUT_CALC",
                        shortLabelRes = ShortcutConstants.calcShortLabel,
                        longLabelRes = ShortcutConstants.calcLongLabel,
                        iconRes = ShortcutConstants.calcIcon,
                        intent = ShortcutConstants.calcIntent,
                        rank = 3),
                "SHORTCUT_SCANNER" to ShortcutSpec(
                        shortcutId = "SHORTCUT_SCANNER",
                        shortLabelRes = ShortcutConstants.scannerShortLabel,
                        longLabelRes = ShortcutConstants.scannerLongLabel,
                        iconRes = ShortcutConstants.scannerIcon,
                        intent = ShortcutConstants.scannerIntent,
                        rank = 4),
                "SHORTCUT_BORROWER_MY_LOAN" to ShortcutSpec(
                        shortcutId = "SHORTCUT_BORROWER_MY_LOAN",
                        shortLabelRes = ShortcutConstants.myLoanShortLabel,
                        longLabelRes = ShortcutConstants.myLoanLongLabel,
                        iconRes = ShortcutConstants.myLoanIcon,
                        intent = ShortcutConstants.myLoanIntent,
                        rank = 2))

        /**
         * The output follows the map's insertion order, not the order of requestedShortcuts.
         * Unknown ids are dropped, and duplicate ids add nothing. For example, requesting CALC,
         * LO_LOANS gives LO_LOANS then CALC, and the launcher then orders them by rank.
         */
        private fun buildShortcuts(context: Context, requestedShortcuts: List<String>): List<ShortcutInfo> = shortcuts
                .filterKeys { it in requestedShortcuts }
                .values
                .map { buildShortcut(context, it) }

        /**
         * Intent.setClass returns the same Intent it was called on, so the shared template from
         * ShortcutConstants gets its target component set here on every build. Every shortcut gets
         * the same disabled message, which is what pinned copies show after the logout path
         * disables them.
         */
        private fun buildShortcut(context: Context, spec: ShortcutSpec): ShortcutInfo =
                ShortcutInfo.Builder(context, spec.shortcutId)
                        .setShortLabel(context.getString(spec.shortLabelRes))
                        .setLongLabel(context.getString(spec.longLabelRes))
                        .setIcon(Icon.createWithResource(context, spec.iconRes))
                        .setIntent(spec.intent.first.setClass(context, spec.intent.second))
                        .setDisabledMessage(context.getString(ResourceIds2.shortcutDisabled))
                        .setRank(spec.rank)
                        .build()
    }

    /**
     * intent.first is the template Intent and intent.second is the activity class it is aimed at
     * when built. rank orders the shortcut among its siblings.
     */
    class ShortcutSpec(
            val shortcutId: String,
            @StringRes val shortLabelRes: Int,
            @StringRes val longLabelRes: Int,
            @DrawableRes val iconRes: Int,
            val intent: Pair<Intent, Class<*>>,
            val rank: Int)


    /**
     * Refresh app shortcuts.
     */
    fun refreshShortcuts() {
        /**
         * The rebuild runs on an IO thread. Both callbacks arrive on the main thread, and any
         * exception from updateShortcuts reaches handleError instead of crashing.
         */
        updateShortcutsAsync()
                .subscribe({ logShortcutsUpdated() }, { handleError(it) })
    }

    /**
     * Builds/removes shortcuts based on the user's permissions.
     */
    private fun updateShortcutsAsync(specialShortcuts: List<ShortcutInfo> = emptyList())
            : Completable = RxSchedulers.completableFromAction { updateShortcuts(specialShortcuts) }

    private fun updateShortcuts(specialShortcuts: List<ShortcutInfo>) {
        val shortcutManager = application.getSystemService(ShortcutManager::class.java)
        if (userPermissions.isLoggedIn) {
            // At most four shortcuts, including the special ones
            var availableSpace = 4 - specialShortcuts.size
            val requestedShortcuts = ArrayList<String>()
            if (userPermissions.isServicer) {
                //Lo loans
                if (userPermissions.canViewMyLoanAsStaff() && availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_LO_LOANS")
                    // Resetting to 3 minus the special count equals a decrement, because the
                    // budget started at 4 minus that count. Example with no specials: 4, then 3
                    // after loans, 2 after calc, 1 after scanner, and share fills the fourth slot.
                    // With two specials: 2, then 1 after loans, 0 after calc, and scanner and
                    // share are skipped.
                    availableSpace = 3 - specialShortcuts.size
                }
                //Calc & scanner
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_CALC")
                    availableSpace--
                }
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_SCANNER")
                    availableSpace--
                }
                //Empty space; add Lo share
                if (availableSpace > 0) {
                    // Share does not decrement because it is the last candidate in this branch.
                    requestedShortcuts.add("SHORTCUT_LO_SHARE")
                }
            } else if (userPermissions.isPartner) {
                //Lo loans
                if (userPermissions.canViewMyLoanAsStaff() && availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_LO_LOANS")
                    availableSpace = 3 - specialShortcuts.size
                }
                //Calc & scanner
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_CALC")
                    availableSpace--
                }
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_SCANNER")
                    availableSpace--
                }
                //Empty space; add Lo share
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_LO_SHARE")
                }
            } else {
                //Borrower
                if (userPermissions.canViewLoanDocuments() && availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_BORROWER_MY_LOAN")
                    availableSpace = 3 - specialShortcuts.size
                }
                //Calc & scanner
                if (availableSpace > 0) {
                    requestedShortcuts.add("SHORTCUT_CALC")
                    availableSpace--
                }
                if (availableSpace > 0) {
                    // No decrement here, because scanner is the final borrower candidate.
                    requestedShortcuts.add("SHORTCUT_SCANNER")
                }
            }
            // Clearing first leaves only this call's selection. The special shortcuts are appended
            // after the built ones.
            shortcutManager.removeAllDynamicShortcuts()
            shortcutManager.dynamicShortcuts = buildShortcuts(application, requestedShortcuts) + specialShortcuts
        } else {
            // The ids are read before removal, because the list is empty once
            // removeAllDynamicShortcuts runs. Disabling them first makes any pinned copies show
            // the disabled message instead of launching.
            val completedShortcuts = shortcutManager.dynamicShortcuts
            shortcutManager.disableShortcuts(completedShortcuts.map { it.id })
            shortcutManager.removeAllDynamicShortcuts()
        }
    }

    private fun logShortcutsUpdated() {
        AppLogger.log("App Shortcuts Updated.")
    }

    private fun handleError(e: Throwable) {
        logUtils.logError(e)
    }


    /**
     * Every intent targets RalmeTiaMain with ACTION_VIEW, FLAG_ACTIVITY_CLEAR_TASK and an
     * APP_SHORTCUT extra equal to its shortcut id. Each Intent is created once and shared by all
     * later builds.
     */
    private abstract class ShortcutConstants {
        companion object {
            //Lo shortcuts
            val loShareShortLabel = ResourceIds2.shortcutLoShareShort
            val loShareLongLabel = ResourceIds2.shortcutLoShareLong
            val loShareIcon = IconIds.shortcutShare
            /**
             * Only the share intent also carries an APP_SHORTCUT_EXTRAS string array.
             */
            val loShareIntent: Pair<Intent, Class<*>> = Pair(Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("APP_SHORTCUT", "SHORTCUT_LO_SHARE")
                    .putExtra("APP_SHORTCUT_EXTRAS",
                            arrayOf("APP_SHORTCUT_SHARE_POPUP")),
                    RalmeTiaMain::class.java)
            val loLoansShortLabel = ResourceIds2.shortcutLoLoansShort
            val loLoansLongLabel = ResourceIds2.shortcutLoLoansLong
            val loLoansIcon = IconIds.shortcutLoans
            val loLoansIntent: Pair<Intent, Class<*>> = Pair(Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("APP_SHORTCUT", "SHORTCUT_LO_LOANS"),
                    RalmeTiaMain::class.java)

            //Calc shortcuts
            val calcShortLabel = ResourceIds2.shortcutCalcShort
            val calcLongLabel = ResourceIds2.shortcutCalcLong
            val calcIcon = IconIds.shortcutCalc
            val calcIntent: Pair<Intent, Class<*>> = Pair(Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("APP_SHORTCUT", "SHORTCUT_CALC"),
                    RalmeTiaMain::class.java)

            //Scanner shortcuts
            val scannerShortLabel = ResourceIds2.shortcutScannerShort
            val scannerLongLabel = ResourceIds2.shortcutScannerLong
            val scannerIcon = IconIds.shortcutScanner
            val scannerIntent: Pair<Intent, Class<*>> = Pair(Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("APP_SHORTCUT", "SHORTCUT_SCANNER"),
                    RalmeTiaMain::class.java)

            //My loan shortcuts
            val myLoanShortLabel = ResourceIds2.shortcutMyLoanShort
            val myLoanLongLabel = ResourceIds2.shortcutMyLoanLong
            /**
             * The borrower's my-loan shortcut reuses the loans icon.
             */
            val myLoanIcon = IconIds.shortcutLoans
            val myLoanIntent: Pair<Intent, Class<*>> = Pair(Intent()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("APP_SHORTCUT", "SHORTCUT_BORROWER_MY_LOAN"),
                    RalmeTiaMain::class.java)
        }
    }
}
