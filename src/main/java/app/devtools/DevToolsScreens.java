/*
 * Holds six p_2 values, each built once when the class loads by passing c_2.c a fixed int key,
 * false and one content singleton; the getters on INSTANCE return them.
 */
package app.devtools;

import Bb.p_2;

import s0.c_2;

public final class DevToolsScreens {
   public static final DevToolsScreens INSTANCE = new DevToolsScreens();
   /**
    * These fields are public and not final, so any code can swap one. Each getter returns whatever
    * is stored when it is called, which need not be the value built at load.
    */
   public static p_2 systemInfoContent = c_2.c(-1628377959, false, SystemInfoContent.INSTANCE);
   public static p_2 userDataContent = c_2.c(-617398704, false, UserDataContent.INSTANCE);
   public static p_2 featureFlagContent = c_2.c(1863775889, false, FeatureFlagContent.INSTANCE);
   public static p_2 textFieldTestContent = c_2.c(49983186, false, TextFieldTestContent.INSTANCE);
   public static p_2 componentsContent = c_2.c(-1687986434, false, ComponentsContent.INSTANCE);
   public static p_2 oldComponentsContent = c_2.c(-482928267, false, OldComponentsContent.INSTANCE);

   public final p_2 getSystemInfoContent() {
      return systemInfoContent;
   }

   public final p_2 getUserDataContent() {
      return userDataContent;
   }

   public final p_2 getFeatureFlagContent() {
      return featureFlagContent;
   }

   public final p_2 getTextFieldTestContent() {
      return textFieldTestContent;
   }

   public final p_2 getComponentsContent() {
      return componentsContent;
   }

   public final p_2 getOldComponentsContent() {
      return oldComponentsContent;
   }
}
