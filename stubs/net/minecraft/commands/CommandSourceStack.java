// Stand-in for Minecraft's CommandSourceStack, a player or the console, serving as its own server and player list.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, boolean isDedicatedServer, String... getOpNames) {
    public Object getEntity() { return player; }
    public CommandSourceStack getServer() { return this; }
    public CommandSourceStack getPlayerList() { return this; }

    /**
     * Minecraft throws CommandSyntaxException here, not IllegalStateException.
     */
    public ServerPlayer getPlayerOrException() {
        if (player == null) throw new IllegalStateException("Not a player");
        return player;
    }

    public void sendFailure(Component message) {
        System.out.println((player == null ? "console" : player.getScoreboardName()) + ": " + message.getString());
    }

    /**
     * toOps is ignored here; Minecraft also echoes it to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean toOps) { sendFailure(message.get()); }
}
