// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
// It holds the whole stand-in game world, which the example and the tests lay out.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.widgets.Tab;

/**
 * A class with public fields, whereas RuneLite's Client is an interface that reads the running
 * game.
 */
public class Client
{
	public final Player localPlayer = new Player(new WorldPoint(0, 0, 0));
	public final List<TileObject> tileObjects = new ArrayList<>();
	public final List<TileItem> tileItems = new ArrayList<>();
	/** At most 28 items, one a slot. */
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public boolean runEnabled;
	public int runEnergy = 100;
	public Tab openTab = Tab.INVENTORY;
	public boolean productionOpen;
	/** Every action taken in the world, one line each, in order. */
	public final List<String> actions = new ArrayList<>();

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	/** Prints and records one action. */
	public void act(String line)
	{
		System.out.println("  action: " + line);
		actions.add(line);
	}
}
