// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().tileObjects.stream().filter(filter).collect(Collectors.toList());
	}

	/** The object nearest the local player that the filter accepts, or null. */
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getAll(filter).stream().min(Comparator.comparingInt(o -> o.distanceTo(Players.getLocal()))).orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}
}
