/*
 * Abstract holder of build settings that subclasses supply. The final helpers derive a display
 * name and presence checks, and give a file provider authority that is the same fixed string for
 * every subclass.
 */
package app.config;

import kotlin.text.StringsKt;

public abstract class AppInfo {

    public abstract String getApiKey();

    public abstract String getBaseUrl();

    public abstract String getBuildType();

    public final String getDisplayName() {
        // Returns the store URL unless it is blank; in that case the API key is returned
        // instead.
        return !StringsKt.isBlank(this.getStoreUrl()) ? this.getStoreUrl() : this.getApiKey();
    }

    public abstract String getEnvironment();

    public abstract String getFlavor();

    public final String getFileProviderAuthority() {
        return "com.example.loans.client.file_provider.s__124234";
    }

    public abstract int getMinSdk();

    public abstract String getPackageName();

    public abstract String getStoreUrl();

    public abstract int getVersionCode();

    public abstract String getVersionName();

    /**
     * Since getDisplayName falls back to the API key, this is true when the store URL or the API
     * key is non-blank.
     */
    public final boolean hasAnyName() {
        return !StringsKt.isBlank(this.getStoreUrl()) || !StringsKt.isBlank(this.getDisplayName());
    }

    public final boolean hasBaseUrl() {
        // This is a length test, so a base URL made only of spaces still counts.
        return this.getBaseUrl().length() > 0;
    }
}
