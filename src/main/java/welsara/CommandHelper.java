/*
 * Builds tab-completion suggestions for plugin commands and answers two related settings
 * questions. complete reads the raw argument array and discounts flag arguments. It then picks one
 * of three sources by position and prefix: online player names; a merged set of fixed names,
 * platform names and cached hosts; or names of PunishmentTemplate entries in the category the
 * command names. Candidate subcommand names and every literal prefix or suffix used in matching
 * come from a static table filled once when the class loads.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommandHelper {
   /**
    * Literals indexed by position; this class reads entries 47 to 70, so reordering the table in
    * initStrings shifts every lookup here.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   private CommandHelper() {
   }

   /**
    * Returns true only when the unlist setting is off and the given name is absent from the
    * configured unlisted names; a null name is looked up as the configured default name. Every
    * other case yields false.
    */
   public final boolean isUnlisted(@NotNull LitePlugin plugin, @Nullable String name) {
      WelsaRaPlugin2 settings = (WelsaRaPlugin2)plugin.getModule(WelsaRaPlugin2.class);
      if(!settings.getConfig().isUnlistEnabled()) {
         List list = settings.getConfig().getUnlistedNames();
         String lookup = name;
         if(lookup == null) {
            lookup = settings.getConfig().getDefaultName();
         }
         if(!list.contains(lookup)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Filters the sixteen table entries 47 to 62 through isCommandEnabled, keeping their order; the
    * result is empty when none is enabled.
    */
   public final String[] getSubcommandNames(@NotNull WelsaRaPlugin2 settings) {
      String[] candidates = new String[]{strings[47], strings[48], strings[49], strings[50], strings[51], strings[52], strings[53], strings[54], strings[55], strings[56], strings[57], strings[58], strings[59], strings[60], strings[61], strings[62]};
      Collection enabled = new ArrayList();
      for(String name : candidates) {
         if(settings.isCommandEnabled(name)) {
            enabled.add(name);
         }
      }
      return (String[])enabled.toArray(new String[0]);
   }

   /**
    * Player and template suggestions stop at eight names. A ConnectionException raised anywhere
    * inside yields an empty list instead of propagating.
    */
   public final List complete(@Nullable SubCommand sub, @NotNull String cmd, @NotNull PlayerSession sender, @NotNull LitePlugin plugin, @NotNull String[] args) {
      try {
         WelsaRaPlugin2 settings = (WelsaRaPlugin2)plugin.getModule(WelsaRaPlugin2.class);
         int MAX_MATCHES = 8;
         ArrayList matches = new ArrayList();
         // The last argument is the text being completed; args must be non-empty, since last
         // throws on an empty array.
         String arg = (String)ArraysKt.last(args);

         // arguments containing '-' are flags and do not count towards the position
         int flagCount = 0;
         // Only a leading '-' marks a flag. Example: args {"-s", "Ste"} gives flagCount 1 and
         // actualLen 1, so player names are completed.
         for(String it : args) {
            if(StringsKt.startsWith((CharSequence)it, '-', false)) {
               ++flagCount;
            }
         }

         int actualLen = args.length - flagCount;
         // When getStatus returns 3, one more argument is discounted, so the same input lands one
         // position earlier.
         if(plugin.getStatus() == 3) {
            --actualLen;
         }

         // First positional argument: online players whose name starts with arg, ignoring case, in
         // iteration order.
         if(actualLen == 1) {
            Iterator players = ArrayIterators.iteratorOf(plugin.getOnlinePlayers());

            while(players.hasNext()) {
               PlayerSession target = (PlayerSession)players.next();
               if(StringsKt.startsWith(target.getName(), arg, true)) {
                  // The cap is checked only when another match turns up, so the method returns
                  // early holding exactly eight names instead of scanning the rest.
                  if(matches.size() >= MAX_MATCHES) {
                     return (List)matches;
                  }

                  matches.add(target.getName());
               }
            }
         } else if(StringsKt.startsWith(arg, strings[63], false)) {
            // Drops everything up to the first strings[64] delimiter; if the delimiter is absent,
            // the whole argument is kept.
            arg = StringsKt.substringAfter(arg, strings[64], arg);
            StorageManager config = (StorageManager)plugin.getModule(StorageManager.class);
            String[] cacheIdentities = new String[]{strings[65], strings[66]};
            Collection playerNames = plugin.getPlatform().getNames();
            Collection cached = config.getCache().values();
            // found is a set, so a name present in several sources is suggested once; addMatch
            // prepends strings[70] to each entry.
            int limit = 5;
            HashSet found = new HashSet();

            // each source is scanned until the match limit is reached
            for(int i = 0; i < cacheIdentities.length && !addMatchOf(this, cacheIdentities[i], arg, found, limit); ++i) {
            }

            // The fixed identities come first because they are scanned first; platform names and
            // then cached hosts follow.
            Iterator nameIterator = playerNames.iterator();
            while(nameIterator.hasNext() && !addMatchOf(this, (String)nameIterator.next(), arg, found, limit)) {
            }

            Iterator cacheIterator = cached.iterator();
            // Hosts come from the values of the storage cache; a null host is skipped by addMatch.
            while(cacheIterator.hasNext() && !addMatchOf(this, ((ServerRow)cacheIterator.next()).getHost(), arg, found, limit)) {
            }

            matches.addAll((Collection)found);
         } else if(actualLen == 2 && !StringsKt.startsWith(cmd, strings[67], false)) {
            // For the second positional argument on a command not starting with strings[67], the
            // first Category in values() order wins. It must either be a prefix or suffix of cmd,
            // or its name plus strings[69] must appear in a cmd ending with strings[68].
            Category category = null;
            for(Category candidate : Category.values()) {
               if(StringsKt.startsWith(cmd, candidate.toString(), false)
                     || StringsKt.endsWith(cmd, candidate.toString(), false)
                     || StringsKt.endsWith(cmd, strings[68], false) && StringsKt.contains((CharSequence)cmd, (CharSequence)(candidate + strings[69]), false)) {
                  category = candidate;
                  break;
               }
            }

            if(category != null) {
               Collection inCategory = new ArrayList();
               // Entries are first filtered to the category, then matched on name prefix, ignoring
               // case.
               for(Object element : (Iterable)settings.getStorage().getEntries()) {
                  PunishmentTemplate entry = (PunishmentTemplate)element;
                  if(entry.getCategory() == category) {
                     inCategory.add(element);
                  }
               }

               for(Object element : inCategory) {
                  PunishmentTemplate entry = (PunishmentTemplate)element;
                  if(StringsKt.startsWith(entry.getName(), arg, true)) {
                     // The cap is tested before the server check, so a ninth prefix match ends the
                     // scan even if its server would have excluded it.
                     if(matches.size() >= MAX_MATCHES) {
                        return (List)matches;
                     }

                     String server = entry.getEntry().getServer();
                     // A template with no server applies everywhere; otherwise it is offered only
                     // when its server equals the sender's, ignoring case.
                     if(server == null || server.equalsIgnoreCase(sender.getServerName())) {
                        matches.add(entry.getName());
                     }
                  }
               }
            }
         }

         if(settings.isDebugEnabled()) {
            // Logs cmd followed by the suggestions in Arrays.toString form.
            settings.debug((Object)Intrinsics.stringPlus(cmd, Arrays.toString(matches.toArray(new String[0]))));
         }

         return (List)matches;
      } catch (ConnectionException e) {
         return CollectionsKt.emptyList();
      }
   }

   /**
    * Adds the prefixed name when arg is blank or a case-insensitive prefix of name, and returns
    * whether the set has reached limit; callers use that result to stop scanning. A null name adds
    * nothing and reports false, so scanning continues.
    */
   private final boolean addMatch(String name, String arg, HashSet matches, int limit) {
      if(name == null) {
         return false;
      } else {
         if(StringsKt.isBlank((CharSequence)arg) || StringsKt.startsWith(name, arg, true)) {
            matches.add(strings[70] + name);
         }

         return matches.size() >= limit;
      }
   }

   /**
    * Static entry point for addMatch that takes the helper explicitly; complete passes this.
    */
   public static final boolean addMatchOf(CommandHelper helper, String name, String arg, HashSet matches, int limit) {
      return helper.addMatch(name, arg, matches, limit);
   }

   /**
    * Delegates to the private constructor; the marker argument is not used.
    */
   public CommandHelper(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Fills the table by calling StringDecoder.decode once per entry, each with its own int
    * argument. It runs from the static initializer, before any method can read strings.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1787377070), StringDecoder.decode("", -1612020228),
            StringDecoder.decode("", 1516028275),
            StringDecoder.decode("", 905914645),
            StringDecoder.decode("", -1323282168),
            StringDecoder.decode("", 1521879054),
            StringDecoder.decode("", 948288906),
            StringDecoder.decode("", 301575031), StringDecoder.decode("", -1334712905),
            StringDecoder.decode("", 1800066095),
            StringDecoder.decode("", 1990131001),
            StringDecoder.decode("", 1453967300),
            StringDecoder.decode("", -1177962948),
            StringDecoder.decode("", -475818908),
            StringDecoder.decode("", -204228977),
            StringDecoder.decode("", 1638897185),
            StringDecoder.decode("", -1452018642),
            StringDecoder.decode("", -449540762),
            StringDecoder.decode("", 927234876),
            StringDecoder.decode("", 1742066945),
            StringDecoder.decode("", 418439027),
            StringDecoder.decode("", 1527082967),
            StringDecoder.decode("", -1868590151),
            StringDecoder.decode("", -1702049376),
            StringDecoder.decode("", -454040331),
            StringDecoder.decode("", 226042339),
            StringDecoder.decode("", 1123840770),
            StringDecoder.decode("", 179793840),
            StringDecoder.decode("", 1328940320),
            StringDecoder.decode("", -96761603),
            StringDecoder.decode("", -200362791),
            StringDecoder.decode("", 1260151313),
            StringDecoder.decode("", 2016894720),
            StringDecoder.decode("", 714279767),
            StringDecoder.decode("", -221093302),
            StringDecoder.decode("", 669059856),
            StringDecoder.decode("", -1864146539),
            StringDecoder.decode("",
            -1563354592),
            StringDecoder.decode("",
            1046658095), StringDecoder.decode("", -2016956790),
            StringDecoder.decode("",
            -398431305), StringDecoder.decode("", -2035431832),
            StringDecoder.decode("",
            550797603), StringDecoder.decode("", 1083065427),
            StringDecoder.decode("", 521006930), StringDecoder.decode("", -1755650502),
            StringDecoder.decode("", -938462928), StringDecoder.decode("", 1706796390),
            StringDecoder.decode("", 743122973), StringDecoder.decode("", 1915916936),
            StringDecoder.decode("", -481150212),
            StringDecoder.decode("", 1864390893),
            StringDecoder.decode("", 642467735),
            StringDecoder.decode("", 1779931207),
            StringDecoder.decode("", -201694623), StringDecoder.decode("", 129379466),
            StringDecoder.decode("", -85872338),
            StringDecoder.decode("", 1577451998),
            StringDecoder.decode("", 1402612257),
            StringDecoder.decode("", -520542864),
            StringDecoder.decode("", -1277316183),
            StringDecoder.decode("", -529445785),
            StringDecoder.decode("", 187533372),
            StringDecoder.decode("", -1932764845),
            StringDecoder.decode("", 2121036476),
            StringDecoder.decode("", 1063035130),
            StringDecoder.decode("", 490197218), StringDecoder.decode("", -1212629835),
            StringDecoder.decode("", 26558522), StringDecoder.decode("", 49957883),
            StringDecoder.decode("", -2110136943)};
   }
}
