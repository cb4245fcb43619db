// Stand-in data shared by the vendor drama SDK stand-in (com.bytedance.sdk.djx) and the backend
// stand-in: the drama catalogue, read from stubs/backend-data/catalogue.json (or the file named by
// the system property standin.catalogue). Callers always get fresh copies.
package standin;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Catalogue {

    private static List<DJXDrama> dramas;

    private Catalogue() {
    }

    public static synchronized List<DJXDrama> all() {
        if (dramas == null) {
            load(new File(System.getProperty("standin.catalogue", "stubs/backend-data/catalogue.json")));
        }
        List<DJXDrama> copies = new ArrayList<>();
        for (DJXDrama drama : dramas) {
            copies.add(copy(drama));
        }
        return copies;
    }

    public static DJXDrama byId(long id) {
        for (DJXDrama drama : all()) {
            if (drama.id == id) {
                return drama;
            }
        }
        return null;
    }

    public static synchronized void load(File json) {
        try (Reader reader = new InputStreamReader(new FileInputStream(json), StandardCharsets.UTF_8)) {
            set(Arrays.asList(new Gson().fromJson(reader, DJXDrama[].class)));
        } catch (IOException e) {
            throw new IllegalStateException("catalogue not readable: " + json.getAbsolutePath(), e);
        }
    }

    public static synchronized void set(List<DJXDrama> list) {
        dramas = new ArrayList<>(list);
    }

    public static DJXDrama copy(DJXDrama src) {
        DJXDrama drama = new DJXDrama();
        drama.id = src.id;
        drama.title = src.title;
        drama.coverImage = src.coverImage;
        drama.type = src.type;
        drama.desc = src.desc;
        drama.freeSet = src.freeSet;
        drama.lockSet = src.lockSet;
        drama.status = src.status;
        drama.total = src.total;
        drama.index = src.index;
        drama.scriptAuthor = src.scriptAuthor;
        drama.createTime = src.createTime;
        drama.actionTime = src.actionTime;
        return drama;
    }
}
