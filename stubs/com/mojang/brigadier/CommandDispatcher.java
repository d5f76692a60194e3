// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs a typed line through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("", null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Failures throw IllegalArgumentException here rather than Brigadier's CommandSyntaxException,
     * and node requirements are never checked.
     */
    public int execute(String input, S source) {
        Map<String, Integer> arguments = new HashMap<>();
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.split(" ")) {
            LiteralArgumentBuilder<S> next = node.children.get(word);
            if (next == null || next.type != null) {
                next = node.children.values().stream().filter(child -> child.type != null).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown command at '" + word + "'"));
                arguments.put(next.name, next.type.parse(word));
            }
            node = next;
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
