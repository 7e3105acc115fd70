package CytaTo;

import java.util.Date;

/**
 * This class is a class that has authentication information.
 *
 */
public class SsoAuthInfo
{
	public static final String version = "1.0.0";

	private String token;

	private String userId;
	private String userName;
	private String password;
	private String rrn;
	private String ous;
	private String emailAddress;
	private String profile;
	private long lastLogonTime;

	private String privateDn;
	private String publicDn;
	private String pathId;
	private int diffDay;

    /**
     * Constructor of the SsoAuthInfo class.
     */
	public SsoAuthInfo()
	{
		// Every field starts at its "unset" value, so a new instance and a reset one look the
		// same.
		resetAuthInfo();
	}

    /**
     * Reset to the Default value
     */
	public void resetAuthInfo()
	{
		// Clearing also drops the token and password; the object can be reused for another user
		// after this call.
		token = null;

		userId = null;
		userName = null;
		password = null;
		rrn = null;
		ous = null;
		emailAddress = null;
		profile = null;
		// -1 marks "no logon time recorded"; getLastLogonTimeByDate on this value gives one
		// millisecond before the epoch, not null.
		lastLogonTime = -1;

		privateDn = null;
		publicDn = null;
		pathId = null;
		// -1 marks "not set", so callers can tell it apart from a real value of 0.
		diffDay = -1;
	}

    /**
     * Set a Single Sign On token.
     *
     * @param   token Single Sign On token
     */
	public void setToken(String token)
	{
		this.token = token;
	}

    /**
     * Set the user ID of the authentication information.
     *
     * @param   input   User ID
     */
	public void setUserId(String input)
	{
		userId = input;
	}

    /**
     * Set the user name of the authentication information.
     *
     * @param   input   User name
     */
	public void setUserName(String input)
	{
		userName = input;
	}

    /**
     * Set the password of the authentication information.
     *
     * @param   input   Password
     */
	public void setPassword(String input)
	{
		password = input;
	}

    /**
     * Set the Resident Registration Number of the authentication information.
     *
     * @param   input   Resident Registration Number
     */
	public void setRrn(String input)
	{
		rrn = input;
	}

    /**
     * Set the OU List of the authentication information.
     *
     * @param   input   OU List
     */
	public void setOus(String input)
	{
		ous = input;
	}

    /**
     * Set the E-mail address of the authentication information.
     *
     * @param   input   The E-mail address
     */
	public void setEmailAddress(String input)
	{
		emailAddress = input;
	}

    /**
     * Set the user Profile of the authentication information.
     *
     * @param   input   User Profile
     */
	public void setProfile(String input)
	{
		profile = input;
	}

    /**
     * Sets the last logon time of the authentication information.
     *
     * @param   input   The last logon time
     */
	public void setLastLogonTime(long input)
	{
		// Milliseconds since the epoch, as read back by getLastLogonTimeByDate.
		lastLogonTime = input;
	}

    /**
     * Set the private DN of the authentication information.
     *
     * @param   input   Private DN
     */
	public void setPrivateDn(String input)
	{
		privateDn = input;
	}

    /**
     * Set the public DN of the authentication information.
     *
     * @param   input   Public DN
     */
	public void setPublicDn(String input)
	{
		publicDn = input;
	}

    /**
     * Set the Path ID of the authentication information.
     *
     * @param   input   Path ID
     */
	public void setPathId(String input)
	{
		pathId = input;
	}

    /**
     * Set the diff day value of the authentication information.
     *
     * @param   input   diff day value
     */
	public void setDiffDay(int input)
	{
		diffDay = input;
	}

    /**
     * Get the Single Sign On token.
     *
     * @return  The Single Sign On token
     */
	public String getToken()
	{
		return token;
	}

    /**
     * Get the UserID of the authentication information.
     *
     * @return  User ID
     */
	public String getUserId()
	{
		return userId;
	}

    /**
     * Get the User Name of the authentication information.
     *
     * @return  User name
     */
	public String getUserName()
	{
		return userName;
	}

    /**
     * Get the Authentication information Password.
     *
     * @return  User password
     */
	public String getPassword()
	{
		return password;
	}

    /**
     * Get the Resident Registration Number of the authentication information.
     *
     * @return  Resident Registration Number
     */
	public String getRrn()
	{
		return rrn;
	}

    /**
     * Get the OUS of the authentication information.
     *
     * @return  OUS
     */
	public String getOus()
	{
		return ous;
	}

    /**
     * Get the E-mail address of the authentication information.
     *
     * @return  E-mail Address
     */
	public String getEmailAddress()
	{
		return emailAddress;
	}

    /**
     * Get the Profile of the authentication information.
     *
     * @return  Profile
     */
	public String getProfile()
	{
		return profile;
	}

    /**
     * Get the last logon time of the authentication information.
     *
     * @return  The last logon time(Time: Millisecond)
     */
	public long getLastLogonTime()
	{
		return lastLogonTime;
	}

    /**
     * Get the last logon time of the authentication information.
     *
     * @return  The last logon time(Date)
     */
	public Date getLastLogonTimeByDate()
	{
		// A new Date is built on each call, so changes to the returned object do not touch this
		// instance.
		return new Date(lastLogonTime);
	}

    /**
     * Get the Private DN of the authentication information.
     *
     * @return  Private DN
     */
	public String getPrivateDn()
	{
		return privateDn;
	}

    /**
     * Get the Public DN of the authentication information.
     *
     * @return  Public DN
     */
	public String getPublicDn()
	{
		return publicDn;
	}

    /**
     * Get the Path ID of the authentication information.
     *
     * @return  Path ID
     */
	public String getPathId()
	{
		return pathId;
	}

    /**
     * Get the diff day value of the authentication information.
     *
     * @return  diff day value
     */
	public int getDiffDay()
	{
		return diffDay;
	}

    /**
     * Get the version of this class.
     *
     * @return  Version(Major_version.Minor_version.Revise_version)
     */
	public String getVersion()
	{
		// Returns the class constant, which is the same for every instance.
		return SsoAuthInfo.version;
	}
}
