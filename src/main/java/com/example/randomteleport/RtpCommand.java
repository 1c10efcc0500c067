/*
 * Registers a /rtp command that checks the player's dimension and cooldown, asks
 * SafeLocationFinder for a landing block, teleports the player there with a sound at both ends,
 * starts the cooldown and reports the result. Every message comes from RtpConfig, and a blank one
 * is simply not sent. A "reload" subcommand, gated by isOp, re-reads the config.
 */
package com.example.randomteleport;

import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class RtpCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("rtp")
                .executes(RtpCommand::execute)
                .then(Commands.literal("reload")
                    .requires(RtpCommand::isOp)
                    .executes(RtpCommand::reload)
                )
            );
        });
    }

    /**
     * Non-player sources such as the console always pass. On a non-dedicated server every player
     * passes. On a dedicated server the player's scoreboard name must be in the op list.
     */
    private static boolean isOp(CommandSourceStack source) {
        if (source.getEntity() instanceof ServerPlayer player) {
            if (!source.getServer().isDedicatedServer()) {
                return true;
            }
            String[] opNames = source.getServer().getPlayerList().getOpNames();
            return Arrays.asList(opNames).contains(player.getScoreboardName());
        }
        return true;
    }

    /** Sends a message to a specific player if enabled (non-blank). */
    private static void tell(ServerPlayer player, String raw, String... replacements) {
        if (RtpMessages.isBlank(raw)) return;
        player.sendSystemMessage(RtpMessages.format(raw, replacements));
    }

    /** Command-source variant, used before we even know there's a player. */
    private static void failNoPlayer(CommandSourceStack source, String raw) {
        if (RtpMessages.isBlank(raw)) return;
        source.sendFailure(RtpMessages.format(raw));
    }

    /**
     * Returns 0 on every failure and 1 on success. Each failure path returns before markUsed, so
     * only a completed teleport starts the cooldown.
     */
    private static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();

        ServerPlayer player;
        try {
            player = source.getPlayerOrException();
        } catch (Exception e) {
            failNoPlayer(source, RtpConfig.msgPlayerOnly());
            return 0;
        }

        ServerLevel level = player.level();

        // Dimension gate
        if (RtpConfig.isOverworldOnly() && level.dimension() != Level.OVERWORLD) {
            tell(player, RtpConfig.msgWrongDimension());
            return 0;
        }

        // Cooldown check
        if (!RtpCooldownManager.isReady(player)) {
            // The value is rounded up, so 1500 ms left is reported as 2 seconds.
            long secs = RtpCooldownManager.secondsRemaining(player);
            tell(player, RtpConfig.msgCooldown(), "seconds", String.valueOf(secs));
            return 0;
        }

        // Sent before the search because findSafeLocation blocks the command while it tries up to
        // the configured number of columns.
        tell(player, RtpConfig.msgSearching());

        // Find a safe location
        BlockPos target = SafeLocationFinder.findSafeLocation(level);
        if (target == null) {
            tell(player, RtpConfig.msgNoLocation());
            RandomTeleportMod.LOGGER.warn("No safe location found for '{}' after {} attempts",
                player.getName().getString(), RtpConfig.getMaxAttempts());
            return 0;
        }

        // Play teleport sound at source
        level.playSound(null,
            player.blockPosition(),
            SoundEvents.ENDERMAN_TELEPORT,
            SoundSource.PLAYERS,
            1.0f, 1.0f
        );

        // Perform teleport
        double x = target.getX() + 0.5;
        // X and Z get +0.5 to centre the player in the block, so block 10 becomes 10.5. Y stays at
        // the bottom of the feet block, which rests on the solid ground block below.
        double y = target.getY();
        double z = target.getZ() + 0.5;

        // Passing the current yaw and pitch keeps the player's facing. The player stays in the
        // same level.
        player.connection.teleport(x, y, z, player.getYRot(), player.getXRot());

        // Play teleport sound at destination
        level.playSound(null, target, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);

        RtpCooldownManager.markUsed(player);

        tell(player, RtpConfig.msgSuccess(),
                "x", String.valueOf(target.getX()),
                "y", String.valueOf(target.getY()),
                "z", String.valueOf(target.getZ()));

        RandomTeleportMod.LOGGER.info("Player '{}' rtp'd to {}",
            player.getName().getString(), target.toShortString());

        return 1;
    }

    private static int reload(CommandContext<CommandSourceStack> ctx) {
        // The config is loaded first so that the confirmation text comes from the new file.
        // Passing true to sendSuccess also broadcasts the message to operators.
        RtpConfig.load();
        CommandSourceStack source = ctx.getSource();
        if (!RtpMessages.isBlank(RtpConfig.msgReloaded())) {
            source.sendSuccess(() -> RtpMessages.format(RtpConfig.msgReloaded()), true);
        }
        return 1;
    }
}
