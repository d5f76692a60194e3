// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player, or null for the
// console), and where the text of its messages goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer, Consumer<String> output) {
    /**
     * broadcastToAdmins is ignored here, unlike Minecraft.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get().getString());
    }

    public void sendFailure(Component message) {
        output.accept(message.getString());
    }
}
