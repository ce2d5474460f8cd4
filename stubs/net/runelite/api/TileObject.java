// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** An object on one tile (a tree, say), with the actions a click may take on it. */
public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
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

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public boolean hasAction(Predicate<String> predicate)
	{
		return actions.stream().anyMatch(predicate);
	}

	public void interact(String action)
	{
		interact(hasAction(action));
	}

	public void interact(Predicate<String> predicate)
	{
		interact(hasAction(predicate));
	}

	/**
	 * Records a line only, where the client's interact sends a menu action to the game.
	 */
	private void interact(boolean known)
	{
		Static.getClient().act("interact " + name + (known ? "" : ": it has no such action, nothing done"));
	}
}
