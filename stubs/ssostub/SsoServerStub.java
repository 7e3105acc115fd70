/*
 * STAND-IN for the CytaTo SSO server, which can't be had here. It is not the real server: it
 * lets the SSO Java API run in tests and tries. It answers the API's wire protocol on the
 * loopback address, one connection at a time, from what each request sends and from a directory
 * it holds in memory, loaded from a data file (stubs/sso-data.txt); it forgets all changes when
 * it stops. No persistence, no policy engine, no locking.
 *
 * Its own refusals answer these RESULT codes:
 *   -9001 unknown command                 -9002 API key not accepted
 *   -9003 token unknown or ended          -9004 client address differs from the token's
 *   -9005 unknown user                    -9006 user disabled
 *   -9007 already exists                  -9008 live session and OVERWRITE is FALSE
 *   -9009 password does not match         -9010 field missing or unreadable
 *   -9011 unknown service                 -9012 unknown account
 *   -9013 user does not hold the role
 * and these codes that the library names: -2434 wrong password at log-in (with PWDRETRYCOUNT),
 * -2829 the session holds no user data, 1 password change due, 3 no permission.
 */
package ssostub;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import CytaTo.SsoParser;

/**
 * Stand-in for the CytaTo SSO server (see the top of this file).
 */
public class SsoServerStub implements Runnable
{
	private static final String EUC = "EUC-KR";
	private static final BouncyCastleProvider BC = new BouncyCastleProvider();
	private static final String[] USER_FIELDS = {"NAME", "RRN", "OUS", "EMAIL", "PROFILE", "PUBLICDN", "PRIVATEDN", "PATHID"};
	private static final String[] GROUP_FIELDS = {"ID", "NAME", "CREATOR", "MODIFIER", "INFO", "CREATETIME", "MODIFYTIME"};
	private static final String[] SERVICE_FIELDS = {"ID", "NAME", "CREATOR", "MODIFIER", "PROFILE", "INFO", "PARENTID", "PATHID", "TYPE", "CREATETIME", "MODIFYTIME"};

	private final ServerSocket server;
	private final File logFile;
	private final SecureRandom random = new SecureRandom();
	private final Set<String> keys = new HashSet<String>();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, List<Map<String, String>>> records = new HashMap<String, List<Map<String, String>>>();
	private final Map<String, Tok> tokens = new HashMap<String, Tok>();

	/** A refusal, answered as its RESULT code. */
	private static class Refused extends RuntimeException
	{
		final int code;

		Refused(int code)
		{
			this.code = code;
		}
	}

	private static class User
	{
		final Map<String, String> f;
		final List<String> roles;
		final List<String> groups;
		long pwdSet = System.currentTimeMillis();
		Long lastLogon;
		int fails;
		boolean disabled;
		boolean mustChange;
		Session session;

		User(Map<String, String> f, List<String> roles, List<String> groups)
		{
			this.f = f;
			this.roles = roles;
			this.groups = groups;
		}
	}

	private static class Session
	{
		boolean live = true;
		String role;
		String mandator;
		String userData;
	}

	private static class Tok
	{
		String uid;
		String cip;
		String data;
		Session session;
		long clt = System.currentTimeMillis() / 1000;
	}

	/**
	 * Loads the data file and listens on the loopback address.
	 *
	 * @param	port		TCP port (0: a free one)
	 * @param	dataFile	data file
	 * @param	logFile		file that LOG appends to
	 */
	@SuppressWarnings("unchecked")
	public SsoServerStub(int port, String dataFile, String logFile) throws IOException
	{
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;

			String type = line.substring(0, line.indexOf('-'));
			Map<String, String> record = new HashMap<String, String>(SsoParser.getHashtable(line));
			if (!record.containsKey("ID"))
				record.put("ID", record.get(type));

			if (type.equals("APIKEY"))
				keys.add(record.get(type));
			else if (type.equals("USER"))
				users.put(record.get(type), new User(record, all(line, "ROLE"), all(line, "GROUP")));
			else
				records(type).add(record);
		}
		this.logFile = new File(logFile);
		this.logFile.getAbsoluteFile().getParentFile().mkdirs();
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	/**
	 * Runs the stand-in: port (default 7000), data file (default stubs/sso-data.txt) and log
	 * file (default target/sso-stub.log).
	 */
	public static void main(String[] args) throws IOException
	{
		SsoServerStub stub = new SsoServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 7000,
			args.length > 1 ? args[1] : "stubs/sso-data.txt", args.length > 2 ? args[2] : "target/sso-stub.log");
		System.out.println("CytaTo SSO stand-in listening on 127.0.0.1:" + stub.getPort());
		stub.run();
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	public void close() throws IOException
	{
		server.close();
	}

	/**
	 * Serves one connection after another until closed.
	 */
	public void run()
	{
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				serve(socket.getInputStream(), socket.getOutputStream());
			} catch (Exception e) {
				// the connection or the stand-in was closed
			}
		}
	}

	// greeting; request byte count, CRLF, request; answer byte count, CRLF, answer
	private void serve(InputStream in, OutputStream out) throws IOException
	{
		out.write("CytaTo SSO stand-in\r\n".getBytes(EUC));
		out.flush();

		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) >= 0 && c != '\n'; )
			line.append((char) c);

		byte[] request = new byte[Integer.parseInt(line.toString().trim())];
		new DataInputStream(in).readFully(request);

		byte[] answer = answer(new String(request, EUC)).getBytes(EUC);
		out.write((answer.length + "\r\n").getBytes(EUC));
		out.write(answer);
		out.flush();
	}

	private String answer(String request)
	{
		SsoParser q = new SsoParser(request);
		SsoParser r = new SsoParser();
		int result;

		try {
			String key = q.search("APIKEY");
			if (key != null && !keys.contains(key))
				throw new Refused(-9002);
			result = command(String.valueOf(q.search("CMD")), q, r);
		} catch (Exception e) {
			result = e instanceof Refused ? ((Refused) e).code : -9010;
			r.resetQuery();
		}

		SsoParser a = new SsoParser();
		a.add("RESULT", Integer.toString(result));
		return a.getQuery() + r.getQuery();
	}

	private int command(String cmd, SsoParser q, SsoParser r) throws Exception
	{
		switch (cmd) {
			case "LOG":
				String line = new Date() + " " + q.search("LOGID") + " " + q.search("LOGMSG");
				System.out.println(line);
				try (Writer w = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
					w.write(line + "\n");
				}
				return 0;

			case "CS_ENC":
				String alg = q.search("ALG");
				byte[] data = cipher(alg, Cipher.ENCRYPT_MODE, q.search("PWD")).doFinal(q.search("DATA").getBytes(EUC));
				r.add("RESULTMSG", alg + ":" + q.search("RTYPE") + ":" + encode(data, q.search("RTYPE")));
				return 0;

			case "CS_DEC":
				String[] m = q.search("DATA").split(":", 3);
				r.add("RESULTMSG", new String(cipher(m[0], Cipher.DECRYPT_MODE, q.search("PWD")).doFinal(decode(m[2], m[1])), EUC));
				return 0;

			case "CS_HASH":
				String hash = q.search("ALG").equals("SHA1") ? "SHA-1" : q.search("ALG");
				r.add("RESULTMSG", encode(MessageDigest.getInstance(hash).digest(q.search("DATA").getBytes(EUC)), q.search("RTYPE")));
				return 0;

			case "CS_RAND":
				if ("INTEGER".equals(q.search("TYPE")))
					r.add("RESULTMSG", Integer.toString(random.nextInt(Integer.MAX_VALUE)));
				else
					r.add("RESULTMSG", encode(bytes(Integer.parseInt(q.search("SIZE"))), q.search("RTYPE")));
				return 0;

			case "AUTH_ID":
				return logIn(user(q.search("UID")), q, r);

			case "AUTH_DN":
				for (User u : users.values())
					if (q.search("CERTDN").equals(u.f.get("PUBLICDN")) || q.search("CERTDN").equals(u.f.get("PRIVATEDN")))
						return logIn(u, q, r);
				throw new Refused(-9005);

			case "REG_US":
				return logIn(user(q.search("UID").replaceFirst("^!COMMON_UID!", "")), q, r);

			case "REG_MANDATOR_US":
				session(q).mandator = user(q.search("UID")).f.get("USER");
				return 0;

			case "UNREG_US":
				session(q).live = false;
				return 0;

			case "TOK_CREATE":
				return makeToken(q, r);

			case "TOK_VERIFY":
				Tok t = tok(q);
				SsoParser d = new SsoParser(t.data);
				if (t.session != null && t.session.mandator != null)
					d.add("MANDATOR", t.session.mandator);
				r.add("TOKENDATA", d.getQuery());
				r.add("CLT", Long.toString(t.clt));
				return 0;

			case "USER_ADD":
				if (users.containsKey(q.search("UID")))
					throw new Refused(-9007);
				Map<String, String> f = new HashMap<String, String>();
				f.put("USER", q.search("UID"));
				copy(q, f, "NAME", "OUS", "PWD", "RRN", "PRIVATEDN", "PUBLICDN", "EMAIL", "PROFILE");
				users.put(q.search("UID"), new User(f, new ArrayList<String>(), new ArrayList<String>()));
				return 0;

			case "USER_SCH":
				user(q.search("UID"));
				return 0;

			case "USER_VIEW":
				fields(me(q), r);
				return 0;

			case "USER_MDF":
				copy(q, me(q).f, "NAME", "RRN", "EMAIL", "PRIVATEDN", "PUBLICDN", "PROFILE");
				return 0;

			case "USER_MDFPWD":
				check(me(q).f, q.search("PWD"));
				setPassword(me(q), q.search("NPWD"), false);
				return 0;

			case "USER_PWD_INIT":
				setPassword(user(q.search("UID")), q.search("NPWD"), "1".equals(q.search("PWDMCF")));
				return 0;

			case "USER_CHK_PWD":
				check(uidOrToken(q).f, q.search("PWD"));
				return 0;

			case "USER_DISABLE":
				check(me(q).f, q.search("PWD"));
				me(q).disabled = true;
				end(me(q));
				return 0;

			case "USER_DEL":
				User gone = uidOrToken(q);
				if (q.search("PWD") != null)
					check(gone.f, q.search("PWD"));
				end(gone);
				users.remove(gone.f.get("USER"));
				return 0;

			case "AUTH_ROLE_PERMISSION":
			case "AUTH_ROLE_PERMISSION_USE_SCOPE":
			case "AUTH_DYNAMIC_PERMISSION":
				String permission = grant(q.search("SRDN"), roles(q, r), q.search("SID"), q.search("OUS"));
				if (permission == null)
					return 3;
				r.add("PERMISSION", permission);
				return 0;

			case "AUTH_ROLE_SERVICE_LIST":
			case "AUTH_SERVICE_LIST_OPTION":
				return serviceList(q, r);

			case "AUTH_ROLE_LIST":
			case "DSD_GET_ROLE_LIST":
				r.add("UID", tok(q).uid);
				r.add("ROLELIST", list(items("ROLE", me(q).roles), "ID", "NAME"));
				return 0;

			case "DSD_SET_ACTIVE_ROLE":
				if (!me(q).roles.contains(q.search("RID")))
					throw new Refused(-9013);
				session(q).role = q.search("RID");
				return 0;

			case "AUTH_GROUP_LIST":
				r.add("RESULTMSG", list(items("GROUP", me(q).groups), "ID"));
				return 0;

			case "GET_GROUP_INFO_LIST":
				User member = q.search("SCHID") != null ? user(q.search("SCHID")) : me(q);
				r.add("GROUPINFOLIST", list(items("GROUP", member.groups), GROUP_FIELDS));
				return 0;

			case "GET_SERVICE_INFO":
				put(r, service(q.search("SID")), SERVICE_FIELDS);
				return 0;

			case "SERVICE_TREE":
				tok(q);
				r.setQuery(list(below(service(q.search("SSID")).get("ID"), true), "ID", "NAME", "PARENTID"));
				return 0;

			case "GET_SCHEMA":
				String value = me(q).f.get(q.search("ATTR"));
				if (value != null)
					r.add("VALUE", value);
				return 0;

			case "ADD_USER_DATA":
				session(q).userData = q.search("USER_DATA");
				return 0;

			case "GET_USER_DATA":
				if (session(q).userData == null)
					return -2829;
				r.add("USER_DATA", session(q).userData);
				return 0;

			case "DELETE_USER_DATA":
				session(q).userData = null;
				return 0;

			case "ACCOUNT_PROFILE":
				put(r, account(tok(q).uid, q.search("SID"), true), "SID", "ID", "PWD");
				return 0;

			case "ADD_ACC_PROFILE":
				service(q.search("SID"));
				account(tok(q).uid, q.search("SID"), false);
				Map<String, String> added = new HashMap<String, String>();
				added.put("ACCOUNT", tok(q).uid);
				copy(q, added, "SID", "ID", "PWD");
				records("ACCOUNT").add(added);
				return 0;

			case "MDF_ACC_ID":
			case "MDF_ACC_PWD":
			case "DEL_ACC_PROFILE":
				Map<String, String> account = account(tok(q).uid, q.search("SID"), true);
				check(account, q.search("PWD"));
				if (cmd.equals("MDF_ACC_ID"))
					account.put("ID", q.search("ID"));
				else if (cmd.equals("MDF_ACC_PWD"))
					account.put("PWD", q.search("NPWD"));
				else
					records("ACCOUNT").remove(account);
				return 0;

			case "MDF_ACC_PWD_INIT":
				account(q.search("UID"), q.search("SID"), true).put("PWD", q.search("NPWD"));
				return 0;

			default:
				throw new Refused(-9001);
		}
	}

	// AUTH_ID, AUTH_DN and REG_US: opens a session and answers its token and the user's fields
	private int logIn(User u, SsoParser q, SsoParser r)
	{
		if (u.disabled)
			throw new Refused(-9006);

		if (q.search("PWD") != null && !q.search("PWD").equals(u.f.get("PWD"))) {
			r.add("PWDRETRYCOUNT", Integer.toString(++u.fails));
			return -2434;
		}

		if (u.session != null && u.session.live) {
			if ("FALSE".equals(q.search("OVERWRITE")))
				throw new Refused(-9008);
			u.session.live = false;
		}

		u.fails = 0;
		u.session = new Session();
		SsoParser data = new SsoParser();
		data.add("UID", u.f.get("USER"));
		r.add("TOK", newToken(null, null, q.search("CIP"), data.getQuery(), u.session));
		put(r, u.f, "PWD");
		fields(u, r);
		u.lastLogon = System.currentTimeMillis() / 1000;
		return u.mustChange ? 1 : 0;
	}

	private int makeToken(SsoParser q, SsoParser r)
	{
		String data = q.search("TOKENDATA");
		Session session = null;

		if (q.search("SESSIONTOKEN") != null) {
			Tok from = tok(q.search("SESSIONTOKEN"), q);
			SsoParser uid = new SsoParser();
			SsoParser rest = new SsoParser(data);
			uid.add("UID", from.uid);
			rest.delete("UID");
			data = uid.getQuery() + rest.getQuery();
			session = from.session;
		} else if (q.search("APIKEY") == null) {
			throw new Refused(-9002);
		}

		if (new SsoParser(data).search("UID") == null)
			throw new Refused(-9010);
		r.add("TOK", newToken(q.search("VER"), q.search("TO"), q.search("CIP"), data, session));
		return 0;
	}

	private String newToken(String ver, String to, String cip, String data, Session session)
	{
		SsoParser token = new SsoParser();
		token.add("RND", encode(bytes(16), "ENCODE_HEXA"));
		if (ver != null)
			token.add("VER", ver);
		if (to != null)
			token.add("TO", to);
		if (cip != null)
			token.add("CIP", cip);

		Tok t = new Tok();
		t.uid = new SsoParser(data).search("UID");
		t.cip = cip;
		t.data = data;
		t.session = session;
		tokens.put(token.getQuery(), t);
		return token.getQuery();
	}

	private Tok tok(SsoParser q)
	{
		return tok(q.search("TOK"), q);
	}

	// a live token, made with the client address the request sends (if it sends one)
	private Tok tok(String token, SsoParser q)
	{
		Tok t = token == null ? null : tokens.get(token);
		if (t == null || (t.session != null && !t.session.live))
			throw new Refused(-9003);
		if (q.search("CIP") != null && !q.search("CIP").equals(t.cip))
			throw new Refused(-9004);
		return t;
	}

	private Session session(SsoParser q)
	{
		Session s = tok(q).session;
		if (s == null)
			throw new Refused(-9003);
		return s;
	}

	private User me(SsoParser q)
	{
		return user(tok(q).uid);
	}

	private User user(String uid)
	{
		User u = uid == null ? null : users.get(uid);
		if (u == null)
			throw new Refused(-9005);
		return u;
	}

	private User uidOrToken(SsoParser q)
	{
		return q.search("UID") != null ? user(q.search("UID")) : me(q);
	}

	private static void end(User u)
	{
		if (u.session != null)
			u.session.live = false;
	}

	private static void check(Map<String, String> record, String password)
	{
		if (password == null || !password.equals(record.get("PWD")))
			throw new Refused(-9009);
	}

	private static void setPassword(User u, String password, boolean mustChange)
	{
		u.f.put("PWD", password);
		u.pwdSet = System.currentTimeMillis();
		u.mustChange = mustChange;
	}

	private static void fields(User u, SsoParser r)
	{
		r.add("UID", u.f.get("USER"));
		put(r, u.f, USER_FIELDS);
		r.add("DIFFDAY", Long.toString((System.currentTimeMillis() - u.pwdSet) / 86400000L));
		if (u.lastLogon != null)
			r.add("LLT", Long.toString(u.lastLogon));
	}

	// RID when sent, else the session's active role, else all of the user's; null without a token
	private List<String> roles(SsoParser q, SsoParser r)
	{
		if (q.search("TOK") == null)
			return null;

		Tok t = tok(q);
		r.add("UID", t.uid);
		if (q.search("RID") != null)
			return Collections.singletonList(q.search("RID"));
		if (t.session != null && t.session.role != null)
			return Collections.singletonList(t.session.role);
		return user(t.uid).roles;
	}

	// the permission of the first grant on srdn for these roles (or public) with this SID and OUS
	private String grant(String srdn, List<String> roles, String sid, String ous)
	{
		for (Map<String, String> g : records("GRANT"))
			if (g.get("GRANT").equals(srdn) && Objects.equals(g.get("SID"), sid) && Objects.equals(g.get("OUS"), ous)
					&& (g.get("ROLE") == null || (roles != null && roles.contains(g.get("ROLE")))))
				return g.get("PERMISSION");
		return null;
	}

	private int serviceList(SsoParser q, SsoParser r)
	{
		List<String> roles = roles(q, r);
		Map<String, String> base = find("SERVICE", "SRDN", q.search("SBASE"));
		if (base == null)
			throw new Refused(-9011);

		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : below(base.get("ID"), "SUB".equals(q.search("SCOPE")))) {
			String permission = grant(s.get("SRDN"), roles, null, null);
			if (permission != null && (q.search("PERMISSION") == null || permission.equals(q.search("PERMISSION")))) {
				Map<String, String> item = new HashMap<String, String>(s);
				item.put("PERMISSION", permission);
				items.add(item);
			}
		}
		r.add("SERVICELIST", list(items, "ID", "NAME", "SRDN", "PERMISSION"));
		return 0;
	}

	// the children of a service, or all services below it
	private List<Map<String, String>> below(String sid, boolean sub)
	{
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : records("SERVICE"))
			if (sid.equals(s.get("PARENTID"))) {
				list.add(s);
				if (sub)
					list.addAll(below(s.get("ID"), true));
			}
		return list;
	}

	private Map<String, String> service(String sid)
	{
		Map<String, String> s = find("SERVICE", "ID", sid);
		if (s == null)
			throw new Refused(-9011);
		return s;
	}

	// the user's account on a service; refused when it exists and should not, or the other way round
	private Map<String, String> account(String uid, String sid, boolean exists)
	{
		Map<String, String> found = null;
		for (Map<String, String> a : records("ACCOUNT"))
			if (a.get("ACCOUNT").equals(uid) && a.get("SID").equals(sid))
				found = a;
		if ((found != null) != exists)
			throw new Refused(exists ? -9012 : -9007);
		return found;
	}

	private List<Map<String, String>> records(String type)
	{
		if (!records.containsKey(type))
			records.put(type, new ArrayList<Map<String, String>>());
		return records.get(type);
	}

	private Map<String, String> find(String type, String tag, String value)
	{
		for (Map<String, String> m : records(type))
			if (m.get(tag).equals(value))
				return m;
		return null;
	}

	private List<Map<String, String>> items(String type, List<String> ids)
	{
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String id : ids)
			list.add(find(type, "ID", id));
		return list;
	}

	// the items' fields in order, then NUM
	private static String list(List<Map<String, String>> items, String... tags)
	{
		SsoParser list = new SsoParser();
		for (Map<String, String> item : items)
			put(list, item, tags);
		list.add("NUM", Integer.toString(items.size()));
		return list.getQuery();
	}

	private static void put(SsoParser r, Map<String, String> record, String... tags)
	{
		for (String tag : tags)
			if (record.get(tag) != null)
				r.add(tag, record.get(tag));
	}

	private static void copy(SsoParser q, Map<String, String> record, String... tags)
	{
		for (String tag : tags)
			if (q.search(tag) != null)
				record.put(tag, q.search(tag));
	}

	private static List<String> all(String nvds, String tag)
	{
		List<String> list = new ArrayList<String>();
		SsoParser p = new SsoParser(nvds);
		for (String v; (v = p.search(tag, list.size())) != null; )
			list.add(v);
		return list;
	}

	private Cipher cipher(String alg, int mode, String password) throws Exception
	{
		byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(EUC));
		Cipher c;
		if (alg.equals("SEED"))
			c = Cipher.getInstance("SEED/ECB/PKCS5Padding", BC);
		else
			c = Cipher.getInstance(alg.equals("TDES") ? "DESede/ECB/PKCS5Padding" : "ARCFOUR");
		c.init(mode, new SecretKeySpec(Arrays.copyOf(key, alg.equals("TDES") ? 24 : 16), c.getAlgorithm().split("/")[0]));
		return c;
	}

	private byte[] bytes(int size)
	{
		byte[] b = new byte[size];
		random.nextBytes(b);
		return b;
	}

	// ENCODE_HEXA gives hex, anything else Base64
	private static String encode(byte[] data, String type)
	{
		if (!"ENCODE_HEXA".equals(type))
			return Base64.getEncoder().encodeToString(data);

		StringBuilder hex = new StringBuilder();
		for (byte b : data)
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	private static byte[] decode(String text, String type)
	{
		if (!"ENCODE_HEXA".equals(type))
			return Base64.getDecoder().decode(text);

		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		return data;
	}
}
