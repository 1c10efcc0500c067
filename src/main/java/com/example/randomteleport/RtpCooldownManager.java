package com.example.randomteleport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class RtpCooldownManager {

    /**
     * Cooldowns are kept in memory only, so a restart clears them. Entries are removed only
     * through clear().
     */
    private static final Map<UUID, Long> lastUse = new HashMap<>();

    /** Returns true if the player is allowed to use /rtp right now. */
    public static boolean isReady(ServerPlayer player) {
        long cooldown = RtpConfig.getCooldownMillis();
        // A cooldown of zero or less turns the cooldown off.
        if (cooldown <= 0) return true;

        Long last = lastUse.get(player.getUUID());
        if (last == null) return true;

        // The start time is stored rather than the expiry, so a changed cooldown setting applies
        // to earlier uses straight away.
        return System.currentTimeMillis() - last >= cooldown;
    }

    /** Marks the current time as the player's last use. */
    public static void markUsed(ServerPlayer player) {
        lastUse.put(player.getUUID(), System.currentTimeMillis());
    }

    /** Seconds remaining on the cooldown, rounded up. Returns 0 if ready. */
    public static long secondsRemaining(ServerPlayer player) {
        long cooldown = RtpConfig.getCooldownMillis();
        if (cooldown <= 0) return 0;

        Long last = lastUse.get(player.getUUID());
        if (last == null) return 0;

        long elapsed = System.currentTimeMillis() - last;
        long remaining = cooldown - elapsed;
        if (remaining <= 0) return 0;

        // This is ceiling division: 1001 ms remaining shows as 2 seconds, and 1000 ms shows as 1.
        return (remaining + 999) / 1000;
    }

    /** Clears a player's cooldown entry. */
    public static void clear(ServerPlayer player) {
        lastUse.remove(player.getUUID());
    }
}
