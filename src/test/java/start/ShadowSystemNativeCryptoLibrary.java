package start;

import com.facebook.crypto.util.SystemNativeCryptoLibrary;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Conceal's native library stands in ShadowNativeGCMCipher on the JVM: there is nothing to load. */
@Implements(SystemNativeCryptoLibrary.class)
public class ShadowSystemNativeCryptoLibrary {
    @Implementation
    protected void ensureCryptoLoaded() {
    }
}
