// Stand-in for the game's Block: a block type, known by the id it is registered under.
package net.minecraft.world.level.block;

public class Block {
}
