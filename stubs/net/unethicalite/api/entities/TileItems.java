// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	/** The ground item nearest the local player that the filter accepts, or null. */
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Static.getClient().tileItems.stream().filter(filter)
			.min(Comparator.comparingInt(i -> i.distanceTo(Players.getLocal()))).orElse(null);
	}
}
