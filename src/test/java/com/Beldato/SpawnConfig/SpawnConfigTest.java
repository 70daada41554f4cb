/*
 * Drives the built mod end to end through one StandInServer, loaded once from target/classes with
 * a temporary config folder, and checks the printed console text, entity counts and the TOML file.
 * Before each test the config file is deleted and loaded again so its defaults are rewritten, the
 * level is cut back to the player Dev, and System.out is sent into out. Tests then feed console
 * lines, commands and events through run, server.dispatcher and MinecraftForge.EVENT_BUS, and some
 * set ModConfig values directly. The static server, the config values and the bus are shared by
 * all tests, which is why that reset must come first.
 */
package com.Beldato.SpawnConfig;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.Beldato.SpawnConfig.setup.ModConfig;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.StandInServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in loader joins it, driven through console lines, events and commands. */
class SpawnConfigTest {
    /**
     * Chat line Dev gets when a spawn or summon near Dev is refused; it is printed just before the
     * refused entity's status line.
     */
    static final String TOLD = "[chat to Dev] An entity may not spawn here: a spawn limit of this chunk forbids it.\n";
    static Path file;
    static StandInServer server;
    /**
     * Captures everything printed during one test; JUnit makes a new instance for each test, so it
     * starts empty.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreConsole can put the real System.out back.
     */
    final PrintStream console = System.out;

    @BeforeAll
    static void start() throws Exception {
        Path configDir = Files.createTempDirectory("config");
        file = configDir.resolve("spawnconfig-common.toml");
        server = new StandInServer(Path.of("target/classes"), configDir);
    }

    @BeforeEach
    void freshConfigAndLevel() throws Exception {
        // Delete, then load: loadConfigs writes the defaults only where the file is absent, so
        // this undoes values earlier tests saved. The file must exist here, since Files.delete
        // throws otherwise, and the constructor's own load wrote it before the first test.
        Files.delete(file);
        server.loadConfigs();
        // Keeps only Dev, dropping cows and extra players such as Far or Other left by earlier
        // tests.
        server.level.entities.removeIf(entity -> entity != server.player);
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    /**
     * Returns all output since the test began, not only the output of these lines, hence the
     * endsWith checks and out.reset below.
     */
    String run(String... lines) throws Exception {
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    /**
     * Matches by the full registry id, e.g. minecraft:cow.
     */
    long count(String type) {
        return server.level.entities.stream().filter(e -> e.m_6095_().getRegistryName().toString().equals(type)).count();
    }

    String cowSection() throws Exception {
        // Text from the minecraft_cow] header up to the next '[', which is the cow section's
        // comments and keys.
        return Files.readString(file).split("minecraft_cow]")[1].split("\\[")[0];
    }

    @Test
    void loadWritesTheDefaultConfigAndRegistersTheCommands() throws Exception {
        String toml = Files.readString(file);
        // The default file has tab indentation and a comment line above each key.
        assertTrue(toml.contains("#If total entities > this value, no new mobs will spawn.\n\t\tglobal_max_per_chunk = 20"));
        assertTrue(cowSection().contains("#Maximum minecraft:cow per chunk\n\t\t\tmax_per_chunk = 4"));
        // 0 of 20, because the player Dev is not counted and the level holds nothing else.
        assertEquals("Entities in this chunk: 0 of 20\n", run("/spawnconfig limit full"));
    }

    @Test
    void editedFileIsUsedAfterTheNextLoadAndBadValuesFallBack() throws Exception {
        // Drops the global key, turns cow spawning off, sets pig to 500 and chicken to 1; none of
        // it takes effect until the loadConfigs below.
        Files.writeString(file, Files.readString(file).replace("global_max_per_chunk = 20", "")
                .replaceFirst("(minecraft_cow]\\s+#.*\\s+can_spawn = )true", "$1false")
                .replaceFirst("(minecraft_pig][^\\[]*max_per_chunk = )4", "$1500")
                .replaceFirst("(minecraft_chicken][^\\[]*max_per_chunk = )4", "$11"));
        server.loadConfigs();
        // The missing global key falls back to 20, and a cow is refused with the chat line even
        // though no cow stands in the chunk.
        assertEquals("Entities in this chunk: 0 of 20\n" + TOLD
                + "minecraft:cow is not in the level\n", run("/spawnconfig limit full", "spawn minecraft:cow 5 64 5"));
        // The pig value of 500 is not taken and pig shows its default of 4, while chicken's 1 is
        // kept as written.
        assertTrue(run("/spawnconfig limit mob pig", "/spawnconfig limit mob chicken").endsWith(": 4 per chunk\nLimit for minecraft:chicken: 1 per chunk\n"));
    }

    @Test
    void naturalSpawnIsDeniedAtTheTypeLimitAndNearbyPlayersAreTold() throws Exception {
        // Far stands in another chunk, farther from the cows than Dev at 0.5, 0.5.
        server.level.addFreshEntity(new ServerPlayer(server.level, "Far", 40.5, 64, 0.5));
        // All four cows land in chunk 0,0 and fill the default cow limit of 4 without any chat.
        String log = run("spawn minecraft:cow 5 64 5", "spawn minecraft:cow 5 64 5", "spawn minecraft:cow 6 64 6", "spawn minecraft:cow 7 64 7");
        assertFalse(log.contains("[chat"));
        // The fifth is refused and only Dev is told.
        assertTrue(run("spawn minecraft:cow 5 64 5").endsWith(TOLD + "minecraft:cow is not in the level\n"));
        assertFalse(out.toString(UTF_8).contains("[chat to Far]"));
        assertEquals(4, count("minecraft:cow"));

        LivingEntity cow = new LivingEntity(EntityType.m_20632_("cow").get(), server.level, 5, 64, 5);
        // Posted directly, the check comes back not canceled but with result DENY, which is how
        // the mod refuses a natural spawn.
        LivingSpawnEvent.CheckSpawn check = new LivingSpawnEvent.CheckSpawn(cow, server.level, 5, 64, 5);
        assertFalse(MinecraftForge.EVENT_BUS.post(check));
        assertEquals(Event.Result.DENY, check.getResult());
    }

    @Test
    void joiningEntityIsCanceledAtTheLimitButPlayersAndTheClientSideAreLeftAlone() throws Exception {
        // summon skips CheckSpawn, so the fifth cow is stopped only when it tries to join the
        // level.
        String log = run("summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5",
                "summon minecraft:cow 5 64 5");
        assertTrue(log.endsWith("stands in the level\n" + TOLD + "minecraft:cow is not in the level\n"));
        assertEquals(4, count("minecraft:cow"));

        // With a global limit of 0 any non-player would be refused, yet a player still joins, and
        // a cow joining a client-side Level(true) is not canceled.
        ModConfig.GLOBAL_MAX_PER_CHUNK.set(0);
        assertTrue(server.level.addFreshEntity(new ServerPlayer(server.level, "Other", 5, 64, 5)));
        LivingEntity cow = new LivingEntity(EntityType.m_20632_("cow").get(), new Level(true), 5, 64, 5);
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(cow, cow.f_19853_)));
    }

    @Test
    void globalLimitCountsOtherNonPlayerEntitiesOfTheSameChunkOnly() throws Exception {
        // Limit 2: the sheep at x 20 is in chunk 1, so the pig joins with one counted entity, and
        // the cow is refused once the sheep and pig make two.
        ModConfig.GLOBAL_MAX_PER_CHUNK.set(2);
        assertEquals("minecraft:sheep stands in the level\nminecraft:sheep stands in the level\nminecraft:pig stands in the level\n",
                run("summon minecraft:sheep 1 64 1", "summon minecraft:sheep 20 64 1", "summon minecraft:pig 2 64 2"));
        assertTrue(run("summon minecraft:cow 3 64 3").endsWith("minecraft:cow is not in the level\n"));
    }

    @Test
    void periodicCheckRemovesTheExcessQuietlyEveryTwentyTicks() throws Exception {
        // Summoned cows start with tick counter 0; the check at counter 20 still uses limit 4 and
        // keeps all four.
        run("summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5", "summon minecraft:cow 5 64 5", "tick 20");
        assertEquals(4, count("minecraft:cow"));
        // Lowered in memory only; counter 39 brings no check, and counter 40 trims the cows to 2
        // without any chat.
        ModConfig.ENTITY_SETTINGS.get("minecraft:cow").maxPerChunk.set(2);
        run("tick 19");
        assertEquals(4, count("minecraft:cow"));
        run("tick 1");
        assertEquals(2, count("minecraft:cow"));
        assertFalse(out.toString(UTF_8).contains("[chat"));
    }

    @Test
    void pageLinkOpensTheUrlAndShowsItsTextOnHover() throws Exception {
        assertEquals("Страница мода: §6[CurseForge Page] Style[clickEvent=ClickEvent[action=OPEN_URL, "
                + "value=https://www.curseforge.com/minecraft/mc-mods/spawnconfig], hoverEvent=HoverEvent[action=f_130831_, "
                + "value=Нажми, чтобы открыть]]\n", run("/spawnconfig page"));
    }

    @Test
    void limitFullCountsNonPlayerEntitiesOfThePlayersChunk() throws Exception {
        // Dev is in chunk 0,0 (x and z 0 to 15): the item at y -60, the cow at x 15.5 and the one
        // at z 15.5 count with the first cow, while x 17 and x -0.2 fall in chunks 1 and -1,
        // giving 4.
        run("summon minecraft:cow 5 64 5", "summon minecraft:item 15 -60 15", "summon minecraft:cow 17 64 5",
                "summon minecraft:cow 15.5 64 5", "summon minecraft:cow 5 64 15.5", "summon minecraft:cow -0.2 64 5");
        assertTrue(run("/spawnconfig limit full").endsWith("Entities in this chunk: 4 of 20\n"));
    }

    @Test
    void limitMobShowsAListedTypeAndNothingForAnother() throws Exception {
        assertTrue(run("/spawnconfig limit mob minecraft:cow").matches("Limit for .*cow: 4 per chunk\n"));
        out.reset();
        // An unlisted type prints nothing at all.
        assertEquals("", run("/spawnconfig limit mob foo:bar"));
    }

    @Test
    void chunklimitSetSavesAndRefusesANegativeAmount() throws Exception {
        run("/spawnconfig chunklimit set 5");
        // The negative amount is refused, so only 5 is stored, as the reload confirms.
        assertThrows(CommandSyntaxException.class, () -> run("/spawnconfig chunklimit set -1"));
        server.loadConfigs();
        assertEquals(5, ModConfig.GLOBAL_MAX_PER_CHUNK.get());
    }

    @Test
    void moblimitSetSavesAListedTypeAndIgnoresAnother() throws Exception {
        // foo:bar adds no line to the output.
        assertEquals("Лимит для minecraft:cow изменен на 2\n", run("/spawnconfig moblimit set minecraft:cow 2", "/spawnconfig moblimit set foo:bar 3"));
        assertTrue(cowSection().contains("max_per_chunk = 2"));
    }

    @Test
    void moblimitResetPutsTheListDefaultBackAndSavesIt() throws Exception {
        // A bare cow is read as minecraft:cow; reset puts the list default of 4 back over the 9
        // and saves it, so it survives the reload.
        run("/spawnconfig moblimit set cow 9", "/spawnconfig moblimit reset cow");
        server.loadConfigs();
        assertEquals(4, ModConfig.ENTITY_SETTINGS.get("minecraft:cow").maxPerChunk.get());
    }

    @Test
    void sourceBelowLevelFourCanReadButNotSetLimits() throws Exception {
        // Level 3 passes the requirement of limit full but not those of chunklimit and moblimit,
        // whose nodes then fail to match and throw.
        CommandSourceStack source = new CommandSourceStack(server.player, server.level, 3);
        server.dispatcher.execute("spawnconfig limit full", source);
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("spawnconfig chunklimit set 5", source));
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("spawnconfig moblimit reset cow", source));
    }
}
