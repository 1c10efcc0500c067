// Stand-in for Brigadier's CommandDispatcher and literal builder.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {
    private final Literal<S> root = new Literal<>("");

    public void register(Literal<S> command) { root.then(command); }

    /**
     * Unlike Brigadier, which throws CommandSyntaxException, an unknown word or failed requirement
     * throws IllegalArgumentException here, and a matched node without a command throws
     * NullPointerException.
     */
    public int execute(String input, S source) {
        Literal<S> node = root;
        for (String word : input.split(" ")) {
            node = node.children.get(word);
            if (node == null || !node.requirement.test(source)) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
        }
        return node.command.applyAsInt(new CommandContext<>(source));
    }

    public static class Literal<S> {
        final String word;
        final Map<String, Literal<S>> children = new HashMap<>();
        ToIntFunction<CommandContext<S>> command;
        Predicate<S> requirement = source -> true;

        public Literal(String word) { this.word = word; }

        public Literal<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

        public Literal<S> then(Literal<S> child) { children.put(child.word, child); return this; }

        public Literal<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    }
}
