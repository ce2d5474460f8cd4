// Stand-in of the game client, not the real client. It creates, starts and ticks a plug-in the way the
// client does, for the example below and for the tests; its main plays the client's part for this plug-in.
package net.runelite.client;

import com.google.inject.Guice;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.client.Static;
import woodcutting.tasks.TreeType;

public class StandInClient<P extends Plugin>
{
	private final EventBus eventBus = new EventBus();
	private final ConfigManager configManager = new ConfigManager();
	private final OverlayManager overlayManager = new OverlayManager();
	private final P plugin;

	/** Puts the world in place and creates the plug-in: its injector, with the plug-in installed as a module. */
	public StandInClient(Class<P> pluginClass, Client world) throws ReflectiveOperationException
	{
		Static.setClient(world);
		plugin = pluginClass.getDeclaredConstructor().newInstance();
		// Builds a standalone injector, whereas RuneLite makes each plug-in's injector a child of
		// its own, which supplies the bindings made by hand here.
		Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(pluginClass).toInstance(plugin);
		}, plugin);
	}

	public P getPlugin()
	{
		return plugin;
	}

	public ConfigManager getConfigManager()
	{
		return configManager;
	}

	/** Sets config values given as key=value, as the user would. */
	public void configure(String group, String... keyValues)
	{
		for (String keyValue : keyValues)
		{
			String[] pair = keyValue.split("=", 2);
			configManager.setConfiguration(group, pair[0], pair[1]);
		}
	}

	public void start() throws Exception
	{
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void tick()
	{
		// Posts one tick only when called, where RuneLite posts one every game tick, about every
		// 600 ms.
		eventBus.post(new GameTick());
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}

	/** Draws every overlay into the image; answers the text of each line drawn. */
	public List<String> drawOverlays(BufferedImage image)
	{
		List<String> lines = new ArrayList<>();
		var graphics = image.createGraphics();
		for (OverlayPanel overlay : overlayManager.getOverlays())
		{
			// Calls render directly, with no layout or position, unlike the client's overlay
			// renderer.
			if (overlay.render(graphics) != null)
			{
				lines.addAll(overlay.getDrawnLines());
			}
		}
		graphics.dispose();
		return lines;
	}

	/** The example: config values come as key=value arguments, such as bank=true or tree=OAK. */
	public static void main(String[] args) throws Exception
	{
		Client world = new Client();
		StandInClient<SquireWoodcutterPlugin> client = new StandInClient<>(SquireWoodcutterPlugin.class, world);
		client.configure(SquireWoodcutterConfig.GROUP, args);
		String tree = client.getConfigManager().getConfig(SquireWoodcutterConfig.class).tree().getObjectName();

		// The player stands 20 tiles east of the bank, among the trees, with a full inventory.
		WorldPoint bank = BankLocation.FOSSIL_ISLAND_CAMP.getArea().getCenter();
		WorldPoint start = new WorldPoint(bank.getX() + 20, bank.getY(), 0);
		world.localPlayer.setWorldLocation(start);
		int[][] trees = {{2, 0}, {-2, 3}, {1, -3}};
		for (int[] at : trees)
		{
			world.tileObjects.add(new TileObject(9036, tree + " tree", new WorldPoint(start.getX() + at[0], start.getY() + at[1], 0), "Chop down"));
		}
		world.tileItems.add(new TileItem("Bird nest", new WorldPoint(start.getX() + 1, start.getY() + 1, 0)));
		world.inventory.add(new Item(1359, "Rune axe"));
		world.inventory.add(new Item(946, "Knife"));
		while (world.inventory.size() < 28)
		{
			world.inventory.add(new Item(tree.equals("Teak") ? 6333 : 1511, tree + " logs"));
		}
		world.openTab = Tab.COMBAT;

		client.start();
		for (int tick = 1; tick <= 6; tick++)
		{
			System.out.println("tick " + tick);
			client.tick();
			System.out.println("tick " + tick + ": current task " + client.getPlugin().getManager().getCurrentTask()
				+ ", player at " + world.localPlayer.getWorldLocation() + ", " + world.inventory.size() + " items carried");
		}
		BufferedImage image = new BufferedImage(300, 160, BufferedImage.TYPE_INT_ARGB);
		List<String> lines = client.drawOverlays(image);
		File file = new File("target/info-box.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("info box drawn to " + file.getAbsolutePath() + ", its lines: " + lines);
		client.stop();
	}
}
