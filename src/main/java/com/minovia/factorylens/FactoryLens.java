/*
 * Entry point of the mod: it subscribes to the command registration event and hands the
 * dispatcher, with one scanner shared by every command, to the command builder.
 */
package com.minovia.factorylens;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod(FactoryLens.MOD_ID)
public final class FactoryLens {
    public static final String MOD_ID = "factorylens";

    /**
     * One scanner per mod instance, so its per-player cooldowns apply to every command that uses
     * it.
     */
    private final FactoryScanner scanner = new FactoryScanner();

    public FactoryLens() {
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        FactoryLensCommands.register(event.getDispatcher(), scanner);
    }
}
