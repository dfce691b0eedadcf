/*
 * Builds and sends a webhook embed for a punishment. dispatchEntry looks up message texts keyed by
 * the punishment type name and fills their placeholders from the record. It also works out the
 * colour, footer and fields, then hands everything to writeEntry, which builds one embed and sends
 * it. WebhookMessage.Companion is an instance of this class, so the helper methods are called
 * through that shared instance. writeEntry logs send failures instead of throwing them.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebhookHelper {

   private static String[] strings;

   static {
      loadStrings();
   }

   public final void dispatchEntry(@NotNull PunishmentDatabase db, @NotNull PunishmentContext ctx, @NotNull String url) {
      // An empty url sends nothing.
      if (url.length() == 0) {
         return;
      }

      WebhookMessage builder = new WebhookMessage(url);
      PunishmentRecord record = ctx.getRecord();
      RuntimeChecks.requireNonNull(record);
      // Each text is looked up under a key made of a prefix, the type name and a suffix. A missing
      // title falls back to a default string.
      String message = Messages.get(strings[0] + ctx.getTypeName() + strings[1]);
      if (message == null) {
         message = strings[2];
      }

      String description = Messages.get(strings[3] + ctx.getTypeName() + strings[4]);
      String colorText = Messages.get(strings[5] + ctx.getTypeName() + strings[6]);
      // A missing or unreadable colour ends up white; see parseColor.
      int color = WebhookMessage.Companion.parseColor(db, colorText);
      String format = Messages.get(strings[7] + ctx.getTypeName() + strings[8]);
      String footer;
      // a missing value falls through to null below; a present one must be non-blank and carry the expected prefix
      if (!(format != null && StringsKt.isBlank(format))
            && !(format != null && !StringsKt.startsWith(format, strings[9], false))) {
         CharSequence text = format;
         if (text == null) {
            footer = null;
         } else {
            // The footer goes through the same two steps as the title and description. A null
            // result from either step leaves no footer.
            CharSequence result = db.replaceText(text, ctx.getSource(), ctx.getSourceName(), false);
            if (result == null) {
               footer = null;
            } else {
               CharSequence entry = db.formatRecordEntry(result, record, ctx.getOptions(), false);
               footer = entry != null ? entry.toString() : null;
            }
         }
      } else {
         footer = null;
      }

      WebhookHelper helper = WebhookMessage.Companion;
      String fieldsText = Messages.get(strings[10] + ctx.getTypeName() + strings[11]);
      if (fieldsText == null) {
         fieldsText = strings[12];
      }

      Pair[] fields = helper.parseEntries(db, fieldsText, ctx);
      // replaceText fills in the source placeholders first. formatRecordEntry then fills in the
      // record fields using the context options.
      String title = db.formatRecordEntry(db.replaceText(message, ctx.getSource(), ctx.getSourceName(), false), record, ctx.getOptions(), false).toString();
      // A missing description fails this check. Unlike the title and the fields, it has no
      // fallback.
      RuntimeChecks.requireNonNull(description);
      String descriptionText = db.formatRecordEntry(db.replaceText(description, ctx.getSource(), ctx.getSourceName(), false), record, ctx.getOptions(), false).toString();
      WebhookHelper writer = WebhookMessage.Companion;
      // writeEntry may still send nothing; see its condition.
      writer.writeEntry(db, builder, title, descriptionText, color, footer, fields);

   }

   // Each line of the formatted text is read as a "key:value" pair.
   private final Pair[] parseEntries(PunishmentDatabase db, String text, PunishmentContext ctx) {
      // Blank text yields null, which writeEntry reads as no fields.
      if (StringsKt.isBlank(text)) {
         return null;
      }

      WebhookHelper helper = WebhookMessage.Companion;
      CharSequence raw = db.formatRecordEntry(text, ctx.getRecord(), ctx.getOptions(), false);
      ArrayList entries = new ArrayList<>();
      CharSequence normalized = helper.normalizeText(raw);
      Iterable lines = (Iterable) StringsKt.split(normalized, new char[]{'\n'}, false, 0);

      for (String line : (Iterable<String>) lines) {
         // A limit of 2 splits only at the first colon: Reason: a:b gives the key Reason and the
         // value " a:b". Lines without a colon are dropped.
         List parts = StringsKt.split(line, new char[]{':'}, false, 2);
         if (parts.size() == 2) {
            entries.add(new Pair(parts.get(0), parts.get(1)));
         }
      }

      // An empty list also becomes null, so text with no valid line adds no fields.
      if (!entries.isEmpty()) {
         return (Pair[]) entries.toArray(new Pair[0]);
      }

      return null;
   }

   // A missing colour text gives white.
   public final int parseColor(@NotNull PunishmentDatabase db, @Nullable CharSequence data) {
      // 16777215 is 0xFFFFFF.
      int color = 16777215;
      if (data == null) {
         return color;
      }
      try {
         // The text after the first # is read as hex, or the whole text if there is no #; for
         // example, #ff8800 gives 16746496. A value too large for an int, such as ffffffff, also
         // fails and keeps white.
         color = Integer.valueOf(StringsKt.substringAfter(data.toString(), '#', data.toString()), 16).intValue();
      } catch (NumberFormatException e) {
         // Bad input is logged, and the white default is kept.
         db.getPlugin().getLogger().warning(strings[13]);
      }

      return color;
   }

   public final String normalizeText(@NotNull CharSequence formatted) {
      // Used for the title, the description and the field text, so all embed text gets the same
      // treatment.
      return ColorStripper.strip(Lang.translate(formatted.toString(), true));
   }

   public final void writeEntry(@NotNull PunishmentDatabase db, @NotNull WebhookMessage builder, @NotNull CharSequence title, @NotNull CharSequence description, int color, @Nullable String footer, @Nullable Pair[] fields) {
      // With an empty description and no fields, nothing is sent, even when a title exists.
      if (description.length() != 0 || fields != null) {
         try {
            WebhookEmbed embed = new WebhookEmbed(this.normalizeText(title), this.normalizeText(description), null, color, null, footer, null, null, null, 468, null);
            if (fields != null) {
               for (Pair entry : fields) {
                  WebhookEmbed.addChild$default(embed, (String) entry.getLeft(), (String) entry.getRight(), false, 4, null);
               }
            }

            // Each message carries exactly one embed.
            builder.setEntries((List) CollectionsKt.listOf(new WebhookEmbed[]{embed}));
            builder.send();
         } catch (Exception e) {
            // IllegalArgumentException and MalformedURLException get a short warning naming the
            // target. Any other error logs the message description and the full exception.
            if (!(e instanceof IllegalArgumentException) && !(e instanceof MalformedURLException)) {
               db.getPlugin().getLogger().warning(strings[16] + builder.describe());
               db.getSettings().logError(e);
            } else {
               db.getPlugin().getLogger().warning(strings[14] + builder.getTarget() + strings[15] + e.getLocalizedMessage());
            }

         }
      }
   }

   /**
    * The only non-private constructor. It does not use the marker.
    */
   public WebhookHelper(DefaultConstructorMarker marker) {
      this();
   }

   private WebhookHelper() {}

   private static final void loadStrings() {
      strings = new String[]{StringDecoder.decode("", -762337728),
            StringDecoder.decode("", -1298736368), StringDecoder.decode("", -1448722763),
            StringDecoder.decode("", 1848724321),
            StringDecoder.decode("", -1864933942),
            StringDecoder.decode("", -672028147), StringDecoder.decode("", 1319693522),
            StringDecoder.decode("", 259476655), StringDecoder.decode("", -408784915),
            StringDecoder.decode("", 344841320),
            StringDecoder.decode("", -956240038),
            StringDecoder.decode("", 1904339479), StringDecoder.decode("", 1832540978),
            StringDecoder.decode("", 243856008),
            StringDecoder.decode("", 227290642), StringDecoder.decode("", 2011774328),
            StringDecoder.decode("", 2074169601)};
   }

}
