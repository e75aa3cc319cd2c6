package app.loading;

import vb.a_2;
import vb.b_2;

/**
 * Reordering these constants changes ordinal() and the order of values(), which $ENTRIES is built
 * from.
 */
public enum LoadState {
   LOADING,
   NOT_RUN,
   RUNNING,
   FINISHED,
   ERROR;

   private static final a_2 $ENTRIES = b_2.a(values());
}
