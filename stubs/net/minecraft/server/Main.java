// Stand-in for a Minecraft server with NeoForge: it starts the mod, builds a level from a world
// file and runs typed lines, one that starts with / as the player, any other as the console.
package net.minecraft.server;

import com.minovia.factorylens.FactoryLens;
import com.mojang.brigadier.CommandDispatcher;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class Main {
    public static void main(String[] args) throws IOException {
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        ServerPlayer player = load(Files.readAllLines(Path.of(args[0])));
        long startedAt = System.nanoTime();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            player.serverLevel().gameTime = (System.nanoTime() - startedAt) / 50_000_000L;
            run(dispatcher, player, in.nextLine(), System.out::println);
        }
    }

    public static CommandDispatcher<CommandSourceStack> start() {
        // The mod is built directly here, whereas NeoForge's loader finds and constructs the @Mod
        // class itself.
        new FactoryLens();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    public static ServerPlayer load(List<String> lines) {
        ServerLevel level = new ServerLevel();
        BlockPos player = null;
        for (String line : lines) {
            String[] words = line.split(" ");
            BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            ResourceLocation id = new ResourceLocation(words[0]);
            if (words[0].equals("player")) {
                player = pos;
            } else {
                level.getChunk(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ())).getBlockEntities().put(pos, words.length > 4
                        ? new KineticBlockEntity(pos, id, Float.parseFloat(words[4]), Float.parseFloat(words[5]))
                        : new BlockEntity(pos, id));
            }
        }
        // A fixed 21 by 21 square of chunks around the player is marked loaded and never changes,
        // unlike a server, whose loaded area follows its players.
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                level.loadedChunks.add(List.of(SectionPos.blockToSectionCoord(player.getX()) + x, SectionPos.blockToSectionCoord(player.getZ()) + z));
            }
        }
        return new ServerPlayer(level, player, UUID.randomUUID());
    }

    public static int run(CommandDispatcher<CommandSourceStack> dispatcher, ServerPlayer player, String line, Consumer<String> output) {
        boolean asPlayer = line.startsWith("/");
        try {
            return dispatcher.execute(asPlayer ? line.substring(1) : line, new CommandSourceStack(asPlayer ? player : null, output));
        } catch (IllegalArgumentException e) {
            output.accept(e.getMessage());
            return 0;
        }
    }
}
