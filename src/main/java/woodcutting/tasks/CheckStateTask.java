package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Checking state", priority = 133337, register = true)
public class CheckStateTask extends Task {
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public CheckStateTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (plugin.isBankingDone() && Bank.isOpen()) {
            Log.info(BANK_CLOSE_MESSAGE);
            plugin.setBanking(false);
            Bank.close();
        }

        if (plugin.isBanking()) return false;

        if (Inventory.isFull() && config.bank()) {
            Log.info(INVENTORY_FULL_MESSAGE);
            plugin.setBanking(true);
            return true;
        }

        if (!plugin.hasTickChopSupplies() && (config.fastTickChop() || config.tickChop())) {
            Log.info(TICK_CHOP_MESSAGE);
            plugin.setBanking(true);
            return true;
        }

        return false;
    }

    private static final String BANK_CLOSE_MESSAGE;
    private static final String INVENTORY_FULL_MESSAGE;
    private static final String TICK_CHOP_MESSAGE;
    static {
        BANK_CLOSE_MESSAGE = decrypt("", "");
        INVENTORY_FULL_MESSAGE = decrypt("",
                "");
        TICK_CHOP_MESSAGE = decrypt("",
                "");
    }

    private static String decrypt(String source, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(digest, "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(source.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
