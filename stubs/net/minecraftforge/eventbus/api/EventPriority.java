// Stand-in for Forge: the order of listeners, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, NORMAL }
