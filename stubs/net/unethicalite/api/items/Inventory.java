// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** The 28 slots the player carries. */
public class Inventory
{
	private static List<Item> items()
	{
		return Static.getClient().inventory;
	}

	static Predicate<Item> hasId(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}

	public static boolean isEmpty()
	{
		return items().isEmpty();
	}

	public static boolean isFull()
	{
		return items().size() >= 28;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static int getCount(Predicate<Item> filter)
	{
		return (int) items().stream().filter(filter).count();
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(hasId(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().stream().filter(filter).findFirst().orElse(null);
	}

	public static void dropAll(int... ids)
	{
		dropAll(hasId(ids));
	}

	/** Drops, and so removes, every item the filter accepts. */
	public static void dropAll(Predicate<Item> filter)
	{
		List<Item> dropped = items().stream().filter(filter).collect(Collectors.toList());
		// In this stub the items leave the list at once, whereas the real client only sends drop
		// actions and the game removes the items on later ticks.
		items().removeAll(dropped);
		Static.getClient().act("drop " + dropped.size() + " items: "
			+ dropped.stream().map(Item::getName).distinct().collect(Collectors.joining(", ")));
	}
}
