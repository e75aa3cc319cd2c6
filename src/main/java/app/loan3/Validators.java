/*
 * Checks email and phone strings against Android's Patterns regular expressions through one shared
 * INSTANCE.
 */
package app.loan3;

import android.util.Patterns;

public final class Validators {
   public static final Validators INSTANCE = new Validators();

   private Validators() {
   }

   public final boolean isValidEmail(String value) {
      boolean valid;
      // Null and empty strings return false before the pattern runs; matches() requires the whole
      // string to fit, not just a substring.
      if (value != null && value.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   public final boolean isValidPhone(String value) {
      boolean valid;
      if (value != null && value.length() != 0 && Patterns.PHONE.matcher(value).matches()) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
