package CytaTo;

/**
 * This class is a class that has service information.
 *
 */
public class SsoService
{
	/**
	 * A plain holder: the setters store values as given, with no checks, so a field not set stays
	 * null or 0.
	 */
	private String id;
	private String name;
	private String creator;
	private String modifier;
	private String profile;
	private String info;
	/**
	 * parent_id is the direct parent only. path_id joins the IDs from the top down with dots, e.g.
	 * S001.S010.S011 for S011, whose parent is S010.
	 */
	private String parent_id;
	private String path_id;
	/**
	 * Kept as the number given, e.g. 3 for S011 in the tests; no set of values is checked here.
	 */
	private int type;
	/**
	 * Ten-digit values such as 1420329600 in the tests, like the group times.
	 */
	private long create_time;
	private long modify_time;

    /**
     * Set the service ID.
     *
     * @param   input   Service ID
     */
	public void setId(String input)
	{
		id = input;
	}

    /**
     * Set the service name.
     *
     * @param   input   Service name
     */
	public void setName(String input)
	{
		name = input;
	}

    /**
     * Set the creator of the service.
     *
     * @param   input   Creator of the service
     */
	public void setCreator(String input)
	{
		creator = input;
	}

    /**
     * Set the last modifier of the service.
     *
     * @param   input   Last modifier of the service
     */
	public void setModifier(String input)
	{
		modifier = input;
	}

    /**
     * Set the service profile.
     *
     * @param   input   Service profile
     */
	public void setProfile(String input)
	{
		profile = input;
	}

    /**
     * Set the service information.
     *
     * @param   input   Service information
     */
	public void setInfo(String input)
	{
		info = input;
	}

    /**
     * Set the parent service ID.
     *
     * @param   input   Parent service ID
     */
	public void setParent_id(String input)
	{
		parent_id = input;
	}

    /**
     * Set the path ID of the service.
     *
     * @param   input   Path ID of the service
     */
	public void setPath_id(String input)
	{
		path_id = input;
	}

    /**
     * Set the service type.
     *
     * @param   input   Service type
     */
	public void setType(int input)
	{
		type = input;
	}

    /**
     * Set the creation time of the service.
     *
     * @param   input   Creation time of the service
     */
	public void setCreate_time(long input)
	{
		create_time = input;
	}

    /**
     * Set the modification time of the service.
     *
     * @param   input   Modification time of the service
     */
	public void setModify_time(long input)
	{
		modify_time = input;
	}

    /**
     * Get the service ID.
     *
     * @return  Service ID
     */
	public String getId()
	{
		return id;
	}

    /**
     * Get the service name.
     *
     * @return  Service name
     */
	public String getName()
	{
		return name;
	}

    /**
     * Get the creator of the service.
     *
     * @return  Creator of the service
     */
	public String getCreator()
	{
		return creator;
	}

    /**
     * Get the last modifier of the service.
     *
     * @return  Last modifier of the service
     */
	public String getModifier()
	{
		return modifier;
	}

    /**
     * Get the service profile.
     *
     * @return  Service profile
     */
	public String getProfile()
	{
		return profile;
	}

    /**
     * Get the service information.
     *
     * @return  Service information
     */
	public String getInfo()
	{
		return info;
	}

    /**
     * Get the parent service ID.
     *
     * @return  Parent service ID
     */
	public String getParent_id()
	{
		return parent_id;
	}

    /**
     * Get the path ID of the service.
     *
     * @return  Path ID of the service
     */
	public String getPath_id()
	{
		return path_id;
	}

    /**
     * Get the service type.
     *
     * @return  Service type
     */
	public int getType()
	{
		return type;
	}

    /**
     * Get the creation time of the service.
     *
     * @return  Creation time of the service
     */
	public long getCreate_time()
	{
		return create_time;
	}

    /**
     * Get the modification time of the service.
     *
     * @return  Modification time of the service
     */
	public long getModify_time()
	{
		return modify_time;
	}
}
