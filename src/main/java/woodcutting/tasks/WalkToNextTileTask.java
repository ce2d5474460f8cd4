package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(
        name = "Walking to next tile",
        priority = 80
)
public class WalkToNextTileTask extends Task {
    private static final String TREE_ACTION = decrypt("", "");

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public WalkToNextTileTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }

        if (plugin.isBusy()) {
            return false;
        }

        if (Inventory.isFull()) {
            return false;
        }

        if (config.pickUpNest() && plugin.hasNest()) {
            return false;
        }

        if (!Movement.isRunEnabled()) {
            return false;
        }

        TileObject nextTile = TileObjects.getNearest(tileObject -> tileObject.getName().contains(config.tree().getObjectName()) && tileObject.hasAction(TREE_ACTION));

        if (Objects.isNull(nextTile)) {
            return false;
        }

        TreeArea area = TreeArea.of(nextTile);

        Player player = Players.getLocal();

        if (Objects.isNull(area)) {
            return false;
        }

        if (player.distanceTo(nextTile) <= plugin.getMaxDistance()) {
            plugin.moveCloser();
        }

        if (player.isMoving()) {
            return false;
        }

        WorldPoint walkableTile = findWalkableTile(nextTile, area);

        if (Objects.isNull(walkableTile)) {
            return false;
        }

        if (walkableTile.equals(Players.getLocal().getWorldLocation())) {
            return false;
        }

        Movement.setDestination(walkableTile);
        sleep(1);

        return true;
    }

    private WorldPoint findWalkableTile(TileObject tileObject, TreeArea area) {
        WorldPoint myLocation = Players.getLocal().getWorldLocation();
        return Walker.nearestWalkableTile(tileObject.getWorldLocation(), target -> area.tiles().contains(target) && target.distanceTo(myLocation) <= 1 && target.distanceTo(myLocation) != 0);
    }

    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decrypt(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
