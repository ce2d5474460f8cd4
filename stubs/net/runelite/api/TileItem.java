// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** An item lying on the ground. Taking it needs the game server, so a click is only recorded. */
public class TileItem implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/**
	 * Ignores the action name, where the client's interact picks that menu option.
	 */
	public void interact(String action)
	{
		Static.getClient().act("interact " + name);
	}
}
