package CytaTo;

/**
 * This class is a class that has group information.
 *
 */
public class SsoGroup
{
	/**
	 * A plain holder: the setters store values as given, with no checks, so a field not set stays
	 * null or 0.
	 */
	private String id;
	private String name;
	private String creator;
	private String modifier;
	private String info;
	/**
	 * These hold ten-digit values such as 1420156800 in the tests. They are not the milliseconds
	 * that SsoAuthInfo's last log-on time is compared with.
	 */
	private long create_time;
	private long modify_time;

    /**
     * Set the group ID.
     *
     * @param   input   Group ID
     */
	public void setId(String input)
	{
		id = input;
	}

    /**
     * Set the group name.
     *
     * @param   input   Group name
     */
	public void setName(String input)
	{
		name = input;
	}

    /**
     * Set the creator of the group.
     *
     * @param   input   Creator of the group
     */
	public void setCreator(String input)
	{
		creator = input;
	}

    /**
     * Set the last modifier of the group.
     *
     * @param   input   Last modifier of the group
     */
	public void setModifier(String input)
	{
		modifier = input;
	}

    /**
     * Set the group information.
     *
     * @param   input   Group information
     */
	public void setInfo(String input)
	{
		info = input;
	}

    /**
     * Set the creation time of the group.
     *
     * @param   input   Creation time of the group
     */
	public void setCreate_time(long input)
	{
		create_time = input;
	}

    /**
     * Set the modification time of the group.
     *
     * @param   input   Modification time of the group
     */
	public void setModify_time(long input)
	{
		modify_time = input;
	}

    /**
     * Get the group ID.
     *
     * @return  Group ID
     */
	public String getId()
	{
		return id;
	}

    /**
     * Get the group name.
     *
     * @return  Group name
     */
	public String getName()
	{
		return name;
	}

    /**
     * Get the creator of the group.
     *
     * @return  Creator of the group
     */
	public String getCreator()
	{
		return creator;
	}

    /**
     * Get the last modifier of the group.
     *
     * @return  Last modifier of the group
     */
	public String getModifier()
	{
		return modifier;
	}

    /**
     * Get the group information.
     *
     * @return  Group information
     */
	public String getInfo()
	{
		return info;
	}

    /**
     * Get the creation time of the group.
     *
     * @return  Creation time of the group
     */
	public long getCreate_time()
	{
		return create_time;
	}

    /**
     * Get the modification time of the group.
     *
     * @return  Modification time of the group
     */
	public long getModify_time()
	{
		return modify_time;
	}
}
