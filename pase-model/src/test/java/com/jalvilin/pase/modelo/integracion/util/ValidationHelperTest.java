/*
 * Pins down ValidationHelper's password rule and its two blank checks: six-character passwords
 * with accented capitals pass, a five-character one fails, and seven letters of a single case
 * fail.
 */
package com.jalvilin.pase.modelo.integracion.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationHelperTest {

    private final ValidationHelper helper = ValidationHelper.getInstance();

    @Test
    public void passwordNeedsLengthAndBothCases() {
        assertTrue(helper.isValidPassword("Ñandú1"));
        assertTrue(helper.isValidPassword("Ébano1"));
        assertFalse(helper.isValidPassword("Abc12"));
        assertFalse(helper.isValidPassword("abcdefg"));
        assertFalse(helper.isValidPassword("ABCDEFG"));
    }

    @Test
    public void blankCoversNullEmptyAndWhitespace() {
        assertTrue(helper.isBlank(null));
        assertTrue(helper.isBlank("  "));
        // isBlankAndNotEmpty separates the empty string, which gives false, from whitespace, which
        // gives true.
        assertFalse(helper.isBlankAndNotEmpty(""));
        assertTrue(helper.isBlankAndNotEmpty(" "));
    }
}
