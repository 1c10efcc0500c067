// Stand-in for Minecraft's ServerPlayer, serving as its own connection.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public final ServerPlayer connection = this;
    private final String name;
    private final ServerLevel level;
    private BlockPos position;

    public ServerPlayer(String name, ServerLevel level, BlockPos position) {
        this.name = name;
        this.level = level;
        this.position = position;
    }

    public ServerLevel level() { return level; }
    /**
     * Derived from the name alone here; a real player's UUID comes from their profile.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Component getName() { return Component.literal(name); }
    public String getScoreboardName() { return name; }
    public BlockPos blockPosition() { return position; }
    /**
     * Fixed at 0 here, unlike a real player's facing.
     */
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        position = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void sendSystemMessage(Component message) { System.out.println(name + ": " + message.getString()); }
}
