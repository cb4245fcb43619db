// Stand-in for the app's backend (test support, not app code): the data it answers from, loaded from stubs/backend-data.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (project test support, not app code): the data the replacement
 * server answers from. Loaded from the JSON files in stubs/backend-data/ (config.json,
 * channels.json, plates/&lt;channelId&gt;.json, plate_dramas/&lt;plateId&gt;.json) and editable in code.
 */
public class BackendData {
    public static final File DEFAULT_DIR = new File(System.getProperty("backend.data", "stubs/backend-data"));

    public JsonObject config = new JsonObject();
    public JsonArray channels = new JsonArray();
    public final Map<Integer, JsonArray> plates = new HashMap<>();
    public final Map<Integer, JsonArray> plateDramas = new HashMap<>();
    /** PEM text served by api/oaid/cert; null answers "no cert". */
    public String certPem;
    /** Deeplink served by api/dp/*; null answers "no match". */
    public String deeplink;

    public static BackendData load(File dir) {
        BackendData data = new BackendData();
        data.config = read(new File(dir, "config.json")).getAsJsonObject();
        data.channels = read(new File(dir, "channels.json")).getAsJsonArray();
        readDir(new File(dir, "plates"), data.plates);
        readDir(new File(dir, "plate_dramas"), data.plateDramas);
        return data;
    }

    private static void readDir(File dir, Map<Integer, JsonArray> into) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            into.put(Integer.parseInt(name.substring(0, name.length() - 5)), read(f).getAsJsonArray());
        }
    }

    private static JsonElement read(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }
}
