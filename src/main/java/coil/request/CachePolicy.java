/*
 * Each constant fixes a read flag and a write flag, and the four constants cover every combination
 * of the two. Behavior can therefore be checked by flag rather than by which constant is held.
 */
package coil.request;

public enum CachePolicy {
   ENABLED(true, true),
   READ_ONLY(true, false),
   WRITE_ONLY(false, true),
   DISABLED(false, false);

   private static final vb.a_2 entries = vb.b_2.a(values());
   private final boolean readEnabled;
   private final boolean writeEnabled;

   CachePolicy(boolean readEnabled, boolean writeEnabled) {
      this.readEnabled = readEnabled;
      this.writeEnabled = writeEnabled;
   }

   public final boolean isReadEnabled() {
      return this.readEnabled;
   }

   public final boolean isWriteEnabled() {
      return this.writeEnabled;
   }
}
