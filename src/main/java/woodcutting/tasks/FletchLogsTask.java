package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

@TaskDesc(name = "Fletching Logs", priority = 10)
public class FletchLogsTask extends Task {
    private final SquireWoodcutterConfig config;

    @Inject
    public FletchLogsTask(SquireWoodcutterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.cutLogs()) return false;
        if (!Inventory.contains(KNIFE_ID)) return false;
        if (!Inventory.isFull()) return false;
        if (Players.getLocal().isAnimating()) return true;
        if (!Tabs.isOpen(Tab.INVENTORY)) {
            Tabs.open(Tab.INVENTORY);
            return true;
        }
        Item logs = Inventory.getFirst(i -> i.getName().toLowerCase()
                .endsWith(ITEM_NAME_SUFFIX));
        if (logs == null) return false;
        Item knife = Inventory.getFirst(KNIFE_ID);
        if (Production.isOpen()) {
            Production.choosePreviousOption();
            sleep(PRODUCTION_DELAY);
            return true;
        }
        logs.useOn(knife);
        sleep(USE_DELAY);
        return true;
    }

    private static final String ITEM_NAME_SUFFIX;
    private static final int KNIFE_ID;
    private static final int PRODUCTION_DELAY;
    private static final int USE_DELAY;
    static {
        ITEM_NAME_SUFFIX = decrypt("k/PLUo1lJWU=", "YPtpP");
        KNIFE_ID = 946;
        PRODUCTION_DELAY = 4;
        USE_DELAY = 2;
    }

    private static String decrypt(String source, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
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
