/*
 * Runs the woodcutting tasks once per game tick and keeps the state they share: the banking and
 * stop flags, a tick counter with the tick of the last tree click, the area around the start tile
 * and the fast-chop reach. startUp resets all of it and has the injector build the tasks. Each
 * onGameTick adds any rise in the tree's log count to gathered, then runs the manager unless
 * stopped. gathered and statusValue are static, so there is one value per process, and startUp
 * resets them.
 */
package gg.normetro.woodcutting;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.time.Instant;
import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

import woodcutting.tasks.BankingTask;
import woodcutting.tasks.CheckStateTask;
import woodcutting.tasks.ChopTask;
import woodcutting.tasks.DropLogsTask;
import woodcutting.tasks.FastChopTask;
import woodcutting.tasks.FletchLogsTask;
import woodcutting.tasks.MoveToTreeTask;
import woodcutting.tasks.PickUpNestTask;
import woodcutting.tasks.TreeTrackingTask;
import woodcutting.tasks.WalkToNextTileTask;

@PluginDescriptor(name = "Woodcutter")
public class SquireWoodcutterPlugin extends Plugin
{
	/**
	 * The injector builds each of these in startUp, and the manager then orders them by TaskDesc
	 * priority; this listed order holds only among equal priorities.
	 */
	private static final List<Class<? extends Task>> TASKS = List.of(CheckStateTask.class, PickUpNestTask.class,
		TreeTrackingTask.class, BankingTask.class, MoveToTreeTask.class, WalkToNextTileTask.class, FastChopTask.class,
		ChopTask.class, FletchLogsTask.class, DropLogsTask.class);
	/** The grimy herbs that the tick chop uses up. */
	private static final int[] TICK_CHOP_SUPPLIES = {199, 201, 203, 205};
	/** Axes, the knife and the grimy herbs. */
	private static final int[] KEEP_ITEMS = {1351, 1349, 1353, 1361, 1355, 1357, 1359, 6739, 946, 199, 201, 203, 205};
	private static final int TREE_AREA_RADIUS = 5;
	private static final int START_MAX_DISTANCE = 4;
	private static final int MIN_MAX_DISTANCE = 2;
	private static final int NEST_RANGE = 10;

	/** Logs of the configured tree gathered since start. */
	public static int gathered;
	public static String statusValue;

	@Inject
	private Injector injector;
	@Inject
	private SquireWoodcutterConfig config;
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private TaskManager manager;

	private WCGInfoBox infoBox;
	private Instant started;
	private boolean stopped;
	private boolean banking;
	private int tickCount;
	/**
	 * -1 is never a tick number, so canInteract holds even before the first tick, while tickCount
	 * is 0.
	 */
	private int treeClickTick;
	private int logCount;
	private WorldArea treeArea;
	private int maxDistance;

	@Provides
	SquireWoodcutterConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireWoodcutterConfig.class);
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		gathered = 0;
		statusValue = "Running";
		stopped = false;
		banking = false;
		tickCount = 0;
		treeClickTick = -1;
		logCount = countLogs();
		maxDistance = START_MAX_DISTANCE;
		WorldPoint start = Players.getLocal().getWorldLocation();
		// An 11 by 11 square, 2 * 5 + 1 tiles a side. From the tests' start tile (3760, 3802) it
		// spans x 3755 to 3765 and y 3797 to 3807, and it stays fixed until the next startUp.
		treeArea = new WorldArea(start.getX() - TREE_AREA_RADIUS, start.getY() - TREE_AREA_RADIUS,
			2 * TREE_AREA_RADIUS + 1, 2 * TREE_AREA_RADIUS + 1, start.getPlane());
		for (Class<? extends Task> type : TASKS)
		{
			manager.add(injector.getInstance(type));
		}
		infoBox = injector.getInstance(WCGInfoBox.class);
		overlayManager.add(infoBox);
	}

	@Override
	public void shutDown()
	{
		overlayManager.remove(infoBox);
		// Unregisters the tasks that registered and empties the list, so a later startUp on this
		// instance adds ten tasks, not twenty.
		manager.clear();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		tickCount++;
		int logs = countLogs();
		// Only a rise is added: 2 logs last tick and 5 now add 3. A fall from dropping or banking
		// adds nothing and subtracts nothing.
		if (logs > logCount)
		{
			gathered += logs - logCount;
		}
		if (!stopped)
		{
			// While stopped, ticks and log gains are still counted; only the tasks are skipped.
			manager.run();
		}
		// counted after the tasks, so that logs they drop or bank are not taken for a loss before the next gain
		logCount = countLogs();
	}

	private int countLogs()
	{
		return Inventory.getCount(item -> item.getName().contains(config.tree().getObjectName()));
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return config.disablePaint();
	}

	public boolean isBanking()
	{
		return banking;
	}

	public void setBanking(boolean banking)
	{
		this.banking = banking;
	}

	/** Banking, the inventory holds only keep items, and a tick-chop mode has its supplies. */
	public boolean isBankingDone()
	{
		// The first clause holds when no carried item has an id outside KEEP_ITEMS, so an empty
		// inventory passes. The second clause is true outright unless a tick-chop mode is on, and
		// then it needs hasTickChopSupplies.
		return banking && !Inventory.contains(item -> IntStream.of(KEEP_ITEMS).noneMatch(id -> id == item.getId()))
			&& (!(config.fastTickChop() || config.tickChop()) || hasTickChopSupplies());
	}

	public int[] getKeepItems()
	{
		return KEEP_ITEMS;
	}

	public boolean hasTickChopSupplies()
	{
		return Inventory.contains(TICK_CHOP_SUPPLIES);
	}

	/** Stops the tasks from running on later ticks. */
	public void forceStop()
	{
		stopped = true;
		statusValue = "Stopped";
	}

	public boolean isBusy()
	{
		return banking || Bank.isOpen();
	}

	public boolean hasNest()
	{
		// The match on nest ignores case, so Bird nest counts. Only the nearest match is weighed,
		// and no match gives false.
		TileItem nest = TileItems.getNearest(item -> item.getName().toLowerCase().contains("nest"));
		return nest != null && nest.distanceTo(Players.getLocal()) <= NEST_RANGE;
	}

	public int getTickCount()
	{
		return tickCount;
	}

	/** No tree click is recorded yet in this tick. */
	public boolean canInteract()
	{
		// recordTreeClick stores the current tick, which makes this false until onGameTick raises
		// tickCount: a click at tick 7 blocks further clicks until tick 8.
		return treeClickTick != tickCount;
	}

	public void recordTreeClick()
	{
		treeClickTick = tickCount;
	}

	/** Some tiles around where the player stood at start-up. */
	public WorldArea getTreeArea()
	{
		return treeArea;
	}

	/** How near a tree must be for the fast chop to click it. */
	public int getMaxDistance()
	{
		return maxDistance;
	}

	public void moveCloser()
	{
		// Starting from 4, calls give 3, then 2, then 2 again, since MIN_MAX_DISTANCE is the
		// floor.
		maxDistance = Math.max(MIN_MAX_DISTANCE, maxDistance - 1);
	}
}
