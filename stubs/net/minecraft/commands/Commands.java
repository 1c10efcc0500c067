// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;

/**
 * Minecraft's version returns a Brigadier LiteralArgumentBuilder.
 */
public class Commands {
    public static CommandDispatcher.Literal<CommandSourceStack> literal(String word) {
        return new CommandDispatcher.Literal<>(word);
    }
}
