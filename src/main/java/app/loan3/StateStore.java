/*
 * Keeps a LoanAppStatus per loan in an insertion-ordered map; put and get derive the same string
 * key from a LoanKey, and clear drops every entry.
 */
package app.loan3;

import app.loan2.LoanAppStatus;
import app.loan2.LoanKey;

import java.util.LinkedHashMap;

// Statuses keyed by loan guid; a missing key or guid maps to "default".
public final class StateStore {
   /**
    * Because null keys and null guids both become "default", they share one slot, as does a real
    * guid equal to that string.
    */
   private final java.util.Map entries = (java.util.Map)(new LinkedHashMap());

   public final void clear() {
      this.entries.clear();
   }

   public final LoanAppStatus get(LoanKey key) {
      String guid;
      if (key != null) {
         guid = key.getGuid();
      } else {
         guid = null;
      }

      String mapKey = guid;
      if (guid == null) {
         mapKey = "default";
      }

      // Returns null when nothing was stored under the key, or when null itself was stored.
      return (LoanAppStatus)this.entries.get(mapKey);
   }

   public final void put(LoanKey key, LoanAppStatus status) {
      java.util.Map entries = this.entries;
      String guid;
      if (key != null) {
         guid = key.getGuid();
      } else {
         guid = null;
      }

      String mapKey = guid;
      if (guid == null) {
         mapKey = "default";
      }

      entries.put(mapKey, status);
   }
}
