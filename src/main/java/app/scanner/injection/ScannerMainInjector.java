/*
 * Five static setters give a ScannerMain its HomeDashboard, ImageLoaderHelper, AppPrefs,
 * ProfileRepository and ScannerUtils through direct field writes, each replacing the field's prior
 * value without a null check.
 */
package app.scanner.injection;

import app.bridge2.HomeDashboard;

import app.loan3.ImageLoaderHelper;

import app.nexus.settings.ProfileRepository;
import app.nexus.settings.AppPrefs;

import com.ralmetia.scanner.controllers.ScannerMain;

import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class ScannerMainInjector {
    /**
     * The HomeDashboard is kept in bottomNavListBuilder.
     */
    public static void injectBottomNavListBuilder(ScannerMain scannerMain, HomeDashboard bottomNavListBuilder) {
        scannerMain.bottomNavListBuilder = bottomNavListBuilder;
    }

    public static void injectImageUtils(ScannerMain scannerMain, ImageLoaderHelper imageUtils) {
        scannerMain.imageUtils = imageUtils;
    }

    public static void injectPrefs(ScannerMain scannerMain, AppPrefs prefs) {
        scannerMain.prefs = prefs;
    }

    /**
     * The ProfileRepository parameter is named loProfileProvider but is stored in profileProvider,
     * unlike NewLoanDetailsFragment, whose field keeps the loProfileProvider name.
     */
    public static void injectProfileProvider(ScannerMain scannerMain,
            ProfileRepository loProfileProvider) {
        scannerMain.profileProvider = loProfileProvider;
    }

    public static void injectScannerUtils(ScannerMain scannerMain, ScannerUtils scannerUtils) {
        scannerMain.scannerUtils = scannerUtils;
    }
}
