/*
 * Five load states in declared order; $ENTRIES wraps values() once when the enum loads.
 */
package app.loading;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
   LOADING,
   NOT_RUN,
   RUNNING,
   FINISHED,
   ERROR;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
