package callback;

/**
 * Click listener a data binding attaches to its views, as {@link ActivityClickListener}.
 */
public final class OnClickListener extends ActivityClickListener {

    public OnClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface Listener extends ActivityClickListener.ClickListener {
    }
}
