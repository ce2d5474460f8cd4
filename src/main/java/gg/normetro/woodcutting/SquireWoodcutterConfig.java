/*
 * Settings the plug-in reads through RuneLite's config manager. keyName is the stored key, so the
 * tests' key=value strings such as bank=true must match it, and each default body gives the value
 * until one is stored.
 */
package gg.normetro.woodcutting;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import woodcutting.tasks.TreeType;

@ConfigGroup(SquireWoodcutterConfig.GROUP)
public interface SquireWoodcutterConfig extends Config
{
	String GROUP = "woodcutter";

	@ConfigItem(keyName = "tree", name = "Tree", description = "The tree to cut")
	default TreeType tree()
	{
		// countLogs matches log names against this tree's word on every tick, so changing it
		// mid-run changes which logs count as gathered.
		return TreeType.TEAK;
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "Bank the logs when the inventory is full, instead of dropping them")
	default boolean bank()
	{
		return false;
	}

	@ConfigItem(keyName = "cutLogs", name = "Fletch logs", description = "Cut the logs with a knife when the inventory is full")
	default boolean cutLogs()
	{
		return false;
	}

	/**
	 * With this or tickChop on, isBankingDone also requires the tick-chop herbs to be carried.
	 */
	@ConfigItem(keyName = "fastTickChop", name = "Fast tick chop", description = "Chop from tile to tile beside the trees, with grimy herbs")
	default boolean fastTickChop()
	{
		return false;
	}

	@ConfigItem(keyName = "tickChop", name = "Tick chop", description = "Chop on the tick, with grimy herbs")
	default boolean tickChop()
	{
		return false;
	}

	@ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up bird's nests that fall nearby")
	default boolean pickUpNest()
	{
		return false;
	}

	@ConfigItem(keyName = "disablePaint", name = "Hide info box", description = "Draw no info box")
	default boolean disablePaint()
	{
		return false;
	}
}
