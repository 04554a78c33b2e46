// Stand-in for the Minecraft client.
package net.minecraft.client;

public final class Minecraft {
}
