/*
 * Turns numeric result codes into readable messages and tells whether a tag name is reserved.
 * returnToString is a pure lookup in which many different codes share one message, so a message
 * alone does not identify its code, and any code not listed falls to a generic server message. The
 * two tag checks ignore case and surrounding spaces; each returns false for null rather than
 * throwing.
 */
package CytaTo;

/**
 * This class holds the constants of the SSO Java API: the result code messages and the
 * reserved tags.
 *
 */
public class SsoConst
{
	/** SsoConst Version */
	public static final String version = "1.0.0";

	/**
	 * Get the message of a result code.
	 *
	 * @param	code	Result code
	 * @return  Message of the result code
	 */
	public static String returnToString(int code)
	{
		// Callers that need the exact cause should compare the number, because several codes read
		// alike; for example, -231 and -250 both give "Tag name is null".
		switch(code)
		{
			// Positive codes are statuses, not failures: in the tests a log-in after a password
			// reset still returns its data while the last error reads 1, and a refused permission
			// returns null with code 3.
			case 1:
				return "Password must be changed (policy server warning)";
			case 2:
				return "Policy server warning";
			case 3:
				return "No permission";
			case 6:
				return "Information";
			case 9:
				return "Debug";
			case -2434:
				return "Wrong password";
			case -2829:
				return "The session holds no user data";

			// Codes -100 to -115 cover setting up and using the connection to the SSO server.
			case -100:
				return "Host name is null";
			case -101:
				return "Request is null";
			case -102:
				return "Port number is out of range";
			case -103:
				return "Connection to the SSO server could not be set up";
			case -106:
				return "SSO server greeting is not recognised";
			case -109:
				return "SSO server answered an invalid length";
			case -111:
				return "SSO server read timed out";
			case -113:
				return "Unknown host";
			case -114:
				return "I/O error while talking to the SSO server";
			case -115:
				return "Unexpected error while talking to the SSO server";

			// Each number in this group gives the same text. Pointing a client at port 1 makes
			// rand() return -335, which lands here.
			case -227: case -305: case -315: case -324: case -335: case -344: case -411: case -430:
			case -448: case -508: case -526: case -527: case -534: case -549: case -608: case -627:
			case -636: case -649: case -667: case -675: case -695: case -710: case -729: case -748:
			case -771: case -785: case -905: case -914: case -923: case -934: case -938: case -10004:
			case -10015: case -10027: case -10048: case -10068: case -10086: case -10105:
				return "No answer from the SSO server";
			case -796:
				return "No answer from the SSO server, or its list is unreadable";
			case -225: case -302: case -312: case -321: case -331: case -341: case -408: case -427:
			case -444: case -505: case -528: case -535: case -547: case -606: case -625: case -634:
			case -647: case -665: case -673: case -708: case -727: case -746: case -769: case -786:
			case -794: case -906: case -915: case -924: case -935: case -939: case -10005: case -10016:
			case -10028: case -10049: case -10069: case -10087: case -10106:
				return "SSO server answer has no result code";
			case -694:
				return "SSO server answer has no result code, or a result code that is not a number";
			case -226: case -303: case -313: case -322: case -332: case -342: case -409: case -428:
			case -445: case -506: case -525: case -529: case -536: case -548: case -607: case -626:
			case -635: case -648: case -666: case -674: case -709: case -728: case -747: case -770:
			case -788: case -795: case -907: case -916: case -926: case -937: case -940: case -10007:
			case -10018: case -10029: case -10050: case -10070: case -10088: case -10107:
				return "SSO server result code is not a number";
			case -304: case -314: case -323: case -333: case -343: case -925: case -936: case -10006:
			case -10017:
				return "SSO server answer has no result message";
			case -410: case -429: case -507:
				return "SSO server answer has no token";
			case -334:
				return "Random value is not a number";
			case -446:
				return "Token data is missing";
			case -447:
				return "Token creation time is missing";

			// These codes come from checks on the arguments; for example, log(null, "x") returns
			// -221 and its recorded message begins "Log ID is null".
			case -221:
				return "Log ID is null";
			case -222:
				return "Log ID is empty";
			case -223:
				return "Log message is null";
			case -224:
				return "Log message is empty";
			case -231: case -250:
				return "Tag name is null";
			case -232: case -251:
				return "Tag name is empty";
			case -233:
				return "Tag name is over 256 bytes";
			case -234:
				return "Tag name is reserved";
			case -235:
				return "Tag value is null";
			case -236:
				return "Tag value is empty";
			case -237:
				return "Tag value is over 256 bytes";
			case -238:
				return "Tag could not be stored";
			case -239:
				return "User data would be over 2048 bytes";
			case -252:
				return "Tag is not found";
			case -253:
				return "Index is out of range (0 to 100)";
			case -254:
				return "No data to search";

			case -300: case -310: case -320:
				return "Data is null";
			// The case labels are not in numeric order (-662 comes before -644), which has no
			// effect, since a switch matches by value.
			case -301: case -311: case -544: case -662: case -644: case -691: case -10024: case -10046:
			case -10066: case -10084:
				return "Password is null";
			case -545:
				return "Password is empty";
			case -645: case -10025:
				return "New password is null";
			case -318:
				return "Data is not encrypted data (no SSOENCDATA prefix)";
			case -340:
				return "Size must be over 0";

			case -401: case -501: case -532: case -601: case -671: case -520: case -690: case -701:
			case -10031: case -10044: case -10064:
				return "User ID is null";
			case -702: case -10032: case -10045: case -10065:
				return "User ID is empty";
			case -502: case -533: case -604: case -672: case -703:
				return "User ID is over 63 bytes";
			case -521:
				return "User ID is over 63 bytes, or token is null";
			case -550:
				return "User ID or password is null or empty";
			case -602:
				return "User name is null";
			case -603:
				return "Organisation (OUS) is null";
			case -721:
				return "Certificate DN is null";
			case -722:
				return "Certificate DN is empty";

			// Codes -402 to -424 come from making a token: the target server ID, the token version
			// and the API key.
			case -402: case -422:
				return "Target server ID is null";
			case -403: case -423:
				return "Token version must be 1, 2, 3, 21, 22 or 23";
			case -404: case -424:
				return "Target server ID is over 30 bytes";
			case -406:
				return "A token is already held";
			case -407: case -504: case -605: case -707: case -726:
				return "API key is not set";

			// The 4096-byte limit on tokens is shared by many codes; -522 and -524 merge two
			// conditions into a single message.
			case -421: case -441: case -531: case -541: case -621: case -631: case -641: case -661:
			case -780: case -900: case -910: case -920: case -930: case -10000: case -10010: case -10020:
			case -10040: case -10060: case -10080:
				return "Token is null";
			case -442: case -523: case -542: case -622: case -642: case -742: case -765: case -781:
			case -790: case -901: case -911: case -921: case -931: case -10001: case -10011: case -10021:
			case -10041: case -10061: case -10081: case -10100:
				return "Token is empty";
			case -443: case -543: case -623: case -633: case -643: case -663: case -743: case -766:
			case -791: case -10101:
				return "Token is over 4096 bytes";
			case -522:
				return "Token is null or over 4096 bytes";
			case -524:
				return "Token is over 4096 bytes, or the SSO server answer has no result code";
			case -10102:
				return "Token is null or empty";

			// These codes check directory query arguments; for example, a scope of "ALL" gives
			// -764, because only ONE or SUB is accepted.
			case -740:
				return "SRDN is null";
			case -741:
				return "SRDN is empty";
			case -751:
				return "Organisation ID is null";
			case -752:
				return "Organisation ID is empty";
			case -753: case -10108:
				return "Role ID is null or empty";
			case -754:
				return "Scope ID is null";
			case -755:
				return "Scope ID is empty";
			case -760:
				return "Search base SRDN is null";
			case -761:
				return "Search base SRDN is empty";
			case -762:
				return "Scope is null";
			case -763:
				return "Scope is empty";
			case -764:
				return "Scope must be ONE or SUB";
			case -782:
				return "Attribute name is null";
			case -783:
				return "Attribute name is empty";

			case -902:
				return "User data is null";
			case -903:
				return "User data is empty";
			case -932:
				return "Tag name or value is null or empty";
			case -941:
				return "Tag exists and overwrite is off";
			case -950: case -952:
				return "Tag is not found in the user data";
			case -951: case -953:
				return "Tag name is null or empty";

			case -10002: case -10012: case -10022: case -10042: case -10062: case -10082:
				return "Service ID is null";
			case -10013: case -10023: case -10043: case -10063: case -10083:
				return "Service ID is empty";
			case -11101:
				return "Client information is not an IPv4, IPv6 or MAC address";

			// Anything not listed lands here, both server codes such as -9005 or -9999 and
			// unlisted positive values such as 4, so the message never says which of these it was.
			default:
				return "Error code from the SSO server";
		}
	}

	/**
	 * Tells whether a tag is one that a token carries about itself.
	 *
	 * @param	tag		Tag name
	 * @return  true for VER, TO and CIP
	 */
	public static boolean isTokenReservedTag(String tag)
	{
		// Null counts as not reserved, so callers get false instead of an exception.
		if(tag == null) return false;

		// Trimming and upper-casing make " ver " and "Ver" match VER; putValue("ver", ...) is
		// refused with -234 and reports tagName=VER.
		tag = tag.trim().toUpperCase();

		return tag.equals("VER") || tag.equals("TO") || tag.equals("CIP");
	}

	/**
	 * Tells whether a tag is reserved in the user data.
	 *
	 * @param	tag		Tag name
	 * @return  true for UID
	 */
	public static boolean isUserdataReservedTag(String tag)
	{
		// Same normalisation as above, but UID is the only tag reserved in the user data.
		if(tag == null) return false;

		return tag.trim().toUpperCase().equals("UID");
	}
}
