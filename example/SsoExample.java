import CytaTo.SSO;
import CytaTo.SsoAuthInfo;
import CytaTo.SsoConfig;

/**
 * Example: what a web application does with the SSO Java API. It logs a user in, makes a token
 * for a target server, verifies it there as the target application would, and logs out.
 * Run it while the SSO server (here the stand-in in stubs/) listens where sso.conf says.
 */
public class SsoExample
{
	public static void main(String[] args)
	{
		String clientIP = "127.0.0.1";

		// the configuration is shared by every SSO object of the application
		new SsoConfig("sso.conf", true);

		SSO portal = new SSO();
		// The error message can be read only once, a second read gives null, so it is printed here
		// straight from the failed call.
		SsoAuthInfo authInfo = portal.authID("alice", "alice123", true, clientIP);
		if (authInfo == null) {
			System.out.println("log-in failed: " + portal.getLastErrorMsg());
			return;
		}

		// the token for the server ID and token version of sso.conf
		String token = portal.makeToken(authInfo.getToken(), clientIP);

		// A second SSO object verifies the token, as the target application would, and it must
		// pass the same client IP the token was made for.
		SSO target = new SSO();
		if (target.verifyToken(token, clientIP) != 0) {
			System.out.println("token refused: " + target.getLastErrorMsg());
			return;
		}
		System.out.println("user ID: " + target.getValueUserID());

		// After this, tokens of this session no longer verify; the session tests get -9003.
		portal.unregUserSession(authInfo.getToken(), clientIP);
	}
}
