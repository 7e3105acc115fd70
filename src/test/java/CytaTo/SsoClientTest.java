/*
 * Checks how the client is pointed at the server: config-file keys, system properties, per-object
 * setters and the highest port number. Also checks that error codes and messages are kept until
 * read once and are printed. SsoConfig is shared by all clients, so one test's changes would reach
 * the others; restore() undoes them after each test.
 */
package CytaTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssostub.SsoServerStub;

/** Job 1: configuring the client; job 21: errors and versions. */
public class SsoClientTest
{
	/**
	 * One server runs for every test in the class.
	 */
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void restore()
	{
		System.clearProperty("sso.host");
		System.clearProperty("sso.port");
		// Rereading sso.conf with enForce true puts host and port back for later tests.
		new SsoConfig("sso.conf", true);
	}

	@Test
	public void configFileKeysMatchInAnyCaseSkippingCommentsAndKeysWithoutValue() throws IOException
	{
		File file = folder.newFile("test.conf");
		// The key in "apikey" has no value and is skipped, so KEY1 stays. Only the word after
		// PORTNUMBER counts, and "more" is ignored; the commented line and the unknown key change
		// nothing.
		write(file, "HostName sso.example\n# PortNumber 1\nApiKey KEY1\napikey\nPORTNUMBER 7123 more\n"
			+ "ServerID SRV\nTokenVersion 21\nAppendMode FALSE\nDebugLevel 2\nunknown x\n");
		SsoConfig config = new SsoConfig(file.getPath(), true);
		assertEquals("sso.example", config.getHostName());
		assertEquals(7123, config.getPortNumber());
		assertEquals("KEY1", config.getApiKey());
		assertEquals("SRV", config.getServerID());
		assertEquals("21", config.getTokenVersion());
		assertFalse(config.getAppendMode());
		assertEquals(2, config.getDebugLevel());

		// read once, unless enForce
		write(file, "hostname other\n");
		// With enForce false, a file already read is not read again, so the host is unchanged.
		config.initConfigFile(file.getPath(), false);
		assertEquals("sso.example", config.getHostName());
		// A new SsoConfig made with true rereads the file, and the old object sees "other" because
		// the configuration is shared.
		new SsoConfig(file.getPath(), true);
		assertEquals("other", config.getHostName());
	}

	@Test
	public void systemPropertiesSetHostAndPort()
	{
		System.setProperty("sso.host", "sso.local");
		System.setProperty("sso.port", "7444");
		SsoConfig config = new SsoConfig();
		assertEquals("sso.local", config.getHostName());
		assertEquals(7444, config.getPortNumber());
	}

	@Test
	public void setConfigAndSettersPointTheClientAtTheServer()
	{
		SSO sso = new SSO();
		sso.setConfig("sso.conf", true);
		sso.setPortNumber(1);
		assertEquals(-335, sso.rand());

		sso.setHostName("localhost");
		sso.setPortNumber(standIn.server.getPort());
		sso.setCharacterSet("euc_kr");
		assertTrue(sso.rand() >= 0);
	}

	@Test
	public void port65535IsAccepted() throws IOException
	{
		SsoServerStub high;
		try {
			// If port 65535 can't be bound, the test is skipped, not failed.
			high = StandIn.start(65535, standIn.log);
		} catch (BindException e) {
			Assume.assumeNoException(e);
			return;
		}
		try {
			SSO sso = standIn.client();
			sso.setPortNumber(65535);
			assertTrue(sso.rand() >= 0);
		} finally {
			high.close();
		}
	}

	@Test
	public void harmlessMistakesGiveTheirCodeAndMessageAndArePrinted()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Errors are also printed, so stdout is captured to check the printed line afterwards.
		System.setOut(new PrintStream(printed, true));
		try {
			SSO sso = new SSO();
			assertEquals(-221, sso.log(null, "x"));
			assertEquals(-221, sso.getLastError());
			// Reading the last error clears it, so a second read gives 0; likewise the message
			// becomes null.
			assertEquals(0, sso.getLastError());
			assertEquals("Log ID is null, log()", sso.getLastErrorMsg());
			assertNull(sso.getLastErrorMsg());

			assertEquals(-234, sso.putValue("uid", "x"));
			assertEquals(-234, sso.putValue("ver", "x"));
			assertNull(sso.getAllValues());
			assertEquals("Tag name is reserved, putValue(), tagName=VER", sso.getLastErrorMsg());

			assertEquals("1.2.9150422", sso.getVersionFullString());
			sso.printVersion();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("] 4,-221,Log ID is null, log()"));
		assertTrue(printed.toString().contains("SsoConst    Class Version : " + SsoConst.version));
		// -9999 is unlisted, so it gets the default message.
		assertEquals("Error code from the SSO server", SsoConst.returnToString(-9999));
	}

	private static void write(File file, String text) throws IOException
	{
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
