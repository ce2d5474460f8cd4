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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Chopping (fast)",
        priority = 75,
        register = true
)
public class FastChopTask extends Task {

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    private static String[] messages;
    private static int[] constants;

    static {
        initConstants();
        initMessages();
    }

    @Inject
    public FastChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) return constants[0] != 0;

        if (Bank.isOpen() || Inventory.isFull()) return constants[0] != 0;

        if (plugin.isBusy()) return constants[0] != 0;

        if (!isGreaterThan(Movement.getRunEnergy(), constants[1]))
            return constants[0] != 0;

        var localPlayer = Players.getLocal();
        if (isNull(localPlayer)) return constants[0] != 0;

        var playerWorldPos = localPlayer.getWorldLocation();

        if (playerWorldPos.isInArea(plugin.getTreeArea()) && !Movement.isRunEnabled())
            Movement.toggleRun();

        var treeObj = TileObjects.getNearest(obj ->
                obj.getName().contains(config.tree().getObjectName())
        );

        if (isNull(treeObj)) return constants[0] != 0;

        var treeArea = TreeArea.of(treeObj);
        if (isNull(treeArea)) {
            Log.info(messages[constants[0]]);
            return constants[0] != 0;
        }

        if (isGreaterOrEqual(plugin.getTickCount(), constants[3]) && !config.bank() && isLessOrEqual(treeObj.distanceTo(localPlayer), plugin.getMaxDistance()) && !localPlayer.isMoving()
                && Inventory.contains(item ->
                        item.getName().contains(config.tree().getObjectName())
                )) {
            Log.info(messages[constants[2]]);
            treeObj.interact(messages[constants[4]]);
            return constants[2] != 0;
        }

        if (isGreaterOrEqual(treeObj.distanceTo(localPlayer), plugin.getMaxDistance())) return constants[0] != 0;

        if (plugin.canInteract()) {
            treeObj.interact(messages[constants[5]]);
            sleep(constants[2]);
        } else {
            return constants[0] != 0;
        }

        return constants[2] != 0;
    }

    private static void initMessages() {
        messages = new String[constants[1]];
        messages[constants[0]] = decryptDes(
                "",
                ""
        );
        messages[constants[2]] = decodeXor(
                "",
                ""
        );
        messages[constants[4]] = decodeXor(
                "",
                ""
        );
        messages[constants[5]] = decryptDes(
                "",
                ""
        );
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (5 ^ 0x41) & ~(0x68 ^ 0x2c);
        constants[1] = 0xad ^ 0xc4 ^ (0x3a ^ 0x57);
        constants[2] = (0xAA ^ 0xAB);
        constants[3] = 0xae ^ 0xa2;
        constants[4] = "  ".length();
        constants[5] = (0x58 ^ 0x5B);
        constants[6] = 47 + 97 - 65 + 51 ^ 136 + 94 - 150 + 58;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encodedStr, String key) {
        encodedStr = new String(Base64.getDecoder()
                .decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int k = constants[0];
        for (char encryptedChar : encodedStr.toCharArray()) {
            char decryptedChar = (char) (encryptedChar ^ keyChars[k % keyChars.length]);
            decoded.append(decryptedChar);
            k++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts a Base64 DES payload with a key derived from the digest of the given key
    private static String decryptDes(String encryptedMessage, String key) {
        try {
            SecretKeySpec secretKey;
            MessageDigest sha;

            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            sha = MessageDigest.getInstance("");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, constants[6]);
            secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

}
