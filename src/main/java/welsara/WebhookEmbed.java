package welsara;

import java.util.ArrayList;
import java.util.List;

/** One entry (embed) of a web-hook message: a title, a text, a colour, a footer and named fields. */
public final class WebhookEmbed {
    private final String title;
    private final String description;
    private final String url;
    private final int color;
    private final String timestamp;
    private final String footer;
    private final String thumbnail;
    private final String image;
    private final String author;
    private final List<Object[]> fields = new ArrayList<>();

    public WebhookEmbed(String title, String description, String url, int color, String timestamp, String footer, String thumbnail, String image, String author) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.color = color;
        this.timestamp = timestamp;
        this.footer = footer;
        this.thumbnail = thumbnail;
        this.image = image;
        this.author = author;
    }

    /** The constructor with the parameters the mask marks left out (null; the colour white). */
    public WebhookEmbed(String title, String description, String url, int color, String timestamp, String footer, String thumbnail, String image, String author, int mask, Object marker) {
        this(title, description, (mask & 4) != 0 ? null : url, (mask & 8) != 0 ? 16777215 : color, (mask & 16) != 0 ? null : timestamp,
                (mask & 32) != 0 ? null : footer, (mask & 64) != 0 ? null : thumbnail, (mask & 128) != 0 ? null : image, (mask & 256) != 0 ? null : author);
    }

    public void addChild(String name, String value, boolean inline) {
        fields.add(new Object[]{name, value, inline});
    }

    /** {@link #addChild(String, String, boolean)}; bit 4 of the mask leaves {@code inline} out (false). */
    public static void addChild$default(WebhookEmbed builder, String name, String value, boolean inline, int mask, Object marker) {
        builder.addChild(name, value, (mask & 4) == 0 && inline);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return color;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFooter() {
        return footer;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }

    /** The fields: name, value and whether it is shown inline. */
    public List<Object[]> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return title + ": " + description + " (" + fields.size() + " fields)";
    }
}
