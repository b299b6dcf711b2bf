/*
 * Pins the SNILS check and the document payer id through example strings, with no Spring context
 * or database.
 */
package com.valritix.kan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SnilsUtilTest {

    @Test
    public void checksum() {
        // Dashes and a space are accepted as separators; the next case differs only in its last
        // digit and is refused.
        assertTrue(SnilsUtil.isValid("112-233-445 95"));
        assertFalse(SnilsUtil.isValid("112-233-445 96"));
        // сумма 100 и больше 101 (405 % 101 = 1)
        assertTrue(SnilsUtil.isValid("92000010000"));
        assertTrue(SnilsUtil.isValid("99999999901"));
        // номера до 001-001-998 не проверяются
        assertTrue(SnilsUtil.isValid("001-001-998 77"));
        // Ten digits instead of eleven are refused.
        assertFalse(SnilsUtil.isValid("1122334459"));
        // truncateSnils drops the separators and keeps the eleven digits.
        assertEquals("11223344595", SnilsUtil.truncateSnils("112-233-445 95"));
    }

    @Test
    public void docPayerIdTakesCountryFromDocumentTypesBelow20() {
        // The document value is left-padded with zeros to 20 characters, e.g. "AB123" gets 15
        // zeros; type 08 keeps the given country, while type 22 gets 643 in place of the 276
        // passed.
        assertEquals("08" + "000000000000000AB123" + "276", PayerIdUtil.generateDocPayerId("08", "AB123", "276"));
        assertEquals("22" + "00000000001234567890" + "643", PayerIdUtil.generateDocPayerId("22", "1234567890", "276"));
    }
}
