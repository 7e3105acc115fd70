/*
 * Uses the server's log, encryption, hashing and random services through a client from the StandIn
 * class rule, checking each result and the error codes for bad input.
 */
package CytaTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.ClassRule;
import org.junit.Test;

/** Jobs 2 to 5: the server's log and crypto services. */
public class SsoCryptoTest
{
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Test
	public void logReachesTheServerLog() throws IOException
	{
		SSO sso = standIn.client();
		// The ID is trimmed, so " TEST " is logged as TEST. A blank ID gives -222 (empty), and an
		// empty message gives -224.
		assertEquals(0, sso.log(" TEST ", "hello log"));
		assertTrue(standIn.logText().contains("TEST hello log"));
		assertEquals(-222, sso.log("  ", "x"));
		assertEquals(-224, sso.log("ID", ""));
	}

	@Test
	public void logCutsKoreanTextToTheByteLimits() throws IOException
	{
		SSO sso = standIn.client();
		StringBuilder message = new StringBuilder();
		// Fifty Hangul characters are 100 bytes in EUC-KR. The expected log line keeps 8
		// characters of the ID and 40 of the message, which are 16 and 80 bytes.
		for (int i = 0; i < 50; i++)
			message.append("가");
		assertEquals(0, sso.log("한글로그아이디입니다", message.toString()));
		assertTrue(standIn.logText().contains("한글로그아이디입 " + message.substring(0, 40) + "\n"));
	}

	@Test
	public void encThenDecGivesTheDataBack()
	{
		SSO sso = standIn.client();
		String data = "비밀 data-*%";
		for (int alg = 111; alg <= 113; alg++)
			for (int type = 101; type <= 102; type++) {
				String enc = sso.encEx(data, "pw", alg, type);
				assertTrue(enc.startsWith("SSOENCDATA"));
				assertFalse(enc.contains("data"));
				// Output type 102 ends in ":" followed by lowercase hex; type 101 is not checked
				// for that.
				assertTrue(type == 101 || enc.matches(".*:[0-9a-f]+"));
				assertEquals(data, sso.dec(enc, "pw"));
				assertNotEquals(data, sso.dec(enc, "other"));
			}
		assertEquals(data, sso.dec(sso.enc(data, "pw"), "pw"));

		// Text without the SSOENCDATA prefix fails locally with -318. A prefixed but unreadable
		// value goes to the server, which answers -9010.
		assertNull(sso.dec("plain", "pw"));
		assertEquals(-318, sso.getLastError());
		assertNull(sso.dec("SSOENCDATAgarbage", "pw"));
		assertEquals(-9010, sso.getLastError());
	}

	@Test
	public void hashIsTheDigestOfTheEucKrBytes() throws Exception
	{
		SSO sso = standIn.client();
		String data = "해시 data";
		String[] names = {"SHA-1", "MD2", "MD5"};
		for (int i = 0; i < names.length; i++) {
			byte[] digest = MessageDigest.getInstance(names[i]).digest(data.getBytes("EUC-KR"));
			assertEquals(Base64.getEncoder().encodeToString(digest), sso.hashEx(data, 121 + i));
			// Type 102 is the digest in lowercase hex, padded to two digits per byte; codes 121 to
			// 123 follow the order of names.
			assertEquals(String.format("%0" + 2 * digest.length + "x", new BigInteger(1, digest)), sso.hashEx(data, 121 + i, 102));
		}
		assertEquals(sso.hashEx(data, 121), sso.hash(data));
	}

	@Test
	public void randomNumbers()
	{
		SSO sso = standIn.client();
		assertTrue(sso.rand() >= 0);
		assertTrue(sso.randEx(16, 102).matches("[0-9a-f]{32}"));
		assertEquals(16, Base64.getDecoder().decode(sso.randEx(16, 101)).length);
		// Size 0 gives null and -340 instead of an empty value.
		assertNull(sso.randEx(0, 101));
		assertEquals(-340, sso.getLastError());
	}
}
