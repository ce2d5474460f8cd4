package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@Singleton
@TaskDesc(name = "Tracking the tree", priority = 420)
public class TreeTrackingTask extends Task {


    private static final List<TreeArea> trackedTrees = new ArrayList<>();
    private final SquireWoodcutterConfig config;
    private long chopTimestamp;

    private static String[] messages;
    private static int[] constants;

    static {
        initConstants();
        initMessages();
    }

    @Inject
    public TreeTrackingTask(SquireWoodcutterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop() || config.bank())
            return constants[0] != 0;

        var trees = TileObjects.getAll(obj ->
                obj.getName().contains(config.tree().getObjectName())
        );

        TreeArea trackedTree = null;
        if (!trackedTrees.isEmpty()) {
            trackedTree = trackedTrees.get(constants[0]);
        }

        if (trees.isEmpty() && isNotNull(trackedTree)) {
            Movement.setDestination(trackedTree.getArea().getNearest());
            return constants[1] != 0;
        }

        var newTree = TileObjects.getNearest(messages[constants[0]]);
        if (isNull(newTree)) {
            trackedTrees.clear();
            return constants[0] != 0;
        }

        for (var tracked : trackedTrees) {
            var oldTree = TileObjects.getNearest(obj ->
                    obj.getName().contains(config.tree().getObjectName()) && isEqual(obj.getId(), tracked.getObjectId()));
            if (isNull(oldTree)) {
                trackedTrees.remove(tracked);
                return constants[0] != 0;
            }
        }

        var treeArea = TreeArea.of(newTree);
        if (trackedTrees.contains(treeArea))
            return constants[0] != 0;

        trackedTrees.add(treeArea);
        return constants[1] != 0;
    }

    public static TreeArea getTrackedTree() {
        return trackedTrees.isEmpty() ? null : trackedTrees.get(constants[0]);
    }

    private static void initMessages() {
        messages = new String[constants[1]];
        messages[constants[0]] = decryptDes(
                "",
                ""
        );
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x35 ^ 0x76) & ~(0xf ^ 0x4c);
        constants[1] = " ".length();
        constants[2] = (0xFB ^ 0xF3);
        constants[3] = "  ".length();
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    // Decrypts a Base64 DES payload with a key derived from the digest of the given key
    private static String decryptDes(String encryptedMessage, String key) {
        try {
            SecretKeySpec secretKey;
            MessageDigest sha;

            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            sha = MessageDigest.getInstance("");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, constants[2]);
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

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

}
