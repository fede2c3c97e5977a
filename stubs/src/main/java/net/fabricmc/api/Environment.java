// Stand-in for Fabric Loader's Environment annotation (see README).
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
