/*
 * Checks the currency, percent, rounding, digit-stripping and time-of-day helpers against fixed
 * strings under the US locale.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.BeforeClass;
import org.junit.Test;

/** The amounts, rates and phone digits that loan and calculator screens show. */
public class FormattingTest {
    @BeforeClass
    public static void usLocale() {
        // Runs once before the class's tests, so the dollar sign, comma grouping and period
        // decimal in the expected strings match the formatter output.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void currency() {
        assertEquals("$1,234.50", FormatUtilsKtKt.formatCurrencyWithGrouping(1234.5, true));
        assertEquals("$1234.50", FormatUtilsKtKt.formatCurrencyWithGrouping(1234.5, false));
        // This formatCurrency drops the cents, so 12.5 shows as $12 and is not rounded up to $13.
        assertEquals("$12", FormatUtilsKtKt.formatCurrency(12.5));
        // Here true gives whole dollars, so 1234.567 becomes $1,235, while false keeps two
        // decimals.
        assertEquals("$1,235", NumberFormatsKt.formatCurrency(1234.567, true));
        assertEquals("$1,234.57", NumberFormatsKt.formatCurrency(1234.567, false));
    }

    @Test
    public void percentAndRounding() {
        // A value under one loses its leading zero: 0.5 shows as .50%.
        assertEquals(".50%", FormatUtilsKtKt.formatPercentDecimal(0.5));
        // 6.125 shows as 6.12%, so this half is not rounded up.
        assertEquals("6.12%", FormatUtilsKtKt.formatPercentDecimal(6.125));
        assertEquals("99%", FormatUtilsKtKt.formatPercentInt(99.9));
        assertEquals(3.14, FormatUtilsKtKt.roundToDecimals(3.14159, 2), 0.0);
        assertEquals(2.5, NumberFormatsKt.roundTo(2.456, 1), 0.0);
    }

    @Test
    public void digits() {
        assertEquals("5551234567", TextUtilsKt.digitsOnly("(555) 123-4567"));
        assertEquals("", TextUtilsKt.digitsOnly(null));
    }

    @Test
    public void timeOfDay() {
        // a timestamp's time of day, as DateParser.formatTime shows it
        assertEquals("3:45 PM", DateParser.formatTime("2024-03-05T15:45:00"));
    }
}
