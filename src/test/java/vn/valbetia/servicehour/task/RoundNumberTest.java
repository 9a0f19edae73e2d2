/*
 * Plain JUnit checks of RoundNumber. roundNumber is true for 3.0 and false for 3.25, and
 * checkNumber gives the whole part of 0.5, 1.5 and 2.5.
 */
package vn.valbetia.servicehour.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundNumberTest {

    @Test
    public void wholeAndFractionalAmountsAreToldApart() {
        assertTrue(RoundNumber.roundNumber(3.0f));
        assertFalse(RoundNumber.roundNumber(3.25f));
        assertEquals(0, RoundNumber.checkNumber(0.5f));
        assertEquals(1, RoundNumber.checkNumber(1.5f));
        assertEquals(2, RoundNumber.checkNumber(2.5f));
    }
}
