package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HoverTextBuilder {

   private static String[] strings;

   static {
      loadStrings();
   }

   public final void dispatchEntry(@NotNull Database2 db, @NotNull PunishmentContext ctx, @NotNull String config_prefix) {
      if (config_prefix.length() == 0) {
         return;
      }

      MessageDispatcher builder = new MessageDispatcher(config_prefix);
      PunishmentRecord rec = ctx.getRecord();
      Preconditions2.requireNonNull(rec);
      PunishmentRecord ban = rec;
      String raw_message = Messages.get(strings[0] + ctx.getTypeName() + strings[1]);
      if (raw_message == null) {
         raw_message = strings[2];
      }

      String message = raw_message;
      String player_name = Messages.get(strings[3] + ctx.getTypeName() + strings[4]);
      String uuid = Messages.get(strings[5] + ctx.getTypeName() + strings[6]);
      int player_ip = MessageDispatcher.Companion.parseColor(db, uuid);
      String format = Messages.get(strings[7] + ctx.getTypeName() + strings[8]);
      String format_prx;
      // a missing value falls through to null below; a present one must be non-blank and carry the expected prefix
      if (!(format != null && StringsKt.isBlank(format))
            && !(format != null && !StringsKt.startsWith(format, strings[9], false))) {
         CharSequence text = format;
         if (text == null) {
            format_prx = null;
         } else {
            CharSequence result = db.replaceText(text, ctx.getSource(), ctx.getSourceName(), false);
            if (result == null) {
               format_prx = null;
            } else {
               CharSequence entry = db.formatRecordEntry(result, ban, ctx.getOptions(), false);
               format_prx = entry != null ? entry.toString() : null;
            }
         }
      } else {
         format_prx = null;
      }

      String by = format_prx;
      HoverTextBuilder helper = MessageDispatcher.Companion;
      String uuid_prx = Messages.get(strings[10] + ctx.getTypeName() + strings[11]);
      if (uuid_prx == null) {
         uuid_prx = strings[12];
      }

      Pair[] player_name_prx = helper.parseEntries(db, uuid_prx, ctx);
      String ip = db.formatRecordEntry(db.replaceText((CharSequence) message, ctx.getSource(), ctx.getSourceName(), false), ban, ctx.getOptions(), false).toString();
      String raw_ip = player_name;
      Preconditions2.requireNonNull(raw_ip);
      String display_name = db.formatRecordEntry(db.replaceText((CharSequence) raw_ip, ctx.getSource(), ctx.getSourceName(), false), ban, ctx.getOptions(), false).toString();
      HoverTextBuilder writer = MessageDispatcher.Companion;
      writer.writeEntry(db, builder, (CharSequence) ip, (CharSequence) display_name, player_ip, by, player_name_prx);

   }

   // Each line of the formatted text is read as a "key:value" pair.
   private final Pair[] parseEntries(Database2 db, String prefix, PunishmentContext ctx) {
      if (StringsKt.isBlank((CharSequence) prefix)) {
         return null;
      }

      HoverTextBuilder helper = MessageDispatcher.Companion;
      CharSequence raw = db.formatRecordEntry((CharSequence) prefix, ctx.getRecord(), ctx.getOptions(), false);
      ArrayList entries = new ArrayList<>();
      CharSequence normalized = (CharSequence) helper.normalizeText(raw);
      Iterable lines = (Iterable) StringsKt.split(normalized, new char[]{'\n'}, false, 0);

      for (String line : (Iterable<String>) lines) {
         List parts = StringsKt.split((CharSequence) line, new char[]{':'}, false, 2);
         if (parts.size() == 2) {
            entries.add(new Pair(parts.get(0), parts.get(1)));
         }
      }

      if (!entries.isEmpty()) {
         return (Pair[]) entries.toArray(new Pair[0]);
      }

      return null;
   }

   // A missing colour text gives white.
   public final int parseColor(@NotNull Database2 db, @Nullable CharSequence data) {
      int color = 16777215;
      if (data == null) {
         return color;
      }
      try {
         color = Integer.valueOf(StringsKt.substringAfter(data.toString(), '#', data.toString()), 16).intValue();
      } catch (NumberFormatException e) {
         db.getPlugin().getLogger().warning(strings[13]);
      }

      return color;
   }

   public final String normalizeText(@NotNull CharSequence formatted) {
      return ColorStripper.strip((CharSequence) Messages3.translate(formatted.toString(), true));
   }

   public final void writeEntry(@NotNull Database2 db, @NotNull MessageDispatcher builder, @NotNull CharSequence message, @NotNull CharSequence player_name, int player_ip, @Nullable String player_name_prx, @Nullable Pair[] uuid_prx_arr) {
      if (player_name.length() != 0 || uuid_prx_arr != null) {
         try {
            ChatFilterBuilder builder_prx = new ChatFilterBuilder(this.normalizeText(message), this.normalizeText(player_name), null, player_ip, null, player_name_prx, null, null, null, 468, null);
            if (uuid_prx_arr != null) {
               for (Pair entry : uuid_prx_arr) {
                  ChatFilterBuilder.addChild$default(builder_prx, (String) entry.getLeft(), (String) entry.getRight(), false, 4, null);
               }
            }

            builder.setEntries((List) CollectionsKt.listOf(new ChatFilterBuilder[]{builder_prx}));
            builder.send();
         } catch (Exception e) {
            if (!(e instanceof IllegalArgumentException) && !(e instanceof MalformedURLException)) {
               db.getPlugin().getLogger().warning(strings[16] + builder.describe());
               db.getSettings().logError((Throwable) e);
            } else {
               db.getPlugin().getLogger().warning(strings[14] + builder.getTarget() + strings[15] + e.getLocalizedMessage());
            }

         }
      }
   }

   public HoverTextBuilder(DefaultConstructorMarker marker) {
      this();
   }

   private HoverTextBuilder() {}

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
