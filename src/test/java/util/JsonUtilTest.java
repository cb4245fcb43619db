package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.smart.drama.bean.CollectionRecord;
import com.smart.drama.bean.IxdaTra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    /** IxdaTra and its CollectionRecord point at each other; only @Expose fields may be written. */
    @Test
    public void linkedDramaIsWrittenWithoutItsCollectionAndReadBack() {
        IxdaTra drama = new IxdaTra();
        drama.setId(9L);
        drama.setTitle("t");
        CollectionRecord record = new CollectionRecord(1L, 9L);
        record.ixdaTra = drama;
        drama.setCollection(record);

        String json = JsonUtil.toJson(drama);
        IxdaTra back = JsonUtil.fromJson(json, IxdaTra.class);
        assertEquals(Long.valueOf(9), back.getId());
        assertEquals("t", back.getTitle());
        assertNull(back.getCollection());
        assertNull(JsonUtil.fromJson("{bad", IxdaTra.class));
    }
}
