/*
 * Runs permission, service-list, role, group, service-tree and schema queries as alice and bob,
 * and checks the answers against the server's data. Most lists come back as NVDS strings, read
 * with SsoParser; ids() checks each list's NUM against the items it actually holds.
 */
package CytaTo;

import static CytaTo.StandIn.CIP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

/** Jobs 13 to 16, 18 and 20: permissions, services, roles, groups and schema attributes. */
public class SsoDirectoryTest
{
	@ClassRule
	public static StandIn standIn = new StandIn();

	@Test
	public void permissions()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		// After a permission query, getValueUserID gives the token's user, so the query also loads
		// that user.
		assertEquals("3", sso.getRolePermission("ou=mail,ou=portal", alice, CIP));
		assertEquals("alice", sso.getValueUserID());
		assertEquals("5", sso.getRolePermission("ou=mail,ou=portal", "S010", alice, CIP));
		assertEquals("6", sso.getDynamicPermission("ou=mail,ou=portal", alice, CIP, "ORG01"));
		// ORG02 yields null with code 3, a status rather than an error code.
		assertNull(sso.getDynamicPermission("ou=mail,ou=portal", alice, CIP, "ORG02"));
		assertEquals(3, sso.getLastError());
		assertEquals("1", sso.getRolePermission("ou=board,ou=portal", alice, CIP));
		// Naming role R02 gives 7, where the same service gives 1 without it.
		assertEquals("7", sso.getDSDRolePermission("ou=board,ou=portal", alice, CIP, "R02"));

		assertEquals("1", sso.getPermission("ou=portal"));
		assertNull(sso.getPermission("ou=mail,ou=portal"));
		assertEquals(3, sso.getLastError());

		String bob = sso.authDN("cn=bob,ou=people,o=sample", true, CIP).getToken();
		assertNull(sso.getRolePermission("ou=admin,ou=portal", bob, CIP));
		assertEquals(3, sso.getLastError());
		// For this status code the message carries no method name, unlike error messages such as
		// "Log ID is null, log()".
		assertEquals("No permission", sso.getLastErrorMsg());
	}

	@Test
	public void serviceLists()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		// Scope ONE lists only the services directly under ou=portal. SUB adds S011 and S021, and
		// the scope is matched in any case ("one", "ONE").
		assertEquals(Arrays.asList("S030", "S010", "S020"), ids(sso.getRoleServiceList("ou=portal", "one", alice, CIP)));
		assertEquals(Arrays.asList("S030", "S010", "S011", "S020", "S021"), ids(sso.getServiceList("ou=portal", "SUB", alice, null, CIP)));
		// Passing permission "3" keeps only S010 and S011.
		assertEquals(Arrays.asList("S010", "S011"), ids(sso.getServiceList("ou=portal", "SUB", alice, "3", CIP)));
		assertEquals(Arrays.asList("S030", "S010", "S020"), ids(sso.getServiceListOption("ou=portal", "ONE", alice, null, CIP, 1)));
		assertEquals(Arrays.asList("S030", "S020", "S021"), ids(sso.getDSDRoleServiceList("ou=portal", "SUB", alice, CIP, "R02")));
		assertEquals(Arrays.asList("S010", "S020", "S030"), ids(sso.getServiceList_OrderByID("ou=portal", "ONE", alice, null, CIP)));
		// In ID order, index 2 is S030, whose name is Admin.
		assertEquals("Admin", new SsoParser(sso.getServiceList_OrderByID("ou=portal", "ONE", alice, null, CIP)).search("NAME", 2));
		assertEquals(Arrays.asList("S020"), ids(sso.getServiceList("ou=portal", "ONE")));

		// "ALL" is neither ONE nor SUB, so the list is null with -764.
		assertNull(sso.getRoleServiceList("ou=portal", "ALL", alice, CIP));
		assertEquals(-764, sso.getLastError());
	}

	@Test
	public void roles()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		SsoParser roles = new SsoParser(sso.getRoleList(alice, CIP));
		assertEquals("R01", roles.search("ID"));
		assertEquals("Manager", roles.search("NAME", 1));
		assertEquals("2", roles.search("NUM"));
		// For alice, the DSD role list is exactly the same string as the plain role list.
		assertEquals(roles.getQuery(), sso.getDSDRoleList(alice, CIP));

		assertEquals(0, sso.setActiveRole(alice, "R02"));
		// After setActiveRole picks R02, the plain permission query gives 7 instead of 1.
		assertEquals("7", sso.getRolePermission("ou=board,ou=portal", alice, CIP));
		String bob = sso.authDN("cn=bob,ou=people,o=sample", true, CIP).getToken();
		assertEquals(-9013, sso.setActiveRole(bob, "R02"));
	}

	@Test
	public void groups()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		assertEquals(Arrays.asList("G01", "G02"), ids(sso.getGroupIDList(alice, CIP)));

		SsoGroup[] groups = sso.getGroupInfoList(alice, CIP);
		assertEquals(2, groups.length);
		assertEquals("G02", groups[1].getId());
		assertEquals("Operators", groups[1].getName());
		assertEquals("carol", groups[1].getModifier());
		assertEquals("Operations team", groups[1].getInfo());
		assertEquals(1420156800L, groups[1].getCreate_time());
		assertEquals(1430092800L, groups[1].getModify_time());

		groups = sso.getGroupInfoListByUid("bob");
		assertEquals(1, groups.length);
		assertEquals("G02", groups[0].getId());
		// An unknown user gives null, not an empty array.
		assertNull(sso.getGroupInfoListByUid("nobody"));
	}

	@Test
	public void serviceTreeAndInfo()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		// S010's tree holds its one child, S011, with PARENTID S010 and NUM 1.
		SsoParser tree = new SsoParser(sso.getServiceTree(alice, "S010", CIP));
		assertEquals("S011", tree.search("ID"));
		assertEquals("S010", tree.search("PARENTID"));
		assertEquals("1", tree.search("NUM"));
		assertEquals(Arrays.asList("S030", "S010", "S011", "S020", "S021"), ids(sso.getServiceTree(alice, "S001")));

		SsoService service = sso.getServiceInfo("S011", alice);
		assertEquals("Webmail", service.getName());
		assertEquals("S010", service.getParent_id());
		// The path joins the service IDs from the root down with dots.
		assertEquals("S001.S010.S011", service.getPath_id());
		assertEquals(3, service.getType());
		assertEquals(1420329600L, service.getCreate_time());
		// An unknown service gives null, with server code -9011.
		assertNull(sso.getServiceInfo("S999"));
		assertEquals(-9011, sso.getLastError());
	}

	@Test
	public void schemaAttributes()
	{
		SSO sso = standIn.client();
		String alice = standIn.logIn(sso);
		assertEquals("ORG01", sso.getSchemaOrgID(alice));
		assertEquals("developer", sso.getSchemaData(alice, "PROFILE", CIP));
		// An attribute without a value gives "" rather than null.
		assertEquals("", sso.getSchemaData(alice, "mobile"));
	}

	// the IDs of a list's items, checked against its NUM
	private static List<String> ids(String list)
	{
		SsoParser parser = new SsoParser(list);
		List<String> ids = new ArrayList<String>();
		// The loop asks for ID at index 0, 1, ... until the answer is null, using the list's size
		// as the next index.
		for (String id; (id = parser.search("ID", ids.size())) != null; )
			ids.add(id);
		// A list whose NUM disagrees with the IDs it holds fails here.
		assertEquals(Integer.toString(ids.size()), parser.search("NUM"));
		return ids;
	}
}
