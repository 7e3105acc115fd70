package CytaTo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class is NMS API configuration.
 *
 */
public class SsoConfig
{
	/** SsoConfig Version */
	public static final String version = "2.0.2";

	/** Control the level of Debugging */
	private static final boolean debugMode = true;

	/** true if the configuration file is loaded */
	private static boolean isSetComplete = false;

	/** Port number */
	private static int    nPort = 7000;
	/** hostname or IP  */
	private static String sHost = "127.0.0.1";
	/** true if the SSO server connection should be maintained, false if it should not */
	private static boolean bAppendMode = true;
	/** The debugging level of NMS API */
	private static int    nDebugLevel = 4;
	/** The authentication key issued by the NMS Support */
	private static String sApiKey = "";
	/**
	 * Empty until a "serverid" line is read or setServerID is called.
	 */
	private static String sServerID = "";
	private static String sTokenVersion = "";

	/** Character Set */
	private static String sCharacterset = "euc_kr";
	/** Encoding format */
	private final String encodingFormat = "EUC-KR";

	/** Auto reconnect the NMS Server */
	public static boolean isReConnection = true;

	/**
	 * Setting Default NMS API
	 */
	public SsoConfig()
	{
		// Only system properties are applied here; all other settings keep their static defaults.
		initProperty();
	}

	/**
	 * Reading and setting the configuration file.
	 * The file is read only once unless enForce is <i>true</i>.
	 *
	 * @param	configFilePath	The configuration file name
	 * @param	enForce			enForce init
	 */

	public SsoConfig(String configFilePath, boolean enForce)
	{
		// Any failure, including a missing file or a bad number, is swallowed; settings read
		// before the failing line stay applied.
		try {
			initProperty ();
			initConfigFile (configFilePath, enForce);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Setting the parameter for NMS API Configuration
	 *
	 * @param	PortNumber	Port number
	 * @param	HostName	hostname or IP
	 * @param	AppendMode	SSO server connection- maintained
	 * @param	DebugLevel	NMS API debugging level
	 */

	public SsoConfig(int PortNumber, String HostName, boolean AppendMode, int DebugLevel)
	{
		// All settings are static, so this constructor changes them for every SsoConfig instance.
		nPort = PortNumber;
		sHost = HostName;
		bAppendMode = AppendMode;
		nDebugLevel = DebugLevel;
		// Unlike the field default of "", the key is null after this constructor until setApiKey
		// is called.
		sApiKey = null;
	}

    private void initProperty ()
    {
		String sValue = null;

		// sso.host and sso.port override the defaults; an empty property is treated as absent.
		sValue = System.getProperty("sso.host");
		if (sValue != null && !sValue.equals(""))
			setHostName(sValue);
		sValue = System.getProperty("sso.port");
		if (sValue != null && !sValue.equals(""))
			setPortNumber(sValue);
	}

    /**
     * Read and setting the configuration file.
     * The file is read only once unless enForce is <i>true</i>.
     *
     * @param	configFileName		The configuration file name
     * @param	enForce				enForce init
     */

    public void initConfigFile (String configFileName, boolean enForce)
	throws FileNotFoundException, IOException
	{
		if (enForce == true)
			isSetComplete = false;

		// The static flag means the file is read once per JVM, whichever instance asks, unless
		// enForce is true.
		if (isSetComplete == true)
			return;

		// Set before reading, so a file that fails to open or parse is not retried until enForce
		// is true.
		isSetComplete = true;

		String  line = null;
		// Read with the platform default charset, not encodingFormat.
		BufferedReader  in = new BufferedReader(new InputStreamReader (new FileInputStream(configFileName)));

		try {
			while(true)
			{
				line = in.readLine();

				if(line == null)
				{
					in.close();
					return;
				}

				StringTokenizer st = new StringTokenizer(line, " \t\n\r");
				if (st.hasMoreTokens() == false)
					continue;

				String token = null;

				// Keys match case-insensitively, e.g. "HostName" and "hostname" are the same key.
				token = st.nextToken().toLowerCase(Locale.KOREA);

				// skip comment lines and keys without a value
				if( (token.length() > 0 && token.charAt(0) == '#') ||  st.hasMoreTokens() == false)
					continue;

				// Only the first token after the key is used, so a value cannot contain spaces or
				// tabs.
				if( token.equals("portnumber") )
					setPortNumber( st.nextToken() );
				else if( token.equals("hostname") )
					setHostName( st.nextToken() );
				else if( token.equals("appendmode") )
					setAppendMode( st.nextToken() );
				else if( token.equals("debuglevel") )
					setDebugLevel( st.nextToken() );
				else if( token.equals("apikey") )
					setApiKey( st.nextToken() );
				else if( token.equals("serverid") )
					setServerID( st.nextToken() );
				else if( token.equals("tokenversion") )
					setTokenVersion( st.nextToken() );
				else
					continue;
			}
		}
		finally {
			in.close();
		}
	}

	/**
	 * Get the Port number to which the NMS Server is listening.
	 *
	 * @return	Port number
	 */

	public int getPortNumber ()
	{
		return nPort;
	}
	/**
	 * Get the hostname or IP of the NMS Server
	 *
	 * @return	the host name or IP
	 */

	public String getHostName ()
	{
		return sHost;
	}
	/**
	 * Acquiring SSO server connection- maintained
	 *
	 * @return	SSO server connections being maintained
	 */

	public boolean getAppendMode()
	{
		return bAppendMode;
	}
	/**
	 * Get the debugging level of NMS API
	 *
	 * @return	NMS API debugging level
	 */

	public int getDebugLevel()
	{
		return nDebugLevel;
	}
	/**
	 * Acquiring NMS API Debugging mode
	 *
	 * @return	NMS API Debugging mode
	 */

	public boolean getDebugMode()
	{
		return debugMode;
	}
	/**
	 * Get the authentication key issued by the NMS Support
	 *
	 * @return	Authentication key issued by the NMS Support
	 */

	public String getApiKey()
	{
		return sApiKey;
	}

	public String getServerID()
	{
		return sServerID;
	}

	public String getTokenVersion()
	{
		return sTokenVersion;
	}


	/**
	 * Set the Port number to which the NMS Server is listening
	 *
	 * @param	PortNumber	Port number
	 */

	public void setPortNumber(int PortNumber)
	{
		nPort = PortNumber;
	}
	public void setPortNumber(String PortNumber)
	{
		if(PortNumber == null)
			throw new IllegalArgumentException();

		// A non-numeric string throws NumberFormatException; the port is not range-checked.
		nPort = Integer.parseInt(PortNumber);
	}
	/**
	 * Set the hostname or IP address to which the NMS Server is listening
	 *
	 * @param	HostName	hostname or IP address
	 */

	public void setHostName(String HostName)
	{
		if(HostName == null)
			throw new IllegalArgumentException();

		sHost = HostName;
	}
	/**
	 * sets whether to use or not SSO server connection- maintained
	 *
	 * @param	AppendMode	Whether to use or not SSO server connection
	 *						- maintained
	 */

	public void setAppendMode(boolean AppendMode)
	{
		bAppendMode = AppendMode;
	}
	public void setAppendMode(String AppendMode)
	{
		if(AppendMode == null)
			throw new IllegalArgumentException();

		// Anything other than "true" in any case, such as "yes" or "1", turns append mode off.
		if(  AppendMode.toLowerCase(Locale.KOREA).equals("true") )
			bAppendMode = true;
		else
			bAppendMode = false;
	}
	/**
	 * Set the Debug level
	 *
	 * @param	DebugLevel	DebugLevel
	 */

	public void setDebugLevel(int DebugLevel)
	{
		nDebugLevel = DebugLevel;
	}
	public void setDebugLevel(String DebugLevel)
	{
		if(DebugLevel == null)
			throw new IllegalArgumentException();

		nDebugLevel = Integer.parseInt(DebugLevel);
	}
	/**
	 * Set the authentication key issued by the NMS Support
	 *
	 * @param	ApiKey		Authentication key issued by the NMS Support
	 */

	public void setApiKey(String ApiKey)
	{
		if(ApiKey == null)
			throw new IllegalArgumentException();

		sApiKey = ApiKey;
	}

	public void setServerID(String ServerID)
	{
		if(ServerID == null)
			throw new IllegalArgumentException();

		sServerID = ServerID;
	}

	public void setTokenVersion(String TokenVersion)
	{
		if(TokenVersion == null)
			throw new IllegalArgumentException();

		sTokenVersion = TokenVersion;
	}

	/**
	 * Get the version of this class.
	 *
	 * @return	Version(Major_version.Minor_version.Revise_version)
	 */

	public String getVersion()
	{
		return SsoConfig.version;
	}

	/**
	 *  Get the Character Set
	 *
	 * @return	Character Set
	 */

	public String GetCharacterSet()
	{
		return sCharacterset;
	}

	/**
	 *  Set the Character Set
	 *
	 * @param	charset	Character Set
	 */

	public void SetCharsetSet(String charset)
	{
		// Null is accepted here, unlike the other String setters.
		sCharacterset = charset;
	}

	/**
	 * Get the Encoding format
	 * @return  Encoding format
	 */
	public String getEncodingFormat()
	{
		return encodingFormat;
	}
}
