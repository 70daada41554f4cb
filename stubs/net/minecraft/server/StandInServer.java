// Stand-in for the game server and the mod loader: loads a mod jar (or class folder) as the loader would,
// then runs console lines against one level holding one player.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class StandInServer {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level, "Dev", 0.5, 64, 0.5);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Path configDir;

    public StandInServer(Path mod, Path configDir) throws Exception {
        this.configDir = configDir;
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, StandInServer.class.getClassLoader());
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace('/', '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            Mod entry = type.getAnnotation(Mod.class);
            if (entry != null) {
                ModLoadingContext.get().activeModId = entry.value();
                type.getConstructor().newInstance();
                JsonParser.parseString(Files.readString(root.resolve("assets/" + entry.value() + "/lang/en_us.json")))
                        .getAsJsonObject().entrySet().forEach(e -> TranslatableComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
        loadConfigs();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        level.addFreshEntity(player);
    }

    // Loads each registered config from its file, writing the defaults where it is absent.
    public void loadConfigs() throws Exception {
        Files.createDirectories(configDir);
        for (ModConfig config : ModLoadingContext.get().configs) config.spec().load(configDir.resolve(config.getFileName()));
    }

    // One console line: /command, summon|spawn <type> <x> <y> <z>, or tick <n>.
    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            // Unlike the game's console, whose source has no player entity, each command here runs
            // as the player Dev at permission level 4.
            dispatcher.execute(line.substring(1), new CommandSourceStack(player, level, 4));
        } else if (words[0].equals("tick")) {
            // A tick here only raises each entity's tick counter and posts LivingUpdateEvent for
            // living ones; the game does far more per tick.
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                for (Entity entity : List.copyOf(level.entities)) {
                    if (!level.entities.contains(entity)) continue;
                    entity.f_19797_++;
                    if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(living));
                }
            }
        } else if (words[0].equals("summon") || words[0].equals("spawn")) {
            EntityType<?> type = EntityType.m_20632_(words[1]).orElseGet(() -> new EntityType<>(words[1]));
            double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]), z = Double.parseDouble(words[4]);
            LivingEntity entity = new LivingEntity(type, level, x, y, z);
            LivingSpawnEvent.CheckSpawn check = new LivingSpawnEvent.CheckSpawn(entity, level, x, y, z);
            // summon skips the spawn check, and spawn adds the entity unless the event is canceled
            // or its result is DENY, with no vanilla spawn rules applied for a DEFAULT result as
            // the game would.
            if (words[0].equals("summon") || !MinecraftForge.EVENT_BUS.post(check) && check.getResult() != Event.Result.DENY) {
                level.addFreshEntity(entity);
            }
            System.out.println(type.getRegistryName() + (level.entities.contains(entity) ? " stands in the level" : " is not in the level"));
        } else {
            System.out.println("Unknown line; use /<command>, summon|spawn <type> <x> <y> <z>, or tick <n>");
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        StandInServer server = new StandInServer(Path.of(args[0]), Path.of("config"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
