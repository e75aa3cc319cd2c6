/*
 * Forwards native crash-reporting calls to a NativeCrashComponent that a RadioButtonBorder
 * delivers later. The constructor asks the provider to run onNativeAvailable, which stores the
 * component in nativeRef; until then the query methods answer false and getSessionFiles returns a
 * shared object whose getters return null. openSession instead hands its arguments to the
 * provider's whenAvailable and opens the session through the provider's own component, not through
 * nativeRef.
 */
package app.crashlytics;

import app.common.inject.ComponentProvider;
import app.common.inject.RadioButtonBorder;
import app.crashlytics.report.LenderParameterAdapter;
import app.crashlytics.report.PaymentDetails;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashBridge implements NativeCrashComponent {
    /**
     * One instance for all bridges, returned in place of null so callers can always call its
     * getters, each of which returns null.
     */
    private static final TypenameWrapperAdapter noOpFiles = new NoOpSessionFiles();
    /**
     * Starts null and is set only in onNativeAvailable; the AtomicReference lets query methods on
     * any thread see either null or the stored component.
     */
    private final AtomicReference<NativeCrashComponent> nativeRef = new AtomicReference<>(null);
    private final RadioButtonBorder nativeProvider;

    private static final class NoOpSessionFiles implements TypenameWrapperAdapter {
        private NoOpSessionFiles() {
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getAppFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getBinaryImagesFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getDeviceFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getMetadataFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getMinidumpFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public File getSessionFile() {
            return null;
        }

        @Override // app.crashlytics.TypenameWrapperAdapter
        public LenderParameterAdapter.SessionDetails getSessionEvent() {
            return null;
        }
    }

    public NativeCrashBridge(RadioButtonBorder radioButtonBorder) {
        this.nativeProvider = radioButtonBorder;
        radioButtonBorder.whenAvailable(provider -> onNativeAvailable(provider));
    }

    private void onNativeAvailable(ComponentProvider provider) {
        Logger.getInstance().debug("Crashlytics native component now available.");
        // The provider's object is cast to NativeCrashComponent, so any other type throws
        // ClassCastException here; a second delivery replaces the first.
        this.nativeRef.set((NativeCrashComponent) provider.get());
    }

    /**
     * Reads the component from the provider itself rather than from nativeRef, so it does not
     * depend on onNativeAvailable having run first.
     */
    private static void openSessionNow(String sessionId, String name, long timestamp, PaymentDetails paymentDetails, ComponentProvider provider) {
        ((NativeCrashComponent) provider.get()).openSession(sessionId, name, timestamp, paymentDetails);
    }

    @Override // app.crashlytics.NativeCrashComponent
    public boolean hasCrashDataFor(String sessionId) {
        NativeCrashComponent nativeCrashComponent = this.nativeRef.get();
        // No stored component gives false, the same answer as a component that has no crash data
        // for the id.
        return nativeCrashComponent != null && nativeCrashComponent.hasCrashDataFor(sessionId);
    }

    @Override // app.crashlytics.NativeCrashComponent
    public boolean hasNativeComponent() {
        NativeCrashComponent nativeCrashComponent = this.nativeRef.get();
        return nativeCrashComponent != null && nativeCrashComponent.hasNativeComponent();
    }

    @Override // app.crashlytics.NativeCrashComponent
    public void openSession(String sessionId, String name, long timestamp, PaymentDetails paymentDetails) {
        Logger.getInstance().verbose("Deferring native open session: " + sessionId);
        // The lambda captures this call's arguments, so the deferred open uses exactly these
        // values.
        this.nativeProvider.whenAvailable(provider -> openSessionNow(sessionId, name, timestamp, paymentDetails, provider));
    }

    @Override // app.crashlytics.NativeCrashComponent
    public TypenameWrapperAdapter getSessionFiles(String sessionId) {
        NativeCrashComponent nativeCrashComponent = this.nativeRef.get();
        return nativeCrashComponent != null ? nativeCrashComponent.getSessionFiles(sessionId) : noOpFiles;
    }
}
