// Stand-in for Minecraft 1.18.2: who runs a command, where, with which permission level; feedback shows on the console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, ServerLevel level, int permissionLevel) {
        this.player = player;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    /**
     * Prints to System.out and ignores broadcastToOps, where the game sends feedback to the source
     * and may tell operators.
     */
    public void m_81354_(Component message, boolean broadcastToOps) {
        System.out.println(message);
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }
}
