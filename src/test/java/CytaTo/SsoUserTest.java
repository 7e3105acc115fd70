/*
 * Tests user accounts, passwords and per-service account profiles against the server stub started
 * by StandIn. Most steps first try a wrong password or a duplicate and assert its refusal code,
 * then do the same call correctly. They then confirm the change by reading it back through the
 * same session token. Several tests depend on the sample data: carol with password carol123, and
 * alice with an S010 account holding alice.mail and mailpw1.
 */
package CytaTo;

import static CytaTo.StandIn.CIP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.ClassRule;
import org.junit.Test;

/** Jobs 11, 12 and 19: users, passwords and account profiles. */
public class SsoUserTest
{
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Test
	public void manageUsers()
	{
		SSO sso = standIn.client();
		SsoAuthInfo dave = new SsoAuthInfo();
		dave.setUserId("dave");
		dave.setUserName("Dave Choi");
		dave.setOus("ORG03");
		dave.setPassword("dave123");
		dave.setEmailAddress("dave@example.com");
		// A user added from a full SsoAuthInfo can then log in with its password; adding the same
		// ID again in the short form is refused with -9007.
		assertEquals(0, sso.userAdd(dave));
		assertEquals(-9007, sso.userAdd("dave", "Dave", "ORG03"));
		assertEquals(0, sso.userSearch("dave"));

		String token = sso.authID("dave", "dave123", true, CIP).getToken();
		SsoAuthInfo view = sso.userView(token, CIP);
		assertEquals("dave", view.getUserId());
		assertEquals("Dave Choi", view.getUserName());
		assertEquals("dave@example.com", view.getEmailAddress());
		// The password was set moments before, so the day count since the last password change is
		// 0.
		assertEquals(0, view.getDiffDay());
		// userModify finds the user through the token, so the token must be set on the viewed
		// object before it is sent back.
		view.setToken(token);
		view.setUserName("David Choi");
		assertEquals(0, sso.userModify(view, CIP));
		assertEquals("David Choi", sso.userView(token).getUserName());

		assertEquals(-9009, sso.userDisable(token, "wrong", 1, CIP));
		// Disabling ends the user's session as well as the account, so the token no longer works
		// (-9003) and a new log-in is refused (-9006).
		assertEquals(0, sso.userDisable(token, "dave123", 1, CIP));
		assertNull(sso.userView(token));
		assertEquals(-9003, sso.getLastError());
		assertNull(sso.authID("dave", "dave123", true, CIP));
		assertEquals(-9006, sso.getLastError());

		assertEquals(-9009, sso.userRemove("dave", "wrong"));
		assertEquals(0, sso.userRemove("dave", "dave123"));
		assertEquals(-9005, sso.userSearch("dave"));
		// An SsoAuthInfo with nothing set is refused with -601.
		assertEquals(-601, sso.userAdd(new SsoAuthInfo()));
	}

	@Test
	public void userDeleteWithTheSessionToken()
	{
		SSO sso = standIn.client();
		assertEquals(0, sso.userAdd("erin", "Erin Yoon", "ORG03"));
		// The session is registered without a password, and the client keeps its token, which
		// getToken then returns.
		assertEquals(0, sso.regUserSession("erin", null, true));
		assertEquals(0, sso.userDelete(sso.getToken(), null));
		assertEquals(-9005, sso.userSearch("erin"));
		// Deleting the user also ended its session, so the second delete with the same token gets
		// -9003.
		assertEquals(-9003, sso.userDelete(sso.getToken(), null));
	}

	@Test
	public void passwords()
	{
		SSO sso = standIn.client();
		String token = sso.authID("carol", "carol123", true, CIP).getToken();
		assertEquals(0, sso.userChkPwd(token, "carol123", CIP));
		assertEquals(-9009, sso.userChkPwd(token, "wrong"));
		// An empty password gets -545, not the wrong-password code -9009.
		assertEquals(-545, sso.userChkPwd(token, ""));
		assertEquals(0, sso.userChkPwdByUid("carol", "carol123"));
		assertEquals(-9009, sso.userChkPwdByUid("carol", "wrong"));

		assertEquals(-9009, sso.userModifyPwd(token, "wrong", "carol456", CIP));
		assertEquals(0, sso.userModifyPwd(token, "carol123", "carol456", CIP));
		assertNotNull(sso.authID("carol", "carol456", true, CIP));
		// A successful call resets the last error to 0.
		assertEquals(0, sso.getLastError());

		// Resetting a password to null is refused with -691.
		assertEquals(-691, sso.userPasswordInit("carol", null, 0, null));
		assertEquals(-550, sso.userChkPwdByUid("", "x"));
		assertEquals(-550, sso.getLastError());
	}

	@Test
	public void accountProfiles()
	{
		SSO sso = standIn.client();
		String token = standIn.logIn(sso);
		SsoParser account = new SsoParser(sso.getAccountProfile(token, "S010", CIP));
		assertEquals("alice.mail", account.search("ID"));
		assertEquals("mailpw1", account.search("PWD"));

		assertEquals(-9007, sso.addAccountProfile(token, "S010", "x", "y"));
		assertEquals(-9011, sso.addAccountProfile(token, "S999", "x", "y"));
		// S010 already exists for alice (-9007) and S999 is not a known service (-9011); S020 is
		// new, so it can be added.
		assertEquals(0, sso.addAccountProfile(token, "S020", "alice.board", "bpw", CIP));
		// Changing the account ID needs the account's current password.
		assertEquals(-9009, sso.modifyAccountID(token, "S020", "alice2", "wrong"));
		assertEquals(0, sso.modifyAccountID(token, "S020", "alice2", "bpw", CIP));
		assertEquals(-9009, sso.modifyAccountPassword(token, "S020", "wrong", "bpw2"));
		assertEquals(0, sso.modifyAccountPassword(token, "S020", "bpw", "bpw2", CIP));
		// The password reset works by user ID and needs no old password, so bpw3 replaces bpw2.
		assertEquals(0, sso.modifyAccountPasswordInit("alice", "S020", "bpw3", CIP));
		account = new SsoParser(sso.getAccountProfile(token, "S020"));
		assertEquals("alice2", account.search("ID"));
		assertEquals("bpw3", account.search("PWD"));

		// The stale password bpw2 is refused because the reset above set bpw3.
		assertEquals(-9009, sso.deleteAccountProfile(token, "S020", "bpw2"));
		assertEquals(0, sso.deleteAccountProfile(token, "S020", "bpw3", CIP));
		assertNull(sso.getAccountProfile(token, "S020"));
		assertEquals(-9012, sso.getLastError());
	}
}
