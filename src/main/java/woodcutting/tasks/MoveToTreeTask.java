package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to next tree", priority = 100)
public class MoveToTreeTask extends Task {
    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Inject
    public MoveToTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) return false;
        if (plugin.isBanking()) return false;
        Player p = Players.getLocal();
        if (p == null) return false;
        if (!Movement.shouldWalk()) return false;
        if (Movement.getRunEnergy() >= MIN_RUN_ENERGY && !Movement.isRunEnabled()) {
            Movement.toggleRun();
            return true;
        }
        // We walk to the area.
        if (!plugin.getTreeArea().contains(p)) {
            Movement.walkTo(plugin.getTreeArea().getCenter(), false);
            return true;
        }
        // In here we can assume our player is in the tree area.
        TileObject obj = TileObjects.getNearest(o ->
        {
            return o.getName().contains(config.tree().getObjectName());
        });
        // No tree nearby: head for the tracked tree instead.
        if (obj == null) {
            TreeArea tree = TreeTrackingTask.getTrackedTree();
            if (tree == null) return false;
            Movement.setDestination(tree.getArea().getNearest());
            return true;
        }

        if (!config.bank() && Inventory.contains(DROP_ITEM_ID)) {
            Inventory.dropAll(DROP_ITEM_ID);
        }

        if (obj.distanceTo(p) >= plugin.getMaxDistance()) {
            obj.interact(TREE_ACTION);
            return true;
        }
        return false;
    }

    private static final String TREE_ACTION;
    private static final int DROP_ITEM_ID;
    private static final int MIN_RUN_ENERGY;
    static {
        TREE_ACTION = decrypt("o9lK9Rzyg2WHKjX5Ntxzdg==", "nWPnA");
        DROP_ITEM_ID = 6333;
        MIN_RUN_ENERGY = 5;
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
