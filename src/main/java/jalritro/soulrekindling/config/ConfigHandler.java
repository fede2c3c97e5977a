/*
 * Loads the mod settings from soulrekindling.json in the loader's config directory on the first
 * call and caches them, so later calls return the same ModConfig without reading the disk again. A
 * missing file is replaced by a newly written default. An unreadable file falls back to defaults
 * without being rewritten. Malformed JSON is handled inside ModConfig.fromJson.
 */
package jalritro.soulrekindling.config;

import jalritro.soulrekindling.SoulRekindling;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigHandler
{
    private ModConfig config = null;
    public ModConfig loadConfig()
    {
        // The cache is filled on every branch, failures included, so a bad file is not read again
        // until a new ConfigHandler is created.
        if (this.config == null)
        {
            Path configDirPath = FabricLoader.getInstance().getConfigDir();
            Path configPath = configDirPath.resolve("soulrekindling.json");

            if (Files.exists(configPath))
            {
                try
                {
                    String json = Files.readString(configPath);
                    this.config = ModConfig.fromJson(json);
                }
                catch (IOException exception)
                {
                    SoulRekindling.LOGGER.error("Could not read config file. Using default config.");
                    this.config = new ModConfig();
                }
            }
            else
            {
                this.config = createAndWriteDefaultConfig(configPath.toString());
            }
        }

        return this.config;
    }

    private ModConfig createAndWriteDefaultConfig(String file)
    {
        ModConfig config = new ModConfig();

        try
        {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, StandardCharsets.UTF_8));
            writer.write(config.toJson());
            writer.close();
        }
        catch (IOException ex)
        {
            SoulRekindling.LOGGER.error("Could not write config to disk.");
        }

        // The default is returned even when writing failed, so startup goes on with in-memory
        // defaults.
        return config;
    }
}
