/*
 * Tests the session user data kept on the server: a tagged string of "tag-value*" entries, read
 * and changed whole, by single tag or through a Hashtable. Each test logs alice in through StandIn
 * and often reads back with a second client made by standIn.client(), so the asserted values must
 * come from the server session and not from state held in the client object. Refusals are checked
 * both as the int an operation returns and through getLastError.
 */
package CytaTo;

import static CytaTo.StandIn.CIP;
import static CytaTo.StandIn.OTHER_CIP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.ClassRule;
import org.junit.Test;

/** Job 17: session user data. */
public class SsoUserDataTest
{
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Test
	public void userDataOfASession()
	{
		SSO sso = standIn.client();
		String token = standIn.logIn(sso);
		// The string is stored as given, so tag order and the trailing asterisks read back
		// unchanged.
		assertEquals(0, sso.createUserData(token, "A-1*B-2*", CIP));
		assertEquals("A-1*B-2*", standIn.client().getUserData(token, CIP));

		assertEquals(0, sso.addUserDataTag(token, "C", "3"));
		// Adding a tag that already exists is refused with -941 and leaves C at 3.
		assertEquals(-941, sso.addUserDataTag(token, "C", "x"));
		assertEquals(0, sso.updateUserDataTag(token, "C", "4", true, CIP));
		assertEquals("4", standIn.client().getUserDataTag(token, "C", CIP));
		// A missing tag gives null, and the reason is only visible through getLastError.
		assertNull(sso.getUserDataTag(token, "D"));
		assertEquals(-950, sso.getLastError());

		assertEquals(0, sso.deleteUserDataTag(token, "A"));
		assertEquals(-952, sso.deleteUserDataTag(token, "A"));
		// After A is deleted only B and C remain, which is why the size is 2.
		Hashtable<String, String> table = standIn.client().getUserDataHashtable(token);
		assertEquals(2, table.size());
		assertEquals("4", table.get("C"));

		table.put("E", "5");
		assertEquals(0, sso.updateUserData(token, table));
		assertEquals("5", standIn.client().getUserDataTag(token, "E"));
		// A string update replaces all tags, so E and C are gone and only B stays.
		assertEquals(0, sso.updateUserData(token, "B-6*"));
		assertEquals(0, sso.deleteUserDataTag(token, "B"));
		// Once the last tag is deleted, the data reads back as null, not as an empty string.
		assertNull(standIn.client().getUserData(token));

		assertEquals(0, sso.createUserData(token, table, CIP));
		assertEquals(0, sso.deleteUserData(token, CIP));
		SSO fresh = standIn.client();
		assertNull(fresh.getUserData(token));
		// -2829 means the session holds no user data.
		assertEquals(-2829, fresh.getLastError());
	}

	@Test
	public void aFreshSessionHasNoUserDataButTagsCanBeAdded()
	{
		SSO sso = standIn.client();
		String token = standIn.logIn(sso);
		// A new session starts with no user data at all, yet addUserDataTag works without a prior
		// createUserData.
		assertNull(sso.getUserData(token));
		assertEquals(-2829, sso.getLastError());
		assertEquals(0, sso.addUserDataTag(token, "A", "1", CIP));
		assertEquals("A-1*", standIn.client().getUserData(token));
	}

	@Test
	public void theClientAddressAndTheSessionReachTheServer()
	{
		SSO sso = standIn.client();
		String token = standIn.logIn(sso);
		assertEquals(0, sso.createUserData(token, "A-1*", CIP));
		// A read from another client address fails, and the Hashtable form reports this as an
		// empty table rather than null.
		assertTrue(standIn.client().getUserDataHashtable(token, OTHER_CIP).isEmpty());
		assertEquals(-9004, sso.updateUserDataTag(token, "B", "2", false, OTHER_CIP));
		// An empty tag name is refused with its own code before any address check matters.
		assertEquals(-932, sso.updateUserDataTag(token, "", "2", false));

		assertEquals(0, sso.unregUserSession(token, CIP));
		// After unregUserSession the token has ended, and each later call returns -9003 and also
		// leaves it as the last error.
		assertEquals(-9003, sso.updateUserDataTag(token, "B", "2", false));
		assertEquals(-9003, sso.getLastError());
		assertEquals(-9003, sso.createUserData(token, "A-2*"));
		assertEquals(-9003, sso.getLastError());
		assertEquals(-9003, sso.deleteUserData(token));
		assertEquals(-9003, sso.getLastError());
	}
}
