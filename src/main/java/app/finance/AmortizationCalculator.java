package app.finance;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Business logic for building and computing mortgage amortization schedules
 */
public abstract class AmortizationCalculator {
   /**
    * Builds amortization schedule showing payment breakdowns
    * @param principal Initial loan amount
    * @param annualRate Annual interest rate
    * @param years Loan term in years
    * @param extraPayment Additional monthly payment
    * @return List of amortization entries for each month
    */
   public static final List buildSchedule(double principal, double annualRate, int years, int extraPayment) {
      // annualRate is a fraction, so 0.06 gives a monthly rate of 0.005.
      double monthlyRate = annualRate / (double)12;
      int months = years * 12;
      List result = (List)(new ArrayList());
      double basePayment = AmortizationCalculator.monthlyPayment(principal, annualRate, years);
      double remainingBalance = principal;
      double totalInterest = 0.0;
      double totalPrincipal = 0.0;

      int month = 1;
      // A term of zero years gives zero months and an empty list.
      if (1 <= months) {
         while(true) {
            double interestThisMonth = remainingBalance * monthlyRate;
            // Capping at the remaining balance makes the last payment clear the loan exactly, so
            // extra payments end the schedule early. Example: 100000 at 0.06 over 30 years pays
            // 599.55; month 1 interest is 500 and principal is 99.55.
            double principalPayment = Math.min(basePayment - interestThisMonth + (double)extraPayment, remainingBalance);
            remainingBalance -= principalPayment;
            totalInterest += interestThisMonth;
            totalPrincipal += principalPayment;
            // The recorded payment is principal plus interest, so the final entry can be smaller
            // than the base payment.
            AmortizationEntry entry = new AmortizationEntry(month, principalPayment + interestThisMonth, interestThisMonth, principalPayment, remainingBalance, totalInterest, totalPrincipal);
            result.add(entry);
            // Stops at whichever comes first: the balance reaching zero or the last month of the
            // term.
            if (remainingBalance <= 0.0 || month == months) {
               break;
            }

            ++month;
         }
      }

      return CollectionsKt.toList(result);
   }

   public static List buildSchedule$default(double principal, double annualRate, int years, int extraPayment, int mask, Object marker) {
      // Bit 8 of mask marks extraPayment as omitted, which defaults it to 0. The marker is never
      // read.
      if ((mask & 8) != 0) {
         extraPayment = 0;
      }

      return buildSchedule(principal, annualRate, years, extraPayment);
   }

   /**
    * Standard amortization formula for monthly payments
    */
   public static final double monthlyPayment(double principal, double annualRate, int years) {
      // Example: 100000 at 0.06 for 30 years gives rateMultiplier 1.005^360 ≈ 6.0226, so about
      // 599.55 a month. A zero rate spreads the principal evenly over the term.
      double monthlyRate = annualRate / (double)12;
      if (monthlyRate == 0.0) {
         return principal / (double)(years * 12);
      }
      double rateMultiplier = Math.pow(monthlyRate + 1.0, (double)(years * 12));
      return principal * monthlyRate * rateMultiplier / (rateMultiplier - 1.0);
   }
}
