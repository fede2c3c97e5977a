// Stand-in for Minecraft's DamageSource (see README).
package net.minecraft;

public class class_1282 {
}
