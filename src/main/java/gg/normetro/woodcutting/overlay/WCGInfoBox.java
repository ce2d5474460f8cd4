/*
 * Draws a bottom-left overlay panel of woodcutting stats: time elapsed since the plugin's start
 * instant, the task manager's current task, the shared gathered count with its hourly rate, and a
 * status value. The row labels come from a static string table that is filled once, when the class
 * loads, from decoded or decrypted text, and is indexed through a static int array. The int array
 * must be built before the string table, because the table's size and every slot index are read
 * from it. While painting is disabled, render adds nothing.
 */
package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel
{
	private final SquireWoodcutterConfig config;
	private final TaskManager taskManager;
	/**
	 * Holds the panel's label texts, filled once by initStringTable; any slot it does not assign
	 * stays null.
	 */
	private static String[] stringTable;
	private final SquireWoodcutterPlugin plugin;

	@Inject
	private WCGInfoBox(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
		// The task manager is taken once, so the panel keeps reading the instance the plugin
		// returned at construction.
		this.taskManager = plugin.getManager();

		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	/**
	 * Scales the count by one hour's milliseconds over the elapsed milliseconds; for example, 50
	 * items after 30 minutes gives 50 * 3600000 / 1800000 = 100. A zero duration returns 0 instead
	 * of dividing.
	 */
	public long ratePerHour(int amount)
	{
		Duration d = Duration.between(plugin.getStarted(), Instant.now());
		if (!d.isZero())
		{
			return (int) ((double) amount * Duration.ofHours(1).toMillis() / d.toMillis());
		}

		return 0;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returning null here means no rows are added and nothing is drawn this frame.
		if (plugin.isPaintDisabled()) return null;

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		// The same inset is used on all four sides of the border.
		panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));
		panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE)
				.text(stringTable[intConstants[1]]).build());

		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[2]]).right(Time.format(duration)).build());
		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[3]]).right(stringTable[intConstants[4]]).build());
		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[5]]).right(taskManager.getCurrentTask()).build());
		// gathered is a static counter on the plugin class, so every reader sees the same value.
		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[6]]).right(SquireWoodcutterPlugin.gathered + "").build());
		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[7]]).right(ratePerHour(SquireWoodcutterPlugin.gathered) + "").build());
		panelComponent.getChildren().add(LineComponent.builder().left(stringTable[intConstants[8]]).right(SquireWoodcutterPlugin.statusValue + "").build());

		int width = intConstants[9];
		// The preferred width is the sum of two table constants.
		panelComponent.setPreferredSize(new Dimension(width + intConstants[10], intConstants[1]));

		return super.render(graphics);
	}

	// Base64-decodes the text, then XORs each char with the repeating key
	private static String decodeXorBase64(String encoded, String key) {
		// The bytes are turned back into UTF-8 text first, so the XOR below works on chars, not
		// raw bytes.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keys = key.toCharArray();
		int keyIndex = intConstants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = intConstants[1];
		while (isLessThan(index, length)) {
			char c = chars[index];
			// keyIndex modulo the key length makes the key repeat over text longer than the key.
			sb.append((char) (c ^ keys[keyIndex % keys.length]));
			keyIndex++;
			index++;
		}
		return String.valueOf(sb);
	}

	// Decrypts Base64 text with a key taken from the digest of the password
	private static String decryptDes(String text, String password) {
		try {
			// The key bytes are the message digest of the password's UTF-8 bytes.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// intConstants[3] is the length of a two-space string, 2, which is
			// Cipher.DECRYPT_MODE.
			cipher.init(intConstants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure leaves the caller with null, so the matching table slot becomes null.
			e.printStackTrace();
			return null;
		}
	}

	// DES decryption with the password digest cut down to the DES key length
	private static String decryptDesTruncated(String text, String password) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static int[] intConstants;

	static {
		// The order matters: initStringTable reads intConstants for its size and its indices.
		initIntConstants();
		initStringTable();
	}

	private static void initIntConstants() {
		intConstants = new int[12];
		intConstants[0] = 0x71 ^ 0x14
				^ (0x40 ^ 0x2F);
		intConstants[1] = (0x4D ^ 0x30 ^ (0x57 ^ 0))
				& (0x54 ^ 0x69 ^ (0x1A ^ 0xD) ^ -" ".length());
		// Entries 2 to 4 take the lengths of strings of one, two and three spaces, giving 1, 2 and
		// 3.
		intConstants[2] = " ".length();
		intConstants[3] = "  ".length();
		intConstants[4] = "   ".length();
		intConstants[5] = 0x7B ^ 0x63
				^ (0xAA ^ 0xB6);
		intConstants[6] = 0x37 ^ 0x41
				^ (0x23 ^ 0x50);
		intConstants[7] = 0x6C ^ 0x6A;
		intConstants[8] = 0x3D ^ 0x3A;
		intConstants[9] = (~0x2265 & 0x2367);
		intConstants[10] = 113 + 33 - 98 + 162
				^ 40 + 191 - 97 + 64;
		intConstants[11] = 0xF6 ^ 0x8F
				^ (0x8 ^ 0x79);
	}

	private static void initStringTable() {
		// Only the slots assigned below get a value; a decoder returning null leaves that label
		// null.
		stringTable = new String[intConstants[11]];
		stringTable[intConstants[1]] = decodeXorBase64("", "");
		stringTable[intConstants[2]] = decodeXorBase64("", "");
		stringTable[intConstants[3]] = decodeXorBase64("", "");
		stringTable[intConstants[4]] = decodeXorBase64("", "");
		stringTable[intConstants[5]] = decryptDesTruncated("", "");
		stringTable[intConstants[6]] = decodeXorBase64("", "");
		stringTable[intConstants[7]] = decryptDes("", "");
		stringTable[intConstants[8]] = decodeXorBase64("", "");
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}
}
