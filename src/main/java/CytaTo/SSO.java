package CytaTo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SSO Java API Class
 */
public class SSO {

	/**
	 * Internal use variables
	 */
	private SsoConfig config;
	private int lastError = 0;
	private String lastErrorMsg = null;
	private String token;
	private String userData;
	private String CLT;
	private String apiKey;

	private String sessionUserData;

	private int pwdRetryCount;

	// IPv4 pattern
    private static Pattern VALID_IPV4_PATTERN = Pattern.compile(
    	"(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])", Pattern.CASE_INSENSITIVE);

	// IPv6 pattern
    private static Pattern VALID_IPV6_PATTERN = Pattern.compile(
    	"([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}", Pattern.CASE_INSENSITIVE);

    // MAC Pattern
    private static Pattern VALID_MAC_PATTERN = Pattern.compile(
    	"^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$", Pattern.CASE_INSENSITIVE);

	/**
	 * SSO Java API version
	 */
	public static final String version = "1.2.9";

	/**
	 * SSO Java API version date
	 */
	public static final String version_date = "150422";

	/**
	 * Constructor (API key는 config에서 가져옴)
	 *
	 */
	public SSO() {
		this.config = new SsoConfig();
		this.CLT = null;
		// The API key comes from config; operations that need it fail with a key error when it is
		// null or empty.
		this.apiKey = this.config.getApiKey();
		this.sessionUserData = null;
		_ssoDump(6, 6,
		    "SSO Java API "+this.getVersion()
		    );
	}
	
	/**
	 * Constructor
	 * @param apiKey API key recieved from administrator 
	 *
	 */
	public SSO( String apiKey ) {
		this.config = new SsoConfig();
		this.CLT = null;
		this.apiKey = apiKey;
		this.sessionUserData = null;
		_ssoDump(6, 6,
		    "SSO Java API "+this.getVersion()
		    );
	}
	
	/**
	 * Constructor
	 * @param portNumber SSO server connection port number
	 * @param apiKey API key recieved from administrator 
	 *
	 */
	public SSO( int portNumber, String apiKey ) {
	    this( apiKey );

		// Port 0 and values above 65535 are ignored and the configured port is kept.
		if(portNumber > 0 && portNumber < 65536) 
			this.config.setPortNumber(portNumber);
	}
	
	/** 
	 * 생성자
	 * @param apiKey API키 
	 * @param portNumber CytaTo SSO PORT
	 *
	 */	
	public SSO( String apiKey, int portNumber) {
	    this( apiKey );

		if(portNumber > 0 && portNumber < 65536) 
			this.config.setPortNumber(portNumber);
	}
	
	/**
	 * Sets config
	 * @param configFilePath Config file full path
	 * @param enForce 설정값이 없을시 강제로 설정할 경우 설정값 
	 *
	 */
	public void setConfig(String configFilePath, boolean enForce) {
		// Replaces the whole config, including any host, port or charset set earlier through the
		// setters.
		this.config = new SsoConfig(configFilePath, enForce);
	}

	/**
	 * Adds a log message into the SSO server log file<br><br>
	 * 
	 * @param logID Log ID that is displayed with log message <br>
	 *              (max 16 bytes) <br><br>
	 *              
	 * @param logMsg Log message that is added into the SSO server log file <br>
	 *               (max 80 bytes) <br><br>
	 *              
	 * @return Result code <br>
	 */
	public int log( String logID, String logMsg ) {
		_ssoDump(9, 9,
		    "log() start"
		    );

		_ssoDump(6, 6,
		    "log(), "+
			logID+
			"-"+
			logMsg
		    );

		this.resetLastError();

		if(logID == null) {
			_ssoDump(4, -221,
			    "log()"
			    );
			return -221;
		}

		if(logMsg == null) {
			_ssoDump(4, -223,
			    "log()"
			    );
			return -223;
		}
		
		logID = logID.trim();
		logMsg = logMsg.trim();

		if(logID.equals("")) {
			_ssoDump(4, -222,
			    "log()"
			    );
			return -222;
		}

		if(logMsg.equals("")) {
			_ssoDump(4, -224,
			    "log()"
			    );
			return -224;
		}

		// Cut a character at a time until the byte length fits.
		while(stringLength(logID) > 16)
			logID = logID.substring(0, logID.length() - 1);

		while(stringLength(logMsg) > 80)
			logMsg = logMsg.substring(0, logMsg.length() - 1);

		SsoParser parser = new SsoParser();
		parser.add("CMD", "LOG");
		parser.add("LOGID", logID);
		parser.add("LOGMSG", logMsg);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -227,
			    "log()"
			    );
			return -227;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -225,
			    "log()"
			    );
			return -225;
		}

		if(returnCode.equals("0"))
			return 0;

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -226;
		}

		_ssoDump(4, errorCode,
		    "log(), "+
			"returnCode="+
			returnCode
		    );
		return errorCode;
	}
	
	/**
	 * 전달받은 String을 Encrypt(SEED, Base64)<br><br>
	 * 
	 * @param data Encrypt하고자 하는 문자열
	 * @param password 암호화 비밀번호
	 * 
	 * @return Encrypt된 문자열 String. (에러시 null) <br>
	 */
	public String enc(String data, String password) {
		return this.encEx(data, password, 
		    111,
		    101
		    );
	}

	/**
	 * 전달받은 String을 Encrypt(SEED)<br><br>
	 * 
	 * @param data Encrypt하고자 하는 문자열
	 * @param password 암호화 비밀번호
	 * @param encodeType 101: Base64, 102: Hexa
	 * 
	 * @return Encrypt된 문자열 String. (에러시 null) <br>
	 */
	public String enc(String data, String password, int encodeType) {
		return this.encEx(data, password,
		    111,
		    encodeType
		    );
	}

	/**
	 * 전달받은 String을 Encrypt(Base64)<br><br>
	 * 
	 * @param data Encrypt하고자 하는 문자열
	 * @param password 암호화 비밀번호
	 * @param algorithmType Encrypt Algorithm - 111: SEED, 112: TDES, 113: RC4 <br>
	 * 
	 * @return Encrypt된 문자열 String. (에러시 null) <br>
	 */
	public String encEx(String data, String password, int algorithmType) {
		return this.encEx(data, password,
		    algorithmType,
		    101
		    );
	}

	/**
	 * 전달받은 String을 Encrypt<br><br>
	 * 
	 * @param data Encrypt하고자 하는 문자열
	 * @param password 암호화 비밀번호
	 * @param algorithmType Encrypt Algorithm - 111: SEED, 112: TDES, 113: RC4 (그 외 SEED) <br>
	 * @param encodeType 101: Base64, 102: Hexa<br><br>
	 * 
	 * @return Encrypt된 문자열 String. (에러시 null) <br>
	 */
	public String encEx(String data, String password, int algorithmType, int encodeType) {
		_ssoDump(9, 9,
		    "enc() or encEx() start"
		    );

		this.resetLastError();

		if(data == null) {
			_ssoDump(4, -300,
			    "encEx()"
			    );
			return null;
		}

		if(password == null) {
			_ssoDump(4, -301,
			    "encEx()"
			    );
			return null;
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_ENC");
		parser.add("DATA", data);
		parser.add("PWD", password);

		switch(algorithmType) {
			case 111:
				parser.add("ALG", "SEED");
				break;

			case 112:
				parser.add("ALG", "TDES");
				break;

			case 113:
				parser.add("ALG", "RC4");
				break;

			default:
				parser.add("ALG", "SEED");
				break;
		}

		switch(encodeType) {
			case 101:
				parser.add("RTYPE", "ENCODE_BASE64");
				break;

			case 102:
				parser.add("RTYPE", "ENCODE_HEXA");
				break;

			default:
				parser.add("RTYPE", "ENCODE_DEFAULT");
				break;
		}

		String ssoResponse = _ssoExecute(parser.getQuery());

		if(ssoResponse == null) {
			_ssoDump(2, -305,
			    "encEx()"
			    );
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -302,
			    "encEx()"
			    );
			return null;
		}

		if(returnCode.equals("0")) {
			String resultMessage = parser.search("RESULTMSG");

			if(resultMessage == null)
				_ssoDump(2, -304,
				    "encEx()"
				    );

			// The "SSOENCDATA" prefix marks encrypted output; dec() requires it and removes it
			// before sending, and a missing RESULTMSG yields "SSOENCDATAnull".
			return "SSOENCDATA" + resultMessage;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -303;
		}

		_ssoDump(4, error,
		    "encEx(), "+
			"returnCode="+
			returnCode
		    );
		return null;
	}

	/**
	 * 전달받은 encrypt된 String을 decrypt<br><br>
	 * 
	 * @param data Decrypt하고자 하는 문자열 ("SSOENCDATA"로 시작)
	 * @param password 암호화 비밀번호
	 * 
	 * @return Decrypt된 문자열 String. (에러시 null) <br>
	 */
	public String dec(String data, String password) {
		_ssoDump(9, 9,
		    "dec() start"
		    );

		this.resetLastError();

		if(data == null) {
			_ssoDump(4, -310,
			    "dec()"
			    );
			return null;
		}

		if(password == null) {
			_ssoDump(4, -311,
			    "dec()"
			    );
			return null;
		}

		if(!data.startsWith("SSOENCDATA")) {
			_ssoDump(4, -318,
			    "dec()"
			    );
			return null;
		}
		
		// replaceFirst takes a regex, but the prefix has no special characters, so only the
		// leading marker is removed.
		data = data.replaceFirst("SSOENCDATA", "");

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_DEC");
		parser.add("PWD", password);
		parser.add("DATA", data);

		String ssoResponse = _ssoExecute(parser.getQuery());

		if(ssoResponse == null) {
			_ssoDump(2, -315,
			    "dec()"
			    );
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -312,
			    "dec()"
			    );
			return null;
		}

		if(returnCode.equals("0")) {
			String resultMessage = parser.search("RESULTMSG");

			if(resultMessage == null)
				_ssoDump(2, -314,
				    "dec()"
				    );

			return resultMessage;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -313;
		}

		_ssoDump(4, error,
		    "dec(), returnCode="+returnCode
		    );
		return null;
	}

	/**
	 * 전달받은 String을 hash(SHA-1, Base64)<br><br>
	 * 
	 * @param data hash 하고자 하는 문자열
	 * 
	 * @return hash된 문자열 String. (에러시 null) <br>
	 */
	public String hash(String data) {
		return this.hashEx(data,
		    121,
		    101
		    );
	}

	/**
	 * 전달받은 String을 hash(SHA-1)<br><br>
	 * 
	 * @param data hash 하고자 하는 문자열
	 * @param encodeType 101: Base64, 102: Hexa<br><br>
	 * 
	 * @return hash된 문자열 String.(에러시 null) <br>
	 */
	public String hash(String data, int encodeType) {
		return this.hashEx(data,
		    121,
		    encodeType
		    );
	}
		
	/**
	 * 전달받은 String을 hash(Base64)<br><br>
	 * 
	 * @param data hash 하고자 하는 문자열
	 * @param algorithmType 121: SHA1, 122: MD2, 123: MD5<br><br>
	 * 
	 * @return hash된 문자열 String.(에러시 null)<br>
	 */
	public String hashEx(String data, int algorithmType) {
		return this.hashEx(data,
		    algorithmType,
		    101
		    );
	}

	/**
	 * 전달받은 String을 hash<br><br>
	 * 
	 * @param data hash 하고자 하는 문자열
	 * @param algorithmType 121: SHA1, 122: MD2, 123: MD5 (그 외 SHA1)<br><br>
	 * @param encodeType 101: Base64, 102: Hexa<br><br>
	 * 
	 * @return hash된 문자열 String.(에러시 null)<br>
	 */	
	public String hashEx(String data, int algorithmType, int encodeType) {
		_ssoDump(9, 9,
		    "hashEx() or hash() start"
		    );

		this.resetLastError();

		if(data == null) {
			_ssoDump(4, -320,
			    "hashEx()"
			    );
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_HASH");
		parser.add("DATA", data);

		switch(algorithmType) {
			case 121:
				parser.add("ALG", "SHA1");
				break;

			case 122:
				parser.add("ALG", "MD2");
				break;

			case 123:
				parser.add("ALG", "MD5");
				break;

			default:
				parser.add("ALG", "SHA1");
				break;
		}

		switch(encodeType) {
			case 101:
				parser.add("RTYPE", "ENCODE_BASE64");
				break;

			case 102:
				parser.add("RTYPE", "ENCODE_HEXA");
				break;

			default:
				parser.add("RTYPE", "ENCODE_DEFAULT");
				break;
		}

		String ssoResponse = _ssoExecute(parser.getQuery());

		if(ssoResponse == null) {
			_ssoDump(2, -324,
			    "hashEx()"
			    );
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -321,
			    "hashEx()"
			    );
			return null;
		}

		if(returnCode.equals("0")) {
			String resultMessage = parser.search("RESULTMSG");

			if(resultMessage == null)
				_ssoDump(2, -323,
				    "hashEx()"
				    );

			return resultMessage;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -322;
		}

		_ssoDump(4, error,
		    "dec(), "+
			"returnCode="+
			returnCode
		    );
		return null;
	}

	/**
	 * 난수 하나를 생성<br><br>
	 * 
	 * @return 난수를 나타내는 정수 (에러시 음수)<br>
	 */
	public int rand() {
		_ssoDump(9, 9,
		    "rand() start"
		    );

		this.resetLastError();

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_RAND");
		parser.add("TYPE", "INTEGER");

		String ssoResponse = this._ssoExecute(parser.getQuery());

		if(ssoResponse == null) {
			_ssoDump(2, -335,
			    "rand()"
			    );
			return -335;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -331,
			    "rand()"
			    );
			return -331;
		}

		if(returnCode.equals("0")) {
			String resultString = parser.search("RESULTMSG");
			int resultMessage;

			if(resultString == null) {
				_ssoDump(2, -333,
				    "rand()"
				    );
				return -333;
			}

			try {
				resultMessage = Integer.parseInt(resultString);
			} catch(NumberFormatException e) {
				// A non-numeric random value is returned as -334, which cannot be told apart from
				// a real random value of -334.
				resultMessage = -334;
				_ssoDump(2, resultMessage,
					"rand(), "+
					"RESULTMSG="+
					resultMessage
					);
			}

			return resultMessage;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -332;
		}

		_ssoDump(4, error,
		    "rand(), returnCode="+
			returnCode
		    );
		return error;
	}

	/**
	 * 난수값을 생성<br><br>
	 * 
	 * @param size 생성할 난수 바이트 크기 (0 이하이면 에러)
	 * @param encodeType 101: Base64, 102: Hexa<br><br>
	 * 
	 * @return 난수를 인코딩한 값을 String으로 return (에러시 null)<br>
	 */
	public String randEx(int size, int encodeType) {
		_ssoDump(9, 9,
		    "randEx() start"
		    );

		this.resetLastError();

		if(size <= 0) {
			_ssoDump(4, -340,
			    "randEx()"
			    );
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_RAND");
		parser.add("TYPE", "BYTEARRAY");
		parser.add("SIZE", Integer.toString(size));

		switch(encodeType) {
			case 101:
				parser.add("RTYPE", "ENCODE_BASE64");
				break;

			case 102:
				parser.add("RTYPE", "ENCODE_HEXA");
				break;

			default:
				parser.add("RTYPE", "ENCODE_DEFAULT");
				break;
		}

		String ssoResponse = _ssoExecute(parser.getQuery());

		if(ssoResponse == null) {
			_ssoDump(2, -344,
			    "randEx()"
			    );
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -341,
			    "randEx()"
			    );
			return null;
		}

		if(returnCode.equals("0")) {
			String resultMessage = parser.search("RESULTMSG");

			if(resultMessage == null)
				_ssoDump(2, -343,
				    "randEx()"
				    );

			return resultMessage;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -342;
		}

		_ssoDump(4, error,
		    "randEx(), returnCode="+
			returnCode
		    );
		return null;
	}

	/**
	 * 전달받은 사용자 정보를 이용하여 Simple Token을 생성함<br><br>
	 * 
	 * @param userID Simple Token에 들어갈 사용자 ID
	 * 
	 * @return Simple Token (변수로도 기억하고 있음)<br>
	 */
	public String makeSimpleToken(String userID) {
		return makeSimpleToken(userID, null);
	}
	
	/**
	 * 전달받은 사용자 정보를 이용하여 Simple Token을 생성함 (config의 토큰 버전과 서버 ID 사용)<br><br>
	 * 
	 * @param userID Simple Token에 들어갈 사용자 ID
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return Simple Token (변수로도 기억하고 있음)<br>
	 */
	public String makeSimpleToken(String userID, String cliInfo) {
		if(this.config != null) {
			String version = this.config.getTokenVersion();
			String targetServerID = this.config.getServerID();
			return makeSimpleToken(version, userID, targetServerID, cliInfo);
		}
		return null;
	}

	/** 
	 * 클라이언트 정보 체크
	 * @param cliInfo 클라이언트 정보 ( 유형 : IPv4, IPv6, MAC )
	 * @param permitZLS Zero-Length String 허용
	 * @param caller 함수이름
	 * 
	 * @return 체크 결과 (null은 항상 허용)
	 */	
	private boolean checkCliInfo(String cliInfo, boolean permitZLS, String caller) {
		
		boolean rst = true;
		// IPv4 Pattern
		Matcher ipv4 = null;
				
		// IPv6 Pattern
		Matcher ipv6 = null;	
			
		// Mac Pattern
		Matcher mac = null;

		// Null always passes; an empty string passes only when permitZLS is true; any other value
		// has to be a full IPv4, an uncompressed eight-group IPv6 or a colon/dash separated MAC
		// address.
		if( cliInfo == null || "".equals(cliInfo) ) {
			if ( "".equals( cliInfo ) && ( permitZLS == false ) ) {
				rst = false;
				// 클라이언트 정보가 잘못되었을 때
				_ssoDump(4, -11101, caller);
			}
		} else {
			ipv4 = VALID_IPV4_PATTERN.matcher( cliInfo );
			// IPv6 is tried only when IPv4 fails and MAC only when both fail; compressed IPv6
			// forms such as "::1" match none of the patterns and are rejected.
			if( ! ipv4.matches() ) {
				ipv6 = VALID_IPV6_PATTERN.matcher( cliInfo );
				if( ! ipv6.matches() ) {
					mac = VALID_MAC_PATTERN.matcher( cliInfo );
					if( ! mac.matches() ) {
						rst = false;
						// 클라이언트 정보가 잘못되었을 때
						_ssoDump(4, -11101, caller);
					}
				}
			}
		}

		return rst;
	}

	/**
	 * 전달받은 사용자 정보를 이용하여 Simple Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전 (1, 2, 3, 21, 22, 23)<br><br>
	 * @param userID Simple Token에 들어갈 사용자 ID
	 * @param targetServerID target server ID
	 * 
	 * @return Simple Token (변수로도 기억하고 있음)<br>
	 */
	public String makeSimpleToken(int version, String userID, String targetServerID) {
		return makeSimpleToken(version, userID, targetServerID, null);	
	}
	
	/**
	 * 전달받은 사용자 정보를 이용하여 Simple Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전 (1, 2, 3, 21, 22, 23)<br><br>
	 * @param userID Simple Token에 들어갈 사용자 ID
	 * @param targetServerID target server ID
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return Simple Token (변수로도 기억하고 있음)<br>
	 */
	public String makeSimpleToken(String version, String userID, String targetServerID, String cliInfo) {
		return makeSimpleToken( Integer.parseInt(version), userID, targetServerID, cliInfo );
	}

	/**
	 * 전달받은 사용자 정보를 이용하여 Simple Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전 (1, 2, 3, 21, 22, 23)<br><br>
	 * @param userID Simple Token에 들어갈 사용자 ID
	 * @param targetServerID target server ID (최대 30 bytes)
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return Simple Token (변수로도 기억하고 있음)<br>
	 */
	public String makeSimpleToken(int version, String userID, String targetServerID, String cliInfo) {
		_ssoDump(9, 9,
		    "makeSimpleToken() start"
		    );

		this.resetLastError();
		
		// A token already held blocks a new simple token; call resetAllValues() first to clear it.
		if(this.token != null) {
			_ssoDump(4, -406,
			    "makeSimpleToken()"
			    );
			return null;
		}
				
		// API Key
		if(this.apiKey == null || this.apiKey.equals("")) {
			_ssoDump(4, -407,
			    "makeSimpleToken()"
			    );
			return null;
		}			

		if(userID == null) {
			_ssoDump(4, -401,
			    "makeSimpleToken()"
			    );
			return null;
		}

		if(targetServerID == null) {
			_ssoDump(4, -402,
			    "makeSimpleToken()"
			    );
			return null;
		}

		if(version != 1 && version != 2 && version != 3 && version != 21 && version != 22 && version != 23) {
			_ssoDump(4, -403,
			    "makeSimpleToken()"
			    );
			return null;
		}

		if(this.stringLength(targetServerID) > 30) {
			// 전송ID길이 오류
			_ssoDump(4, -404,
			    "makeSimpleToken()"
			    );
			return null;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "makeSimpleToken()" ) == false ) {
			return null;
		}

		// The user ID is written into the stored userData before the request, so it stays in
		// userData even if the server call fails afterwards.
		this.userData = this.putValue(this.userData, "UID", userID);

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");
		parser.add("VER", Integer.toString(version));
		parser.add("TO", targetServerID);
		parser.add("APIKEY", this.apiKey);
		parser.add("TOKENDATA", this.userData);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -411,
			    "makeSimpleToken()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -408,
			    "makeSimpleToken()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -409;
				_ssoDump(2, errorCode,
				    "makeSimpleToken(), returnCode="+returnCode
				    );
				return null;
			}

			_ssoDump(4, errorCode,
			    "makeSimpleToken(), returnCode="+returnCode
			    );
			return null;
		}

		String sToken = this.getValue(receive, "TOK");

		if(sToken != null)
			this.token = sToken;
		else {
			_ssoDump(2, -410,
			    "makeSimpleToken()"
			    );
			return null;
		}

		return this.token;
	}

	/**
	 * 현재 보관중인 세션 토큰 정보를 이용하여 Session Token을 생성함<br><br>
	 * 
	 * @return Session Token (변수로도 기억하고 있음)<br>
	 */
	public String makeToken() {
		return makeToken(getToken(), null);
	}

	/**
	 * 전달받은 세션 토큰 정보를 이용하여 Session Token을 생성함<br><br>
	 * 
	 * @param sessionToken 세션 토큰 정보
	 * 
	 * @return Session Token (변수로도 기억하고 있음)<br>
	 */
	public String makeToken(String sessionToken) {
		return makeToken(sessionToken, null);
	}

	/**
	 * TOKEN 생성 (config의 토큰 버전과 서버 ID를 사용한다.) <br><br>
	 * @param sessionToken Session Token 값 <br>
	 * @param cliInfo 클라이언트 정보 <br>
	 * 
	 * @return Token값 String. ( 에러 등 실패시 null을 return ) <br>
	 */
	public String makeToken( String sessionToken, String cliInfo )
	{
		// config에서 버전 정보와 서버 ID를 가져온다.
		if( this.config != null )
		{
		    String version = this.config.getTokenVersion();
			String targetServerID = this.config.getServerID();
			
			return this.makeToken( version, sessionToken, targetServerID, cliInfo );
		}
		
		// config가 없는 경우 null을 return
		return null;
	}
	
	/**
	 * 세션 토큰 정보를 이용하여 타겟 서버 ID로 사용할 Session Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전
	 * @param sessionToken 세션 토큰 정보
	 * @param targetServerID Token을 전달할 Target Server Id
	 * 
	 * @return Session Token (변수로도 기억하고 있음)<br>
	 */
	public String makeToken(int version, String sessionToken, String targetServerID) 
	{
		return makeToken(version, sessionToken, targetServerID, null);
	}
	
	/**
	 * 세션 토큰 정보를 이용하여 타겟 서버 ID로 사용할 Session Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전
	 * @param sessionToken 세션 토큰 정보
	 * @param targetServerID Token을 전달할 Target Server Id
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return Session Token (변수로도 기억하고 있음)<br>
	 */	
	public String makeToken(String version, String sessionToken, String targetServerID, String cliInfo) 
	{
		return makeToken( Integer.parseInt( version ), sessionToken, targetServerID, cliInfo );
	}
	
	/**
	 * 세션 토큰 정보를 이용하여 타겟 서버 ID로 사용할 Session Token을 생성함<br><br>
	 * 
	 * @param version Token 생성 버전 (1, 2, 3, 21, 22, 23)
	 * @param sessionToken 세션 토큰 정보
	 * @param targetServerID Token을 전달할 Target Server Id (최대 30 bytes)
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return Session Token (변수로도 기억하고 있음)<br>
	 */
	public String makeToken(int version, String sessionToken, String targetServerID, String cliInfo) {
		_ssoDump(9, 9,
		    "makeToken() start"
		    );

		this.resetLastError();
		// The held token is cleared before validation, so any failure below leaves getToken()
		// returning null.
		this.token = null;

		if(sessionToken == null) {
			_ssoDump(4, -421,
			    "makeToken()"
			    );
			return null;
		}

		if(targetServerID == null) {
			_ssoDump(4, -422,
			    "makeToken()"
			    );
			return null;
		}

		if(version != 1 && version != 2 && version != 3  && version != 21 && version != 22 && version != 23) {
			_ssoDump(4, -423,
			    "makeToken()"
			    );
			return null;
		}

		if(this.stringLength(targetServerID) > 30) {
			// 전송ID길이 오류
			_ssoDump(4, -424,
			    "makeToken()"
			    );
			return null;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "makeToken()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");
		parser.add("VER", Integer.toString(version));
		parser.add("TO", targetServerID);
		parser.add("SESSIONTOKEN", sessionToken);
		if(this.userData != null)
			parser.add("TOKENDATA", this.userData);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -430,
			    "makeToken()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -427,
			    "makeToken()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -428;
				_ssoDump(2, errorCode,
				    "makeToken(), returnCode="+returnCode
				    );
				return null;
			}

			_ssoDump(4, errorCode,
			    "makeToken(), returnCode="+returnCode
			    );
			return null;
		}

		this.token = this.getValue(receive, "TOK");

		if(this.token == null) {
			_ssoDump(2, -429,
			    "makeToken()"
			    );
			return null;
		}

		return this.token;
	}
	
	/**
	 * 토큰 검증과 암호화된 사용자 정보를 가져오고 변수에 보관함<br><br>
	 * 
	 * @param token 검증할 토큰 및 암호화된 사용자 정보<br>
	 * 
	 * @return 0:성공, 음수:에러, 양수:서버 반환값<br>
	 */
	public int verifyToken(String token) {
		return verifyToken(token, null);
	}
	
	/**
	 * 토큰 검증과 암호화된 사용자 정보를 가져오고 변수에 보관함<br><br>
	 * 
	 * @param token 검증할 토큰 및 암호화된 사용자 정보 (최대 4096 bytes)
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 음수:에러, 양수:서버 반환값<br>
	 */
	public int verifyToken(String token, String cliInfo) {
		_ssoDump(9, 9,
		    "verifyToken() start"
		    );

		this.resetLastError();
		// The given token is kept even when verification fails, while userData is cleared up
		// front, so a failed verify never leaves the previous user's data behind.
		this.token = token;
		this.userData = null;

		if(token == null) {
			_ssoDump(4, -441,
			    "verifyToken()"
			    );
			return -441;
		}

		if(token.equals("")) {
			_ssoDump(4, -442,
			    "verifyToken()"
			    );
			return -442;
		}

		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -443,
			    "verifyToken()"
			    );
			return -443;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_VERIFY");
		parser.add("TOK", token);
		
		// 입력받은 클라이언트 정보 체크 (잘못된 경우 CIP 없이 전송)
		if( checkCliInfo( cliInfo, true, "verifyToken()" ) == true ) {
			if( cliInfo != null )
				parser.add("CIP", cliInfo);
		}

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -448,
			    "verifyToken()"
			    );
			return -448;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -444,
			    "verifyToken()"
			    );
			return -444;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -445;
			}

			_ssoDump(4, errorCode,
			    "verifyToken(), returnCode="+returnCode
			    );
			return errorCode;
		}

		this.userData = this.getValue(receive, "TOKENDATA");
		this.CLT = this.getValue(receive, "CLT");

		// The server may send back a replacement token; only a present TOK overwrites the one
		// passed in.
		if(this.getValue(receive, "TOK") != null)
			this.token = this.getValue(receive, "TOK");

		// A missing TOKENDATA or CLT is logged at level 6 and does not make verification fail.
		if(this.userData == null)
			_ssoDump(6, -446,
			    "verifyToken()"
			    );
		else if(this.CLT == null)
			_ssoDump(6, -447,
			    "verifyToken()"
			    );

		return 0;
	}

	/**
	 * 사용자 세션을 생성함<br><br>
	 * 
	 * @param userID 사용자 ID
	 * @param cliInfo 클라이언트 정보
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @param commonID true이면 사용자 ID 앞에 "!COMMON_UID!"를 붙임
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int regUserSession(String userID, String cliInfo, boolean overwriteOption, boolean commonID) {
		String strID = userID;
		
		if (commonID) {
			// The "!COMMON_UID!" prefix is added before the 63-byte length check, so it counts
			// against that limit.
			strID = "!COMMON_UID!" + strID;
		}
		
		return this.regUserSession(strID, cliInfo, overwriteOption);
	}
	
	/**
	 * 사용자 세션을 생성함<br><br>
	 * 
	 * @param userID 사용자 ID (최대 63 bytes)
	 * @param cliInfo 클라이언트 정보
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int regUserSession(String userID, String cliInfo, boolean overwriteOption) {
		_ssoDump(9, 9,
			    "regUserSession() start"
			    );

			this.resetLastError();

			if(this.apiKey == null || this.apiKey.equals("")) {
				_ssoDump(4, -504,
				    "regUserSession()"
				    );
				return -504;
			}

			if(userID == null) {
				_ssoDump(4, -501,
				    "regUserSession()"
				    );
				return -501;
			}

			if(this.stringLength(userID) > 63) {
				// 검색 ID 길이 오류
				_ssoDump(4, -502,
				    "regUserSession()"
				    );
				return -502;
			}

			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "REG_US");
			parser.add("UID", userID);
			parser.add("APIKEY", this.apiKey);
			
			// 입력받은 클라이언트 정보 체크 (잘못된 경우 CIP 없이 전송)
			if( checkCliInfo( cliInfo, true, "regUserSession()" ) == true ) {
				if( cliInfo != null )
					parser.add("CIP", cliInfo);
			}
			
			if (overwriteOption) parser.add("OVERWRITE", "TRUE");
			else parser.add("OVERWRITE", "FALSE");

			String sendString = parser.getQuery();
			String ssoResponse = _ssoExecute(sendString);

			if(ssoResponse == null) {
				_ssoDump(2, -508,
				    "regUserSession()"
				    );
				return -508;
			}

			parser.resetQuery();
			parser.setQuery(ssoResponse);

			String returnCode = parser.search("RESULT");

			if(returnCode == null) {
				_ssoDump(2, -505,
				    "regUserSession()"
				    );
				return -505;
			}

			int ret;

			try {
				ret = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				_ssoDump(4, -506,
				    "regUserSession(), returnCode="+
					returnCode
				     );
				return -506;
			}

			// Only negative server codes are failures; zero and positive codes go on and need a
			// TOK in the response.
			if(ret < 0)
				return ret;

			String sessionToken = parser.search("TOK");

			if(sessionToken == null) {
				_ssoDump(2, -507,
				    "regUserSession()"
				    );
				return -507;
			}

			this.token = sessionToken;
			return ret;
	}
	
	/**
	 * 전달받은 토큰의 세션에 대리인(mandator) 사용자를 등록한다.<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param mandatorID 대리인 사용자 ID (최대 63 bytes)<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공
	 */
	public int regMandator(String token, String mandatorID) {
		_ssoDump(9, 9,
			    "regMandator() start"
			    );

			this.resetLastError();

			if (this.apiKey == null || this.apiKey.equals("")) {
				_ssoDump(4, -504,
				    "regMandator()"
				   );
				return -504;
			}
			
			if(token == null) {
				_ssoDump(4, -531,
				    "regMandator()"
				    );
				return -531;
			}

			if(mandatorID == null) {
				_ssoDump(4, -532,
				    "regMandator()"
				    );
				return -532;
			}

			if(this.stringLength(mandatorID) > 63) {
				// 검색 ID 길이 오류
				_ssoDump(4, -533,
				    "regMandator()"
				    );
				return -533;
			}

			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "REG_MANDATOR_US");
			parser.add("UID", mandatorID);
			parser.add("APIKEY", this.apiKey);
			parser.add("TOK", token);

			String sendString = parser.getQuery();
			String ssoResponse = _ssoExecute(sendString);

			if(ssoResponse == null) {
				_ssoDump(2, -534,
				    "regMandator()"
				    );
				return -534;
			}

			parser.resetQuery();
			parser.setQuery(ssoResponse);

			String returnCode = parser.search("RESULT");

			if(returnCode == null) {
				_ssoDump(2, -535,
				    "regMandator()"
				    );
				return -535;
			}

			int ret;

			try {
				ret = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				_ssoDump(4, -536,
				    "regMandator(), returnCode="+
					returnCode
				     );
				return -536;
			}

			return ret;
	}

	/**
	 * 
	 * 전달받은 세션 토큰의 사용자 세션을 소멸시킴<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int unregUserSession( String token ) {
		return unregUserSession( token, null );
	}
	
	/**
	 * 
	 * 전달받은 세션 토큰의 사용자 세션을 소멸시킴<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int unregUserSession(String token, String cliInfo) 
	{
		_ssoDump(9, 9,
		    "unregUserSession() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -521,
			    "unregUserSession()"
			    );
			return -521;
		}

		if(this.stringLength(token) > 4096) {
			// 토큰길이 오류
			_ssoDump(4, -522,
			    "unregUserSession()"
			    );
			return -522;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "unRegUserSession()" ) == false ) {
			return -11101;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "UNREG_US");
		parser.add("TOK", token);
		
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -526,
			    "unregUserSession()"
			    );
			return -526;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -524,
			    "unregUserSession()"
			    );
			return -524;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -525;
		}

		_ssoDump(4, error,
		    "unregUserSession(), returnCode="+returnCode
		    );
		return error;
	}

	/**
	 * 
	 * SSO 사용자 추가<br><br>
	 * 
	 * @param authInfo SSO 인증정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userAdd( SsoAuthInfo authInfo )
	{
		if(authInfo.getUserId() == null) {
			_ssoDump(4, -601,
			    "userAdd(1)"
			    );
			return -601;
		}

		if(authInfo.getUserName() == null) {
			_ssoDump(4, -602,
			    "userAdd(1)"
			    );
			return -602;
		}

		if(authInfo.getOus() == null) {
			_ssoDump(4, -603,
			    "userAdd(1)"
			    );
			return -603;
		}

		return this.userAdd( authInfo.getUserId(), authInfo.getUserName(), authInfo.getOus(), 
				         authInfo.getPassword(), authInfo.getRrn(), authInfo.getPrivateDn(), authInfo.getPublicDn(), 
		                                 authInfo.getEmailAddress(), authInfo.getProfile() );
	}

	/**
	 * 
	 * SSO 사용자 추가<br><br>
	 * 
	 * @param userID 추가할 사용자 ID
	 * @param name 사용자 성명
	 * @param ous 조직ID
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userAdd(String userID, String name, String ous) {
		return userAdd(userID, name, ous, 
				null, null, null, null, null, null );
	}

	private int userAdd(String userID, String name, String ous, 
			String password, String rrn, String privateDn, String publicDn, 
			String email, String profile ) {
		_ssoDump(9, 9,
		    "userAdd() start"
		    );

		this.resetLastError();

		if(this.apiKey == null || this.apiKey.equals("")) {
			_ssoDump(4, -605,
			    "userAdd(3)"
			    );
			return -605;
		}

		if(userID == null) {
			_ssoDump(4, -601,
			    "userAdd(3)"
			    );
			return -601;
		}

		if(name == null) {
			_ssoDump(4, -602,
			    "userAdd(3)"
			    );
			return -602;
		}

		if(ous == null) {
			_ssoDump(4, -603,
			    "userAdd(3)"
			    );
			return -603;
		}

		if(this.stringLength(userID) > 63) {
			_ssoDump(4, -604,
			    "userAdd(3)"
			    );
			return -604;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_ADD");
		parser.add("APIKEY", this.apiKey);
		parser.add("UID", userID);
		parser.add("NAME", name);
		parser.add("OUS", ous);

		if( password != null )
			parser.add("PWD", password);

		if( rrn != null )
			parser.add("RRN", rrn);

		if( privateDn != null )
			parser.add("PRIVATEDN", privateDn);

		if( publicDn != null )
			parser.add("PUBLICDN", publicDn);

		if( email != null )
			parser.add("EMAIL", email);

		if( profile != null )
			parser.add("PROFILE", profile);
		
		String sendString = parser.getQuery();
		String ssoResponse = this._ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -608,
			    "userAdd(3)"
			    );
			return -608;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -606,
			    "userAdd(3)"
			    );
			return -606;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -607;
		}

		_ssoDump(4, error,
		    "userAdd(3), returnCode="+returnCode
		    );
		return error;
	}

	/**
	 * 
	 * SSO 사용자 삭제<br><br>
	 * 
	 * @param userID 삭제할 사용자 ID<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userRemove( String userID ) {
		return userRemove( userID, null );
	}
	
	/**
	 * 
	 * SSO 사용자 삭제<br><br>
	 * 
	 * @param userID 삭제할 사용자 ID (최대 63 bytes)
	 * @param password 삭제할 사용자 비밀번호<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userRemove(String userID, String password) {
		_ssoDump(9, 9,
		    "userRemove() start"
		    );

		this.resetLastError();

		if(userID == null) {
			_ssoDump(4, -520,
			    "userRemove()"
			    );
			return -520;
		}

		if(this.stringLength(userID) > 63) {
			_ssoDump(4, -521,
			    "userRemove()"
			    );
			return -521;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_DEL");
		parser.add("UID", userID);
		if( password != null )
			parser.add("PWD", password);

		String sendString = parser.getQuery();
		String ssoResponse = this._ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -527,
			    "userRemove()"
			    );
			return -527;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -528,
			    "userRemove()"
			    );
			return -528;
		}

		if(returnCode.equals("0"))
			return 0;

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -529;
		}

		this.setLastError(errorCode, null);

		_ssoDump(4, errorCode,
		    "userRemove(), returnCode="+returnCode
		    );
		return errorCode;
	}

	/**
	 * 
	 * SSO 사용자 삭제(Token을 이용하여 DIRECT DELETE)<br><br>
	 * 
	 * @param token 사용자 세션 Token
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userDelete( String token, String cliInfo ) {
		_ssoDump(9, 9,
		    "userDelete() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -522,
			    "userDelete()"
			    );
			return -522;
		}

		if(token.equals("")) {
			_ssoDump(4, -523,
			    "userDelete(), token"
			    );
			return -523;
		}
		
		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -524,
			    "userDelete(), token"
			    );
			return -524;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userDelete()" ) == false ) {
			return -11101;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_DEL");
		parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = this._ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -527,
			    "userDelete()"
			    );
			return -527;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -528,
			    "userDelete()"
			    );
			return -528;
		}

		if(returnCode.equals("0"))
			return 0;

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -529;
		}

		this.setLastError(errorCode, null);

		_ssoDump(4, errorCode,
		    "userDelete(), returnCode="+returnCode
		    );
		return errorCode;
	}
	
	/**
	 * 
	 * SSO 사용자 조회<br><br>
	 * 
	 * @param token 조회할 사용자의 세션 토큰
	 * 
	 * @return 사용자 정보 (실패시 null)<br>
	 */
	public SsoAuthInfo userView(String token) {
		return this.userView(token, null);
	}
	
	/**
	 * 
	 * SSO 사용자 조회<br><br>
	 * 
	 * @param token 조회할 사용자의 세션 토큰
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return 사용자 정보 (실패시 null)<br>
	 */
	public SsoAuthInfo userView(String token, String cliInfo) {
		_ssoDump(9, 9,
		    "userView() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -621,
			    "userView()"
			    );
			return null;
		}

		if(token.equals("")) {
			_ssoDump(4, -622,
			    "userView()"
			    );
			return null;
		}

		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -623,
			    "userView()"
			    );
			return null;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userView()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_VIEW");
		parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -627,
			    "userView()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -625,
			    "userView()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -626;
		}

		// 반환값 2는 경고로 보고 계속 진행
		if(errorCode != 2)
			if(!returnCode.equals("0")) {
				this.setLastError(errorCode, null);

				_ssoDump(4, errorCode,
				    "userView(), returnCode="+returnCode
				    );
				return null;
			}

		SsoAuthInfo authInfo = new SsoAuthInfo();

		authInfo.setUserId(this.getValue(receive, "UID"));
		authInfo.setUserName(this.getValue(receive, "NAME"));

		authInfo.setRrn(this.getValue(receive, "RRN"));
		authInfo.setEmailAddress(this.getValue(receive, "EMAIL"));
		authInfo.setProfile(this.getValue(receive, "PROFILE"));
		authInfo.setPrivateDn(this.getValue(receive, "PRIVATEDN"));
		authInfo.setPublicDn(this.getValue(receive, "PUBLICDN"));
		authInfo.setPathId(this.getValue(receive, "PATHID"));
		authInfo.setOus(this.getValue(receive, "OUS"));

		String diffDayString = this.getValue(receive, "DIFFDAY");

		try
		{
			int diffDay = Integer.parseInt(diffDayString);
			authInfo.setDiffDay(diffDay);
		}
		catch(NumberFormatException e) { authInfo.setDiffDay(-1); }

		String LLTString = this.getValue(receive, "LLT");
		try
		{
			// LLT is multiplied by 1000 to give milliseconds; a missing or non-numeric value gives
			// -1.
			long LLT    = Long.parseLong(LLTString) * 1000L;
			authInfo.setLastLogonTime(LLT);
		}
		catch(NumberFormatException e) { authInfo.setLastLogonTime(-1L); }

		return authInfo;
	}
	
	/**
	 * 
	 * SSO 사용자 정보 변경(Token을 이용하여 DIRECT MODIFY)<br><br>
	 * 
	 * @param authInfo 인증정보
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userModify( SsoAuthInfo authInfo, String cliInfo ) {
		
		if(authInfo.getToken() == null) {
			_ssoDump(4, -631,
			    "userModify(1)"
			    );
			return -631;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userModify(1)" ) == false ) {
			return -11101;
		}

		return this.userModify( authInfo.getToken(), authInfo.getUserName(), authInfo.getRrn(), 
				authInfo.getPrivateDn(), authInfo.getPublicDn(), 
				authInfo.getEmailAddress(), authInfo.getProfile(), cliInfo );
	}
	
	/**
	 * 
	 * SSO 사용자 정보 변경(Token을 이용하여 DIRECT MODIFY)<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param name 변경할 사용자 성명
	 * @param rrn 변경할 주민등록 번호
	 * @param privateDn 변경할 개인 인증서 DN
	 * @param publicDn 변경할 공공 인증서 DN
	 * @param emailAddress 변경할 이메일 주소
	 * @param profile 변경할 profile
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	private int userModify( String token, String name, String rrn, String privateDn,
			String publicDn, String emailAddress, String profile, String cliInfo ) {
		
		_ssoDump(9, 9,
		    "userModify() start"
		    );

		this.resetLastError();
		if(token == null) {
			_ssoDump(4, -631,
			    "userModify(2)"
			    );
			return -631;
		}
		
		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -633,
			    "userModify(2)"
			    );
			return -633;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_MDF");
		parser.add("TOK", token);
		
		if( profile != null)
			parser.add("PROFILE", profile);
		// 입력받은 클라이언트 정보 체크 (잘못된 경우 CIP 없이 전송)
		if( checkCliInfo( cliInfo, true, "userModify()" ) == true ) {
			if( cliInfo != null )
				parser.add("CIP", cliInfo);
		}
		
		if( name != null)
			parser.add("NAME", name);

		if( rrn != null)
			parser.add("RRN", rrn);

		if( emailAddress != null)
			parser.add("EMAIL", emailAddress);

		if( privateDn != null)
			parser.add("PRIVATEDN", privateDn);

		if( publicDn != null)
			parser.add("PUBLICDN", publicDn);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -636,
			    "userModify(2)"
			    );
			return -636;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -634,
			    "userModify(2)"
			    );
			return -634;
		}

		if(returnCode.equals("0"))
			return 0;
		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -635;
		}

		_ssoDump(4, error,
		    "userModify(2), returnCode="+returnCode
		    );
		return error;
	}
	
	/**
	 * 
	 * SSO 사용자 비밀번호 변경(세션 토큰을 이용하여)<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param currentPassword 변경 전 사용자 비밀번호
	 * @param newPassword 변경 할 새 비밀번호 <br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userModifyPwd( String token, String currentPassword, String newPassword )
	{
		return userModifyPwd(token, currentPassword, newPassword, null);
	}
	
	/**
	 * 
	 * SSO 사용자 비밀번호 변경(세션 토큰을 이용하여)<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param currentPassword 변경 전 사용자 비밀번호
	 * @param newPassword 변경 할 새 비밀번호 <br>
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userModifyPwd(String token, String currentPassword, String newPassword, String cliInfo) {
		_ssoDump(9, 9,
		    "userModifyPwd() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -641,
			    "userModify()"
			    );
			return -641;
		}

		if(token.equals("")) {
			// 토큰 미지정 오류
			_ssoDump(4, -642,
			    "userModifyPwd(), token"
			    );
			return -642;
		}

		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -643,
			    "userModifyPwd(), token"
			    );
			return -643;
		}

		if(currentPassword == null) {
			_ssoDump(4, -644,
			    "userModify()"
			    );
			return -644;
		}

		if(newPassword == null) {
			_ssoDump(4, -645,
			    "userModify()"
			    );
			return -645;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userModify()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_MDFPWD");
		parser.add("TOK", token);
		parser.add("PWD", currentPassword);
		parser.add("NPWD", newPassword);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -649,
			    "userModifyPwd()"
			    );
			return -649;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			// 리턴코드 없음 오류
			_ssoDump(2, -647,
			    "userModifyPwd()"
			    );
			return -647;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -648;
		}

		_ssoDump(4, error,
		    "userModifyPwd(), returnCode="+returnCode
		    );
		return error;
	}
	
	/**
	 * 관리자가 사용자의 비밀번호를 초기화<br><br>
	 *
	 * @param userID 사용자 ID
	 * @param userPassword 초기화할 비밀번호
	 * @param nPasswordMustChangeFlag 1이면 비밀번호 변경 필수
	 * @param cliInfo 클라이언트 정보
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userPasswordInit(String userID, String userPassword, int nPasswordMustChangeFlag, String cliInfo)
	{
		_ssoDump(9, 9,
			    "userPasswordInit() start"
			    );

			this.resetLastError();

			if (userID == null) {
				_ssoDump(4, -690,
				    "userPasswordInit()"
				    );
				return -690;
			}

			if (userPassword == null) {
				_ssoDump(4, -691,
				    "userPasswordInit()"
				    );
				return -691;
			}
			
			// 입력받은 클라이언트 정보 체크
			if( checkCliInfo( cliInfo, true, "userPasswordInit()" ) == false ) {
				return -11101;
			}
			
			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "USER_PWD_INIT");
			parser.add("UID", userID);
			parser.add("NPWD", userPassword);
			
			String szPasswordMustChangeFlag;

			if (nPasswordMustChangeFlag == 1) {
				szPasswordMustChangeFlag = "1";
			} else {
				szPasswordMustChangeFlag = "0";
			}

			parser.add("PWDMCF", szPasswordMustChangeFlag);
			if (cliInfo != null)
				parser.add("CIP", cliInfo);

			String sendString = parser.getQuery();
			String ssoResponse = _ssoExecute(sendString);

			if (ssoResponse == null) {
				_ssoDump(2, -695,
				    "userPasswordInit()"
				    );
				return -695;
			}

			parser.resetQuery();
			parser.setQuery(ssoResponse);

			String returnCode = parser.search("RESULT");

			if (returnCode == null) {
				_ssoDump(2, -694,
				    "userPasswordInit()"
				    );
				return -694;
			}

			if (returnCode.equals("0"))
				return 0;

			int error;

			try {
				error = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				error = -694;
			}

			_ssoDump(4, error,
			    "userPasswordInit(), returnCode=" + returnCode);
			return error;
		
	}

	/**
	 * 
	 * SSO 사용자 비활성화<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param password 해당 사용자 비밀번호
	 * @param reasonCode 비활성화 사유코드<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userDisable( String token, String password, int reasonCode )
	{
		return userDisable( token, password, reasonCode, null );
	}
	
	/**
	 * 
	 * SSO 사용자 비활성화<br><br>
	 * 
	 * @param token 세션 토큰 정보
	 * @param password 해당 사용자 비밀번호
	 * @param reasonCode 비활성화 사유코드
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userDisable(String token, String password, int reasonCode, String cliInfo) {
		_ssoDump(9, 9,
		    "userDisable() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -661,
			    "userDisable()"
			    );
			return -661;
		}

		if(password == null) {
			_ssoDump(4, -662,
			    "userDisable()"
			    );
			return -662;
		}

		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -663,
			    "userDisable()"
			    );
			return -663;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userModify()" ) == false ) {
			return -11101;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_DISABLE");
		parser.add("TOK", token);
		parser.add("PWD", password);
		parser.add("REASON", Integer.toString(reasonCode));		
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -667,
			    "userDisable()"
			    );
			return -667;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -665,
			    "userDisable()"
			    );
			return -665;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -666;
		}

		_ssoDump(4, error,
		    "userDisable(), returnCode="+returnCode
		    );
		return error;
	}
	
	/**
	 * 
	 * SSO 사용자 검색<br><br>
	 * 
	 * @param userID 검색할 사용자 ID (최대 63 bytes)<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userSearch(String userID) {
		_ssoDump(9, 9,
		    "userSearch() start"
		    );

		this.resetLastError();

		if(userID == null) {
			_ssoDump(4, -671,
			    "userSearch()"
			    );
			return -671;
		}

		if(this.stringLength(userID) > 63) {
			_ssoDump(4, -672,
			    "userSearch(), token"
			    );
			return -672;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_SCH");
		parser.add("UID", userID);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -675,
			    "userSearch()"
			    );
			return -675;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -673,
			    "userSearch()"
			    );
			return -673;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -674;
		}

		_ssoDump(4, error,
		    "userSearch(), returnCode="+returnCode
		    );
		return error;
	}
	
	/**
	 * 사용자의 비밀번호 검증<br><br>
	 * 
	 * @param userid 사용자 ID
	 * @param password 사용자 비밀번호<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userChkPwdByUid(String userid, String password) 
	{
		return userChkPwdByUid(userid, password, null);
	}
	
	/**
	 * 사용자의 비밀번호 검증<br><br>
	 * 
	 * @param userid 사용자 ID
	 * @param password 사용자 비밀번호
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userChkPwdByUid(String userid, String password, String cliInfo) 
	{
		_ssoDump(9, 9,
		    "userChkPwdByUid() start"
		    );

		this.resetLastError();

		if (userid == null) {
			_ssoDump(4, -550,
			    "userChkPwdByUid() : userid"
			    );
			return -550;
		}
		
		if (userid.length() == 0 ) {
			_ssoDump(4, -550,
				    "userChkPwdByUid() : userid"
				    );
				return -550;
		}

		if(password == null) {
			_ssoDump(4, -550,
			    "userChkPwdByUid() : password"
			    );
			return -550;
		}

		if(password.length() == 0) {
			_ssoDump(4, -550,
			    "userChkPwdByUid() : password"
			    );
			return -550;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userChkPwdByUid()" ) == false ) {
			return -11101;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_CHK_PWD");
		parser.add("UID", userid);
		parser.add("PWD", password);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -549,
			    "userChkPwd()"
			    );
			return -549;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -547,
			    "userChkPwd()"
			    );
			return -547;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -548;
		}

		_ssoDump(4, error,
		    "userChkPwdByUid(), returnCode="+returnCode
		    );
		return error;
		
	}

	/**
	 * 사용자의 비밀번호 검증<br><br>
	 * 
	 * @param token 세션 토큰 정보 
	 * @param password 사용자 비밀번호<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userChkPwd(String token, String password) 
	{
		return userChkPwd(token, password, null);
	}
	
	/**
	 * 사용자의 비밀번호 검증<br><br>
	 * 
	 * @param token 세션 토큰 정보 
	 * @param password 사용자 비밀번호
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int userChkPwd(String token, String password, String cliInfo) {
		_ssoDump(9, 9,
		    "userChkPwd() start"
		    );

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -541,
			    "userChkPwd()"
			    );
			return -541;
		}

		if(token.equals("")) {
			_ssoDump(4, -542,
			    "userChkPwd(), token"
			    );
			return -542;
		}

		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -543,
			    "userChkPwd(), token"
			    );
			return -543;
		}

		if(password == null) {
			_ssoDump(4, -544,
			    "userChkPwd()"
			    );
			return -544;
		}

		if(password.length() == 0) {
			_ssoDump(4, -544,
			    "userChkPwd()"
			    );
			return -545;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "userChkPwd()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_CHK_PWD");
		parser.add("TOK", token);
		parser.add("PWD", password);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -549,
			    "userChkPwd()"
			    );
			return -549;
		}

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -547,
			    "userChkPwd()"
			    );
			return -547;
		}

		if(returnCode.equals("0"))
			return 0;

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -548;
		}

		_ssoDump(4, error,
		    "userChkPwd(), returnCode="+returnCode
		    );
		return error;
	}
	
	/**
	 * 
	 * 사용자 ID를 이용한 인증<br><br>
	 * 
	 * @param userID 인증할 사용자 ID
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return null이면 실패, null이 아니면 성공(SsoAuthInfo 반환)<br>
	 */
	public SsoAuthInfo authID(String userID, boolean overwriteOption, String cliInfo) {
		return this.authID(userID, null, overwriteOption, cliInfo);
	}
	
	/**
	 * 
	 * 사용자 ID를 이용한 인증(비밀번호 검증)<br><br>
	 * 
	 * @param userID 인증할 사용자 ID (최대 63 bytes)
	 * @param password 인증할 사용자 비밀번호
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return null이면 실패, null이 아니면 성공(SsoAuthInfo 반환)<br>
	 */
	public SsoAuthInfo authID(String userID, String password, boolean overwriteOption, String cliInfo) {
		_ssoDump(9, 9,
		    "authID() start"
		    );

		this.resetLastError();

		if (this.apiKey == null || this.apiKey.equals("")) {
			_ssoDump(4, -707,
			    "authID()"
			    );
			return null;
		}

		if(userID == null) {
			_ssoDump(4, -701,
			    "authID()"
			    );
			return null;
		}

		if(userID.equals("")) {
			_ssoDump(4, -702,
			    "authID()"
			    );
			return null;
		}

		if(this.stringLength(userID) > 63) {
			_ssoDump(4, -703,
			    "authID()"
			    );
			return null;
		}
		
		// 빈 문자열의 클라이언트 정보는 허용하지 않는다.
		if( checkCliInfo( cliInfo, false, "authID()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ID");
		parser.add("UID", userID);
		parser.add("APIKEY", this.apiKey);
		parser.add("CIP", cliInfo);

		if (overwriteOption)
			parser.add("OVERWRITE", "TRUE");
		else
			parser.add("OVERWRITE", "FALSE");

		if(password != null)
			parser.add("PWD", password);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -710,
			    "authID()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -708,
			    "authID()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -709;
		}

		if(errorCode < 0) {
			// For code -2434 the retry count is read from PWDRETRYCOUNT and kept for
			// getPwdFailCount(); a missing or non-numeric count there throws NumberFormatException
			// out of this method.
			if(errorCode == -2434) {
				String returnPwdRetryCount = this.getValue(receive,"PWDRETRYCOUNT");
				pwdRetryCount = Integer.parseInt(returnPwdRetryCount);
			}

			_ssoDump(4, errorCode,
			    "authID(), returnCode="+returnCode
			    );
			return null;
		}
		// Codes 1 and 2 are policy warnings: the token is still returned and the code is left in
		// lastError for the caller to check.
		if(errorCode == 1
		        || errorCode == 2) {
			this.setLastError(errorCode, null);

			_ssoDump(6, 6,
			    "authID(), Policy server warning"
			    );
		}

		SsoAuthInfo authInfo = new SsoAuthInfo();

		authInfo.setToken(this.getValue(receive, "TOK"));

		// The user ID is taken from the argument, not from the response; authDN reads it from the
		// response instead.
		authInfo.setUserId(userID);
		authInfo.setUserName(this.getValue(receive, "NAME"));
		authInfo.setPassword(this.getValue(receive, "PWD"));
		authInfo.setRrn(this.getValue(receive, "RRN"));
		authInfo.setOus(this.getValue(receive, "OUS"));
		authInfo.setEmailAddress(this.getValue(receive, "EMAIL"));
		authInfo.setProfile(this.getValue(receive, "PROFILE"));
		authInfo.setPublicDn(this.getValue(receive, "PUBLICDN"));
		authInfo.setPrivateDn(this.getValue(receive, "PRIVATEDN"));
		authInfo.setPathId(this.getValue(receive, "PATHID"));

		String diffDayString = this.getValue(receive, "DIFFDAY");

		try
		{
			int diffDay = Integer.parseInt(diffDayString);
			authInfo.setDiffDay(diffDay);
		}
		catch(NumberFormatException e) { authInfo.setDiffDay(-1); }

		String LLTString = this.getValue(receive, "LLT");
		try
		{
			long LLT    = Long.parseLong(LLTString) * 1000L;

			authInfo.setLastLogonTime(LLT);
		}
		catch(NumberFormatException e) { authInfo.setLastLogonTime(-1L); }

		return authInfo;
	}
	
	/**
	 * 사용자 인증서를 이용한 인증(DN을 이용한 SSO 인증)<br><br>
	 * 
	 * @param dn 인증할 사용자의 저장된 인증서 Subject DN
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return null이면 실패, null이 아니면 성공(SsoAuthInfo 반환)<br>
	 */
	public SsoAuthInfo authDN(String dn, boolean overwriteOption, String cliInfo) {
		return this.authDN(dn, null, overwriteOption, cliInfo);
	}
	
	/**
	 * 사용자 인증서를 이용한 인증(DN을 이용한 SSO 인증)<br><br>
	 * 
	 * @param dn 인증할 사용자의 저장된 인증서 Subject DN
	 * @param password 인증할 사용자 비밀번호
	 * @param overwriteOption 로그인 중복 허용 여부 (OVERWRITE 값으로 전송)
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return null이면 실패, null이 아니면 성공(SsoAuthInfo 반환)<br>
	 */
	public SsoAuthInfo authDN(String dn, String password, boolean overwriteOption, String cliInfo) {
		_ssoDump(9, 9,
		    "authDN() start"
		    );

		this.resetLastError();

		if (this.apiKey == null || this.apiKey.equals("")) {
			_ssoDump(4, -726,
			    "authDN()"
			    );
			return null;
		}

		if(dn == null) {
			_ssoDump(4, -721,
			    "authDN()"
			    );
			return null;
		}

		if(dn.equals("")) {
			_ssoDump(4, -722,
			    "authDN()"
			    );
			return null;
		}

		// 빈 문자열의 클라이언트 정보는 허용하지 않는다.
		if( checkCliInfo( cliInfo, false, "authDN()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_DN");
		parser.add("CERTDN", dn);
		parser.add("APIKEY", this.apiKey);
		parser.add("CIP", cliInfo);

		if (overwriteOption)
			parser.add("OVERWRITE", "TRUE");
		else
			parser.add("OVERWRITE", "FALSE");

		if(password != null)
			parser.add("PWD", password);

		String sendString = parser.getQuery();
		String receive = _ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -729,
			    "authDN()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -727,
			    "authDN()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -728;
		}

		if(errorCode < 0) {
			if(errorCode == -2434) {
				String returnPwdRetryCount = this.getValue(receive,"PWDRETRYCOUNT");
				pwdRetryCount = Integer.parseInt(returnPwdRetryCount);
			}

			_ssoDump(4, errorCode, "authDN(), "+
				"returnCode="+
				returnCode
				);
			return null;
		}

		if(errorCode == 1
				        || errorCode == 2) {
			this.setLastError(errorCode, null);

			_ssoDump(6, 6,
			    "authDN(), Policy server warning"
			    );
		}
		
		SsoAuthInfo authInfo = new SsoAuthInfo();

		authInfo.setToken(this.getValue(receive, "TOK"));

		authInfo.setUserId(this.getValue(receive, "UID"));
		authInfo.setUserName(this.getValue(receive, "NAME"));
		authInfo.setPassword(this.getValue(receive, "PWD"));
		authInfo.setRrn(this.getValue(receive, "RRN"));
		authInfo.setOus(this.getValue(receive, "OUS"));
		authInfo.setEmailAddress(this.getValue(receive, "EMAIL"));
		authInfo.setProfile(this.getValue(receive, "PROFILE"));
		authInfo.setPublicDn(this.getValue(receive, "PUBLICDN"));
		authInfo.setPrivateDn(this.getValue(receive, "PRIVATEDN"));
		authInfo.setPathId(this.getValue(receive, "PATHID"));

		String diffDayString = this.getValue(receive, "DIFFDAY");

		try
		{
			int diffDay = Integer.parseInt(diffDayString);
			authInfo.setDiffDay(diffDay);
		}
		catch(NumberFormatException e) { authInfo.setDiffDay(-1); }

		String LLTString = this.getValue(receive, "LLT");
		try
		{
			long LLT    = Long.parseLong(LLTString) * 1000L;

			authInfo.setLastLogonTime(LLT);
		}
		catch(NumberFormatException e) { authInfo.setLastLogonTime(-1L); }

		return authInfo;
	}

	/**
	 * 전달받은 권한SRDN에 따른 사용자에게 할당된 접근권한 masking 값을 SSO server로부터 가져오고 변수에 보관함<br><br>
	 * 
	 * @param srdn 검증할 권한SRDN (완전한 SRDN)
	 * 
	 * @return 권한SRDN에 따른 접근권한 masking 값<br>
	 */
	public String getPermission(String srdn) {
		return this.getPermission(srdn, null, null);
	}

	/**
	 * 전달받은 권한SRDN에 따른 사용자에게 할당된 접근권한 masking 값을 SSO server로부터 가져오고 변수에 보관함<br><br>
	 * 
	 * @param srdn 검증할 권한SRDN (완전한 SRDN)
	 * @param token 세션 토큰 정보
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 권한SRDN에 따른 접근권한 masking 값<br>
	 */
	public String getPermission(String srdn, String token, String cliInfo) {
		return this.getRolePermission(srdn, token, cliInfo);
	}

	/**
	 * 전달받은 권한SRDN에 따른 사용자에게 할당된 접근권한 masking 값을 SSO server로부터 가져오고 변수에 보관함<br><br>
	 * @param srdn 검증할 권한 SRDN (완전한 SRDN)
	 * @param token 세션 토큰 정보
	 * @param cliInfo 클라이언트 정보<br>
	 *
	 * @return 권한SRDN에 따른 접근권한 masking 값
	 */
	public String getRolePermission( String srdn, String token, String cliInfo )
	{
		_ssoDump(9, 9,
		    "getRolePermission() start"
		    );

		this.resetLastError();

		if(srdn == null) {
			_ssoDump(4, -740,
			    "getRolePermission()"
			    );
			return null;
		}

		if(srdn.equals("")) {
			_ssoDump(4, -741,
			    "getRolePermission()"
			    );
			return null;
		}

		if( token != null ) {
			if(token.equals("")) {
				_ssoDump(4, -742,
				    "getRolePermission()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -743,
				    "getRolePermission()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getRolePermission()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ROLE_PERMISSION");
		parser.add("SRDN", srdn);
		if( token != null )
			parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -748,
			    "getRolePermission()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -746,
			    "getRolePermission()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -747;
		}

		if(errorCode != 0) {
			// Code 3 means no permission: the UID is still recorded and null is returned, with
			// lastError set to 3.
			if(errorCode == 3) {
				parser.resetQuery();
				parser.add("UID", this.getValue(receive, "UID"));
				this.userData = parser.getQuery();

				this.setLastError(errorCode, "No permission");

				_ssoDump(6, 6,
				    "getRolePermission(), No permission"
				    );
				return null;
			}
			
			this.setLastError(errorCode, null);

			_ssoDump(4, errorCode,
			    "getRolePermission(), returnCode="+returnCode
			    );
			// Code 2 is logged but continues to read the permission; every other non-zero code
			// returns null.
			if(errorCode != 2) return null;
		}

		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String permission = this.getValue(receive, "PERMISSION");

		if(permission != null) {
			return permission;
		}
		return null;
	}

	/**
	 * 전달받은 권한 SRDN과 범위 ID에 따른 사용자에게 허용되는 접근권한을 SSO server로부터 가져오고 변수에 보관함<br>
	 * 
	 * @param baseSrdn 검증할 권한 SRDN (완전한 SRDN)
	 * @param sid 스코프 ID
	 * @param token 세션 토큰 정보
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return baseSrdn 권한 SRDN과 sid 스코프 ID에 따른 접근권한 masking 값<br>
	 */
	public String getRolePermission(String baseSrdn, String sid, String token, String cliInfo)
	{
		_ssoDump(9, 9,
		    "getRolePermission() start"
		    );
		this.resetLastError();

		if(baseSrdn == null) {
			_ssoDump(4, -740,
			    "getRolePermission()"
			    );
			return null;
		}

		if(baseSrdn.equals("")) {
			_ssoDump(4, -741,
			    "getRolePermission()"
			    );
			return null;
		}
		if(sid == null) {
			_ssoDump(4, -754,
			    "getRolePermission()"
			    );
			return null;
		}
		
		if(sid.equals("")) {
			_ssoDump(4, -755,
			    "getRolePermission()"
			    );
			return null;
		}
		
		if( token != null ) {
			if(token.equals("")) {
				_ssoDump(4, -742,
				    "getRolePermission()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -743,
				    "getRolePermission()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false , "getRolePermission()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ROLE_PERMISSION_USE_SCOPE");
		parser.add("SRDN", baseSrdn);
		parser.add("SID", sid);
		if( token != null )
			parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -748,
			    "getRolePermission()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -746,
			    "getRolePermission()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -747;
		}

		if(errorCode < 0) {
			_ssoDump(4, errorCode,
				    "getRolePermission(), returnCode="+returnCode
				    );
			return null;
		}
		
		if(errorCode == 3) 
		{
			parser.resetQuery();
			parser.add("UID", this.getValue(receive, "UID"));
			this.userData = parser.getQuery();

			this.setLastError(errorCode, "No permission");

			_ssoDump(6, 6,
			    "getRolePermission(), No permission"
			    );
			return null;
		}

		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String permission = this.getValue(receive, "PERMISSION");

		if(permission != null) {
			return permission;
		}
		return null;
	}

	/**
	 * 
	 * 전달받은 DSD 관련된 SRDN에 따른 Role의 접근권한을 SSO server로부터 가져오고 변수에 보관함<br><br>
	 * 
	 * @param srdn 검증할 권한SRDN (완전한 SRDN)
	 * @param token 검증할 토큰정보
	 * @param cliInfo 클라이언트 정보
	 * @param roleID 현재 접근중인 Role ID 값
	 * 
	 * @return 권한SRDN에 따른 접근권한 masking 값<br>
	 */
	public String getDSDRolePermission(String srdn, String token, String cliInfo, String roleID) {
		_ssoDump(9, 9,
		    "getDSDRolePermission() start"
		    );
		this.resetLastError();

		// RoleID값이 없으면 에러를 기록하고 계속 진행
		if( roleID == null || roleID.equals("")) {
			_ssoDump(4, -753,
			    "getDSDRolePermission()"
			    );
		}
		
		if(srdn == null) {
			_ssoDump(4, -740,
			    "getDSDRolePermission()"
			    );
			return null;
		}

		if(srdn.equals("")) {
			_ssoDump(4, -741,
			    "getDSDRolePermission()"
			    );
			return null;
		}

		if( token != null ) {
			if(token.equals("")) {
				_ssoDump(4, -742,
				    "getDSDRolePermission()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -743,
				    "getDSDRolePermission()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getDSDRolePermission()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ROLE_PERMISSION");
		parser.add("SRDN", srdn);
		if( token != null )
			parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		if( roleID != null )
			parser.add("RID", roleID);
		
		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -748,
			    "getDSDRolePermission()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -746,
			    "getDSDRolePermission()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -747;
		}

		if(errorCode < 0) {
			_ssoDump(4, errorCode,
				    "getDSDRolePermission(), returnCode="+returnCode
				    );
			return null;
		}
		
		if(errorCode == 3) 
		{
			parser.resetQuery();
			parser.add("UID", this.getValue(receive, "UID"));
			this.userData = parser.getQuery();

			this.setLastError(errorCode, "No permission");

			_ssoDump(6, 6,
			    "getDSDRolePermission(), No permission"
			    );
			return null;
		}

		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String permission = this.getValue(receive, "PERMISSION");

		if(permission != null) {
			return permission;
		}
		return null;
	}

	/**
	 * 
	 * 전달받은 범위SRDN과 DSD Role에 따른 서비스 목록을 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sBase 검색 Base SRDN
	 * @param sScope 검색범위 (One, Sub 기입)
	 * @param token 검증할 토큰 정보
	 * @param cliInfo 클라이언트 정보
	 * @param roleID 현재 접근중인 Role ID 값
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getDSDRoleServiceList(String sBase, String sScope, String token, String cliInfo, String roleID) {
		_ssoDump(9, 9,
				    "getDSDRoleServiceList() start"
				    );

		if(sBase == null) {
			_ssoDump(4, -760,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		if(sBase.equals("")) {
			_ssoDump(4, -761,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		if(sScope == null) {
			_ssoDump(4, -762,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		// 체크를 위해 새로이 변수 할당
		String scopeUpperCase = sScope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if(scopeUpperCase.equals("")) {
			_ssoDump(4, -763,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		if(!scopeUpperCase.equals("ONE") && !scopeUpperCase.equals("SUB")) {
			_ssoDump(4, -764,
			    "getDSDRoleServiceList(), sScope = "+
			    	sScope
			    );
			return null;
		}

		if( token != null ) {
			if(token.equals("")) {
				_ssoDump(4, -765,
				    "getDSDRoleServiceList()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -766,
				    "getDSDRoleServiceList()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getDSDRoleServiceList()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();

		parser.add("CMD", "AUTH_ROLE_SERVICE_LIST");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		if( token != null )
			parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		if( roleID != null )
			parser.add("RID", roleID);
		
		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -771,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -769,
			    "getDSDRoleServiceList()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -770;
			}

			_ssoDump(4, errorCode,
			    "getDSDRoleServiceList(), returnCode="+returnCode
			    );
			return null;
		}
		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String serviceList = this.getValue(receive, "SERVICELIST");

		if(serviceList != null) {
			return serviceList;
		}
		return null;
		
	}

	/**
	 * 전달받은 권한SRDN에 따른 사용자가 가진 동적 접근권한 masking 값을 SSO server로부터 가져오고 변수에 보관함<br><br>
	 * 
	 * @param srdn 검증할 권한SRDN (완전한 SRDN)
	 * @param token 세션 토큰 정보
	 * @param cliInfo 클라이언트 정보
	 * @param orgID 조직 ID (OUS 값으로 전송)<br>
	 * 
	 * @return 동적 권한SRDN에 따른 접근권한 masking 값<br>
	 */
	public String getDynamicPermission(String srdn, String token, String cliInfo, String orgID) {
		_ssoDump(9, 9,
		    "getDynamicPermission() start"
		    );

		this.resetLastError();

		if(srdn == null) {
			_ssoDump(4, -740,
			    "getDynamicPermission()"
			    );
			return null;
		}

		if(srdn.equals("")) {
			_ssoDump(4, -741,
			    "getDynamicPermission()"
			    );
			return null;
		}

		if(token != null) {
			if(token.equals("")) {
				_ssoDump(4, -742,
				    "getDynamicPermission()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -743,
				    "getDynamicPermission()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getDynamicPermission()" ) == false ) {
			return null;
		}

		if(orgID == null) {
			_ssoDump(4, -751,
			    "getDynamicPermission()"
			    );
			return null;
		}

		if(orgID != null && orgID.equals("")) {
			_ssoDump(4, -752,
			    "getDynamicPermission()"
			    );
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_DYNAMIC_PERMISSION");
		parser.add("SRDN", srdn);
		if( token != null )
			parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		parser.add("OUS", orgID);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -748,
			    "getDynamicPermission()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -746,
			    "getDynamicPermission()"
			    );
			return null;
		}

		int errorCode;

		try {
			errorCode = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			errorCode = -747;
		}

		if(errorCode < 0) {
			_ssoDump(4, errorCode,
				    "getDynamicPermission(), returnCode="+returnCode
				    );
			return null;
		}
		
		if(errorCode == 3) 
		{
			parser.resetQuery();
			parser.add("UID", this.getValue(receive, "UID"));
			this.userData = parser.getQuery();

			this.setLastError(errorCode, "No permission");

			_ssoDump(6, 6,
			    "getDynamicPermission(), No permission"
			    );
			return null;
		}

		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String permission = this.getValue(receive, "PERMISSION");

		if(permission != null) {
			return permission;
		}
		return null;
	}
	/**
	 * 전달받은 범위SRDN과 단일/트리 범위지정 값에 따른 계정서비스의 식별자를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getServiceList(String sBase, String scope) {
		return this.getServiceList(sBase, scope, null, null, null);
	}

	/**
	 * 전달받은 범위SRDN과 단일/트리 범위지정 값에 따른 계정서비스의 식별자를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * @param token 세션 토큰
	 * @param permission 접근권한 값
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getServiceList(String sBase, String scope, String token, String permission, String cliInfo ) 
	{
		return getRoleServiceList( sBase, scope, token, permission, cliInfo );
	}

	/**
	 * 전달받은 범위SRDN과 단일/트리 범위지정 값에 따른 계정서비스의 식별자를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * @param token 세션 토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getRoleServiceList( String sBase, String scope, String token, String cliInfo ) {
		return this.getRoleServiceList( sBase, scope, token, null, cliInfo );
	}
	
	/**
	 * 전달받은 범위SRDN과 단일/트리 범위지정 값에 따른 계정서비스의 식별자를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * @param token 세션 토큰
	 * @param permission 접근권한 값
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getRoleServiceList( String sBase, String scope, String token, String permission, String cliInfo ) 
	{
		_ssoDump(9, 9,
		    "getRoleServiceList() start"
		    );

		this.resetLastError();

		if(sBase == null) {
			_ssoDump(4, -760,
			    "getRoleServiceList()"
			    );
			return null;
		}

		if(sBase.equals("")) {
			_ssoDump(4, -761,
			    "getRoleServiceList()"
			    );
			return null;
		}

		if(scope == null) {
			_ssoDump(4, -762,
			    "getRoleServiceList()"
			    );
			return null;
		}

		// 체크를 위해 새로이 변수 할당
		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if(scopeUpperCase.equals("")) {
			_ssoDump(4, -763,
			    "getRoleServiceList()"
			    );
			return null;
		}

		if(!scopeUpperCase.equals("ONE") && !scopeUpperCase.equals("SUB")) {
			_ssoDump(4, -764,
			    "getRoleServiceList(), scope="+
				scope
			    );
			return null;
		}
		
		if(token != null) {
			if(token.equals("")) {
				_ssoDump(4, -765,
				    "getRoleServiceList()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -766,
				    "getRoleServiceList()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getRoleServiceList()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ROLE_SERVICE_LIST");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		if( token != null )
			parser.add("TOK", token);
		if( permission != null )
			parser.add("PERMISSION", permission);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -771,
			    "getRoleServiceList()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -769,
			    "getRoleServiceList()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -770;
			}

			_ssoDump(4, errorCode,
			    "getRoleServiceList(), returnCode="+returnCode
			    );
			return null;
		}
		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String serviceList = this.getValue(receive, "SERVICELIST");

		if(serviceList != null) {
			return serviceList;
		}
		return null;
	}

	/**
	 * 전달받은 범위SRDN과 단일/트리 범위지정 값에 따른 계정서비스의 식별자를 SSO server로부터 가져옴<br><br>
	 * OPTION 추가
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * @param token 세션 토큰
	 * @param permission 접근권한 값
	 * @param cliInfo 클라이언트 정보
	 * @param nOption 조회 옵션<br>
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getServiceListOption(String sBase, String scope, String token, String permission, String cliInfo, int nOption) {
		_ssoDump(9, 9,
		    "getServiceList() start"
		    );

		this.resetLastError();

		if(sBase == null) {
			_ssoDump(4, -760,
			    "getServiceList()"
			    );
			return null;
		}

		if(sBase.equals("")) {
			_ssoDump(4, -761,
			    "getServiceList()"
			    );
			return null;
		}

		if(scope == null) {
			_ssoDump(4, -762,
			    "getServiceList()"
			    );
			return null;
		}

		// 체크를 위해 새로이 변수 할당
		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if(scopeUpperCase.equals("")) {
			_ssoDump(4, -763,
			    "getServiceList()"
			    );
			return null;
		}

		if(!scopeUpperCase.equals("ONE") && !scopeUpperCase.equals("SUB")) {
			_ssoDump(4, -764,
			    "getServiceList(), scope="+
				scope
			    );
			return null;
		}
		
		if(token != null) {
			if(token.equals("")) {
				_ssoDump(4, -765,
				    "getServiceList()"
				    );
				return null;
			}
			
			if(this.stringLength(token) > 4096) {
				_ssoDump(4, -766,
				    "getServiceList()"
				    );
				return null;
			}
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getServiceList()" ) == false ) {
			return null;
		}

		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_OPTION");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		// Integer.toString cannot throw, so the fallback to "0" is never reached.
		String sOption = "0";
		try {
			sOption = Integer.toString(nOption, 10);
		} catch (Exception ex) {
			sOption = "0";
		}
		
		parser.add("OPTION", sOption);

		if( token != null )
			parser.add("TOK", token);
		if( permission != null )
			parser.add("PERMISSION", permission);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -771,
			    "getServiceList()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -769,
			    "getServiceList()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -770;
			}

			_ssoDump(4, errorCode,
			    "getServiceList(), returnCode="+returnCode
			    );
			return null;
		}
		parser.resetQuery();
		parser.add("UID", this.getValue(receive, "UID"));
		this.userData = parser.getQuery();

		String serviceList = this.getValue(receive, "SERVICELIST");

		if(serviceList != null) {
			return serviceList;
		}
		return null;
	}
	
	/**
	 * 서비스 목록을 가져와 ID 순으로 정렬하여 반환<br><br>
	 * 
	 * @param sBase 범위SRDN (완전한 SRDN)
	 * @param scope 단일/트리 범위지정 값 (One, Sub 기입가능)
	 * @param token 세션 토큰
	 * @param permission 접근권한 값
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 스코프에 따른 서비스 정보<br>
	 */
	public String getServiceList_OrderByID(String sBase, String scope, String token, String permission, String cliInfo) {
		String serviceList = this.getServiceList(sBase, scope, token, permission, cliInfo);
		
		if(serviceList != null)
		{
			return SortList(serviceList);
		}
		
		return null;
	}

	/**
	 * 전달받은 세션토큰으로 해당 사용자의 DSD Role List를 조회<br><br>
	 * 
	 * @param token 세션 토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 접속 사용자의 롤 목록<br>
	 */
	public String getDSDRoleList(String token, String cliInfo) {
		_ssoDump(9, 9,
			    "getDSDRoleList() start"
			    );

			this.resetLastError();

			if( token != null ) {
				if(token.equals("")) {
					_ssoDump(4, -10100,
					    "getDSDRoleList()"
					    );
					return null;
				}
				
				if(this.stringLength(token) > 4096) {
					_ssoDump(4, -10101,
					    "getDSDRoleList()"
					    );
					return null;
				}
			}

			// 입력받은 클라이언트 정보 체크
			if( checkCliInfo( cliInfo, false, "getDSDRoleList()" ) == false ) {
				return null;
			}
			
			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "DSD_GET_ROLE_LIST");
			if( token != null )
				parser.add("TOK", token);
			if( cliInfo != null )
				parser.add("CIP", cliInfo);

			String sendString = parser.getQuery();
			String receive = this._ssoExecute(sendString);

			if(receive == null) {
				_ssoDump(2, -10105,
				    "getDSDRoleList()"
				    );
				return null;
			}

			String returnCode = this.getValue(receive, "RESULT");

			if(returnCode == null) {
				_ssoDump(2, -10106,
				    "getDSDRoleList()"
				    );
				return null;
			}

			if(!returnCode.equals("0")) {
				int errorCode;

				try {
					errorCode = Integer.parseInt(returnCode);
				} catch(NumberFormatException e) {
					errorCode = -10107;
				}

				_ssoDump(4, errorCode,
				    "getDSDRoleList(), returnCode="+returnCode
				    );
				return null;
			}
			parser.resetQuery();
			parser.add("UID", this.getValue(receive, "UID"));
			this.userData = parser.getQuery();

			String roleList = this.getValue(receive, "ROLELIST");

			if(roleList != null) {
				return roleList;
			}
			return null;
	}

	/**
	 * 전달받은 세션토큰으로 해당 사용자의 Active Role 을 설정<br><br>
	 * 
	 * @param token 세션 토큰
	 * @param roleID 현재 접근중인 Role ID 값<br>
	 * 
	 * @return 반환값 < 0 이면 실패, >= 0 이면 성공<br>
	 */
	public int setActiveRole(String token, String roleID) {
		_ssoDump(9, 9,
			    "setActiveRole() start"
			    );
			this.resetLastError();

			if(token == null || token.equals("")) {
				_ssoDump(4, -10102,
				    "setActiveRole()"
				    );
				return -10102;
			}
			
			if(roleID == null || roleID.equals("")) {
				_ssoDump(4, -10108,
				    "setActiveRole()"
				    );
				return -10108;
			}
			
			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "DSD_SET_ACTIVE_ROLE");
			parser.add("TOK", token);
			parser.add("RID", roleID);

			String sendString = parser.getQuery();
			String ssoResponse = _ssoExecute(sendString);

			if(ssoResponse == null) {
				_ssoDump(2, -10105,
				    "setActiveRole()"
				    );
				return -10105;
			}

			parser.setQuery(ssoResponse);

			String returnCode = parser.search("RESULT");

			if(returnCode == null) {
				_ssoDump(2, -10106,
				    "setActiveRole()"
				    );
				return -10106;
			}

			if(returnCode.equals("0"))
				return 0;

			int error;

			try {
				error = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				error = -10107;
			}

			_ssoDump(4, error,
			    "setActiveRole(), returnCode="+returnCode
			    );
			return error;
	}

	/**
	 * 서비스 리스트를 ID 항목 기준 오름차순으로 재정렬
	 * 
	 * @param serviceList 서비스 리스트<br>
	 * 
	 * @return 정렬된 서비스리스트<br>
	 */
	public String SortList(String serviceList) {
		SsoParser nvds = new SsoParser(serviceList);
		String sNum = nvds.search("NUM");
		// The list has to carry a NUM tag; a missing or non-numeric NUM throws here.
		int num = Integer.parseInt(sNum);
		
		if(num == 0)
		{
			return serviceList;
		}
		
		String[] entries = new String[num];
		
		int startidx;
		
		// Everything from "NUM-" to the end is kept as a trailer and put back after the sorted
		// entries.
		startidx = serviceList.indexOf("NUM-");
		String trailer = serviceList.substring(startidx, serviceList.length());
		
		startidx = 0;
		
		int i;
		
		// Each entry runs from one "ID-" to the next, searching from 3 characters past the current
		// start so the same "ID-" is not found again; the last entry ends at "NUM-". The entries
		// are then sorted as whole strings, so IDs are ordered as text: "ID-10" comes before
		// "ID-9".
		for(i=0;i<num;i++)
		{
			int endidx;
			if(i == num-1)
			{
				endidx = serviceList.indexOf("NUM-");
			}
			else
			{
				endidx = serviceList.indexOf("ID-", startidx+3);
			}
			
			entries[i] = serviceList.substring(startidx, endidx);
			
			startidx = endidx;
		}
		
		Arrays.sort(entries);
		
		StringBuffer result = new StringBuffer();
		
		for(i=0;i<num;i++)
		{
			result.append(entries[i]);
		}
		
		result.append(trailer);
		
		return result.toString();
	}
	
	/**
	 * 전달받은 세션토큰으로 해당 사용자의 Role List를 조회<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * 
	 * @return 접속 사용자의 롤 목록<br>
	 */
	public String getRoleList(String token) {
		return this.getRoleList(token, null);
	}

	/**
	 * 전달받은 세션토큰으로 해당 사용자의 Role List를 조회<br><br>
	 * 
	 * @param token 세션 토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 접속 사용자의 롤 목록<br>
	 */
	public String getRoleList(String token, String cliInfo) {
		_ssoDump(9, 9,
		    "getRoleList() start"
		    );

		this.resetLastError();

		// A null token throws NullPointerException here, as it does in getGroupIDList.
		if( token.equals("")) {
			_ssoDump(4, -790,
			    "getRoleList()"
			    );
			return null;
		}
		
		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -791,
			    "getRoleList()"
			    );
			return null;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getRoleList()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_ROLE_LIST");
		parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -796,
			    "getRoleList()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -794,
			    "getRoleList()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -795;
			}

			_ssoDump(4, errorCode,
			    "getRoleList(), returnCode="+returnCode
			    );
			return null;
		}
		
		String roleList = this.getValue(receive, "ROLELIST");

		if(roleList != null) {
			return roleList;
		}
		return null;
	}

	/**
	 * 전달받은 세션토큰으로 해당 사용자의 Group ID List를 조회<br><br>
	 * 서버의 RESULTMSG를 그대로 반환함
	 * 
	 * @param token 세션 토큰<br>
	 * 
	 * @return 접속 사용자의 그룹 목록<br>
	 */
	public String getGroupIDList(String token) {
		return this.getGroupIDList(token, null);
	}

	/**
	 * 전달받은 세션토큰으로 해당 사용자의 Group ID List를 조회<br><br>
	 * 서버의 RESULTMSG를 그대로 반환함
	 * 
	 * @param token 세션 토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 접속 사용자의 그룹 목록<br>
	 */
	public String getGroupIDList(String token, String cliInfo) {
		_ssoDump(9, 9,
		    "getGroupIDList() start"
		    );

		this.resetLastError();

		if( token.equals("")) {
			_ssoDump(4, -790,
			    "getGroupIDList()"
			    );
			return null;
		}
		
		if(this.stringLength(token) > 4096) {
			_ssoDump(4, -791,
			    "getGroupIDList()"
			    );
			return null;
		}

		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, false, "getGroupIDList()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_GROUP_LIST");
		parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -796,
			    "getGroupIDList()"
			    );
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -794,
			    "getGroupIDList()"
			    );
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -795;
			}

			_ssoDump(4, errorCode,
			    "getGroupIDList(), returnCode="+returnCode
			    );
			return null;
		}
		
		String groupList = this.getValue(receive, "RESULTMSG");

		if(groupList != null) {
			return groupList;
		}
		return null;
	}

	/**
	 * 사용자 세션 Token을 참조<br><br>
	 * 
	 * @return 사용자 세션 Token<br>
	 */
	public String getToken() {
		return this.token;
	}

	/**
	 * 제한된 getValue함수 - 사용자 정보의 UserID를 리턴(String으로 return)<br><br>
	 * 
	 * @return 사용자 ID<br>
	 */
	public String getValueUserID() {
		return this.getValue(this.userData, "UID", 0);
	}

	/**
	 * 현재 CLT 값을 리턴하고 바로 null을 대입함<br><br>
	 * 
	 * @return CLT 값<br>
	 */
	public String getValueCLT() {
		// CLT can be read only once; the field is cleared on read.
		String ret = this.CLT;
		this.CLT = null;
		return ret;
	}
	
	/**
	 * 전달받은 문자열에서 tag, value 의 index 값을 찾음<br><br>
	 * 
	 * @param source 문자열
	 * @param tag 태그 이름
	 * @param value 태그 값<br>
	 * 
	 * @return tag, value 의 index 값
	 */
	public int getIndex (String source, String tag, String value)
	{
		SsoParser parser = new SsoParser(source);

		return parser.getIndex(tag, value);
	}

	/**
	 * 현재 저장된 사용자 정보에서 tag, value 의 index 값을 찾음<br><br>
	 * 
	 * @param tag 태그 이름
	 * @param value 태그 값<br>
	 * 
	 * @return tag, value 의 index 값
	 */
	public int getIndex (String tag, String value)
	{
		SsoParser parser = new SsoParser(this.userData);

		return parser.getIndex(tag, value);
	}
	
	/**
	 * 현재 저장된 사용자 정보 전체를 String으로 return<br><br>
	 * 
	 * @return 저장된 사용자 정보<br>
	 */
	public String getAllValues() {
		return this.userData;
	}
	
	/**
	 * 전달받은 tagName에 해당하는 value값(String)을 가져옴.<br>
	 * Token 예약 태그이면 Token으로부터, 그렇지 않으면 userData로부터 가져옴<br><br>
	 * 
	 * @param tagName 문자열<br>
	 * 
	 * @return tagName의 value
	 */
	public String getValue(String tagName) {
		return this.getValue(tagName, 0);
	}

	/**
	 * 전달받은 tagName에 해당하는 value값(String)을 가져옴.<br>
	 * Token 예약 태그이면 Token으로부터, 그렇지 않으면 userData로부터 가져옴<br><br>
	 * 
	 * @param tagName 문자열
	 * @param index tagName의 index값 (0 ~ 100)<br>
	 * 
	 * @return tagName의 value
	 */
	public String getValue(String tagName, int index) {
		// Reserved token tags are read from the held token, everything else from userData.
		if( SsoConst.isTokenReservedTag(tagName)) {
			return this.getValue(this.token, tagName, index);
		}
		return this.getValue(this.userData, tagName, index);
	}

	private String getValue(String srcString, String tagName) {
		return this.getValue(srcString, tagName, 0);
	}

	private String getValue(String srcString, String tagName, int index)
	{
		if(tagName == null) {
			_ssoDump(4, -250,
			    "getValue()"
			    );
			return null;
		}

		if(srcString == null) {
			_ssoDump(4, -254,
			    "getValue()"
			    );
			return null;
		}

		tagName = tagName.trim();

		if(tagName.equals("")) {
			_ssoDump(4, -251,
			    "getValue(), tagName error"
			    );
			return null;
		}

		tagName = tagName.toUpperCase();

		// index는 0 ~ 100 까지 허용
		if(index < 0 || index > 100) {
			_ssoDump(4, -253,
			    "getValue(), "+
				"index="+
				index
			    );
			return null;
		}

		SsoParser parser = new SsoParser(srcString);

		String tagValue = parser.search(tagName, index);

		if(tagValue == null) {
			_ssoDump(6, -252,
			    "getValue(), "+
				"tagName="+
				tagName
			    );
			return null;
		}

		return tagValue;
	}

	public Hashtable getValueUsingHashTable() {
		Hashtable table = new Hashtable();
		String data = this.userData;
		String name, value, token;

		if(data == null) {
			return table;
		}
		
		// Tokenizes userData into NAME-VALUE pairs on '*' and '-'; a value that itself has a raw
		// '-' is cut at the first one, and the UID entry is left out of the table.
		StringTokenizer st = new StringTokenizer(data, "*");
		
		while(st.hasMoreTokens()) {
			token = st.nextToken();
			StringTokenizer internal = new StringTokenizer(token, "-");

			if(internal.hasMoreTokens()) {
				name = internal.nextToken();
			} else {
				name = null;
			}
			
			if(internal.hasMoreTokens()) {
				value = internal.nextToken();
			} else {
				value = null;
			}

			if(name != null && value != null && !name.equals("UID"))
				table.put(SsoParser.decode(name),SsoParser.decode(value));
		}

		return table;
	}
	
	public void putValueUsingHashTable(Hashtable table) {
		StringBuffer returnStringBuffer = new StringBuffer(100);
		SsoParser parser = new SsoParser();

		Enumeration keys = table.keys();
		Enumeration elements = table.elements();

		// Keys and elements are walked in parallel, which relies on Hashtable listing both in the
		// same order.
		while(keys.hasMoreElements() && elements.hasMoreElements()) {
			Object key = keys.nextElement();
			Object element = elements.nextElement();
			
			String name = key.toString().toUpperCase().trim();
			
			parser.resetQuery();
			parser.add(name, element.toString());
			returnStringBuffer.append(parser.getQuery());
		}

		this.userData = returnStringBuffer.toString();
	}
	
	/**
	 * 전달받은 tagName/tagValue를 사용자 정보에 추가함.<br><br>
	 * 
	 * @param tagName 문자열
	 * @param tagValue 문자열<br>
	 * 
	 * @return 0:성공, 음수:에러
	 */
	public int putValue(String tagName, String tagValue) {
		if(tagName == null) {
			_ssoDump(4, -231,
			    "putValue()"
			    );
			return -231;
		}

		if(tagValue == null) {
			_ssoDump(4, -235,
			    "putValue()"
			    );
			return -235;
		}

		if(tagName.equals("")) {
			_ssoDump(4, -232,
			    "putValue()"
			    );
			return -232;
		}

		if(tagValue.equals("")) {
			_ssoDump(4, -236,
			    "putValue()"
			    );
			return -236;
		}
		
		tagName = tagName.trim();
		tagName = tagName.toUpperCase();

		// Reserved token and user-data tags cannot be set through this public method; the private
		// overload used by makeSimpleToken skips this check.
		if(SsoConst.isTokenReservedTag(tagName) == true || SsoConst.isUserdataReservedTag(tagName) == true) {
			_ssoDump(4, -234,
			    "putValue(), "+
				"tagName="+
				tagName
			     );
			return -234;
		}

		String retValue = this.putValue(this.userData, tagName, tagValue);

		if(retValue != null) {
			this.userData = retValue;
			return 0;
		}

		_ssoDump(4, -238,
		    "putValue()"
		    );
		return -238;
	}
	
	private String putValue(String srcString, String tagName, String tagValue)
	{
		if(srcString == null)
			srcString = "";

		if(tagName == null) {
			_ssoDump(4, -231,
			    "putValue()"
			    );
			return null;
		}

		tagName = tagName.trim();
		tagName = tagName.toUpperCase();

		if(tagName.equals("")) {
			_ssoDump(4, -232,
			    "putValue()"
			    );
			return null;
		}

		if(this.stringLength(tagName) > 256) {
			_ssoDump(4, -233,
			    "putValue()"
			    );
			return null;
		}

		if(tagValue == null) {
			_ssoDump(4, -235,
			    "putValue(), tagValue"
			    );
			return null;
		}

		tagValue = tagValue.trim();

		if(tagValue.equals("")) {
			_ssoDump(4, -236,
			    "putValue(), tagValue"
			    );
			return null;
		}

		if(this.stringLength(tagValue) > 256) {
			_ssoDump(4, -237,
			    "putValue(), tagValue"
			    );
			return null;
		}

		// The running total of existing data, tag and value is kept within 2048 bytes, counted
		// without separators or encoding overhead.
		if(this.stringLength(srcString) + this.stringLength(tagName) + this.stringLength(tagValue) >
			2048) {
			_ssoDump(4, -239,
			    "putValue()"
			    );
			return null;
		}

		SsoParser parser = new SsoParser(srcString);

		// In append mode a tag is added again even if present, giving duplicates reachable through
		// getValue's index; UID is always replaced, never duplicated.
		if(this.config.getAppendMode() == true && !tagName.equals("UID")) {
			parser.add(tagName, tagValue);
			srcString = parser.getQuery();
		} else {
			if(parser.search(tagName) != null)
				parser.update(tagName, tagValue);
			else
				parser.add(tagName, tagValue);
			srcString = parser.getQuery();
		}

		return srcString;
	}

	/**
	 * 사용자 정보를 리셋<br><br>
	 */
	public void resetAllValues() {
		_ssoDump(9, 9,
		    "resetAllValues() start"
		    );

		this.userData = null;
		this.token = null;
		this.CLT = null;
		this.resetLastError();
	}

	/**
	 * SSO Java API의 버전 정보를 String으로 return<br><br>
	 * 
	 * @return SSO Java API의 버전 정보 String<br>
	 */
	public String getVersion() {
		return SSO.version;
	}

	/**
	 * SSO Java API의 날자를 포함한 버전 정보를 String으로 return<br><br>
	 * 
	 * @return SSO Java API의 날자를 포함한 버전 정보를 String<br>
	 */
	public String getVersionFullString() {
		return SSO.version + SSO.version_date;
	}	

	/**
	 * 인증을 실패한 계정의 PWDRETRYCOUNT 정보를 return<br><br>
	 * 
	 * @return 인증을 실패한 계정의 pwdRetryCount 값<br>
	 */
	public int getPwdFailCount() {
		return this.pwdRetryCount;
	}

	/**
	 * 각 SSO Java API class 별 버전 정보를 출력함<br><br>
	 */
	public void printVersion() {
		System.out.println("");
		System.out.println("-------------------------------------");
		System.out.println(" SSO         Class Version : " + SSO.version);
		System.out.println(" SsoAuthInfo Class Version : " + SsoAuthInfo.version);
		System.out.println(" SsoConst    Class Version : " + SsoConst.version);
		System.out.println(" SsoParser   Class Version : " + SsoParser.version);
		System.out.println(" SsoConfig   Class Version : " + SsoConfig.version);
		System.out.println("-------------------------------------");
		System.out.println("");
	}

	/**
	 * 마지막에러 코드 리턴 및 리셋<br><br>
	 * 
	 * @return 마지막에러 코드<br>
	 */
	public int getLastError() {
		// Reading the last error resets it to 0, so a second call returns 0.
		int nReturnCode = this.lastError;
		this.lastError = 0;
		return nReturnCode;
	}

	/**
	 * 마지막에러 코드의 설명 리턴 및 리셋<br><br>
	 * 
	 * @return 마지막에러 코드의 설명<br>
	 */
	public String getLastErrorMsg() {
		// Reading the last error message resets it to null.
		String sReturnString = this.lastErrorMsg;
		this.lastErrorMsg = null;
		return sReturnString;
	}

	private void setLastError(int errorCode, String errorMsg) {
		this.lastError = errorCode;
		this.lastErrorMsg = errorMsg;
	}

	private void resetLastError() {
		this.lastError = 0;
		this.lastErrorMsg = null;
	}

	/**
	 * Socket을 connect, 서비스요청에 따른 메시지 전달, 서버응답 메시지 return<br><br>
	 * 
	 * @param sendString 요청명령어<br>
	 * 
	 * @return 서버응답 메시지(에러시 null)<br>
	 */
	private String _ssoExecute(String sendString) {
		return this._ssoExecute(this.config.getHostName(),
				this.config.getPortNumber()
				, sendString);
	}

	// 서버에 접속하여 명령어 길이와 \r\n, 명령어를 전송하고, 응답 길이만큼 읽은 응답 메시지를 return
	private String _ssoExecute(String hostName, int portNumber, String sendString) {
		if(hostName == null) {
			_ssoDump(4, -100,
			    "_ssoExecute()"
			    );
			return null;
		}

		if(sendString == null) {
			_ssoDump(4, -101,
			    "_ssoExecute()"
			    );
			return null;
		}

		// Accepts ports 1 to 65535, as the constructors do.
		if(!(portNumber > 0 && portNumber < 65536 )) {
			_ssoDump(4, -102,
			    "_ssoExecute(), "+
				"portNumber="+
				portNumber
			    );
			return null;
		}

		Socket sock = null;
		BufferedReader in = null;
		OutputStream out = null;

		try {
			sock = new Socket(hostName, portNumber);

			// Linger of 5 seconds on close and a read timeout of 600000 ms (10 minutes); a
			// timed-out read lands in the InterruptedIOException branch.
			sock.setSoLinger(true, 5);
			sock.setSoTimeout(600000);

			in = new BufferedReader(new InputStreamReader(sock.getInputStream(), this.config.getEncodingFormat()));
			out = sock.getOutputStream();
		} catch(UnknownHostException e) {
			_ssoDump(1, -113,
			    "_ssoExecute(), "+
				"UnknownHostException="+
				hostName+":"+portNumber
			    );

			try {
				if(in != null)
					in.close();
				if(out != null)
					out.close();
				if(sock != null)
					sock.close();
			} catch(IOException e1) {
			}
			return null;
		} catch(IOException e) {
			_ssoDump(1, -114,
			    "_ssoExecute(), "+
				"IOException"+
				e.getMessage()
			    );

			try {
				if(in != null)
					in.close();
				if(out != null)
					out.close();
				if(sock != null)
					sock.close();
			} catch(IOException e1) {
			}
			return null;
		}

		if(sock == null || in == null || out == null) {
			_ssoDump(2, -103,
			    "_ssoExecute()"
			    );

			try {
				if(in != null)
					in.close();
				if(out != null)
					out.close();
				if(sock != null)
					sock.close();
			} catch(IOException e) {
			}
			return null;
		}

		String receive = null;

		try {
			// The first line from the server is a greeting that must start with "CytaTo" or
			// "Safe" before anything is sent; any other greeting closes the socket and returns
			// null.
			receive = this.readLine(in);

			// 서버 응답 헤더 확인 (CytaTo 또는 Safe로 시작해야 함)
			if(receive.startsWith("CytaTo") == false && receive.startsWith("Safe") == false) {
				_ssoDump(2, -106,
				    "_ssoExecute(), "+
					"receive="+
					receive
				    );

				try {
					sock.close();
					in.close();
					out.close();
				} catch(IOException e) {
				}
				receive = null;
				return null;
			}

			// 비밀번호 등 민감정보가 로그에 남지 않도록 명령어 이름만 기록
			_ssoDump(9, 9,
			    "_ssoExecute(), "+
			    	"SEND CMD="+
			    	new SsoParser(sendString).search("CMD")
			    );

			// 명령어길이를 붙여서 하나로 만들어서 즉시전송 중간 FLUSH 안함
			String beforeSendString = this.convertEncodingFormat(sendString);
			// Request framing is the byte length of the encoded command, CRLF, then the command,
			// written in one call so the server receives length and body together.
			String afterSendString = Integer.toString(this.stringLength(beforeSendString)) + "\r\n" + beforeSendString;
			out.write(afterSendString.getBytes(this.config.getEncodingFormat()));

			receive = this.readLine(in);
			
			_ssoDump(9, 9,
			    "_ssoExecute(), "+
				"RECV EXP LENGTH="+
				receive
			    );

			// The second line of a response is the byte count of the body; a non-numeric line ends
			// in the NumberFormatException branch and a null result.
			int left_read_len = Integer.parseInt(receive);
			int read_length = 0;
			int next_buf_off = 0;
			char[] buf = new char[left_read_len];

			// Reads until the announced count is filled, since a single read may return fewer
			// chars; on end of stream the unfilled tail of buf stays as NUL chars and is removed
			// by trim() below.
			while(left_read_len > 0) {
				read_length = in.read(buf, next_buf_off, left_read_len);

				_ssoDump(9, 9,
				    "_ssoExecute(), "+
					"RECV LENGTH="+
					read_length
				    );

				if(read_length == -1) {
					break;
				}

				left_read_len = left_read_len - read_length;
				next_buf_off = next_buf_off + read_length;
			}

			receive = new String(buf).trim();

			// 토큰 등 민감정보가 로그에 남지 않도록 결과 코드만 기록
			_ssoDump(9, 9,
			    "_ssoExecute(), "+
				"RECV RESULT=" +
				new SsoParser(receive).search("RESULT")
			    );
		} catch(NumberFormatException e) {
			_ssoDump(1, -109,
			    "_ssoExecute, "+
				"receive="+
				receive
			    );

			try {
				in.close();
				out.close();
				sock.close();
			} catch(IOException e1) {
			}
			receive = null;
		} catch(InterruptedIOException e) {
			// Socket Timeout
			_ssoDump(1, -111,
			    "_ssoExecute(), "+
			    	"socket read time-out"
			    );

			try {
				in.close();
				out.close();
				sock.close();
			} catch(IOException e1) {
			}
			receive = null;
		} catch(IOException e) {
			_ssoDump(1, -114,
			    "_ssoExecute(), "+
				"IOException, 2 : "+
				e.getMessage()
			    );

			try {
				in.close();
				out.close();
				sock.close();
			} catch(IOException e1) {
			}

			// 연결이 리셋된 경우 재접속 시도
			if( SsoConfig.isReConnection && e.getMessage().equals("Connection reset")) {
				receive = _ssoExecute(hostName, portNumber, sendString);
				if( receive != null )
					_ssoDump(1, -114,
							 "_ssoExecute(), "+
							 "IOException, 2 retry SUCCESS"
							);
				else
					_ssoDump(1, -114,
							 "_ssoExecute(), "+
							 "IOException, 2 retry FAIL"
							);
			} else
				receive = null;
		} catch(Exception e) {
			_ssoDump(1, -115,
			    "_ssoExecute(), "+
				"Exception, 2"+
				e.getMessage()
			    );

			try {
				in.close();
				out.close();
				sock.close();
			} catch(IOException e1) {
			}
			receive = null;
		} finally {
			try {
				if(in != null)
					in.close();
				if(out != null)
					out.close();
				if(sock != null)
					sock.close();
			} catch(Exception e) {
			}
		}

		return receive;
	}

	/**
	 * Debug Level에 따라 해당에러 코드와 메시지 콘솔에 출력<br>
	 * 에러(음수 코드, Level 4 이하)이면 lastError, lastErrorMsg 설정<br><br>
	 * 
	 * @param debugLevel 콘솔에 출력될 메시지의 로그 레벨<br>
	 * @param errorCode 상태 코드<br>
	 */
	private void _ssoDump(int debugLevel, int errorCode) {
		// 에러메시지를 생성함
		String errorMsg = SsoConst.returnToString(errorCode);

		// Only negative codes logged at level 4 or lower become the last error; levels 6 and 9 are
		// treated as informational and leave lastError untouched.
		if(errorCode < 0) {
			if(debugLevel <= 4) {
				// 서비스처리 도중 발생한 오류에 대한 메시지를 저장함
				this.lastError = errorCode;
				this.lastErrorMsg = errorMsg;
			}
		}

		// Printing is filtered by the configured debug level; a message at level 9 appears only
		// when that level is 9 or higher.
		if(debugLevel <= this.config.getDebugLevel())
			// 설정된 디버그 레벨 이하이면 콘솔 메시지 출력함
			System.out.println(dateString() + debugLevel + "," + errorCode + "," + errorMsg);
	}

	/**
	 * Debug Level에 따라 해당에러 코드와 메시지 콘솔에 출력<br>
	 * 에러(음수 코드, Level 4 이하)이면 lastError, lastErrorMsg 설정<br><br>
	 * 
	 * @param debugLevel 콘솔에 출력될 메시지의 로그 레벨<br>
	 * @param errorCode 상태 코드<br>
	 * @param errorMsg 상태 메시지<br>
	 */
	private void _ssoDump(int debugLevel, int errorCode, String errorMsg) {
		// 에러메시지를 생성함
		String message = SsoConst.returnToString(errorCode) + ", " + errorMsg;

		// Same rule as the two-argument form, but the stored message also carries the caller text
		// after the code description.
		if(errorCode < 0) {
			if(debugLevel <= 4) {
				// 서비스처리 도중 발생한 오류에 대한 메시지를 저장함
				this.lastError = errorCode;
				this.lastErrorMsg = message;
			}
		}

		if(debugLevel <= this.config.getDebugLevel())
			// 설정된 디버그 레벨 이하이면 콘솔 메시지 출력함
			System.out.println(this.dateString() + debugLevel + "," + errorCode + "," + message);
	}

	/**
	 * 현재 날자 String을 반환<br><br>
	 * 
	 * @return 날자를 나타내는 String<br>
	 */
	private String dateString() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("[yyyy/MM/dd-HH:mm:ss] ");
		return formatter.format(date);
	}

	/**
	 * 문자열의 Byte길이를 return함<br><br>
	 * 
	 * @param str String 문자열<br>
	 * 
	 * @return 문자열의 Byte길이 (null 또는 에러시 -1)<br>
	 */
	private int stringLength(String str) {
		// Lengths are counted in bytes of the configured encoding, not in chars, so multibyte text
		// reaches the 16, 30, 63, 80 and 4096 byte limits sooner.
		if(str == null) {
			return -1;
		}

		try {
			byte b[] = str.getBytes(this.config.getEncodingFormat());
			return b.length;
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 전달 받은 BufferedReader reader에서 한줄의 문자열을 return함<br><br>
	 * 
	 * @param in BufferedReader 객체<br>
	 * 
	 * @return 한줄의 문자열 (스트림 끝이면 null)<br>
	 */
	private String readLine(BufferedReader in) throws IOException {
		int i = 0;
		StringBuffer buf = new StringBuffer();

		// A line ends at LF; CR is dropped wherever it appears, so CRLF and bare LF endings both
		// work.
		while((i = in.read()) >= 0) {
			if(i == '\n') {
				break;
			} else {
				if(i != '\n' && i != '\r')
					buf.append((char) i);
			}
		}

		// Returns null only when the stream ended before any character was read; a partial last
		// line without LF is still returned.
		if(i == -1 && buf.length() == 0) {
			return null;
		}

		return buf.toString().trim();
	}

	/**
	 * SSO서버 연결에 사용되는 Port번호를 전달 받은 port로 설정<br><br>
	 * 
	 * @param portNumber TCP Port Number<br>
	 */
	public void setPortNumber(int portNumber) {
		this.config.setPortNumber(portNumber);
	}
	
	/**
	 * SSO서버 연결에 사용되는 HostName 전달받은 HostName로 설정<br><br>
	 * 
	 * @param hostName HostName<br>
	 */
	public void setHostName(String hostName) {
		this.config.setHostName(hostName);
	}

	/**
	 * 전달받은 characterset로 설정<br><br>
	 * 
	 * @param characterset Encoding charset<br>
	 */
	public void setCharacterSet(String characterset) {
		this.config.SetCharsetSet(characterset);
	}

	/**
	 * 전달 인자로 받은 userData를 SSO Server에 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param hhUserData 저장할 사용자 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int createUserData( String token, Hashtable hhUserData)
	{
		return createUserData( token, SsoParser.putHashtable( hhUserData ), null );
	}
	
	/**
	 * 전달 인자로 받은 userData를 SSO Server에 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param hhUserData 저장할 사용자 정보<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int createUserData( String token, Hashtable hhUserData, String cliInfo)
	{
		return createUserData( token, SsoParser.putHashtable( hhUserData ), cliInfo );
	}

	/**
	 * 전달 인자로 받은 userData를 SSO Server에 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param userData 저장할 사용자 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int createUserData( String token, String userData)
	{
		return createUserData( token, userData, null );
	}

	/**
	 * 전달 인자로 받은 userData를 SSO Server에 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param userData 저장할 사용자 정보<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int createUserData(String token, String userData, String cliInfo)
	{
		_ssoDump(9, 9,"createUserData() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -900,"createUserData()");
			return -900;
		}

		if(token.equals("")) {
			_ssoDump(4, -901,"createUserData()");
			return -901;
		}

		if(userData == null) {
			_ssoDump(4, -902,"createUserData()");
			return -902;
		}

		if(userData.equals("")) {
			_ssoDump(4, -903,"createUserData()");
			return -903;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "createUserData()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "ADD_USER_DATA");
		parser.add("TOK", token);
		parser.add("USER_DATA", userData);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -905,"createUserData()");
			return -905;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -906,"createUserData()");
			return -906;
		}

		if(returnCode.equals("0")) {
			// On success the submitted data is cached, so a later getUserData returns it without
			// asking the server.
			this.sessionUserData = userData;
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -907;
		}

		_ssoDump(4, error, "createUserData(), returnCode=" + returnCode);
		return error;
	}
	
	/**
	 * SSO Server에 저장된 userData를 삭제함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 *
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteUserData( String token ) {
		return deleteUserData( token, null );
	}
	
	/**
	 * SSO Server에 저장된 userData를 삭제함<br><br>
	 * 
	 * @param token 세션 토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteUserData(String token, String cliInfo) 
	{
		_ssoDump(9, 9, "deleteUserData() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -910, "deleteUserData()");
			return -910;
		}

		if(token.equals("")) {
			_ssoDump(4, -911, "deleteUserData()");
			return -911;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "deleteUserData()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "DELETE_USER_DATA");
		parser.add("TOK", token);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -914,"deleteUserData()");
			return -914;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -915,"deleteUserData()");
			return -915;
		}

		if(returnCode.equals("0")) {
			this.sessionUserData = null;
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -916;
		}

		_ssoDump(4, error, "deleteUserData(), returnCode=" + returnCode);
		return error;
	}

	// Hashtable사용버전
	public Hashtable getUserDataHashtable(String token) {
		return getUserDataHashtable( token , null );
	}

	// Hashtable사용버전
	public Hashtable getUserDataHashtable(String token, String cliInfo) 
	{
		_ssoDump(9, 9, "getUserDataHashTable() start");

		this.resetLastError();

		return SsoParser.getHashtable(this.getUserData(token, cliInfo));
	}

	/**
	 * SSO Server에 저장된 userData를 조회함 (보관중인 값이 있으면 그 값을 반환)<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * 
	 * @return null:전달받은 인자 에러 혹은 에러 상태<br>
	 *         그 외:저장한 사용자 정보<br>
	 */
	public String getUserData( String token )
	{
		return getUserData( token, null);
	}
	
	/**
	 * SSO Server에 저장된 userData를 조회함 (보관중인 값이 있으면 그 값을 반환)<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return null:전달받은 인자 에러 혹은 에러 상태<br>
	 *         그 외:저장한 사용자 정보<br>
	 */
	public String getUserData(String token, String cliInfo)
	{
		_ssoDump(9, 9, "getUserData() start");
		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -920, "getUserData()");
			return null;
		}

		if(token.equals("")) {
			_ssoDump(4, -921, "getUserData()");
			return null;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "getUserData()" ) == false ) {
			return null;
		}
		
		// The server is asked only when nothing is cached; a cached value is returned for any
		// token, not only the one it was stored under.
		if(this.sessionUserData == null) {
			// build message
			SsoParser parser = new SsoParser();
			parser.add("CMD", "GET_USER_DATA");
			parser.add("TOK", token);
			if( cliInfo != null )
				parser.add("CIP", cliInfo);

			String sendString = parser.getQuery();
			String ssoResponse = _ssoExecute(sendString);

			if(ssoResponse == null) {
				_ssoDump( 2, -923, "getUserData()");
				return null;
			}

			parser.setQuery(ssoResponse);
			String returnCode = parser.search("RESULT");

			if(returnCode == null) {
				_ssoDump( 2, -924, "getUserData()");
				return null;
			}

			if(returnCode.equals("0")) {
				String resultMessage = parser.search("USER_DATA");

				if(resultMessage == null) {
					_ssoDump( 2, -925, "getUserData()");
				}

				// A null USER_DATA is cached as null, so the next call asks the server again.
				this.sessionUserData = resultMessage;

				return this.sessionUserData;
			}

			int error;

			try {
				error = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				error = -926;
			}

			_ssoDump(4, error, "getUserData(), returnCode=" + returnCode);
			return null;
		}

		return this.sessionUserData;
	}

	/**
	 * 전달 인자로 받은 userData로 SSO Server의 사용자 정보를 다시 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param hhUserData 추가/변경할 사용자 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserData( String token, Hashtable hhUserData)
	{
		return updateUserData( token, SsoParser.putHashtable( hhUserData ), null );
	}
	
	/**
	 * 전달 인자로 받은 userData로 SSO Server의 사용자 정보를 다시 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param hhUserData 추가/변경할 사용자 정보<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserData(String token, Hashtable hhUserData, String cliInfo)
	{
		return updateUserData( token, SsoParser.putHashtable( hhUserData ), cliInfo );
	}
	
	/**
	 * 전달 인자로 받은 userData로 SSO Server의 사용자 정보를 다시 저장함<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param userData 추가/변경할 사용자 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserData( String token, String userData )
	{
		return updateUserData( token, userData, null );
	}
	
	/**
	 * 전달 인자로 받은 userData로 SSO Server의 사용자 정보를 다시 저장함 (createUserData 호출)<br><br>
	 * 
	 * @param sessionToken 세션 토큰<br>
	 * @param userData 추가/변경할 사용자 정보<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserData(String sessionToken, String userData, String cliInfo) 
	{
		_ssoDump(9, 9, "updateUserDataTag() start");

		this.resetLastError();

		return this.createUserData(sessionToken, userData, cliInfo);
	}

	/**
	 * 전달 인자로 받은 tagName/tagValue 정보를 사용자 정보에 추가함 (이미 있으면 에러)<br><br>
	 * 
	 * @param token 추가할 UserData의 Token<br>
	 * @param tagName 추가할 UserData의 Tag 명<br>
	 * @param tagValue 추가할 UserData의 Value 명<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int addUserDataTag( String token, String tagName, String tagValue )
	{
		return addUserDataTag( token, tagName, tagValue, null );
	}
	
	/**
	 * 전달 인자로 받은 tagName/tagValue 정보를 사용자 정보에 추가함 (이미 있으면 에러)<br><br>
	 * 
	 * @param token 추가할 UserData의 Token<br>
	 * @param tagName 추가할 UserData의 Tag 명<br>
	 * @param tagValue 추가할 UserData의 Value 명<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int addUserDataTag(String token, String tagName, String tagValue, String cliInfo) 
	{
		_ssoDump(9, 9, "addUserDataTag() start");

		this.resetLastError();

		return updateUserDataTag(token, tagName, tagValue, false, cliInfo);
	}

	/**
	 * 전달 인자로 받은 tagName 정보를 사용자 정보에서 삭제함<br><br>
	 * 
	 * @param token 삭제할 UserData의 Token<br>
	 * @param tagName 삭제할 UserData의 Tag 명<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteUserDataTag( String token, String tagName )
	{
		return deleteUserDataTag( token, tagName, null );
	}

	/**
	 * 전달 인자로 받은 tagName 정보를 사용자 정보에서 삭제함 (남은 정보가 없으면 사용자 정보 삭제)<br><br>
	 * 
	 * @param token 삭제할 UserData의 Token<br>
	 * @param tagName 삭제할 UserData의 Tag 명<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteUserDataTag(String token, String tagName, String cliInfo) 
	{
		_ssoDump(9, 9, "deleteUserDataTag() start");

		this.resetLastError();

		if((tagName == null) || tagName.equals("")) {
			_ssoDump(2, -953, "deleteUserDataTag()");
			return -953;
		}

		SsoParser nvds = new SsoParser();

		String query = this.getUserData(token, cliInfo);

		// getUserData returned null, so the error code it left in lastError is returned as is.
		if(query == null)
			return this.lastError;

		nvds.setQuery(query);

		if(nvds.delete(tagName) < 0) {
			_ssoDump(2, -952, "deleteUserDataTag()");
			return -952;
		}

		// When the last tag is removed the whole user data is deleted rather than stored empty.
		if(nvds.getQuery() != null && !nvds.getQuery().equals(""))
			return this.createUserData(token, nvds.getQuery(), cliInfo);
		else
			return this.deleteUserData(token, cliInfo);
	}

	/**
	 * 전달받은 token의 사용자 정보에서 tagName에 해당하는 value를 가져옴<br><br>
	 * 
	 * @param token 조회할 UserData의 Token<br>
	 * @param tagName 조회할 UserData의 Tag 명<br>
	 * 
	 * @return tagName의 value (없거나 에러시 null)<br>
	 */
	public String getUserDataTag( String token, String tagName )
	{
		return getUserDataTag( token, tagName , null );
	}

	/**
	 * 전달받은 token의 사용자 정보에서 tagName에 해당하는 value를 가져옴<br><br>
	 * 
	 * @param token 조회할 UserData의 Token<br>
	 * @param tagName 조회할 UserData의 Tag 명<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return tagName의 value (없거나 에러시 null)<br>
	 */
	public String getUserDataTag(String token, String tagName, String cliInfo) 
	{
		_ssoDump(9, 9, "getUserDataTag() start");

		this.resetLastError();

		if((tagName == null) || tagName.equals("")) {
			_ssoDump(2, -951, "getUserDataTag()");
			return null;
		}

		SsoParser nvds = new SsoParser();

		String query = this.getUserData(token, cliInfo);

		if(query == null)
			return null;

		nvds.setQuery(query);

		String returnString = nvds.search(tagName);

		if(returnString == null)
			_ssoDump(2, -950, "getUserDataTag()");

		return returnString;
	}

	/**
	 * 전달 인자로 받은 tagName/tagValue 정보를 사용자 정보에 변경함<br><br>
	 * 
	 * @param token 변경할 UserData의 Token<br>
	 * @param tagName 변경할 UserData의 Tag 명<br>
	 * @param tagValue 변경할 UserData의 Value 명<br>
	 * @param overwriteFlag true:덮어씀 , false:안 덮어씌움<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserDataTag(String token, String tagName, String tagValue, boolean overwriteFlag) 
	{
		return updateUserDataTag( token, tagName, tagValue, overwriteFlag, null );
	}
	
	/**
	 * 전달 인자로 받은 tagName/tagValue 정보를 사용자 정보에 변경함<br><br>
	 * 
	 * @param token 변경할 UserData의 Token<br>
	 * @param tagName 변경할 UserData의 Tag 명<br>
	 * @param tagValue 변경할 UserData의 Value 명<br>
	 * @param overwriteFlag true:덮어씀 , false:안 덮어씌움<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int updateUserDataTag(String token, String tagName, String tagValue, boolean overwriteFlag, String cliInfo) 
	{
		_ssoDump(9, 9, "updateUserDataTag() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -930, "updateUserDataTag()");
			return -930;
		}

		if(token.equals("")) {
			_ssoDump(4, -931, "updateUserDataTag()");
			return -931;
		}

		if(tagName == null) {
			_ssoDump(4, -932, "updateUserDataTag()");
			return -932;
		}

		if(tagName.equals("")) {
			_ssoDump(4, -932, "updateUserDataTag()");
			return -932;
		}

		if(tagValue == null) {
			_ssoDump(4, -932, "updateUserDataTag()");
			return -932;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "updateUserDataTag()" ) == false ) {
			return -11101;
		}
		
		String userData = this.getUserData(token, cliInfo);

		if(userData == null) {
			int error = this.getLastError();
			switch(error) {
				case -926:
					error = -937;
					break;

				case -925:
					error = -936;
					break;

				case -924:
					error = -935;
					break;

				case -923:
					error = -934;
					break;

				default:
					break;
			}

			// -2829 일때에는 작업을 중지하지 않음
			if(error != -2829) {
				_ssoDump( 2, error, "updateUserDataTag()");
				return error;
			}
		}

		SsoParser parser = new SsoParser(userData);

		if(parser.search(tagName) != null) {
			if(overwriteFlag == false) {
				_ssoDump( 2, -941, "updateUserDataTag()");
				return -941;
			}

			parser.update(tagName, tagValue);
		} else
			parser.add(tagName, tagValue);

		int retValue = this.createUserData(token, parser.getQuery(), cliInfo);

		if(retValue < 0) {
			// createUserData's code is remapped into this method's range.
			int error = retValue;

			switch(error) {
				case -907:
					error = -940;
					break;

				case -906:
					error = -939;
					break;

				case -905:
					error = -938;
					break;

				default:
					break;
			}

			_ssoDump( 2, error, "updateUserDataTag()");
			return error;
		}

		return retValue;
	}

	/**
	 * 전달 인자로 받은 serviceID의 서비스 트리 정보를 받음<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * 
	 * @return 서비스 트리 정보 (에러시 null)<br>
	 */
	public String getServiceTree( String token, String serviceID )
	{
		return getServiceTree( token, serviceID, null);
	}
	
	/**
	 * 전달 인자로 받은 serviceID의 서비스 트리 정보를 받음<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 서비스 트리 정보 (에러시 null)<br>
	 */
	public String getServiceTree(String token, String serviceID, String cliInfo)
	{
		_ssoDump(9, 9, "getServiceTree() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10000, "getServiceTree()");
			return null;
		}

		if(token.equals("")) {
			_ssoDump(4, -10001, "getServiceTree()");
			return null;
		}

		if(serviceID == null) {
			_ssoDump(4, -10002, "getServiceTree()");
			return null;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "getServiceTree()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "SERVICE_TREE");
		parser.add("TOK", token);
		parser.add("SSID", serviceID);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -10004, "getServiceTree()");
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -10005, "getServiceTree()");
			return null;
		}

		if(returnCode.equals("0")) {
			// On success the RESULT tag is removed and the rest of the response is returned as the
			// tree data.
			parser.delete("RESULT");
			String resultMessage = parser.getQuery();

			if(resultMessage == null) {
				_ssoDump(2, -10006, "getServiceTree()");
			}

			return resultMessage;
		}

		int error;
		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10007;
		}

		_ssoDump(4, error, "getServiceTree(), returnCode=" + returnCode);

		return null;
	}
	
	/**
	 * 사용자 정보와 로컬 및 외부 연동 계정에 대한 정보를 받음<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * 
	 * @return 계정 정보 (에러시 null)<br>
	 */
	public String getAccountProfile( String token, String serviceID)
	{
		return getAccountProfile( token, serviceID, null);
	}
	
	/**
	 * 사용자 정보와 로컬 및 외부 연동 계정에 대한 정보를 받음<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 계정 정보 (에러시 null)<br>
	 */
	public String getAccountProfile(String token, String serviceID, String cliInfo) 
	{
		_ssoDump(9, 9, "getAccountProfile() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10010, "getAccountProfile()");
			return null;
		}

		if(token.equals("")) {
			_ssoDump(4, -10011, "getAccountProfile()");
			return null;
		}

		if(serviceID == null) {
			_ssoDump(4, -10012, "getAccountProfile()");
			return null;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10013, "getAccountProfile()");
			return null;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "getAccountProfile()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "ACCOUNT_PROFILE");
		parser.add("TOK", token);
		parser.add("SID", serviceID);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -10015, "getAccountProfile()");
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -10016, "getAccountProfile()");
			return null;
		}

		if(returnCode.equals("0")) {
			parser.delete("RESULT");
			String resultMessage = parser.getQuery();

			if(resultMessage == null) {
				_ssoDump(2, -10017, "getAccountProfile()");
			}

			return resultMessage;
		}

		int error;
		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10018;
		}

		_ssoDump(4, error, "getAccountProfile(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * 로컬 및 외부 연동 계정에 대한 비밀번호를 변경<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param password 현재 비밀번호<br>
	 * @param newPassword 새 비밀번호<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int modifyAccountPassword( String token, String serviceID, String password, String newPassword )
	{
		return modifyAccountPassword( token, serviceID, password, newPassword, null );
	}
	
	/**
	 * 로컬 및 외부 연동 계정에 대한 비밀번호를 변경<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param password 현재 비밀번호<br>
	 * @param newPassword 새 비밀번호<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int modifyAccountPassword(String token, String serviceID, String password, String newPassword, String cliInfo)
	{
		_ssoDump(9, 9, "modifyAccountPassword() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10020, "modifyAccountPassword()");
			return -10020;
		}

		if(token.equals("")) {
			_ssoDump(4, -10021, "modifyAccountPassword()");
			return -10021;
		}

		if(serviceID == null) {
			_ssoDump(4, -10022, "modifyAccountPassword()");
			return -10022;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10023, "modifyAccountPassword()");
			return -10023;
		}

		if(password == null) {
			_ssoDump(4, -10024, "modifyAccountPassword()");
			return -10024;
		}

		if(newPassword == null) {
			_ssoDump(4, -10025, "modifyAccountPassword()");
			return -10025;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "modifyAccountPassword()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "MDF_ACC_PWD");
		parser.add("TOK", token);
		parser.add("SID", serviceID);
		parser.add("PWD", password);
		parser.add("NPWD", newPassword);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -10027, "modifyAccountPassword()");
			return -10027;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -10028, "modifyAccountPassword()");
			return -10028;
		}

		if(returnCode.equals("0")) {
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10029;
		}

		_ssoDump(4, error, "modifyAccountPassword(), returnCode=" + returnCode);
		return error;
	}

	
	/**
	 * 로컬 및 외부 연동 계정에 대한 비밀번호 초기화<br><br>
	 * 
	 * @param userID 사용자 아이디<br>
	 * @param serviceID 서비스 ID<br>
	 * @param newPassword 새 패스워드<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int modifyAccountPasswordInit( String userID, String serviceID, String newPassword, String cliInfo)
	{
		_ssoDump(9, 9, "modifyAccountPassword() start");

		this.resetLastError();

		if(userID == null) {
			_ssoDump(4, -10031, "modifyAccountPasswordInit()");
			return -10031;
		}

		if(userID.equals("")) {
			_ssoDump(4, -10032, "modifyAccountPasswordInit()");
			return -10032;
		}
		
		if(serviceID == null) {
			_ssoDump(4, -10022, "modifyAccountPasswordInit()");
			return -10022;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10023, "modifyAccountPasswordInit()");
			return -10023;
		}

		if(newPassword == null) {
			_ssoDump(4, -10025, "modifyAccountPasswordInit()");
			return -10025;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "modifyAccountPasswordInit()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "MDF_ACC_PWD_INIT");
		parser.add("UID", userID);
		parser.add("SID", serviceID);
		parser.add("NPWD", newPassword);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -10027, "modifyAccountPasswordInit()");
			return -10027;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -10028, "modifyAccountPasswordInit()");
			return -10028;
		}

		if(returnCode.equals("0")) {
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10029;
		}

		_ssoDump(4, error, "modifyAccountPasswordInit(), returnCode=" + returnCode);
		return error;
	}

	/**
	 * 로컬 및 외부 연동 계정의 ID를 변경<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param userID 변경할 계정 ID<br>
	 * @param password 계정 비밀번호<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int modifyAccountID( String token, String serviceID, String userID, String password )
	{
		return modifyAccountID( token, serviceID, userID, password, null);
	}
	
	/**
	 * 로컬 및 외부 연동 계정의 ID를 변경<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 서비스 ID<br>
	 * @param userID 변경할 계정 ID<br>
	 * @param password 계정 비밀번호<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int modifyAccountID(String token, String serviceID, String userID, String password, String cliInfo)
	{
		_ssoDump(9, 9, "modifyAccountID() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10040, "modifyAccountID()");
			return -10040;
		}

		if(token.equals("")) {
			_ssoDump(4, -10041, "modifyAccountID()");
			return -10041;
		}

		if(serviceID == null) {
			_ssoDump(4, -10042, "modifyAccountID()");
			return -10042;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10043, "modifyAccountID()");
			return -10043;
		}

		if(userID == null) {
			_ssoDump(4, -10044, "modifyAccountID()");
			return -10044;
		}

		if(userID.equals("")) {
			_ssoDump(4, -10045, "modifyAccountID()");
			return -10045;
		}

		if(password == null) {
			_ssoDump(4, -10046, "modifyAccountID()");
			return -10046;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "modifyAccountID()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "MDF_ACC_ID");
		parser.add("TOK", token);
		parser.add("SID", serviceID);
		parser.add("ID", userID);
		parser.add("PWD", password);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -10048, "modifyAccountID()");
			return -10048;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -10049, "modifyAccountID()");
			return -10049;
		}

		if(returnCode.equals("0")) {
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10050;
		}

		_ssoDump(4, error, "modifyAccountID(), returnCode=" + returnCode);
		return error;
	}

	/**
	 * 로컬 및 외부 연동 계정을 추가<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 추가할 서비스 ID<br>
	 * @param userID 추가할 계정 ID<br>
	 * @param password 추가할 계정 비밀번호<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int addAccountProfile( String token, String serviceID, String userID, String password )
	{
		return addAccountProfile( token, serviceID, userID, password, null );
	}

	/**
	 * 로컬 및 외부 연동 계정을 추가<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 추가할 서비스 ID<br>
	 * @param userID 추가할 계정 ID<br>
	 * @param password 추가할 계정 비밀번호<br>
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int addAccountProfile(String token, String serviceID, String userID, String password, String cliInfo) 
	{
		_ssoDump(9, 9, "addAccountProfile() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10060, "addAccountProfile()");
			return -10060;
		}

		if(token.equals("")) {
			_ssoDump(4, -10061, "addAccountProfile()");
			return -10061;
		}

		if(serviceID == null) {
			_ssoDump(4, -10062, "addAccountProfile()");
			return -10062;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10063, "addAccountProfile()");
			return -10063;
		}

		if(userID == null) {
			_ssoDump(4, -10064, "addAccountProfile()");
			return -10064;
		}

		if(userID.equals("")) {
			_ssoDump(4, -10065, "addAccountProfile()");
			return -10065;
		}

		if(password == null) {
			_ssoDump(4, -10066, "addAccountProfile()");
			return -10066;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "addAccountProfile()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "ADD_ACC_PROFILE");
		parser.add("TOK", token);
		parser.add("SID", serviceID);
		parser.add("ID", userID);
		parser.add("PWD", password);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -10068, "addAccountProfile()");
			return -10068;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -10069, "addAccountProfile()");
			return -10069;
		}

		if(returnCode.equals("0")) {
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10070;
		}

		_ssoDump(4, error, "addAccountProfile(), returnCode=" + returnCode);
		return error;
	}

	/**
	 * 로컬 및 외부 연동 계정을 삭제<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 삭제할 서비스 ID<br>
	 * @param password 계정 비밀번호<br>
	 * 
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteAccountProfile( String token, String serviceID, String password )
	{
		return this.deleteAccountProfile( token, serviceID, password, null );
	}

	/**
	 * 로컬 및 외부 연동 계정을 삭제<br><br>
	 * 
	 * @param token 세션 토큰<br>
	 * @param serviceID 삭제할 서비스 ID<br>
	 * @param password 계정 비밀번호<br>
	 * @param cliInfo 클라이언트 정보<br>
	 *
	 * @return 0:성공, 그 외:에러 또는 서버 반환값<br>
	 */
	public int deleteAccountProfile(String token, String serviceID, String password, String cliInfo) 
	{
		_ssoDump(9, 9, "deleteAccountProfile() start");

		this.resetLastError();

		if(token == null) {
			_ssoDump(4, -10080, "deleteAccountProfile()");
			return -10080;
		}

		if(token.equals("")) {
			_ssoDump(4, -10081, "deleteAccountProfile()");
			return -10081;
		}

		if(serviceID == null) {
			_ssoDump(4, -10082, "deleteAccountProfile()");
			return -10082;
		}

		if(serviceID.equals("")) {
			_ssoDump(4, -10083, "deleteAccountProfile()");
			return -10083;
		}

		if(password == null) {
			_ssoDump(4, -10084, "deleteAccountProfile()");
			return -10084;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "deleteAccountProfile()" ) == false ) {
			return -11101;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "DEL_ACC_PROFILE");
		parser.add("TOK", token);
		parser.add("SID", serviceID);
		parser.add("PWD", password);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);
		
		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump( 2, -10086, "deleteAccountProfile()");
			return -10086;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump( 2, -10087, "deleteAccountProfile()");
			return -10087;
		}

		if(returnCode.equals("0")) {
			return 0;
		}

		int error;

		try {
			error = Integer.parseInt(returnCode);
		} catch(NumberFormatException e) {
			error = -10088;
		}

		_ssoDump(4, error, "deleteAccountProfile(), returnCode=" + returnCode);
		return error;
	}

	/**
	 * LDAP스키마에 등록된 사용자의 조직 ID(usOrgId) 조회<br><br>
	 * 
	 * @param token 세션토큰<br>
	 * 
	 * @return 속성값 (값이 없으면 빈 문자열, 에러시 null)<br>
	 */
	public String getSchemaOrgID( String token )
	{
		return this.getSchemaData( token, "usOrgId", null );
	}
	
	/**
	 * LDAP스키마에 등록된 사용자의 조직 ID(usOrgId) 조회<br><br>
	 * 
	 * @param token 세션토큰
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 속성값 (값이 없으면 빈 문자열, 에러시 null)<br>
	 */
	public String getSchemaOrgID( String token, String cliInfo )
	{
		return this.getSchemaData( token, "usOrgId", cliInfo );
	}

	/**
   * LDAP스키마에 등록된 사용자의 속성값 조회<br><br>
   * 
   * @param token 세션토큰
   * @param attrName 속성값 명<br>
   * 
   * @return 속성값 (값이 없으면 빈 문자열, 에러시 null)<br>
   */
	public String getSchemaData( String token, String attrName )
	{
	  return this.getSchemaData( token, attrName, null );	  
	}
	
	/**
	 * LDAP스키마에 등록된 사용자의 속성값 조회<br><br>
	 * 
	 * @param sessionToken 세션토큰
	 * @param attrName 속성값 명
	 * @param cliInfo 클라이언트 정보<br>
	 * 
	 * @return 속성값 (값이 없으면 빈 문자열, 에러시 null)<br>
	 */
	public String getSchemaData( String sessionToken, String attrName, String cliInfo ) 
	{
		_ssoDump(9, 9, "GetSchemaData() start");

		this.resetLastError();

		if(sessionToken == null) {
			_ssoDump(4, -780, "GetSchemaData()");
			return null;
		}

		if(sessionToken.equals("")) {
			_ssoDump(4, -781, "GetSchemaData()");
			return null;
		}

		if(attrName == null) {
			_ssoDump(4, -782, "GetSchemaData()");
			return null;
		}

		if(attrName.equals("")) {
			_ssoDump(4, -783, "GetSchemaData()");
			return null;
		}
		
		// 입력받은 클라이언트 정보 체크
		if( checkCliInfo( cliInfo, true, "GetSchemaData()" ) == false ) {
			return null;
		}
		
		// build message
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_SCHEMA");
		parser.add("TOK", sessionToken);
		parser.add("ATTR", attrName);
		if( cliInfo != null )
			parser.add("CIP", cliInfo);

		String sendString = parser.getQuery();
		String ssoResponse = _ssoExecute(sendString);

		if(ssoResponse == null) {
			_ssoDump(2, -785, "GetSchemaData()");
			return null;
		}

		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");

		if(returnCode == null) {
			_ssoDump(2, -786, "GetSchemaData()");
			return null;
		}

		if(!returnCode.equals("0")) {
			int error;

			try {
				error = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				error = -788;
			}
			
			this.setLastError(error, null);

			_ssoDump(4, error, "GetSchemaData(), returnCode=" + returnCode);

			// 반환값 2는 경고로 보고 계속 진행
			if( error != 2 ) return null;
		}

		String resultMessage = parser.search("VALUE");
		if(resultMessage == null) {
			resultMessage = "";
		}
		return resultMessage;
	}

	/**
	 * Round-trips the string through the configured encoding so characters it cannot represent are
	 * replaced before the length is taken; an unsupported encoding gives null, which later fails
	 * in stringLength.
	 */
	private String convertEncodingFormat(String str) {
		try {
			byte bytes[] = str.getBytes(this.config.getEncodingFormat());

			return new String(bytes, this.config.getEncodingFormat());
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 전달받은 사용자(uid)의 그룹정보 List를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param uid - 조회하고자 하는 사용자 id<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:사용자(uid)의 그룹정보 List(SsoGroup) 리턴<br>
	 */
	public SsoGroup[] getGroupInfoListByUid(String uid) {
		_ssoDump(9, 9, "getGroupInfoList() start");

		this.resetLastError();

		// build request msg
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_GROUP_INFO_LIST");
		parser.add("SCHID", uid);

		String sendString = parser.getQuery();

		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -796,
			         "getGroupInfoListByUid()");
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -794,
			         "getGroupInfoListByUid()");
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -795;
			}

			_ssoDump(4, errorCode,
			         "getGroupInfoListByUid(), returnCode=" + returnCode);
			return null;
		}
		String groups = this.getValue(receive, "GROUPINFOLIST");

		int groupCnt = 0;

		try {
			// A missing GROUPINFOLIST makes the NUM lookup give null, which fails parsing and
			// returns null.
			groupCnt = Integer.parseInt(this.getValue(groups, "NUM"));
		} catch(NumberFormatException e) {
			_ssoDump(4, -796,
			         "getGroupInfoListByUid()");
			return null;
		}

		SsoGroup ssoGroup[] = new SsoGroup[groupCnt];
		// Groups are read by position: the i-th ID, NAME and so on form the i-th group, and times
		// that are missing or not numeric become -1.
		for(int i = 0; i < groupCnt; i++) {
			ssoGroup[i] = new SsoGroup();
			ssoGroup[i].setId(this.getValue(groups, "ID", i));
			ssoGroup[i].setName(this.getValue(groups, "NAME", i));
			ssoGroup[i].setCreator(this.getValue(groups, "CREATOR", i));
			ssoGroup[i].setModifier(this.getValue(groups, "MODIFIER", i));
			ssoGroup[i].setInfo(this.getValue(groups, "INFO", i));

			try {
				ssoGroup[i].setCreate_time(Long.parseLong(this.getValue(groups, "CREATETIME", i)));
			} catch(NumberFormatException e) {
				ssoGroup[i].setCreate_time(-1L);
			}
			try {
				ssoGroup[i].setModify_time(Long.parseLong(this.getValue(groups, "MODIFYTIME", i)));
			} catch(NumberFormatException e) {
				ssoGroup[i].setModify_time(-1L);
			}
		}
		return ssoGroup;

	}

	/**
	 * 전달받은 사용자(토큰기준)의 그룹정보 List를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param token - 조회하고자 하는 사용자 토큰<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:사용자의 그룹정보 List(SsoGroup) 리턴<br>
	 */
	public SsoGroup[] getGroupInfoList( String token )
	{
		return getGroupInfoList( token, null );	  
	}
	
	/**
	 * 전달받은 사용자(토큰기준)의 그룹정보 List를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param token - 조회하고자 하는 사용자 토큰
	 * @param cliInfo - 클라이언트 정보<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:사용자의 그룹정보 List(SsoGroup) 리턴<br>
	 */
	public SsoGroup[] getGroupInfoList(String token, String cliInfo) {
		_ssoDump(9, 9, "getGroupInfoList() start");

		this.resetLastError();

		// build request msg
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_GROUP_INFO_LIST");
		if( token != null )
			parser.add("TOK", token);
		
		// 입력받은 클라이언트 정보 체크 (잘못된 경우 CIP 없이 전송)
		if( checkCliInfo( cliInfo, true, "getGroupInfoList()" ) ) {
			if( cliInfo != null )
				parser.add("CIP", cliInfo);
		}
		
		String sendString = parser.getQuery();

		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -796,
			         "getGroupInfoList()");
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -794,
			         "getGroupInfoList()");
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -795;
			}

			_ssoDump(4, errorCode,
			         "getGroupInfoList(), returnCode=" + returnCode);
			return null;
		}
		String groups = this.getValue(receive, "GROUPINFOLIST");

		int groupCnt = 0;

		try {
			groupCnt = Integer.parseInt(this.getValue(groups, "NUM"));
		} catch(NumberFormatException e) {
			_ssoDump(4, -796,
			         "getGroupInfoList()");
			return null;
		}

		SsoGroup ssoGroup[] = new SsoGroup[groupCnt];
		for(int i = 0; i < groupCnt; i++) {
			ssoGroup[i] = new SsoGroup();
			ssoGroup[i].setId(this.getValue(groups, "ID", i));
			ssoGroup[i].setName(this.getValue(groups, "NAME", i));
			ssoGroup[i].setCreator(this.getValue(groups, "CREATOR", i));
			ssoGroup[i].setModifier(this.getValue(groups, "MODIFIER", i));
			ssoGroup[i].setInfo(this.getValue(groups, "INFO", i));

			try {
				ssoGroup[i].setCreate_time(Long.parseLong(this.getValue(groups, "CREATETIME", i)));
			} catch(NumberFormatException e) {
				ssoGroup[i].setCreate_time(-1L);
			}
			try {
				ssoGroup[i].setModify_time(Long.parseLong(this.getValue(groups, "MODIFYTIME", i)));
			} catch(NumberFormatException e) {
				ssoGroup[i].setModify_time(-1L);
			}
		}
		return ssoGroup;

	}
	
	/**
	 * 전달받은 sid(Service ID)에 해당하는 서비스 정보를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sid - 조회하고자 하는 Service ID<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:SsoService 객체<br>
	 */
	public SsoService getServiceInfo( String sid )
	{
		return getServiceInfo( sid, null, null );
	}
	
	/**
	 * 전달받은 sid(Service ID)에 해당하는 서비스 정보를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sid - 조회하고자 하는 Service ID
	 * @param token - 세션토큰<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:SsoService 객체<br>
	 */
	public SsoService getServiceInfo( String sid, String token )
	{
		return getServiceInfo( sid, token, null );
	}

	/**
	 * 전달받은 sid(Service ID)에 해당하는 서비스 정보를 SSO server로부터 가져옴<br><br>
	 * 
	 * @param sid - 조회하고자 하는 Service ID
	 * @param token - 세션토큰
	 * @param cliInfo - 클라이언트 정보<br>
	 * 
	 * @return null:에러<br>
	 *         그 외:SsoService 객체<br>
	 */
	public SsoService getServiceInfo(String sid, String token, String cliInfo) {
		_ssoDump(9, 9, "getServiceInfo() start");

		this.resetLastError();

		// build request msg
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_SERVICE_INFO");
		parser.add("SID", sid);
		if( token != null )
			parser.add("TOK", token);
		
		// 입력받은 클라이언트 정보 체크 (잘못된 경우 CIP 없이 전송)
		if( checkCliInfo( cliInfo, true, "getServiceInfo()" ) ) {
			if( cliInfo != null )
				parser.add("CIP", cliInfo);
		}

		String sendString = parser.getQuery();

		String receive = this._ssoExecute(sendString);

		if(receive == null) {
			_ssoDump(2, -796,
			         "getServiceInfo()");
			return null;
		}

		String returnCode = this.getValue(receive, "RESULT");

		if(returnCode == null) {
			_ssoDump(2, -794,
			         "getServiceInfo()");
			return null;
		}

		if(!returnCode.equals("0")) {
			int errorCode;

			try {
				errorCode = Integer.parseInt(returnCode);
			} catch(NumberFormatException e) {
				errorCode = -795;
			}

			_ssoDump(4, errorCode,
			         "getServiceInfo(), returnCode=" + returnCode);
			return null;
		}

		SsoService ssoService = new SsoService();
		ssoService.setId(this.getValue(receive, "ID"));
		ssoService.setName(this.getValue(receive, "NAME"));
		ssoService.setCreator(this.getValue(receive, "CREATOR"));
		ssoService.setModifier(this.getValue(receive, "MODIFIER"));
		ssoService.setProfile(this.getValue(receive, "PROFILE"));
		ssoService.setInfo(this.getValue(receive, "INFO"));
		ssoService.setParent_id(this.getValue(receive, "PARENTID"));
		ssoService.setPath_id(this.getValue(receive, "PATHID"));
		
		try
		{
			// Missing or non-numeric TYPE, CREATETIME and MODIFYTIME fields become -1.
			int type = Integer.parseInt(this.getValue(receive, "TYPE"));
			ssoService.setType(type);
		}
		catch(NumberFormatException e) { ssoService.setType(-1); }

		try
		{
			long createTime = Long.parseLong(this.getValue(receive, "CREATETIME"));
			ssoService.setCreate_time(createTime);
		}
		catch(NumberFormatException e){ ssoService.setCreate_time(-1L); }

		try
		{
			long modifyTime = Long.parseLong(this.getValue(receive, "MODIFYTIME"));
			ssoService.setModify_time(modifyTime);
		}
		catch(NumberFormatException e) { ssoService.setModify_time(-1L); }
		
		return ssoService;
	}
}
