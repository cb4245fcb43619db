package item;

import com.smart.drama.bean.ShortPlay;

/**
 * One row of a multi-type list: the drama and the row type the adapter picks its holder by.
 */
public class MultiItemEntity {
    private ShortPlay data;
    private int itemType;

    public void setData(ShortPlay data) {
        this.data = data;
    }

    public ShortPlay getData() {
        return data;
    }

    public ShortPlay getShortPlay() {
        return data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
