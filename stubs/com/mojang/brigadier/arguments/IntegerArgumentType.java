// Stand-in for Brigadier's IntegerArgumentType: an integer argument within inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.arguments().get(name);
    }

    public int parse(String word) {
        // At most nine digits pass, so a valid int such as 1000000000 is refused, unlike
        // Brigadier.
        if (!word.matches("-?\\d{1,9}")) {
            throw new IllegalArgumentException("Expected an integer, found '" + word + "'");
        }
        int value = Integer.parseInt(word);
        if (value < min || value > max) {
            throw new IllegalArgumentException("Integer must be from " + min + " to " + max + ", found " + value);
        }
        return value;
    }
}
