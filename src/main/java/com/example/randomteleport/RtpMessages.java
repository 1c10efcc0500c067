package com.example.randomteleport;

import net.minecraft.network.chat.Component;

public class RtpMessages {

    /** True for a null or blank message, which counts as turned off. */
    public static boolean isBlank(String raw) {
        return raw == null || raw.isBlank();
    }

    /** Replaces each {key} in raw by its value; the replacements come as key, value pairs. */
    public static Component format(String raw, String... replacements) {
        String text = raw;
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            text = text.replace("{" + replacements[i] + "}", replacements[i + 1]);
        }
        return Component.literal(text);
    }
}
