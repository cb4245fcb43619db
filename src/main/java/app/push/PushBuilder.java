/*
 * Fluent holder for push setup values, where each setter returns the same builder so calls chain.
 * PushHelper reads title as the resource package name, text and imageUrl as the Xiaomi
 * registration arguments, and link and buttonText as the OPPO registration arguments. It also
 * reads listener as the receiver of token and registration events.
 */
package app.push;

public class PushBuilder {
    private String title;
    private String text;
    private String imageUrl;
    private String link;
    private String buttonText;
    /**
     * May be null; PushHelper checks for null before each forward.
     */
    private PushCallback listener;

    public static PushBuilder create() {
        return new PushBuilder();
    }

    public String getLink() {
        return link;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PushCallback getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PushBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public PushBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public PushBuilder setListener(PushCallback listener) {
        this.listener = listener;
        return this;
    }

    public PushBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PushBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public PushBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
