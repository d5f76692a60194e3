// Stand-in for Minecraft's ChatFormatting: the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    AQUA, WHITE, GRAY, GREEN, RED, DARK_RED, YELLOW
}
