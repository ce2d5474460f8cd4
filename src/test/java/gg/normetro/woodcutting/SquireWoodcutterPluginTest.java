/*
 * Drives the whole plug-in through StandInClient. Each test lays out a Client world (player tile,
 * inventory, trees, ground items, flags), starts the plug-in with key=value settings, posts ticks,
 * and checks the action lines, inventory, bank, plug-in state or info-box text. Tasks show their
 * effects only through that world, so the expected lines follow its formats.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.TaskDesc;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.StandInClient;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Tab;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plug-in as the client runs it, in a stand-in world laid out by each test. */
class SquireWoodcutterPluginTest
{
	private static final WorldPoint START = new WorldPoint(3760, 3802, 0);

	/**
	 * JUnit makes a new instance per test method, so each test gets a fresh world; the plug-in's
	 * static fields carry over, but startUp resets them.
	 */
	private final Client world = new Client();
	private StandInClient<SquireWoodcutterPlugin> client;
	private SquireWoodcutterPlugin plugin;

	@BeforeEach
	void layOutPlayerWithAxe()
	{
		world.localPlayer.setWorldLocation(START);
		world.inventory.add(new Item(1359, "Rune axe"));
	}

	private void start(String... config) throws Exception
	{
		client = new StandInClient<>(SquireWoodcutterPlugin.class, world);
		// Settings go in before start because startUp already reads the tree to count the starting
		// logs.
		client.configure(SquireWoodcutterConfig.GROUP, config);
		client.start();
		plugin = client.getPlugin();
	}

	private void ticks(int count)
	{
		for (int i = 0; i < count; i++)
		{
			client.tick();
		}
	}

	private static WorldPoint nearStart(int dx, int dy)
	{
		return new WorldPoint(START.getX() + dx, START.getY() + dy, START.getPlane());
	}

	/**
	 * Fills up to 28 slots. After the axe from setup that adds 27 items, the count in the first
	 * test's drop line.
	 */
	private void fillWith(int id, String name)
	{
		while (world.inventory.size() < 28)
		{
			world.inventory.add(new Item(id, name));
		}
	}

	private void teakTreeAt(int dx, int dy)
	{
		world.tileObjects.add(new TileObject(9036, "Teak tree", nearStart(dx, dy), "Chop down"));
	}

	@Test
	void startsWithItsTenTasksAndRunsThemOnEachTick() throws Exception
	{
		fillWith(6333, "Teak logs");
		start();

		List<String> names = plugin.getManager().getTasks().stream()
			.map(task -> task.getClass().getAnnotation(TaskDesc.class).name()).collect(Collectors.toList());
		assertEquals(List.of("Checking state", "Picking up nest", "Tracking the tree", "Banking", "Moving to next tree",
			"Walking to next tile", "Chopping (fast)", "Chopping", "Fletching Logs", "Dropping logs"), names);

		// Full inventory with no tree, no banking and no fletching: the tick's acting task drops
		// the 27 teak logs and keeps the axe.
		client.tick();

		assertEquals(List.of("drop 27 items: Teak logs"), world.actions);
		assertEquals("Dropping logs", plugin.getManager().getCurrentTask());
	}

	@Test
	void checkingStateStartsAndEndsBanking() throws Exception
	{
		fillWith(6333, "Teak logs");
		start("bank=true");
		client.tick();
		assertTrue(plugin.isBanking());

		// Leaves only the axe and opens the bank, so isBankingDone holds and one tick closes the
		// bank and ends banking.
		world.inventory.subList(1, 28).clear();
		world.bankOpen = true;
		client.tick();
		assertFalse(world.bankOpen);
		assertFalse(plugin.isBanking());

		// Tick chop is on and no grimy herb is carried, so banking starts again even though bank
		// is now false.
		client.configure(SquireWoodcutterConfig.GROUP, "bank=false", "tickChop=true");
		client.tick();
		assertTrue(plugin.isBanking());
	}

	@Test
	void bankingWalksOpensDepositsAndEnds() throws Exception
	{
		fillWith(6333, "Teak logs");
		start("bank=true");
		WorldArea bank = BankLocation.FOSSIL_ISLAND_CAMP.getArea();

		// One tick reaches the bank's centre because walking in this world lands at once; the next
		// ticks open the bank, deposit and close it.
		client.tick();
		assertEquals(bank.getCenter(), world.localPlayer.getWorldLocation());
		client.tick();
		assertTrue(world.bankOpen);
		client.tick();
		assertEquals(List.of("Rune axe"), names(world.inventory));
		assertEquals(27, world.bank.size());
		client.tick();
		assertFalse(world.bankOpen);
		assertFalse(plugin.isBanking());
	}

	@Test
	void bankingConfiguredButNotUnderWayClosesAnOpenBank() throws Exception
	{
		world.bankOpen = true;
		start("bank=true");
		client.tick();
		assertFalse(world.bankOpen);
		assertEquals("close bank", world.actions.get(0));
	}

	@Test
	void choppingWithNoTreeInReachWalksBackToTheTreeArea() throws Exception
	{
		teakTreeAt(3, 0);
		start();
		// The player is moved after start, so the tree area still centres on START. Thirty tiles
		// east is outside that area, and one tick brings the player back.
		world.localPlayer.setWorldLocation(nearStart(30, 0));
		client.tick();
		assertTrue(plugin.getTreeArea().contains(world.localPlayer));
	}

	@Test
	void droppingLogsKeepsTheAxeAndOtherLogs() throws Exception
	{
		world.inventory.add(new Item(6333, "Teak logs"));
		fillWith(1521, "Oak logs");
		start("tree=OAK");
		// With tree=OAK only Oak logs match, so the 26 oak logs go and the teak log stays with the
		// axe.
		client.tick();
		assertFalse(plugin.isBanking());
		assertEquals(List.of("Rune axe", "Teak logs"), names(world.inventory));
	}

	@Test
	void fletchingOpensTheInventoryUsesLogsOnKnifeAndChoosesTheOption() throws Exception
	{
		world.inventory.add(new Item(946, "Knife"));
		fillWith(6333, "Teak logs");
		world.openTab = Tab.COMBAT;
		start("cutLogs=true");
		client.tick();
		assertEquals(List.of("open tab INVENTORY"), world.actions);
		client.tick();
		assertEquals("use Teak logs on Knife", world.actions.get(1));

		world.productionOpen = true;
		// With the production window open, three ticks add only the option choice. Four quiet
		// ticks follow, and the next tick adds a fourth action.
		ticks(3);
		assertEquals(List.of("open tab INVENTORY", "use Teak logs on Knife", "choose previous option"), world.actions);
		ticks(4);
		assertEquals(3, world.actions.size());
		client.tick();
		assertEquals(4, world.actions.size());
	}

	@Test
	void movingToTheTreeRunsWalksClicksAndDropsTeak() throws Exception
	{
		world.inventory.add(new Item(199, "Grimy guam leaf"));
		world.inventory.add(new Item(6333, "Teak logs"));
		teakTreeAt(5, 0);
		start("fastTickChop=true");

		client.tick();
		assertEquals(List.of("toggle run on"), world.actions);

		// Twenty tiles east is outside the tree area; the next tick walks the player back to START
		// itself.
		world.localPlayer.setWorldLocation(nearStart(20, 0));
		client.tick();
		assertEquals(START, world.localPlayer.getWorldLocation());

		world.actions.clear();
		client.tick();
		assertEquals(List.of("drop 1 items: Teak logs", "interact Teak tree"), world.actions);
	}

	@Test
	void pickingUpANestBlocksLowerTasksAndWaitsWhileBusy() throws Exception
	{
		world.tileItems.add(new TileItem("Bird nest", nearStart(1, 1)));
		start("pickUpNest=true");
		client.tick();
		assertEquals(List.of("interact Bird nest"), world.actions);

		// Setting banking makes isBusy true, so the next tick adds no action. The nest still lies
		// there, because a ground-item click only records a line.
		plugin.setBanking(true);
		client.tick();
		assertEquals(1, world.actions.size());
	}

	@Test
	void fastChopClicksANearTreeThenSleepsATick() throws Exception
	{
		world.inventory.add(new Item(199, "Grimy guam leaf"));
		world.runEnabled = true;
		teakTreeAt(1, 0);
		start("fastTickChop=true");

		client.tick();
		assertEquals(1, world.actions.size());
		assertTrue(world.actions.get(0).startsWith("interact Teak tree"));
		// After its click the fast chop sleeps one tick: nothing happens on the second tick, and a
		// new click comes on the third.
		client.tick();
		assertEquals(1, world.actions.size());
		client.tick();
		assertEquals(2, world.actions.size());

		world.tileObjects.clear();
		client.tick();
		assertEquals(2, world.actions.size());

		world.runEnabled = false;
		world.localPlayer.setMoving(true);
		teakTreeAt(1, 0);
		client.tick();
		assertEquals("toggle run on", world.actions.get(2));
		assertTrue(world.actions.get(3).startsWith("interact Teak tree"));
	}

	@Test
	void infoBoxShowsRunTimeTaskGatheredRateAndStatusUnlessDisabled() throws Exception
	{
		fillWith(6333, "Teak logs");
		start();
		client.tick();

		// Index 1 is the run time as hh:mm:ss; indexes 3 to 6 are the task, gathered, rate and
		// status.
		List<String> lines = drawInfoBox();
		assertTrue(lines.get(1).matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(List.of("Dropping logs", "0", "0", "Running"), lines.subList(3, 7));

		client.configure(SquireWoodcutterConfig.GROUP, "disablePaint=true");
		assertEquals(List.of(), drawInfoBox());
	}

	@Test
	void logsOfTheTreeAddedBetweenTicksAreGathered() throws Exception
	{
		start();
		world.inventory.add(new Item(6333, "Teak logs"));
		world.inventory.add(new Item(6333, "Teak logs"));
		world.inventory.add(new Item(1521, "Oak logs"));
		// Tick one: going from 0 to 2 teak logs adds 2, and the oak log is ignored. Tick two:
		// going from 2 to 3 adds 1, so gathered is 3.
		client.tick();
		world.inventory.add(new Item(6333, "Teak logs"));
		client.tick();

		assertEquals(3, SquireWoodcutterPlugin.gathered);
		List<String> lines = drawInfoBox();
		assertEquals("3", lines.get(4));
		assertTrue(Long.parseLong(lines.get(5)) > 0);
	}

	@Test
	void forceStopEndsTheTasksAndSaysSo() throws Exception
	{
		fillWith(6333, "Teak logs");
		start();
		plugin.forceStop();
		// Stopped before the first tick, so no task runs, no action is taken, and index 6, the
		// status, reads Stopped.
		client.tick();

		assertEquals(List.of(), world.actions);
		assertEquals("Stopped", drawInfoBox().get(6));
	}

	private List<String> drawInfoBox()
	{
		return client.drawOverlays(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB));
	}

	private static List<String> names(List<Item> items)
	{
		return items.stream().map(Item::getName).collect(Collectors.toList());
	}
}
