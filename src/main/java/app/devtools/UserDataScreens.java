/*
 * Holds one p_2, built at class load by c_2.c from a fixed key, false and UserDataScreenContent,
 * and returned by the getter.
 */
package app.devtools;

import Bb.p_2;

import s0.c_2;

public final class UserDataScreens {
   public static final UserDataScreens INSTANCE = new UserDataScreens();
   public static p_2 userDataContent = c_2.c(-1696769693, false, UserDataScreenContent.INSTANCE);

   public final p_2 getUserDataContent() {
      return userDataContent;
   }
}
