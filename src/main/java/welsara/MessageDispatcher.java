package welsara;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A message to a web hook at a configured address: its entries are sent there ({@link HoverTextBuilder}
 * builds them). The request body the web hook takes was hidden text that is not in this tree, so
 * {@link #send()} checks the address and then refuses.
 */
public final class MessageDispatcher {
    public static final HoverTextBuilder Companion = new HoverTextBuilder((DefaultConstructorMarker) null);

    private final String target;
    private List entries = new ArrayList();

    public MessageDispatcher(String target) {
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

    /** Sends the entries to the address. */
    public void send() throws MalformedURLException {
        new URL(target);
        throw new UnsupportedOperationException("The web hook's request format is not available");
    }

    /** The address and the entries, for the log. */
    public String describe() {
        return target + " " + entries;
    }
}
