package com.Beldato.SpawnConfig;

import com.Beldato.SpawnConfig.commands.ModCommands;
import com.Beldato.SpawnConfig.setup.ModConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the config as COMMON (config/spawnconfig-common.toml) and the /spawnconfig commands.
 * The spawn checks register themselves through SpawnEventHandler's annotation.
 */
@Mod("spawnconfig")
public class SpawnConfig {
    public SpawnConfig() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }
}
