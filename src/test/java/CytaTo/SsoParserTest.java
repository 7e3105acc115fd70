/*
 * Builds and reads NVDS strings with SsoParser, in which each field is TAG-value* with escaping.
 * Covers index lookups, how malformed input is handled, and conversion to and from Hashtable.
 */
package CytaTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;

import org.junit.Test;

/** Job 22: NVDS strings. */
public class SsoParserTest
{
	@Test
	public void addUpdateDeleteAndSearchWithIndex()
	{
		SsoParser p = new SsoParser();
		p.add("A", "1-2*3%");
		p.add("B", "x");
		p.add("A", "second");
		// "-", "*" and "%" in values are escaped as %2D, %2A and %25; a repeated tag adds a field
		// instead of replacing one.
		assertEquals("A-1%2D2%2A3%25*B-x*A-second*", p.getQuery());
		assertEquals("1-2*3%", p.find("A"));
		assertEquals("second", p.search("A", 1));
		assertNull(p.search("A", 2));
		assertNull(p.search("C"));

		// update changes every field of the tag and returns the count, 2 here, or 0 if the tag is
		// absent. delete removes them all, returning 0, or -1 if none remain.
		assertEquals(2, p.update("A", "new"));
		assertEquals("new", p.find("A", 1));
		assertEquals(0, p.update("C", "x"));
		assertEquals(0, p.delete("A"));
		assertEquals(-1, p.delete("A"));
		assertEquals("B-x*", p.getQuery());
	}

	@Test
	public void getIndexCountsOnlyFieldsOfTheTagAndMatchesEncodedValues()
	{
		SsoParser p = new SsoParser("A-x*B-a%2Db*A-a%2Db*A-50%25*");
		assertEquals(0, p.getIndex("A", "x"));
		// Indexes count only A fields: "a-b" is the third field but the second A, so it gets 1.
		assertEquals(1, p.getIndex("A", "a-b"));
		assertEquals(2, p.getIndex("A", "50%"));
		assertEquals(-1, p.getIndex("A", "y"));
	}

	@Test
	public void setQueryRefusesAMalformedString()
	{
		assertEquals("a-1*b-*", new SsoParser("a-1*b-*").getQuery());
		// A last field without "*", or a field without "-", makes the whole string rejected and
		// empty; an empty value such as "b-" is allowed and reads as "".
		assertEquals("", new SsoParser("a-1*b").getQuery());
		assertEquals("", new SsoParser("a1*").getQuery());
		assertEquals("", new SsoParser(null).getQuery());
		assertEquals("", new SsoParser("a-1*b-*").search("b"));
	}

	@Test
	public void hashtablesLeaveOutUidAndRoundTrip()
	{
		// Both UID and the empty C are left out, so two entries remain.
		Hashtable<?, ?> table = SsoParser.getHashtable("UID-u1*A-1%2D2*B-x*C-*");
		assertEquals(2, table.size());
		assertEquals("1-2", table.get("A"));
		assertFalse(table.containsKey("UID"));
		assertEquals(table, SsoParser.getHashtable(SsoParser.putHashtable(table)));

		Hashtable<String, String> padded = new Hashtable<String, String>();
		padded.put(" C ", " v");
		// The key is trimmed, but the value keeps its leading space.
		assertEquals("C- v*", SsoParser.putHashtable(padded));
	}
}
