/*
 * Checks the static predicates of Validator for MAC addresses, dotted IPv4 addresses, URLs and
 * host names, with valid and invalid inputs for each, including null.
 */
package text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void macIsSixHexPairsJoinedByColons() {
        assertTrue(Validator.isMAC("00:1a:2B:3c:4d:5e"));
        // Five pairs, a one-digit last pair, dashes as separators and a non-hex digit are all
        // rejected.
        assertFalse(Validator.isMAC("00:1a:2b:3c:4d"));
        assertFalse(Validator.isMAC("00:1a:2b:3c:4d:5"));
        assertFalse(Validator.isMAC("00-1a-2b-3c-4d-5e"));
        assertFalse(Validator.isMAC("00:1a:2b:3c:4d:5g"));
        assertFalse(Validator.isMAC("null:1a:2b:3c:4d:5e"));
        assertFalse(Validator.isMAC(null));
    }

    @Test
    public void ipIsADottedQuadOfBytes() {
        assertTrue(Validator.isIP("192.168.1.255"));
        // 256 is one past the byte range, so a quad containing it fails, and three parts are too
        // few.
        assertFalse(Validator.isIP("192.168.1.256"));
        assertFalse(Validator.isIP("192.168.1"));
        assertFalse(Validator.isIP(null));
    }

    @Test
    public void urlsAndHostNames() {
        assertTrue(Validator.isURL("example.com"));
        assertFalse(Validator.isURL("not a url"));
        assertTrue(Validator.isHostName("nas"));
        assertTrue(Validator.isHostName("my-pc.local"));
        // Labels may not start or end with a hyphen or be empty; a 64-character label is one past
        // the 63-character DNS limit.
        assertFalse(Validator.isHostName("-pc.local"));
        assertFalse(Validator.isHostName("pc-.local"));
        assertFalse(Validator.isHostName("nas..local"));
        assertFalse(Validator.isHostName("192.168.1.256"));
        assertFalse(Validator.isHostName("a".repeat(64)));
        assertFalse(Validator.isHostName(""));
        assertFalse(Validator.isHostName(null));
    }
}
