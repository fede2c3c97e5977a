/*
 * Holds the webhook settings and converts them to and from JSON with Gson, falling back to a fresh
 * default instance when parsing throws or yields nothing.
 */
package jalritro.soulrekindling.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import jalritro.soulrekindling.SoulRekindling;

import java.util.Objects;

public class ModConfig
{
    public String webhook_url = "";
    /**
     * The placeholders take a string followed by three integers in order, so coordinates 10, 64,
     * -5 end the text with [10, 64, -5].
     */
    public String webhook_death_template = "content=%s has died and needs rescuing at [%d, %d, %d]";
    public String webhook_rekindle_template = "content=The soul of %s has been rekindled!";

    public String toJson()
    {
        // HTML escaping is off, so characters such as = in the templates are written literally
        // rather than as unicode escapes.
        return new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this);
    }

    public static ModConfig fromJson(String json)
    {
        ModConfig config;

        try
        {
            // Gson gives null for an empty file; that gets the default config too.
            config = Objects.requireNonNullElseGet(new Gson().fromJson(json, ModConfig.class), ModConfig::new);
        }
        catch (JsonSyntaxException ex)
        {
            SoulRekindling.LOGGER.error("Could not parse config. Check JSON syntax! Proceeding using default config.");
            config = new ModConfig();
        }

        return config;
    }
}
