/*
 * Checks the raw text YearCalculate builds, with its <b> markup, for three date pairs.
 */
package com.zennotro.age.calculator;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class YearCalculateTest {
    private String result;

    private void age(int bd, int bm, int by, int ed, int em, int ey) throws Exception {
        // Nothing is called after construction, so the constructor itself must hand the text to
        // getResult; otherwise result stays null and assertAge fails.
        new YearCalculate("", new YearCalculate.Year(bd, bm, by), new YearCalculate.Year(ed, em, ey)) {
            @Override
            protected void getResult(String text) {
                result = text;
            }
        };
    }

    private void assertAge(String years, long days) {
        assertTrue(result, result.startsWith("YOUR AGE IS " + years + " Days."));
        assertTrue(result, result.contains("AGE IN DAYS : <b>" + days + "</b> Days."));
        // Hours are days × 24, so 3657 days must read as 87768 hours.
        assertTrue(result, result.contains("AGE IN HOURS : <b>" + days * 24 + "</b> Hours."));
    }

    @Test
    public void daysAndMonthsCarryIntoMonthsAndYears() throws Exception {
        age(20, 3, 2000, 25, 3, 2010);
        assertAge("<b>10</b> Years <b>0</b> Months and <b>5</b>", 3657);
    }

    @Test
    public void leapFebruaryOfTheBirthYearWithoutCarry() throws Exception {
        age(20, 3, 2000, 5, 3, 2010);
        // The end date is 20 days earlier than in the first case, so the day count falls from 3657
        // to 3637.
        assertAge("<b>9</b> Years <b>11</b> Months and <b>16</b>", 3637);
    }

    @Test
    public void bothDatesInOneYear() throws Exception {
        age(5, 3, 2010, 20, 8, 2010);
        // 26 days left in March, then 30 + 31 + 30 + 31 for April to July, and 20 in August make
        // 168.
        assertAge("<b>0</b> Years <b>5</b> Months and <b>15</b>", 168);
    }
}
