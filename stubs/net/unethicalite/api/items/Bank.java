// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.items;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	/** Opens the bank when the player stands in a bank location's area; answers whether it is open. */
	public static boolean open()
	{
		for (BankLocation location : BankLocation.values())
		{
			if (location.getArea().contains(Players.getLocal()))
			{
				Static.getClient().bankOpen = true;
				Static.getClient().act("open bank " + location);
				return true;
			}
		}
		return false;
	}

	public static void close()
	{
		Static.getClient().bankOpen = false;
		Static.getClient().act("close bank");
	}

	public static boolean contains(int id)
	{
		return Static.getClient().bank.stream().anyMatch(Inventory.hasId(id));
	}

	/** Moves up to amount items of that id from the bank into free inventory slots. */
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		for (int i = 0; i < amount && !Inventory.isFull(); i++)
		{
			Item item = client.bank.stream().filter(Inventory.hasId(id)).findFirst().orElse(null);
			if (item == null)
			{
				return;
			}
			client.bank.remove(item);
			client.inventory.add(item);
			client.act("withdraw " + item.getName());
		}
	}

	/** Moves every inventory item whose id is not among ids into the bank. */
	public static void depositAllExcept(int... ids)
	{
		Client client = Static.getClient();
		List<Item> deposited = client.inventory.stream().filter(Inventory.hasId(ids).negate()).collect(Collectors.toList());
		client.inventory.removeAll(deposited);
		client.bank.addAll(deposited);
		client.act("deposit " + deposited.size() + " items");
	}
}
