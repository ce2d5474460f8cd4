package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.plugins.fw.TaskDesc;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.StandInClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The plug-in as the client runs it, in a stand-in world laid out by each test. */
class SquireWoodcutterPluginTest
{
	private static final WorldPoint START = new WorldPoint(3760, 3802, 0);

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

		client.tick();

		assertEquals(List.of("drop 27 items: Teak logs"), world.actions);
		assertEquals("Dropping logs", plugin.getManager().getCurrentTask());
	}
}
