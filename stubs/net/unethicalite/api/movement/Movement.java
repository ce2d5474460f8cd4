// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/** Walking puts the player on the spot at once: the stand-in has no pathing. */
public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		Players.getLocal().setWorldLocation(destination);
		Static.getClient().act("walk to " + destination);
	}

	public static void walkTo(WorldPoint destination, boolean unused)
	{
		walkTo(destination);
	}

	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static void setDestination(WorldPoint destination)
	{
		walkTo(destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Static.getClient().runEnabled = !isRunEnabled();
		Static.getClient().act("toggle run " + (isRunEnabled() ? "on" : "off"));
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}
}
