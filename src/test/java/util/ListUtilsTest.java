package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListUtilsTest {

    /** Event params carry ints where readers ask for Long and the reverse; other types fall back. */
    @Test
    public void getMapValueConvertsNumbersAndFallsBackOnOtherTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", 7);
        map.put("index", 3L);
        map.put("title", "t");
        assertEquals(Long.valueOf(7), ListUtils.getMapValue(map, "id", Long.class, -1L));
        assertEquals(Integer.valueOf(3), ListUtils.getMapValue(map, "index", Integer.class, -1));
        assertEquals(Integer.valueOf(-1), ListUtils.getMapValue(map, "title", Integer.class, -1));
        assertEquals(Integer.valueOf(-1), ListUtils.getMapValue(map, "missing", Integer.class, -1));
        assertNull(ListUtils.getMapValue(null, "id", Long.class, null));
    }

    @Test
    public void parseFallsBackToDefaultOnBadText() {
        assertEquals(12L, ListUtils.parseLong("12", -1L));
        assertEquals(-1L, ListUtils.parseLong("12a", -1L));
        assertEquals(5, ListUtils.parseInt(null, 5));
    }
}
