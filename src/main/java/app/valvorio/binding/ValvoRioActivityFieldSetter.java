/*
 * Five static setters each write one object into a field of a given ValvoRioActivity. A
 * HomeDashboard goes into bottomNavListBuilder, a ValvoRioActionHandler into valvoRioClickUtils,
 * an ImageLoaderHelper into imageUtils, a ProfileRepository into profileProvider and a
 * ScannerUtils into scannerUtils. The setters are independent of one another, so they can run in
 * any order, and none checks for null.
 */
package app.valvorio.binding;

import app.bridge2.HomeDashboard;
import app.valvorio.ValvoRioActionHandler;
import app.loan3.ImageLoaderHelper;
import app.nexus.settings.ProfileRepository;

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity;
import com.ralmetia.scanner.utils.ScannerUtils;

public abstract class ValvoRioActivityFieldSetter {
    public static void setBottomNavListBuilder(ValvoRioActivity instance, HomeDashboard finder) {
        instance.bottomNavListBuilder = finder;
    }

    public static void setValvoRioClickUtils(ValvoRioActivity instance, ValvoRioActionHandler finder) {
        instance.valvoRioClickUtils = finder;
    }

    public static void setImageUtils(ValvoRioActivity instance, ImageLoaderHelper finder) {
        instance.imageUtils = finder;
    }

    public static void setProfileProvider(ValvoRioActivity instance, ProfileRepository finder) {
        instance.profileProvider = finder;
    }

    public static void setScannerUtils(ValvoRioActivity instance, ScannerUtils finder) {
        instance.scannerUtils = finder;
    }
}
