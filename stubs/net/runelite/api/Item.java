// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.api;

import net.unethicalite.client.Static;

/** An item in the inventory or the bank. */
public class Item
{
	private final int id;
	private final String name;

	/**
	 * Takes no quantity, unlike RuneLite's Item, which holds an id and a quantity.
	 */
	public Item(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + name);
	}

	public void useOn(Item target)
	{
		Static.getClient().act("use " + name + " on " + target.getName());
	}
}
