// Part of the stand-in of the vendor's drama SDK (com.bytedance.sdk.djx), which no registry
// serves: the event map handed to listeners (every key, always).
package standin.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.HashMap;
import java.util.Map;

final class Events {

    private Events() {
    }

    static Map<String, Object> map(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("index", index);
        map.put("title", drama.title);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("cover_image", drama.coverImage);
        map.put("script_author", drama.scriptAuthor);
        map.put("status", drama.status);
        map.put("total", drama.total);
        map.put("create_time", drama.createTime);
        map.put("group_id", drama.id + "-" + index);
        map.put("rank_id", 0);
        map.put("provider_id", 0);
        map.put("icpNumber", "");
        return map;
    }
}
