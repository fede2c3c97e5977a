// Stand-in for Minecraft's Blocks: air, stone and the others a soul may replace (see README).
package net.minecraft;

public class class_2246 {
	/**
	 * Only air and stone are registered here, so the rest have no id; Minecraft registers every
	 * block.
	 */
	public static final class_2248 field_10124 = register("air"), field_10340 = register("stone"),
			field_10543 = block(), field_10243 = block(), field_10566 = block(), field_10219 = block(), field_10382 = block(),
			field_10164 = block(), field_10515 = block(), field_10114 = block(), field_22090 = block(), field_22091 = block(),
			field_10471 = block(), field_10508 = block(), field_10115 = block(), field_10474 = block(), field_10415 = block(),
			field_10479 = block(), field_10214 = block(), field_10376 = block(), field_10238 = block(), field_10251 = block(),
			field_10559 = block(), field_28888 = block(), field_27165 = block(), field_10102 = block(), field_9979 = block(),
			field_10255 = block();

	private static class_2248 block() {
		return new class_2248(new class_4970.class_2251());
	}

	private static class_2248 register(String name) {
		return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), block());
	}
}
