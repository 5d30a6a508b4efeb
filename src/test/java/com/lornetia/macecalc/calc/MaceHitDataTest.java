/*
 * Checks the shared overkill record: recordHit(damage, health) keeps the HP beyond the target's
 * health, 18 − 10 = 8, and never goes below 0.
 */
package com.lornetia.macecalc.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MaceHitDataTest {

    @Test
    void overkillIsClampedAtZero() {
        // MaceHitData is used through static calls, so each test sets the state it checks rather
        // than relying on test order.
        MaceHitData.recordHit(18, 10);
        assertEquals(8.0, MaceHitData.getLastOverkill());
        MaceHitData.recordHit(6, 10);
        assertEquals(0.0, MaceHitData.getLastOverkill());
    }

    @Test
    void overkillShowsAfterAHitAndNotAfterReset() {
        MaceHitData.recordHit(18, 10);
        assertTrue(MaceHitData.shouldDisplayOverkill());
        MaceHitData.reset();
        assertFalse(MaceHitData.shouldDisplayOverkill());
        assertEquals(0.0, MaceHitData.getLastOverkill());
    }
}
