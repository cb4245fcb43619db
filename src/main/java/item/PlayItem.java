package item;

import com.smart.drama.bean.ChannelBean;
import com.smart.drama.bean.PlateBean;

/**
 * One list entry: the data shown, the channel and plate it belongs to and its view type.
 */
public class PlayItem<T> {

    private final ChannelBean channel;
    private final PlateBean plate;
    private final int viewType;
    private T data;

    public PlayItem(ChannelBean channel, PlateBean plate, int viewType, T data) {
        this.channel = channel;
        this.plate = plate;
        this.viewType = viewType;
        this.data = data;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public PlateBean getPlate() {
        return plate;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
