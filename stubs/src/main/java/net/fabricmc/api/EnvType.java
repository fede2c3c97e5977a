// Stand-in for Fabric Loader's EnvType (see README).
package net.fabricmc.api;

public enum EnvType {
	CLIENT
}
