/*
 * Exercises AesGcmSivKeys in three areas. The first is summarising a key set into per-key status,
 * id, short type and prefix. The second is parsing serialized key data into AesGcmSivKey
 * parameters, and the third is a few lookup helpers and roles. The describe helpers turn results
 * into one line of text, so each assertion compares a single string. Values are written as spaced
 * hex text and turned into bytes by hex, shared from the caption parser tests.
 */
package captions;

import static captions.CaptionSeiParserTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import core.AesGcmSivKey;
import core.AesGcmSivVariant;
import core.ByteSequence;
import core.KeyEntry;
import core.KeyEntrySet;
import core.KeysetAnnotations;
import core.KeysetInfo;
import core.KeysetInfoEntry;
import core.ProtoKeyData;
import core.ResultListener;
import flags.FlagSource;
import org.junit.Test;

public class AesGcmSivKeysTest {
    private static final String URL = "type.googleapis.com/google.crypto.tink.AesGcmSivKey";
    private static final String K16 = "00 01 02 03 04 05 06 07 08 09 0A 0B 0C 0D 0E 0F ";
    /**
     * As the assertions read it: status 3 summarises as ENABLED, key id 42 is kept, and output
     * prefix 3 becomes TINK.
     */
    private static final KeyEntry AES = new KeyEntry(3, 42, URL, 3);

    /**
     * Puts all keys under one id group with no annotations and the given primary, which may be
     * null.
     */
    private static KeysetInfo summarise(KeyEntry primary, KeyEntry... keys) {
        ConcurrentHashMap<Object, List<KeyEntry>> byId = new ConcurrentHashMap<>();
        byId.put("p1", List.of(keys));
        return AesGcmSivKeys.buildKeyset(new KeyEntrySet(null, byId, primary));
    }

    private static String describe(KeysetInfoEntry e) {
        return e.status + " " + e.keyId + " " + e.keyType + " " + e.keyPrefix;
    }

    @Test
    public void buildKeysetSummarisesEveryKey() {
        KeysetAnnotations annotations = new KeysetAnnotations();
        ConcurrentHashMap<Object, List<KeyEntry>> byId = new ConcurrentHashMap<>();
        byId.put("p1", List.of(AES));
        KeysetInfo info = AesGcmSivKeys.buildKeyset(new KeyEntrySet(annotations, byId, AES));
        // The annotations object is passed through by reference, as assertSame requires.
        assertSame(annotations, info.annotations);
        // A standard type URL is shortened to tink.AesGcmSivKey, while the custom URL below stays
        // whole.
        assertEquals("ENABLED 42 tink.AesGcmSivKey TINK", describe(info.entries.get(0)));
        assertEquals(Integer.valueOf(42), info.primaryKeyId);
        // The summary's entry list is read-only.
        assertThrows(UnsupportedOperationException.class, () -> info.entries.add(null));

        // Status 4 and 5 map to DISABLED and DESTROYED, and prefix 5 and 4 map to RAW and LEGACY.
        // With no primary, primaryKeyId is null.
        KeysetInfo second = summarise(null, new KeyEntry(4, 43, "custom.example/Foo", 5),
                new KeyEntry(5, 44, "type.googleapis.com/google.crypto.tink.HmacKey", 4));
        assertEquals("DISABLED 43 custom.example/Foo RAW", describe(second.entries.get(0)));
        assertEquals("DESTROYED 44 tink.HmacKey LEGACY", describe(second.entries.get(1)));
        assertNull(second.primaryKeyId);
    }

    @Test
    public void buildKeysetRefusesUnknownStatusAndMissingPrimary() {
        // Status 0 has no summary and is refused.
        assertThrows(IllegalStateException.class, () -> summarise(null, new KeyEntry(0, 42, URL, 3)));
        // A primary whose id 99 is absent from the keys is refused, with a
        // GeneralSecurityException as the cause.
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> summarise(new KeyEntry(3, 99, URL, 3), AES));
        assertEquals(GeneralSecurityException.class, e.getCause().getClass());
    }

    /**
     * Packs the hex value, prefix and id into ProtoKeyData and casts the parsed result to
     * AesGcmSivKey.
     */
    private static AesGcmSivKey parse(String url, String value, int prefix, Integer id)
            throws GeneralSecurityException {
        return (AesGcmSivKey) AesGcmSivKeys.instance.parseAesGcmSivKeyParameters(
                new ProtoKeyData(url, ByteSequence.copyFrom(hex(value)), prefix, id));
    }

    private static String describe(AesGcmSivKey key) {
        return key.parameters.keySizeBytes + " " + key.parameters.variant + " " + key.idRequirement;
    }

    @Test
    public void parseKeyDataReadsSizeVariantBytesAndId() throws GeneralSecurityException {
        // The id requirement comes from the id argument: 0x01020304 reads back as 16909060.
        AesGcmSivKey key = parse(URL, "1A 10 " + K16, 3, 0x01020304);
        assertEquals("16 TINK 16909060", describe(key));
        assertArrayEquals(hex(K16), key.keyBytes.toByteArray());
        // A value with more content before and after the key still parses to size 16, TINK and id
        // 5.
        assertEquals("16 TINK 5", describe(parse(URL, "08 00 10 05 1A 10 " + K16 + "22 03 61 62 63", 3, 5)));
        // A 32-byte key, K16 twice, with prefix 5 gives NO_PREFIX and no id requirement.
        assertEquals("32 NO_PREFIX null", describe(parse(URL, "1A 20 " + K16 + K16, 5, null)));
        // Prefixes 4 and 6 both map to CRUNCHY.
        assertEquals(AesGcmSivVariant.CRUNCHY, parse(URL, "1A 10 " + K16, 4, 7).parameters.variant);
        assertEquals(AesGcmSivVariant.CRUNCHY, parse(URL, "1A 10 " + K16, 6, 7).parameters.variant);
    }

    private static void refuses(Class<? extends Exception> type, String message, String url, String value,
            int prefix, Integer id) {
        Exception e = assertThrows(type, () -> parse(url, value, prefix, id));
        if (message != null) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void parseKeyDataRefusesEachBadInput() {
        // A type URL without Siv is refused with IllegalArgumentException rather than
        // GeneralSecurityException.
        refuses(IllegalArgumentException.class, null, URL.replace("Siv", ""), "1A 10 " + K16, 3, 1);
        // Each of these values fails with the same generic parsing message.
        for (String bad : new String[] {"1A 10 00", "1A", "00", "0F", "1E", "0B 14", "0C",
                "08 FF FF FF FF FF FF FF FF FF FF 01"}) {
            refuses(GeneralSecurityException.class, "Parsing AesGcmSivKey failed", URL, bad, 3, 1);
        }
        // This value is refused by the version check, per its message.
        refuses(GeneralSecurityException.class, "Only version 0 keys are accepted", URL,
                "08 01 1A 10 " + K16, 3, 1);
        // The default locale is pinned to ROOT while the exact size message is compared, and
        // restored in finally so later tests keep theirs. The 24-byte key is K16 plus eight zero
        // bytes.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ROOT);
        try {
            refuses(InvalidAlgorithmParameterException.class,
                    "Invalid key size 24; only 16-byte and 32-byte AES keys are supported", URL,
                    "1A 18 " + K16 + "00 00 00 00 00 00 00 00", 2, 1);
        } finally {
            Locale.setDefault(saved);
        }
        // Prefixes 2 and 7 are refused as UNKNOWN_PREFIX and UNRECOGNIZED.
        refuses(GeneralSecurityException.class, "Unable to parse OutputPrefixType: UNKNOWN_PREFIX", URL,
                "1A 10 " + K16, 2, 1);
        refuses(GeneralSecurityException.class, "Unable to parse OutputPrefixType: UNRECOGNIZED", URL,
                "1A 10 " + K16, 7, 1);
        // Prefix and id must agree: prefix 3 without an id and prefix 5 with one are both refused.
        refuses(GeneralSecurityException.class, null, URL, "1A 10 " + K16, 3, null);
        refuses(GeneralSecurityException.class, null, URL, "1A 10 " + K16, 5, 9);
    }

    @Test
    public void indexAndNameHelpers() {
        // shiftIndex adds one for 0 to 13 and gives 0 outside that range, as 14 and -1 show.
        assertEquals(1, AesGcmSivKeys.shiftIndex(0));
        assertEquals(14, AesGcmSivKeys.shiftIndex(13));
        assertEquals(0, AesGcmSivKeys.shiftIndex(14));
        assertEquals(0, AesGcmSivKeys.shiftIndex(-1));
        // kemAlgorithmName maps 2 to KEM_UNKNOWN, 6 to a named algorithm and 1 to UNRECOGNIZED.
        assertEquals("KEM_UNKNOWN", AesGcmSivKeys.kemAlgorithmName(2));
        assertEquals("DHKEM_P521_HKDF_SHA512", AesGcmSivKeys.kemAlgorithmName(6));
        assertEquals("UNRECOGNIZED", AesGcmSivKeys.kemAlgorithmName(1));
    }

    @Test
    public void resultAndTemplateRoles() {
        int[] results = new int[1];
        // processResult must call the listener exactly once; the one-element array lets the lambda
        // count.
        AesGcmSivKeys.instance.processResult((ResultListener) () -> results[0]++);
        assertEquals(1, results[0]);
        // The default template must be the very object held by the flag source.
        assertSame(FlagSource.INSTANCE.flags().value(), AesGcmSivKeys.defaultInstance.getDefaultTemplate());
    }
}
