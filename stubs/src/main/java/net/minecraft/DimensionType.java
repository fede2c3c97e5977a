// Stand-in for Minecraft's DimensionType: bottom Y and height (see README).
package net.minecraft;

public record DimensionType(int comp_651, int comp_652) {
}
