/*
 * Sets up a mod in which a player's death leaves a crystallized soul block behind and adds a ban
 * entry for that player. At startup it loads the config, then registers the soul block, the altar,
 * their items and two sound events under the soulrekindling namespace, and hooks death,
 * block-attack and command events. The death hook places the block, tags its block entity with the
 * player's UUID, records a SoulSpot in server-wide state, notifies each listed player, adds the
 * ban entry and posts an optional webhook. The admin clear command empties that same SoulSpot
 * state.
 */
package jalritro.soulrekindling;

import com.mojang.authlib.GameProfile;

import jalritro.soulrekindling.blocks.CrystallizedSoulBlock;
import jalritro.soulrekindling.blocks.RekindlingAltar;
import jalritro.soulrekindling.blocks.blockentities.CrystallizedSoulBlockEntity;
import jalritro.soulrekindling.config.ConfigHandler;
import jalritro.soulrekindling.config.ModConfig;
import jalritro.soulrekindling.items.CrystallizedSoulBlockItem;
import jalritro.soulrekindling.persistence.SoulSpot;
import jalritro.soulrekindling.persistence.SoulSpotState;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3335;
import net.minecraft.class_3336;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoulRekindling implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("soulrekindling");
	public static final String MODID = "soulrekindling";
	public static ConfigHandler handler = new ConfigHandler();

	// Constants & Variables
	public static final class_2248 CRYSTALLIZED_SOUL_BLOCK = new CrystallizedSoulBlock(FabricBlockSettings.create().strength(-1f).resistance(3600000f)
			.nonOpaque().sounds(class_2498.field_27197).luminance(state -> 8));
	/**
	 * Both blocks use strength -1, which Minecraft treats as unbreakable, and a resistance of
	 * 3600000; the soul block also sets nonOpaque, a sound group and a constant light level of 8.
	 */
	public static final class_2248 REKINDLING_ALTAR_BLOCK = new RekindlingAltar(FabricBlockSettings.create().strength(-1f).resistance(3600000f));
	/**
	 * The sound event is built from this id, registered in onInitialize and played by the client
	 * when the death packet arrives.
	 */
	public static final class_2960 PLAYER_DEATH_SOUND_ID = new class_2960(MODID, "player_death");
	public static class_3414 PLAYER_DEATH_SOUND_EVENT = class_3414.method_47908(PLAYER_DEATH_SOUND_ID);

	/**
	 * The client plays this sound when the soul respawn packet arrives.
	 */
	public static final class_2960 REKINDLED_SOUND_ID = new class_2960(MODID, "rekindled");
	public static class_3414 REKINDLED_SOUND_EVENT = class_3414.method_47908(REKINDLED_SOUND_ID);

	/**
	 * This type is registered in the static initializer, not in onInitialize, so
	 * CRYSTALLIZED_SOUL_BLOCK must already be set; it is, because that field is declared above.
	 */
	public static final class_2591<CrystallizedSoulBlockEntity> CRYSTALLIZED_SOUL_BLOCK_ENTITY = class_2378.method_10230(
			class_7923.field_41181, new class_2960(MODID, "crystallized_soul_entity"),
			FabricBlockEntityTypeBuilder.create(CrystallizedSoulBlockEntity::new, CRYSTALLIZED_SOUL_BLOCK).build());

	@Override
	public void onInitialize() {
		// The config is loaded before any hook is registered because the death handler captures
		// this object for the webhook.
		ModConfig config = handler.loadConfig();

		// Registry
		class_2378.method_10230(class_7923.field_41175, new class_2960(MODID, "crystallized_soul"), CRYSTALLIZED_SOUL_BLOCK);
		// The soul block's item uses CrystallizedSoulBlockItem, while the altar's item below is a
		// plain class_1747.
		class_2378.method_10230(class_7923.field_41178, new class_2960(MODID, "crystallized_soul"), new CrystallizedSoulBlockItem(SoulRekindling.CRYSTALLIZED_SOUL_BLOCK, new class_1792.class_1793()));
		class_2378.method_10230(class_7923.field_41175, new class_2960(MODID, "rekindling_altar"), REKINDLING_ALTAR_BLOCK);
		class_2378.method_10230(class_7923.field_41178, new class_2960(MODID, "rekindling_altar"), new class_1747(SoulRekindling.REKINDLING_ALTAR_BLOCK, new class_1792.class_1793()));

		// Sounds
		class_2378.method_10230(class_7923.field_41172, PLAYER_DEATH_SOUND_ID, PLAYER_DEATH_SOUND_EVENT);
		class_2378.method_10230(class_7923.field_41172, REKINDLED_SOUND_ID, REKINDLED_SOUND_EVENT);

		// Events
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Only player deaths are handled; any other living entity falls through with nothing
			// done.
			if (entity instanceof class_3222 player) {
				// Returns early unless the server reports method_3816, so no block, SoulSpot, ban
				// entry or webhook is produced in that case.
				if (!entity.method_5682().method_3816())
					return;

				// The start position is the player's integer block coordinates; getPlacePos may
				// move it before the block is set in the same world.
				class_2338 pos = new class_2338(player.method_31477(), player.method_31478(), player.method_31479());
				pos = ((CrystallizedSoulBlock) CRYSTALLIZED_SOUL_BLOCK).getPlacePos(pos, player.method_51469());
				player.method_51469().method_8501(pos, CRYSTALLIZED_SOUL_BLOCK.method_9564());

				// The block was just placed, so its block entity is expected here; requireNonNull
				// throws if it is missing, and the cast throws if a different entity type is
				// found.
				CrystallizedSoulBlockEntity soul_block = Objects.requireNonNull((CrystallizedSoulBlockEntity) player.method_51469().method_8321(pos));

				// Each listed player gets the sound packet and a translated message with the dead
				// player's name, x, y, z and the world id string.
				for (class_3222 p : Objects.requireNonNull(player.method_5682()).method_3760().method_14571()) {
					// Play only for clients who have the mod
					ServerPlayNetworking.send(p, SoulRekindlingConstants.DEATH_PACKET_ID, PacketByteBufs.empty());
					p.method_43496(class_2561.method_43469("message.soulrekindling.player_death_broadcast", player.method_5477().getString(),
							pos.method_10263(), pos.method_10264(), pos.method_10260(), player.method_51469().method_27983().method_29177().toString()));
				}

				// The UUID is written before method_5431 is called on the block entity.
				soul_block.uuid = player.method_5667();

				soul_block.method_5431();

				GameProfile profile = player.method_7334();

				// The SoulSpot is keyed by method_5845 and stores the profile name, the placed
				// position and the world id string, the same data the broadcast used.
				SoulSpotState serverState = SoulSpotState.getServerState(player.method_5682());
				serverState.addSoulSpot(player.method_5845(), new SoulSpot(profile.getName(), pos, player.method_51469().method_27983().method_29177().toString()));


				LOGGER.info("Trying to ban player (only works on dedicated server) for dying");
				class_3335 bannedPlayerList = player.method_5682().method_3760().method_14563();
				// The entry carries the profile, the server's method_9214 value and SR_BAN_REASON;
				// the other two fields are null.
				class_3336 bannedPlayerEntry = new class_3336(profile, null, player.method_5682().method_3739().method_9214(), null, SoulRekindlingConstants.SR_BAN_REASON);
				bannedPlayerList.method_14633(bannedPlayerEntry);

				// The not_recovered message is sent only after the ban entry has been added.
				player.field_13987.method_52396(class_2561.method_43471("message.soulrekindling.not_recovered"));

				// The post is sent asynchronously, so the death handler does not wait for the endpoint.
				sendDeathWebhook(config, profile.getName(), pos);
			}
		});

		// Players for whom method_7337 is true, and hits on any other block, get field_5811 back;
		// any other player hitting a soul block gets the soul_hit message and field_5812.
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			if (player.method_7337() || world.method_8320(pos).method_26204() != CRYSTALLIZED_SOUL_BLOCK)
				return class_1269.field_5811;

			player.method_7353(class_2561.method_43471("message.soulrekindling.soul_hit"), true);

			return class_1269.field_5812;
		});

		// Command register
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// Builds /soulrekindling soulspots clear, allowed only for sources passing
			// method_9259(2); it empties the saved SoulSpots, reports success and returns 1.
			dispatcher.register(class_2170.method_9247("soulrekindling")
					.requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("soulspots")
							.then(class_2170.method_9247("clear")
									.executes(context -> {
										SoulSpotState.getServerState(context.getSource().method_9211()).clearSoulSpots();
										context.getSource().method_9226(() -> class_2561.method_43470("Cleared all soulspots"), true);
										return 1;
									})
							)

					)
			);
		});
	}

	/**
	 * Does nothing when webhook_url is blank after trimming. Otherwise String.format fills
	 * webhook_death_template with the name, then x, y and z in that order; for example "%s died at
	 * %s %s %s" becomes "p1 died at 10 64 -3". A template that asks for more than four arguments
	 * throws inside the death handler.
	 */
	private void sendDeathWebhook(ModConfig config, String playername, class_2338 deathpos) {
		if (!config.webhook_url.trim().isEmpty()) {
			String data = String.format(config.webhook_death_template, playername, deathpos.method_10263(), deathpos.method_10264(), deathpos.method_10260());
			String type = "application/x-www-form-urlencoded";
			HttpClient client = HttpClient.newHttpClient();
			// URI.create throws IllegalArgumentException on a malformed URL, and that exception
			// leaves the death handler.
			HttpRequest request = HttpRequest.newBuilder(URI.create(config.webhook_url.trim()))
					.POST(HttpRequest.BodyPublishers.ofString(data))
					.header("Content-Type", type)
					.build();
			// Sent without waiting for the answer; a network failure is only logged.
			client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
					.exceptionally(e -> { LOGGER.error("Could not send death webhook", e); return null; });
		}
	}
}
