// Stand-in for DataFixerUpper's MapCodec (see README).
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
