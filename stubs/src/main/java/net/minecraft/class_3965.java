// Stand-in for Minecraft's BlockHitResult (see README).
package net.minecraft;

public class class_3965 {
}
