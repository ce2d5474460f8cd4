package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping logs", priority = 5, blocking = true)
public class DropLogsTask extends Task {
	private final SquireWoodcutterPlugin plugin;

	private static String[] stringTable;
	private final SquireWoodcutterConfig config;

	@Inject
	public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	private static int[] intConstants;

	private static boolean isNull(final Object o) {
		return o == null;
	}

	static {
		initIntConstants();
		initStrings();
	}

	private static void initStrings() {
		stringTable = new String[intConstants[1]];
		stringTable[intConstants[0]] = blowfishDecrypt("", "");
	}

	private static void initIntConstants() {
		intConstants = new int[3];
		intConstants[0] = (0x7e ^ 0x12 ^ (0x9e ^ 0x92)) & (0x21 ^ 0x7b ^ (0x2f ^ 0x15) ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
	}

	@Override
	public boolean run() {
		if (!config.bank() && !config.fastTickChop() && !config.cutLogs()) {
			final TileObject nearest = TileObjects.getNearest(tree -> tree.getName().contains(config.tree().getObjectName()));
			final Predicate<Item> predicate = logItem -> logItem.getName().toLowerCase().contains(config.tree().getObjectName().toLowerCase()) || logItem.getName().equals(stringTable[0]);
			if (!Inventory.isFull() && !isNull(nearest)) {
				return false;
			}
			else if (isNull(Inventory.getFirst(predicate))) {
				return false;
			}
			else {
				Inventory.dropAll(predicate);
				return true;
			}
		}
		return false;
	}

	private static String blowfishDecrypt(String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(2, secretKeySpec);
			s = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			s = null;
		}
		return s;
	}

}
