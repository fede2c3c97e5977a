/*
 * Defines an altar block that lifts a soul's ban. rekindleSoul is reached in two ways: a
 * crystallized soul item landing on the altar, or CrystallizedSoulBlock when a soul is placed
 * directly on top of it. It unbans the profile only when the ban reason is the mod's own. It then
 * sends every online player a respawn packet and a chat message, and posts the optional webhook.
 */
package jalritro.soulrekindling.blocks;

import com.mojang.authlib.GameProfile;

import jalritro.soulrekindling.SoulRekindling;
import jalritro.soulrekindling.SoulRekindlingConstants;
import jalritro.soulrekindling.UnbanHelper;
import jalritro.soulrekindling.config.ModConfig;
import jalritro.soulrekindling.items.CrystallizedSoulBlockItem;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3335;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

public class RekindlingAltar extends class_2248 {
	public RekindlingAltar(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The shape is full width but only 0.75 high, matching the particle height used in
		// createParticles.
		return class_259.method_1081(0, 0, 0, 1, 0.75, 1);
	}

	@Override
	public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
		// Reacts to an entity falling onto the altar, and only to item entities whose stack holds
		// a CrystallizedSoulBlockItem.
		if (entity instanceof class_1542 itemEntity && itemEntity.method_6983().method_7909() instanceof CrystallizedSoulBlockItem) {
			if (!world.method_8608()) {
				SoulRekindling.LOGGER.info("Trying to unban player (only works on dedicated server) because his soul got rekindled");

				class_2487 nbt = itemEntity.method_6983().method_7969();

				// A soul item without NBT carries no UUID, so nothing is rekindled, but the item
				// is still removed.
				if (nbt != null) {
					UUID uuid = nbt.method_25926("uuid");
					this.rekindleSoul(uuid, world.method_8503());
				}

				// The item is removed on the server whether or not a ban was lifted.
				entity.method_5650(class_1297.class_5529.field_26999);
			}
			// Particles are spawned on both client and server.
			createParticles(world, pos, 150);
		}
		super.method_9554(world, state, pos, entity, fallDistance);
	}

	public void rekindleSoul(UUID uuid, MinecraftServer server) {
		class_3335 bannedList = server.method_3760().method_14563();
		GameProfile bannedProfile = UnbanHelper.getBannedProfileByUUID(server, uuid);
		// A null profile means the UUID was not found through UnbanHelper, and only a log line
		// follows.
		if (bannedProfile != null) {
			SoulRekindling.LOGGER.info(bannedProfile.toString());
			// Bans with any other reason are left in place, and no packet, message or webhook is
			// sent.
			if (bannedList.method_14640(bannedProfile).method_14503().equals(SoulRekindlingConstants.SR_BAN_REASON)) {
				bannedList.method_14635(bannedProfile);
				// The config is loaded again on every rekindle, so webhook settings are read fresh
				// each time.
				sendRekindleWebhook(SoulRekindling.handler.loadConfig(), bannedProfile.getName());

				for (class_3222 p : server.method_3760().method_14571()) {
					ServerPlayNetworking.send(p, SoulRekindlingConstants.SOUL_RESPAWN_PACKET_ID, PacketByteBufs.empty());
					p.method_43496(class_2561.method_43469("message.soulrekindling.soul_rekindled", bannedProfile.getName()));
				}
			}
		} else {
			SoulRekindling.LOGGER.info("UUID Not found");
		}
	}

	private void createParticles(class_1936 world, class_2338 pos, int count) {
		class_5819 random = world.method_8409();

		for (int i = 0; i < count; i++) {
			double speedX = random.method_43059() * 0.05;
			double speedY = random.method_43059() * 0.05;
			double speedZ = random.method_43059() * 0.05;
			// Particles start at the altar's top centre, 0.75 above its base.
			world.method_8406(class_2398.field_23114, pos.method_10263() + 0.5, pos.method_10264() + 0.75, pos.method_10260() + 0.5, speedX, speedY, speedZ);
		}

	}

	private void sendRekindleWebhook(ModConfig config, String playerName) {
		// A blank or all-whitespace webhook_url turns the webhook off. Otherwise the template's
		// format specifier is filled with the player name and posted as a form-encoded body.
		if (!config.webhook_url.trim().isEmpty()) {
			String data = String.format(config.webhook_rekindle_template, playerName);
			String type = "application/x-www-form-urlencoded";
			HttpClient client = HttpClient.newHttpClient();
			HttpRequest request = HttpRequest.newBuilder()
					.uri(URI.create(config.webhook_url.trim()))
					.POST(HttpRequest.BodyPublishers.ofString(data))
					.header("Content-Type", type)
					.build();
			// Sent without waiting for the answer; a network failure is only logged.
			client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
					.exceptionally(e -> { SoulRekindling.LOGGER.error("Could not send rekindle webhook", e); return null; });
		}
	}
}
