package welsara;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A message to a web hook at a configured address: its entries ({@link WebhookEmbed}, which
 * {@link WebhookHelper} builds) are posted there as the chat-service web-hook JSON, an object with
 * an {@code embeds} array.
 */
public final class WebhookMessage {
    public static final WebhookHelper Companion = new WebhookHelper((DefaultConstructorMarker) null);

    private final String target;
    private List entries = new ArrayList();

    public WebhookMessage(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    /** Posts the entries to the address; a status other than 2xx is thrown as an IOException. */
    public void send() throws IOException {
        JsonArray embeds = new JsonArray();
        for (Object item : entries) {
            WebhookEmbed entry = (WebhookEmbed) item;
            JsonObject embed = new JsonObject();
            embed.addProperty("title", entry.getTitle());
            embed.addProperty("description", entry.getDescription());
            embed.addProperty("color", entry.getColor());
            if (entry.getFooter() != null) {
                JsonObject footer = new JsonObject();
                footer.addProperty("text", entry.getFooter());
                embed.add("footer", footer);
            }
            JsonArray fields = new JsonArray();
            for (Object[] field : entry.getFields()) {
                JsonObject json = new JsonObject();
                json.addProperty("name", (String) field[0]);
                json.addProperty("value", (String) field[1]);
                json.addProperty("inline", (Boolean) field[2]);
                fields.add(json);
            }
            embed.add("fields", fields);
            embeds.add(embed);
        }
        JsonObject body = new JsonObject();
        body.add("embeds", embeds);

        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        if (status / 100 != 2) {
            throw new IOException("HTTP " + status);
        }
    }

    /** The address and the entries, for the log. */
    public String describe() {
        return target + " " + entries;
    }
}
