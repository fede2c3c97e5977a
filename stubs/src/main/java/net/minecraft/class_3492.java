// Stand-in for Minecraft's StructurePlacementData (see README).
package net.minecraft;

public class class_3492 {
}
