// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

/** Where a bank can be opened; the area is the stand-in world's own. */
public enum BankLocation
{
	FOSSIL_ISLAND_CAMP(new WorldArea(3736, 3800, 4, 4, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/** The location whose area is nearest the player. */
	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(b -> b.area.getNearest().distanceTo(Players.getLocal())))
			.orElse(null);
	}
}
