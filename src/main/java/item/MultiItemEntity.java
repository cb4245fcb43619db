package item;

import com.smart.drama.bean.IxdaTra;

/**
 * One row of a multi-type list: the drama and the row type the adapter picks its holder by.
 */
public class MultiItemEntity {
    private IxdaTra data;
    private int itemType;

    public void setData(IxdaTra data) {
        this.data = data;
    }

    public IxdaTra getData() {
        return data;
    }

    public IxdaTra getIxdaTra() {
        return data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
