package app.config;

import Uc.n_2;

public abstract class AppInfo {

    public abstract String getApiKey();

    public abstract String getBaseUrl();

    public abstract String getBuildType();

    public final String getDisplayName() {
        // Returns the store URL unless n_2.f0 holds for it; in that case the API key is returned
        // instead.
        return !n_2.f0(this.getStoreUrl()) ? this.getStoreUrl() : this.getApiKey();
    }

    public abstract String getEnvironment();

    public abstract String getFlavor();

    public final String getFileProviderAuthority() {
        // This is a constant and does not vary with flavor, environment or build type.
        return "com.example.loans.client.file_provider.s__124234";
    }

    public abstract int getMinSdk();

    public abstract String getPackageName();

    public abstract String getStoreUrl();

    public abstract int getVersionCode();

    public abstract String getVersionName();

    public final boolean hasAnyName() {
        return !n_2.f0(this.getStoreUrl()) || !n_2.f0(this.getDisplayName());
    }

    public final boolean hasBaseUrl() {
        // Any non-empty string counts, including one made only of whitespace.
        return this.getBaseUrl().length() > 0;
    }
}
