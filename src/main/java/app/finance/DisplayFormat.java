/*
 * Two display modes, CURRENCY and PERCENT, with their constants cached in $ENTRIES.
 */
package app.finance;

public enum DisplayFormat {
   CURRENCY,
   PERCENT;

   private static final kotlin.enums.EnumEntries<DisplayFormat> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
