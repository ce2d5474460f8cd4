package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Chopping", priority = 25, register = true)
public class ChopTask extends Task {
	private final SquireWoodcutterPlugin plugin;

	private static final Logger log = LoggerFactory.getLogger(ChopTask.class);

	private final int[] cleanHerbIds = { 249, 251, 253, 255 };

	private final SquireWoodcutterConfig config;

	private final int[] grimyHerbIds = { 199, 201, 203, 205 };

	@Inject
	public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	private static int[] intConstants;
	private static String[] stringTable;

	static {
		initIntConstants();
		initStrings();
	}

	private static void initIntConstants() {
		intConstants = new int[19];
		intConstants[0] = 0x52 ^ 0x56;
		intConstants[1] = (0x53 ^ 0x55) & ~(0x91 ^ 0x97);
		intConstants[2] = 220 + 30 - 205 + 204;
		intConstants[3] = " ".length();
		intConstants[4] = 147 + 218 - 131 + 17;
		intConstants[5] = "  ".length();
		intConstants[6] = 30 + 152 - 119 + 171 + (0xcd ^ 0x9b) - (~0x16d2 & 0x17fe) + (63 + 4 - 60 + 226);
		intConstants[7] = "   ".length();
		intConstants[8] = 88 + 118 - -20 + 29;
		intConstants[9] = (6 ^ 0x4b) + (0x3b ^ 0x54) - (125 + 104 - 164 + 109) + (61 + 68 - 61 + 117);
		intConstants[10] = 178 + 74 - 196 + 145;
		intConstants[11] = (0x7e ^ 0x26) + (0x85 ^ 0xaa) - -(0x32 ^ 0x73) + "   ".length();
		intConstants[12] = 76 + 181 - 73 + 21;
		intConstants[13] = 0xb6 ^ 0x9f ^ (0x5d ^ 0x7d);
		intConstants[14] = 0xce ^ 0xb8 ^ (0xd8 ^ 0xab);
		intConstants[15] = 0xb8 ^ 0xb7;
		intConstants[16] = 0x24 ^ 0x22;
		intConstants[17] = 122 + 41 - 39 + 28 ^ 4 + 96 - -26 + 33;
		intConstants[18] = 0x54 ^ 9 ^ (0x1d ^ 0x48);
	}

	private static void initStrings() {
		stringTable = new String[intConstants[17]];

		stringTable[intConstants[1]] = aesDecrypt("", "");

		stringTable[intConstants[3]] = xorDecode("", "");

		stringTable[intConstants[5]] = aesDecrypt("", "");

		stringTable[intConstants[7]] = xorDecode("", "");

		stringTable[intConstants[0]] = desDecrypt("", "");

		stringTable[intConstants[14]] = xorDecode("", "");

		stringTable[intConstants[16]] = desDecrypt("", "");
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	private static boolean isLessOrEqual(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	@Override
	public boolean run() {
		if (config.fastTickChop()) {
			return false;
		}
		if (!Bank.isOpen() && !Inventory.isFull()) {
			if (plugin.isBusy()) {
				return false;
			}
			if (isSame(config.tree(), TreeType.REDWOOD) && isZero(Static.getClient().getPlane())) {
				final TileObject nearest = TileObjects.getNearest(tileObject -> tileObject.hasAction(ChopTask.stringTable[6]));
				if (isNull(nearest)) {
					return false;
				}
				nearest.interact(ChopTask.stringTable[0]);
				return true;
			}
			else if (!config.tickChop() && Players.getLocal().isAnimating()) {
				return false;
			}
			Predicate<String> predicate = action -> isNotNull(action) && (action.startsWith(ChopTask.stringTable[4]) || action.equals(ChopTask.stringTable[5]));
			final TileObject tree = TileObjects.getNearest(tileObject -> tileObject.getName().startsWith(config.tree().getObjectName()) && isLessOrEqual(tileObject.distanceTo(Players.getLocal()), 15) && tileObject.hasAction(predicate));
			if (isNotNull(tree) && isLessThan(Players.getLocal().distanceTo(plugin.getTreeArea().getCenter()), 9) && Reachable.isInteractable(tree)) {
				if (config.tickChop()) {
					if (!Inventory.contains(cleanHerbIds) && Inventory.contains(grimyHerbIds)) {

						Log.info(ChopTask.stringTable[1]);

						Inventory.getFirst(grimyHerbIds).interact(ChopTask.stringTable[2]);
						return true;
					}
					if (!plugin.canInteract()) {
						System.out.println(ChopTask.stringTable[3]);
						return false;
					}
					plugin.recordTreeClick();
					tree.interact(predicate);
					sleep(3);
					return true;
				}
				else {
					if (Movement.shouldWalk()) {
						tree.interact(predicate);
						sleep(5);
						return true;
					}
					return false;
				}
			}
			Movement.walkTo(plugin.getTreeArea());
			return true;
		}
		return false;
	}

	private static String aesDecrypt(String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(2, secretKeySpec);
			s = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			s = null;
		}
		return s;
	}

	private static String desDecrypt(String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(2, secretKeySpec);
			s = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			s = null;
		}
		return s;
	}

	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = 0;
		for (final char c : s.toCharArray()) {
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

}
