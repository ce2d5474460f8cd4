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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 100)
public class BankingTask extends Task
{
	private static String[] STRINGS;
	private static int[] NUMBERS;
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	static
	{
		BankingTask.initNumbers();
		BankingTask.initStrings();
	}

	@Inject
	public BankingTask(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static void initNumbers()
	{
		(NUMBERS = new int[14])[0] = 0;
		BankingTask.NUMBERS[1] = 1;
		BankingTask.NUMBERS[2] = 2;
		BankingTask.NUMBERS[3] = 3;
		BankingTask.NUMBERS[4] = 6332;
		BankingTask.NUMBERS[5] = 4;
		BankingTask.NUMBERS[6] = 5;
		BankingTask.NUMBERS[7] = 6333;
		BankingTask.NUMBERS[8] = 6;
		BankingTask.NUMBERS[9] = 7;
		BankingTask.NUMBERS[10] = 8;
		BankingTask.NUMBERS[11] = 9;
		BankingTask.NUMBERS[12] = 10;
		BankingTask.NUMBERS[13] = 11;
	}

	private static void initStrings()
	{
		(STRINGS = new String[BankingTask.NUMBERS[13]])[BankingTask.NUMBERS[0]] = decryptCipher("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[1]] = decryptDes("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[2]] = decryptCipher("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[3]] = decryptCipher("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[5]] = decryptXor("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[6]] = decryptXor("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[8]] = decryptDes("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[9]] = decryptDes("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[10]] = decryptDes("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[11]] = decryptXor("", "");
		BankingTask.STRINGS[BankingTask.NUMBERS[12]] = decryptDes("", "");
	}

	private static String decryptXor(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = BankingTask.NUMBERS[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		for (int i = BankingTask.NUMBERS[0]; i < length; ++i)
		{
			sb.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), BankingTask.NUMBERS[10]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BankingTask.NUMBERS[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean run()
	{
		if (!this.config.bank() || this.config.cutLogs())
		{
			return false;
		}

		if (!this.plugin.isBanking())
		{
			if (Bank.isOpen())
			{
				Bank.close();
				return true;
			}
			return false;
		}

		if (Inventory.isEmpty())
		{
			plugin.setBanking(false);
			return true;
		}

		if (!Bank.isOpen())
		{
			if (Bank.open())
			{
				return true;
			}

			BankLocation nearestBank;
			if (config.fastTickChop())
			{
				nearestBank = BankLocation.FOSSIL_ISLAND_CAMP;
			}
			else
			{
				nearestBank = BankLocation.getNearest();
			}

			boolean atRedwood = config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() != 0;
			if (atRedwood)
			{
				// off the ground level, the nearest object with the matching action is used instead of walking
				TileObject nearestObject = TileObjects.getNearest(tileObject -> tileObject.hasAction(STRINGS[10]));
				if (nearestObject != null)
				{
					nearestObject.interact(STRINGS[0]);
					return true;
				}
				Log.info(STRINGS[1]);
				return false;
			}

			Movement.walkTo(nearestBank.getArea().getCenter());
			return true;
		}

		if (Inventory.contains(item -> item.getName().contains(STRINGS[9])) && !Inventory.isFull())
		{
			Log.info(STRINGS[2]);
			String name = Inventory.getFirst(item -> item.getName().contains(STRINGS[8])).getName();
			if (name.contains(STRINGS[3]) && !Inventory.contains(6332))
			{
				if (!Bank.contains(6332))
				{
					Log.info(STRINGS[4]);
					plugin.forceStop();
					return true;
				}
				Bank.withdraw(6332, 1, Bank.WithdrawMode.ITEM);
				return true;
			}
			if (name.contains(STRINGS[5]) && !Inventory.contains(6333))
			{
				if (!Bank.contains(6333))
				{
					Log.info(STRINGS[6]);
					plugin.forceStop();
					return true;
				}
				Bank.withdraw(6333, 1, Bank.WithdrawMode.ITEM);
				return true;
			}
		}

		Log.info(STRINGS[7]);
		Bank.depositAllExcept(plugin.getKeepItems());
		return true;
	}

	private static String decryptCipher(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(BankingTask.NUMBERS[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
}
