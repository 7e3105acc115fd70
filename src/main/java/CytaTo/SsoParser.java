package CytaTo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class is NVDS parser.
 *
 */
public class SsoParser
{
	/** SsoParser Version */
	public static final String version = "1.0.0";

	private String query;

	/**
	 * Constructor of the Parser class.
	 */
	public SsoParser()
	{
		// Starts with an empty NVDS string, so add can be called straight away.
		resetQuery();
	}

	/**
	 * Constructor of the Parser class.
	 * @param	query	NVDS string
	 */
	public SsoParser(String query)
	{
		setQuery(query);
	}

	/**
	 * Adds a field to an NVDS string.
	 *
	 * @param	tag		Tag name to add
	 * @param	value	Tag value to add
	 */
	public void add(String tag, String value)
	{
		// Each field is written as name-value*, e.g. add("a-b", "1") appends "a%2Db-1*".
		String addField = encode(tag) + "-" + encode(value) + "*";

		query = query + addField;
	}

	/**
	 * Updates a particular field(if such field exits) of an NVDS string.
	 *
	 * @param	tag		Tag name to be update
	 * @param	value	Update value
	 *
	 * @return  number of updated fields
	 */
	public int update(String tag, String value)
	{
		int updateCount = 0;
		String newQuery = "";
		StringTokenizer st = new StringTokenizer(query, "*");
		String field;
		String name;
		// Tags are matched in encoded form, so the caller passes the raw tag.
		tag = encode(tag);
		value = encode(value);

		while(true)
		{
			if( st.hasMoreTokens() == false )
				break;

			field = st.nextToken();
			StringTokenizer stt = new StringTokenizer(field, "-");

			if(stt.hasMoreTokens() == true)
				name = stt.nextToken();
			else
				name = null;

			// Every field with the tag is rewritten, not just the first; the count tells how many.
			if (name != null && name.equals(tag) == true)
			{
				newQuery = newQuery + name;
				newQuery = newQuery + "-";
				newQuery = newQuery + value;
				newQuery = newQuery + "*";
				updateCount++;
			} else {
				// Each untouched field gets a "*" appended again, so the trailing-"*" form is
				// kept.
				newQuery = newQuery + field;
				newQuery = newQuery + "*";
			}
		}

		query = newQuery;
		return updateCount;
	}

	/**
	 * Deletes a particular field of an NVDS string.
	 *
	 * @param	tag		Tag name to be delete
	 *
	 * @return  0 if any field was deleted, -1 otherwise
	 */
	public int delete(String tag)
	{
		String newQuery = "";
		StringTokenizer st = new StringTokenizer(query, "*");
		String field;
		String name;
		int retValue = -1;
		tag = encode(tag);


		while(true)
		{
			if( st.hasMoreTokens() == false )
				break;

			field = st.nextToken();
			StringTokenizer stt = new StringTokenizer(field, "-");

			if(stt.hasMoreTokens() == true)
				name = stt.nextToken();
			else
				name = null;

			// Every matching field is removed, not just the first.
			if (name != null && name.equals(tag) == true)
			{
				retValue = 0;
			} else {
				newQuery = newQuery + field;
				newQuery = newQuery + "*";
			}
		}

		query = newQuery;
		return retValue;
	}

	/**
	 * Find a particular field in an NVDS string.
	 *
	 * @param	tag		Tag name to find
	 * @return  tag value
	 */
	public String find(String tag)
	{
		// Same as search(tag, 0): the first field with this tag.
		return search(tag, 0);
	}

	/**
	 * Find a particular field in an NVDS string.
	 *
	 * @param	tag		Tag name to find
	 * @param	index	index
	 * @return  tag value
	 */
	public String find(String tag, int index)
	{
		return search(tag, index);
	}

	/**
	 * Find a particular field in an NVDS string.
	 *
	 * @param	tag		Tag name to find
	 * @return  tag value
	 */
	public String search(String tag)
	{
		return search(tag, 0);
	}

	/**
	 * Find a particular field in an NVDS string.
	 *
	 * @param	tag		Tag name to find
	 * @param	index	index
	 * @return  tag value
	 */
	public String search(String tag, int index)
	{
		if(query == null) return null;

		StringTokenizer st = new StringTokenizer(query, "*");
		String field;
		String name;
		String value;
		int count = 0;
		tag = encode(tag);

		while(true)
		{
			if( st.hasMoreTokens() == false )
				return null;

			field = st.nextToken();
			StringTokenizer stt = new StringTokenizer(field, "-");

			if(stt.hasMoreTokens() == true)
				name = stt.nextToken();
			else
				name = null;

			if(stt.hasMoreTokens() == true)
				value = stt.nextToken();
			else
				value = null;

			if (name != null && name.equals(tag) == true)
			{
				if(count == index)
				{
					if(value == null) {
						// A field such as "tag-*" exists but has no value, so it gives "" instead
						// of null.
						return "";
					} else {
						return decode(value);
					}
				} else {
					// index counts only fields with this tag, e.g. index 1 is the second "tag-"
					// field.
					count++;
				}
			}
		}
	}

	/**
	 * Get the Index of a particular field in an NVDS string.
	 *
	 * @param	sTag		Tag name to find
	 * @param	sValue		Tag value to find
	 * @return  Index
	 */
	public int getIndex(String sTag, String sValue)
	{
		StringTokenizer st = new StringTokenizer(query, "*");
		String field;
		String name;
		String value;
		int count = 0;

		sTag = encode(sTag);
		sValue = encode(sValue);

		while (true)
		{
			if (st.hasMoreTokens() == false)
				return -1;

			field = st.nextToken();
			StringTokenizer stt = new StringTokenizer(field, "-");

			if (stt.hasMoreTokens() == true)
				name = stt.nextToken();
			else
				name = null;

			if (stt.hasMoreTokens() == true)
				value = stt.nextToken();
			else
				value = null;

			if (name != null && name.equals(sTag) == true) {
				// sValue is encoded as the stored value is.
				if ((value != null) && (value.equals(sValue) == true))
				{
					return count;
				}
				else
				{
					// The result is the position among fields with sTag, not among all fields.
					count++;
				}
			}
		}
	}

	/**
	 * Get NVDS String
	 *
	 * @return  NVDS String
	 */
	public String getQuery()
	{
		return query;
	}

	/**
	 * Set NVDS String
	 *
	 * @param	query	NVDS String
	 */
	public void setQuery(String query)
	{
		int next_index;
		int i;

		// A null query becomes an empty string, so later tokenizing never sees null.
		if( query == null )
		{
			resetQuery();
			return;
		}

		// every field must have the form name-value*
		for (i = 0; i < query.length(); )
		{
			next_index = query.indexOf("-", i);

			if (next_index < 0)
			{
				// A string that does not fit the form is discarded entirely, not partly kept.
				resetQuery();
				return;
			}

			i = next_index + 1;

			next_index = query.indexOf("*", i);

			if (next_index < 0)
			{
				resetQuery();
				return;
			}

			// Each pass takes one name-value* field; e.g. "a-1*b-2*" passes, "a-1*b" leaves an
			// empty query.
			i = next_index + 1;
		}

		this.query = query;
	}

	/**
	 * Reset NVDS String
	 *
	 * @return  Result code (always 0)
	 */
	public int resetQuery()
	{
		query = "";
		return 0;
	} 

	// Protected Member Functions

	/**
	 * Encodes a string.
	 * Escape character is %, and a character *, - is replaced.
	 *
	 * @param	sFrom	String before the encoding
	 * @return  String after encoding
	 */
	protected static String encode(String sFrom)
	{
		if(sFrom == null) return null;

		String sTemp = sFrom;

		// % is escaped first; doing it later would escape the % in %2A and %2D a second time.
		sTemp = replaceString(sTemp, "%", "%25");
		sTemp = replaceString(sTemp, "*", "%2A");
		sTemp = replaceString(sTemp, "-", "%2D");

		return sTemp;
	}

	/**
	 * Decodes a string.
	 * Escape character is %, and % and character *, - is replaced.
	 *
	 * @param	sFrom	String before the decoding
	 * @return  String after decoding
	 */
	protected static String decode(String sFrom)
	{
		if (sFrom == null) return null;

		String sTemp = sFrom;

		sTemp = replaceString(sTemp, "%2A", "*");
		sTemp = replaceString(sTemp, "%2D", "-");
		// % is restored last, so "%252A" decodes to "%2A" and not to "*".
		sTemp = replaceString(sTemp, "%25", "%");

		return sTemp;
	}

	/**
	 * Replaces an element of a string with another string.
	 *
	 * @param	sSource	String to be replaced
	 * @param	sFrom	String into which substitution occurs
	 * @param	sTo		Replacing String
	 * @return  String after replacement
	 */
	protected static String replaceString(String sSource, String sFrom, String sTo)
	{
		// An empty sFrom would make indexOf match at every position and never advance, so it gives
		// null.
		if( sSource == null || sFrom == null || sFrom.equals("") )
			return null;

		int nFindPos = 0;
		int nBeginPos = 0;
		StringBuffer sbResult = new StringBuffer();

		while (true)
		{
			nFindPos = sSource.indexOf(sFrom, nBeginPos);

			if (nFindPos >= 0)
			{
				sbResult.append( sSource.substring(nBeginPos, nFindPos) );

				// A null sTo deletes each match.
				if(sTo != null)
					sbResult.append(sTo);

				nBeginPos = nFindPos + sFrom.length();
			} else {
				break;
			}
		}
		sbResult.append( sSource.substring(nBeginPos) );

		return sbResult.toString();
	}

	/**
	 * Converts NVDS String into a Hashtable
	 * @param	nvds	NVDS String
	 * @return  Hashtable
	 */
	public static Hashtable getHashtable(String nvds)
	{
		Hashtable table = new Hashtable();

		if (nvds == null) return table;

		StringTokenizer st = new StringTokenizer(nvds, "*");
		while (st.hasMoreTokens())
		{
			String field = st.nextToken();
			StringTokenizer stt = new StringTokenizer(field, "-");
			String name;
			String value;

			if(stt.hasMoreTokens() == true)
				name = stt.nextToken();
			else
				name = null;

			if(stt.hasMoreTokens() == true)
				value = stt.nextToken();
			else
				value = null;

			if(name != null &&  value != null  )
			{
				// A field named "UID" is never copied into the table.
				if (name.equals("UID") == false)
				{
					// A later duplicate name replaces the earlier value in the table.
					table.put(decode(name), decode(value));
				}
			}
		}

		return table;
	}

	/**
	 * Converts Hashtable into a NVDS String
	 * @param	hashtable	Hashtable
	 * @return  NVDS String
	 */
	public static String putHashtable(Hashtable hashtable)
	{
		SsoParser parser = new SsoParser();
		Enumeration keys = hashtable.keys();
		Enumeration elements = hashtable.elements();

		// keys() and elements() are assumed to walk the same entries in the same order, so each
		// key pairs with its value.
		while (keys.hasMoreElements() && elements.hasMoreElements())
		{
			Object key = keys.nextElement();
			Object element = elements.nextElement();
			// Only the key is trimmed; the value is kept as is.
			String name = key.toString().trim();
			parser.add(name, element.toString());
		}

		return parser.getQuery();
	}

	/**
	 * Get the version of this class.
	 *
	 * @return	Version(Major_version.Minor_version.Revise_version)
	 */

	public String getVersion()
	{
		return SsoParser.version;
	}
}
