/*
 * Immutable record of one month in an amortization schedule: the month number, that month's
 * payment with its interest and principal parts, the balance left, and running totals of interest
 * and principal. Equality and hashing cover all seven fields, and only the month, the ending
 * balance and the two totals have getters.
 */
package app.finance;

/**
 * Represents a single entry in the amortization schedule
 */
public final class AmortizationEntry {
   private final int month;
   /**
    * AmortizationCalculator passes principal plus interest here, but the constructor stores any
    * value without checking that sum.
    */
   private final double payment;
   private final double interestPaid;
   private final double principalPaid;
   /**
    * Not range-checked; the constructor keeps whatever value it is given.
    */
   private final double endingBalance;
   /**
    * These are running sums up to and including this month, accumulated by the caller.
    */
   private final double totalInterestPaid;
   private final double totalPrincipalPaid;

   public AmortizationEntry(int month, double payment, double interestPaid, double principalPaid, double endingBalance, double totalInterestPaid, double totalPrincipalPaid) {
      super();
      this.month = month;
      this.payment = payment;
      this.interestPaid = interestPaid;
      this.principalPaid = principalPaid;
      this.endingBalance = endingBalance;
      this.totalInterestPaid = totalInterestPaid;
      this.totalPrincipalPaid = totalPrincipalPaid;
   }

   @Override
   public String toString() {
      return "AmortizationEntry(month=" + this.month + ", payment=" + this.payment + ", interestPaid=" + this.interestPaid + ", principalPaid=" + this.principalPaid + ", endingBalance=" + this.endingBalance + ", totalInterestPaid=" + this.totalInterestPaid + ", totalPrincipalPaid=" + this.totalPrincipalPaid + ")";
   }

   @Override
   public int hashCode() {
      // Worked example: month 1 with all six doubles at 0.0 gives 1 * 31^6 = 887503681, because
      // Double.hashCode(0.0) is 0. Larger inputs wrap on int overflow without error.
      int result = Integer.hashCode(this.month);
      // This line equals two steps: multiply by 31 and add the hash of payment, then multiply by
      // 31 again and add the hash of interestPaid.
      result = (result * 31 + Double.hashCode(this.payment)) * 31 + Double.hashCode(this.interestPaid);
      result = result * 31 + Double.hashCode(this.principalPaid);
      result = result * 31 + Double.hashCode(this.endingBalance);
      result = result * 31 + Double.hashCode(this.totalInterestPaid);
      return result * 31 + Double.hashCode(this.totalPrincipalPaid);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AmortizationEntry)) {
         return false;
      } else {
         AmortizationEntry entry = (AmortizationEntry)other;
         if (this.month != entry.month) {
            return false;
         } else if (Double.compare(this.payment, entry.payment) != 0) {
            return false;
         } else if (Double.compare(this.interestPaid, entry.interestPaid) != 0) {
            return false;
         } else if (Double.compare(this.principalPaid, entry.principalPaid) != 0) {
            return false;
         } else if (Double.compare(this.endingBalance, entry.endingBalance) != 0) {
            return false;
         } else if (Double.compare(this.totalInterestPaid, entry.totalInterestPaid) != 0) {
            return false;
         } else {
            return Double.compare(this.totalPrincipalPaid, entry.totalPrincipalPaid) == 0;
         }
      }
   }

   public final int getMonth() {
      return this.month;
   }

   public final double getEndingBalance() {
      return this.endingBalance;
   }

   public final double getTotalInterestPaid() {
      return this.totalInterestPaid;
   }

   public final double getTotalPrincipalPaid() {
      return this.totalPrincipalPaid;
   }
}
