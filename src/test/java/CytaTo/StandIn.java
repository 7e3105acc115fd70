package CytaTo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

import ssostub.SsoServerStub;

/**
 * Starts the SSO server stand-in on a free port for a test class and points clients at it.
 */
public class StandIn extends ExternalResource
{
	static final String CIP = "127.0.0.1";
	static final String OTHER_CIP = "127.0.0.2";

	SsoServerStub server;
	File log;

	@Override
	protected void before() throws IOException
	{
		log = File.createTempFile("sso-stub", ".log");
		// Port 0 makes the system pick a free port, so test classes don't collide. client() reads
		// the real port back.
		server = start(0, log);
	}

	@Override
	protected void after()
	{
		// A failed close is ignored so that the log file is still deleted.
		try {
			server.close();
		} catch (IOException e) {
		}
		log.delete();
	}

	static SsoServerStub start(int port, File log) throws IOException
	{
		SsoServerStub stub = new SsoServerStub(port, "stubs/sso-data.txt", log.getPath());
		Thread thread = new Thread(stub);
		// As a daemon, the accept loop never keeps the JVM alive after the tests.
		thread.setDaemon(true);
		thread.start();
		return stub;
	}

	/** A client with the sample configuration, talking to this stand-in. */
	SSO client()
	{
		// The port is known only after before(), so each client sets it again.
		new SsoConfig("sso.conf", true).setPortNumber(server.getPort());
		return new SSO();
	}

	/** Logs alice in from CIP and gives her session token. */
	String logIn(SSO sso)
	{
		return sso.authID("alice", "alice123", true, CIP).getToken();
	}

	String logText() throws IOException
	{
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}
}
