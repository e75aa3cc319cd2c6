package app.finance;

public enum DisplayFormat {
   CURRENCY,
   PERCENT;

   /**
    * Built once from values(), so it follows the declaration order CURRENCY, then PERCENT.
    */
   private static final vb.a_2 $ENTRIES = vb.b_2.a(values());
}
