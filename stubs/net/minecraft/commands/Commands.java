// Stand-in for Minecraft's Commands: starts the nodes of a command tree.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return new LiteralArgumentBuilder<>(name, null);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> argument(String name, IntegerArgumentType type) {
        return new LiteralArgumentBuilder<>(name, type);
    }
}
