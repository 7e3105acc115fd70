/*
 * Exercises log-ins by password and by certificate DN, password failures and resets, sessions made
 * without a password, and tokens for a target server. A token made by one client is verified by
 * another, which then exposes the user ID and tags the token carries.
 */
package CytaTo;

import static CytaTo.StandIn.CIP;
import static CytaTo.StandIn.OTHER_CIP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.ClassRule;
import org.junit.Test;

/** Jobs 6 to 10: log-ins, sessions and tokens. */
public class SsoSessionTest
{
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Test
	public void authIdGivesATokenAndTheUsersFields()
	{
		SSO sso = standIn.client();
		SsoAuthInfo info = sso.authID("alice", "alice123", true, CIP);
		assertNotNull(info.getToken());
		assertEquals("alice", info.getUserId());
		assertEquals("Alice Kim", info.getUserName());
		assertEquals("ORG01", info.getOus());
		assertEquals("alice@example.com", info.getEmailAddress());
		assertEquals(0, info.getDiffDay());

		long before = System.currentTimeMillis();
		// Without a password the log-in still succeeds; the last log-on time is in milliseconds,
		// within the minute before this call.
		info = sso.authID("alice", true, CIP);
		assertTrue(info.getLastLogonTime() > before - 60000 && info.getLastLogonTime() <= before);
		assertEquals(0, sso.getLastError());
	}

	@Test
	public void wrongPasswordCountsAndMustChangeWarns()
	{
		SSO sso = standIn.client();
		assertNotNull(sso.authDN("cn=bob,ou=private,o=sample", true, CIP));
		assertNull(sso.authID("bob", "wrong", true, CIP));
		assertEquals(-2434, sso.getLastError());
		assertEquals(1, sso.getPwdFailCount());
		assertNull(sso.authID("bob", "wrong", true, CIP));
		// The fail count goes up with each wrong password on the same object: 1, then 2.
		assertEquals(2, sso.getPwdFailCount());
		assertEquals("Wrong password, authID(), returnCode=-2434", sso.getLastErrorMsg());

		assertEquals(0, sso.userPasswordInit("bob", "bob456", 1, CIP));
		assertNotNull(sso.authID("bob", "bob456", true, CIP));
		// After the reset, the log-in works but leaves code 1, the must-change warning.
		assertEquals(1, sso.getLastError());
		assertNull(sso.authID("nobody", "x", true, CIP));
		assertEquals(-9005, sso.getLastError());
	}

	@Test
	public void authDnFindsTheUserByCertificateDn()
	{
		SSO sso = standIn.client();
		SsoAuthInfo info = sso.authDN("cn=bob,ou=private,o=sample", true, CIP);
		assertEquals("bob", info.getUserId());
		assertNotNull(info.getToken());
		assertNull(sso.authDN("cn=bob,ou=people,o=sample", "wrong", true, CIP));
		assertEquals(-2434, sso.getLastError());
		assertNull(sso.authDN("cn=nobody", true, CIP));
		assertEquals(-9005, sso.getLastError());
	}

	@Test
	public void sessionsWithoutAPassword()
	{
		SSO sso = standIn.client();
		assertEquals(0, sso.regUserSession("carol", CIP, true, true));
		String first = sso.getToken();
		// With the replace flag false, an existing session is refused with -9008. With true it is
		// replaced, and the first token then fails with -9003.
		assertEquals(-9008, sso.regUserSession("carol", CIP, false));
		assertEquals(0, sso.regUserSession("carol", CIP, true));
		String token = sso.getToken();

		SSO app = standIn.client();
		assertEquals(-9003, app.verifyToken(first, CIP));
		// regMandator adds a MANDATOR tag that the verifying client can read.
		assertEquals(0, sso.regMandator(token, "bob"));
		assertEquals(0, app.verifyToken(token, CIP));
		assertEquals("carol", app.getValueUserID());
		assertEquals("bob", app.getValue("MANDATOR"));

		assertEquals(0, sso.unregUserSession(token, CIP));
		assertEquals(-9003, app.verifyToken(token));
		// A client made with an empty API key is refused with -504 before anything is sent.
		assertEquals(-504, new SSO("").regUserSession("carol", CIP, true));
	}

	@Test
	public void tokensForATargetServer()
	{
		SSO sso = standIn.client();
		// Without arguments, the target SAMPLEAPP and version 3 come from sso.conf.
		String simple = sso.makeSimpleToken("alice");
		SSO app = standIn.client();
		assertEquals(0, app.verifyToken(simple));
		assertEquals("alice", app.getValueUserID());
		assertEquals("SAMPLEAPP", app.getValue("TO"));
		assertEquals("3", app.getValue("VER"));
		// An object that already holds a token refuses to make another, with -406.
		assertNull(sso.makeSimpleToken("alice"));
		assertEquals(-406, sso.getLastError());

		SSO portal = standIn.client();
		assertEquals(0, app.verifyToken(portal.makeToken(standIn.logIn(portal), CIP), CIP));
		assertEquals("alice", app.getValueUserID());
		assertEquals("SAMPLEAPP", app.getValue("TO"));

		SSO other = standIn.client();
		// The target ID is 31 bytes, one over the limit, so -404.
		assertNull(other.makeSimpleToken(3, "alice", "A_TARGET_SERVER_ID_OF_31_BYTES_", null));
		assertEquals(-404, other.getLastError());
		SSO keyless = new SSO("");
		assertNull(keyless.makeSimpleToken("alice"));
		assertEquals(-407, keyless.getLastError());
	}

	@Test
	public void verifyTokenGivesWhatTheTokenCarries()
	{
		SSO portal = standIn.client();
		String session = standIn.logIn(portal);
		// User data put before makeToken travels in the token and is read back as DEPT.
		assertEquals(0, portal.putValue("dept", "sales-1"));
		String token = portal.makeToken(21, session, "APP2", CIP);

		SSO app = standIn.client();
		assertEquals(0, app.verifyToken(token, CIP));
		assertEquals("alice", app.getValueUserID());
		// Tag names are matched in any case: "to" finds TO.
		assertEquals("APP2", app.getValue("to"));
		assertEquals("21", app.getValue("VER"));
		assertEquals(CIP, app.getValue("CIP"));
		assertEquals("sales-1", app.getValue("DEPT"));
		// Given a string, getIndex counts only DEPT fields, so sales-1 is the second DEPT (index
		// 1) even though UID comes first.
		assertEquals(1, app.getIndex("UID-x*DEPT-a*DEPT-sales%2D1*", "DEPT", "sales-1"));
		assertEquals(0, app.getIndex("DEPT", "sales-1"));
		assertNotNull(app.getValueCLT());
		// The CLT value is given only once; a second read is null.
		assertNull(app.getValueCLT());

		Hashtable<String, String> table = app.getValueUsingHashTable();
		assertEquals("sales-1", table.get("DEPT"));
		assertFalse(table.containsKey("UID"));
		table.put("team", "blue");
		app.putValueUsingHashTable(table);
		// A tag put in lowercase through the table is found as TEAM.
		assertEquals("blue", app.getValue("TEAM"));

		app.resetAllValues();
		assertNull(app.getAllValues());
		assertNull(app.getToken());
		// A token verified from another client IP is refused with -9004.
		assertEquals(-9004, app.verifyToken(token, OTHER_CIP));
	}
}
