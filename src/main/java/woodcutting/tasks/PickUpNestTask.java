package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Picking up nest", priority = 500, blocking = true)
public class PickUpNestTask extends Task {
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public PickUpNestTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.pickUpNest()) return false;
        if (plugin.isBusy()) return false;
        if (Inventory.isFull()) return false;
        TileItem nest = TileItems.getNearest(i -> i.getName().toLowerCase()
                .contains(NEST_NAME_PART));
        if (nest == null) return false;
        if (Players.getLocal().distanceTo(nest) >= MAX_DISTANCE) return false;
        if (Players.getLocal().isMoving()) return true;
        nest.interact(NEST_ACTION);
        return true;
    }

    private static final String NEST_ACTION;
    private static final String NEST_NAME_PART;
    private static final int MAX_DISTANCE;
    static {
        NEST_ACTION = decrypt("4v6y7IOMJzI=", "xbaRh");
        NEST_NAME_PART = decrypt("svGYoFIhy10=", "vwIyt");
        MAX_DISTANCE = 6;
    }

    private static String decrypt(String source, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec =
                    new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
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
