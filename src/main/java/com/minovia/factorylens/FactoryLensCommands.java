/*
 * Builds the chat command tree. Two root names lead to identical trees: the bare root shows help,
 * and scan runs a scan with either the default radius or a radius argument.
 */
package com.minovia.factorylens;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

final class FactoryLensCommands {
    private FactoryLensCommands() {
    }

    /**
     * Both roots receive the same scanner, so a scan through one name puts the player on cooldown
     * for the other as well.
     */
    static void register(CommandDispatcher<CommandSourceStack> dispatcher, FactoryScanner scanner) {
        dispatcher.register(root("factorylens", scanner));
        dispatcher.register(root("createlens", scanner));
    }

    /**
     * Brigadier rejects a radius outside 16 to 128 before the scanner is called.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> root(String name, FactoryScanner scanner) {
        return Commands.literal(name)
                .executes(context -> scanner.help(context.getSource()))
                .then(Commands.literal("scan")
                        .executes(context -> scanner.scan(context.getSource(), FactoryScanner.DEFAULT_RADIUS))
                        .then(Commands.argument("radius", IntegerArgumentType.integer(FactoryScanner.MIN_RADIUS, FactoryScanner.MAX_RADIUS))
                                .executes(context -> scanner.scan(context.getSource(), IntegerArgumentType.getInteger(context, "radius")))));
    }
}
