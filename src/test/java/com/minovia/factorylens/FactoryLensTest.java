/*
 * Runs the Factory Lens commands through Main and checks both each command's result and the chat
 * lines gathered in out. Each test builds a world from text lines and runs typed lines: one that
 * starts with / runs as the player, any other as the console. JUnit makes a fresh instance for
 * every test, so dispatcher and player are never shared between tests. run clears out first, so
 * each assertion sees only the latest command's messages.
 */
package com.minovia.factorylens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

final class FactoryLensTest {
    private final CommandDispatcher<CommandSourceStack> dispatcher = Main.start();
    private final List<String> out = new ArrayList<>();
    private ServerPlayer player = Main.load(List.of("player 0 64 0"));

    private int run(ServerPlayer who, String line) {
        out.clear();
        return Main.run(dispatcher, who, line, out::add);
    }

    @Test
    void bothRootsSendHelp() {
        for (String root : List.of("/factorylens", "/createlens")) {
            assertEquals(1, run(player, root));
            assertEquals(List.of("[Factory Lens] scan [radius]: counts Create and kinetic blocks near you; radius 16-128, default 64"), out);
        }
    }

    @Test
    void scanCountsCreateAndKineticBlocksInLoadedChunksWithinTheSphere() {
        player = Main.load(List.of("player 0 64 0", "create:shaft 1 64 0 0.002 0", "create:shaft 2 64 0 -0.001 -5",
                "create:shaft 3 64 0 0 0.001", "create:depot 0 64 1", "create:c 0 64 2", "create:b 0 64 3", "create:a 0 64 4",
                "mod:turbine 5 64 5 -8 -8", "mod:chest 1 64 1", "create:high 0 114 40", "create:unloaded 20 64 20"));
        // 20 >> 4 is 1, so unloading chunk (1, 1) hides create:unloaded and removes one chunk from
        // the count.
        player.serverLevel().loadedChunks.remove(List.of(1, 1));
        // Eight remain because mod:chest is neither Create nor kinetic, and create:high at
        // sqrt(50² + 40²) ≈ 64.03 lies just outside the sphere.
        assertEquals(8, run(player, "/factorylens scan"));
        // Radius 64 spans chunks -4 to 4 on each axis, which is 81 less the unloaded one. Of the
        // six types only five are listed, shaft first and the rest in id order, so mod:turbine is
        // cut.
        assertEquals(List.of("[Factory Lens] Scan within 64 blocks", "8 block entities, 6 block types, 80 loaded chunks",
                "4 kinetic: 2 running, 1 stopped, 1 overstressed", "Most common:", "create:shaft x3", "create:a x1",
                "create:b x1", "create:c x1", "create:depot x1"), out);
    }

    @Test
    void emptyScanSaysSoAndReturnsOne() {
        // Radius 16 spans chunks -1 to 1, nine in all, and an empty scan still returns 1.
        assertEquals(1, run(player, "/createlens scan 16"));
        assertEquals(List.of("[Factory Lens] Scan within 16 blocks", "0 block entities, 0 block types, 9 loaded chunks",
                "0 kinetic: 0 running, 0 stopped, 0 overstressed", "Nothing found."), out);
    }

    @Test
    void cooldownIsPerPlayerAndSharedByBothRoots() {
        run(player, "/factorylens scan");
        player.serverLevel().gameTime = 30;
        assertEquals(0, run(player, "/createlens scan"));
        assertEquals(List.of("[Factory Lens] Wait 4 seconds before scanning again."), out);
        // This player is at the same spot and tick but has a new UUID, so its scan is allowed.
        assertEquals(1, run(new ServerPlayer(player.serverLevel(), player.blockPosition(), UUID.randomUUID()), "/factorylens scan"));
        player.serverLevel().gameTime = 100;
        assertEquals(1, run(player, "/factorylens scan"));
    }

    @Test
    void consoleAndRadiusAbove128AreRefused() {
        assertEquals(0, run(player, "factorylens scan"));
        assertEquals(List.of("[Factory Lens] Only a player can scan."), out);
        // 129 fails the 16 to 128 bounds while the argument is parsed, so no scan runs.
        assertEquals(0, run(player, "/factorylens scan 129"));
        assertEquals(List.of("Integer must be from 16 to 128, found 129"), out);
    }
}
