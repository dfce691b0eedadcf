/*
 * Keeps a plugin's in-memory punishment templates and snapshot records, and looks entries up in
 * them. Every lookup first copies out the elements of one category. It then returns the first of
 * those that matches a second key, or null, so the order of the backing list decides which
 * duplicate wins. The template list is never replaced but can be changed by whoever holds it. The
 * record list and a nullable config state can be swapped through setters. Failures go through
 * handleError, which either rethrows or logs, depending on the flag fixed at construction.
 */
package welsara;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataStore {

   @NotNull
   private final LitePlugin plugin;
   @NotNull
   private final File file;
   /**
    * Chooses the behaviour of handleError for the life of the instance: true propagates the
    * exception to the caller, false only logs it.
    */
   private final boolean rethrowOnError;
   @NotNull
   private final ArrayList<PunishmentTemplate> entries;
   @NotNull
   private List<Snapshot> records;
   @Nullable
   private AbstractConfigFile state;
   /**
    * Shared string table filled once by the static initializer; this class reads slot 0 for the
    * default file child path and slot 203 for the error log message.
    */
   private static String[] strings;

   public DataStore(@NotNull LitePlugin plugin, @NotNull File file, boolean rethrowOnError) {
      super();
      this.plugin = plugin;
      this.file = file;
      this.rethrowOnError = rethrowOnError;
      this.entries = new ArrayList();
      // Nothing is read from the file here; both lists start empty and stay so until callers fill
      // them.
      this.records = (List)(new ArrayList());
   }

   // Default-arguments constructor: bit 2 of the mask defaults the file, bit 4 the rethrow flag.
   public DataStore(LitePlugin plugin, File file, boolean rethrowOnError, int mask, DefaultConstructorMarker marker) {
      // Example: mask 6 sets both bits, so the file becomes a child of plugin.getDataFolder()
      // named by table slot 0 and the flag becomes false; with mask 0 both given arguments are
      // kept. Bit 1 is not checked, so plugin is always taken as passed.
      this(plugin, (mask & 2) != 0 ? new File(plugin.getDataFolder(), strings[0]) : file, (mask & 4) != 0 ? false : rethrowOnError);
   }

   @NotNull
   public final LitePlugin getPlugin() {
      return this.plugin;
   }

   @NotNull
   public final File getFile() {
      return this.file;
   }

   @NotNull
   public final ArrayList getEntries() {
      // Returns the live list, not a copy.
      return this.entries;
   }

   @NotNull
   public final List getRecords() {
      return this.records;
   }

   public final void setRecords(@NotNull List records) {
      // Lists obtained earlier from getRecords are no longer searched once this runs.
      this.records = records;
   }

   @Nullable
   public final AbstractConfigFile getState() {
      return this.state;
   }

   public final void setState(@Nullable AbstractConfigFile state) {
      this.state = state;
   }

   @Nullable
   public final PunishmentTemplate findEntryByName(@NotNull Category category, @NotNull String name) {
      // Case-insensitive name lookup within one category; returns the first match in list order or
      // null.
      Iterable entryIterable = (Iterable)this.entries;
      Collection matching = (Collection)(new ArrayList());
      Iterator filterIterator = entryIterable.iterator();

      while(filterIterator.hasNext()) {
         Object element = filterIterator.next();
         PunishmentTemplate candidate = (PunishmentTemplate)element;
         // Category ids are compared with ==; entries from other categories never reach the name
         // check.
         if (candidate.getCategoryId() == category.getId()) {
            matching.add(element);
         }
      }

      // The filtered list is a fresh collection, so this pass leaves entries untouched.
      Iterable matchingIterable = (Iterable)((List)matching);
      Iterator matchIterator = matchingIterable.iterator();

      Object result;
      while(true) {
         if (matchIterator.hasNext()) {
            Object next = matchIterator.next();
            PunishmentTemplate entry = (PunishmentTemplate)next;
            // The true argument ignores case, so a stored "Spam" matches a requested "spam".
            if (!StringsKt.equals(entry.getName(), name, true)) {
               continue;
            }

            result = next;
            break;
         }

         // Reached when the filtered list runs out, including when the category has no entries at
         // all.
         result = null;
         break;
      }

      return (PunishmentTemplate)result;
   }

   @Nullable
   public final PunishmentTemplate findEntry(@NotNull PunishmentRecord record) {
      // Masking turns the record's template into 0..255 before the lookup. Example: a template of
      // byte -56 becomes 200, which findEntryByValue then compares with each stored value masked
      // the same way.
      return this.findEntryByValue(record.getCategory(), record.getTemplate() & 255);
   }

   @Nullable
   public final PunishmentTemplate findEntryByByte(@NotNull Category category, byte value) {
      Iterable entryIterable = (Iterable)this.entries;
      Collection matching = (Collection)(new ArrayList());
      Iterator filterIterator = entryIterable.iterator();

      while(filterIterator.hasNext()) {
         Object element = filterIterator.next();
         PunishmentTemplate candidate = (PunishmentTemplate)element;
         if (candidate.getCategoryId() == category.getId()) {
            matching.add(element);
         }
      }

      Iterable matchingIterable = (Iterable)((List)matching);
      Iterator matchIterator = matchingIterable.iterator();

      Object result;
      while(true) {
         if (matchIterator.hasNext()) {
            Object next = matchIterator.next();
            PunishmentTemplate entry = (PunishmentTemplate)next;
            // Example: value (byte)-56 matches an entry whose value is -56; unlike
            // findEntryByValue, passing 200 as an int would not reach this method's signature.
            if (entry.getValue() != value) {
               continue;
            }

            result = next;
            break;
         }

         result = null;
         break;
      }

      return (PunishmentTemplate)result;
   }

   @Nullable
   public final PunishmentTemplate findEntryByValue(@NotNull Category category, int value) {
      Iterable entryIterable = (Iterable)this.entries;
      Collection matching = (Collection)(new ArrayList());
      Iterator filterIterator = entryIterable.iterator();

      while(filterIterator.hasNext()) {
         Object element = filterIterator.next();
         PunishmentTemplate candidate = (PunishmentTemplate)element;
         if (candidate.getCategoryId() == category.getId()) {
            matching.add(element);
         }
      }

      Iterable matchingIterable = (Iterable)((List)matching);
      Iterator matchIterator = matchingIterable.iterator();

      Object result;
      while(true) {
         if (matchIterator.hasNext()) {
            Object next = matchIterator.next();
            PunishmentTemplate entry = (PunishmentTemplate)next;
            // Example: a stored (byte)-1 masks to 255 and matches value 255; a value of 300 or a
            // negative value can never match.
            if ((entry.getValue() & 255) != value) {
               continue;
            }

            result = next;
            break;
         }

         result = null;
         break;
      }

      return (PunishmentTemplate)result;
   }

   @Nullable
   public final Snapshot findRecord(@NotNull Category category, @NotNull PunishmentTemplate priority) {
      Iterable recordIterable = (Iterable)this.records;
      Collection matching = (Collection)(new ArrayList());
      Iterator filterIterator = recordIterable.iterator();

      while(filterIterator.hasNext()) {
         Object element = filterIterator.next();
         Snapshot candidate = (Snapshot)element;
         // Mode is compared with ==, so only the identical Category instance counts as a match.
         if (candidate.getMode() == category) {
            matching.add(element);
         }
      }

      Iterable matchingIterable = (Iterable)((List)matching);
      Iterator matchIterator = matchingIterable.iterator();

      Object result;
      while(true) {
         if (matchIterator.hasNext()) {
            Object next = matchIterator.next();
            Snapshot snapshot = (Snapshot)next;
            // A snapshot of the right category whose getFirst() lacks the key is skipped, and the
            // search goes on to the next.
            if (!snapshot.getFirst().containsKey(priority)) {
               continue;
            }

            result = next;
            break;
         }

         result = null;
         break;
      }

      return (Snapshot)result;
   }

   public final void handleError(@NotNull Exception exception) {
      this.plugin.getLogger();
      // When true, the exception leaves this method unchanged and nothing is logged.
      if (this.rethrowOnError) {
         // Writing throw before the call lets the compiler treat this branch as ending; rethrow
         // itself throws, so its return value is never produced.
         throw rethrow(exception);
      } else {
         // The logging branch goes through the WelsaRaPlugin2 module fetched from the plugin.
         WelsaRaPlugin2 module = (WelsaRaPlugin2)this.plugin.getModule(WelsaRaPlugin2.class);
         // Logs the message from table slot 203 together with the exception.
         module.logError(strings[203], (Throwable)exception);
         // The throwable is logged a second time only when the module reports level 1 as enabled.
         if (module.isLevelEnabled(1)) {
            module.logThrowable((Throwable)exception);
         }

      }
   }

   private static void initStrings() {
      // Fills the table by position, so other code depends on the order of this array: inserting
      // or removing an element shifts what slots 0 and 203 hold.
      strings = new String[]{StringDecoder.decode("", -751248893), StringDecoder.decode("", -297779639), StringDecoder.decode("", -1137259535), StringDecoder.decode("", 607428847), StringDecoder.decode("", 1717425572), StringDecoder.decode("", -857153913), StringDecoder.decode("", -333157153), StringDecoder.decode("", -1099067550), StringDecoder.decode("", 360206470), StringDecoder.decode("", -984183787), StringDecoder.decode("", -1826650297), StringDecoder.decode("", 635640809), StringDecoder.decode("", -1281641069), StringDecoder.decode("", -185982442), StringDecoder.decode("", -1405345783), StringDecoder.decode("", 1865499948), StringDecoder.decode("", 1080524967), StringDecoder.decode("", 1209208706), StringDecoder.decode("", 1029579339), StringDecoder.decode("", 1206205797), StringDecoder.decode("", 503664026), StringDecoder.decode("", 440463643), StringDecoder.decode("", -1515292649), StringDecoder.decode("", 759921418), StringDecoder.decode("", 1829294824), StringDecoder.decode("", 1179546888), StringDecoder.decode("", 1548592470), StringDecoder.decode("", 639902906), StringDecoder.decode("", -823131369), StringDecoder.decode("", -1600707018), StringDecoder.decode("", -1546681093), StringDecoder.decode("", 941148253), StringDecoder.decode("", 2085763142), StringDecoder.decode("", 402535596), StringDecoder.decode("", -556878293), StringDecoder.decode("", -2079956264), StringDecoder.decode("", 362574744), StringDecoder.decode("", -817524729), StringDecoder.decode("", -955033193), StringDecoder.decode("", 1606640882), StringDecoder.decode("", -824134338), StringDecoder.decode("", 1746594256), StringDecoder.decode("", 763344702), StringDecoder.decode("", -1120833533), StringDecoder.decode("", -305596122), StringDecoder.decode("", -1632603190), StringDecoder.decode("", 1744806329), StringDecoder.decode("", 1704588382), StringDecoder.decode("", -1163533426), StringDecoder.decode("", -1800660713), StringDecoder.decode("", 53217622), StringDecoder.decode("", 641685259), StringDecoder.decode("", 1817744156), StringDecoder.decode("", -1846638660), StringDecoder.decode("", 2058656725), StringDecoder.decode("", 1818554752), StringDecoder.decode("", 207118134), StringDecoder.decode("", 1219890205), StringDecoder.decode("", 1763923976), StringDecoder.decode("", -194269238), StringDecoder.decode("", 1766078691), StringDecoder.decode("", 171830939), StringDecoder.decode("", 843281770), StringDecoder.decode("", 911940154), StringDecoder.decode("", -391730232), StringDecoder.decode("", -1295068168), StringDecoder.decode("", 1070576624), StringDecoder.decode("", 1479121628), StringDecoder.decode("", -2120529117), StringDecoder.decode("", 1437481700), StringDecoder.decode("", -1330324706), StringDecoder.decode("", -630599510), StringDecoder.decode("", -456239662), StringDecoder.decode("", -1491689212), StringDecoder.decode("", 17094408), StringDecoder.decode("", 194133421), StringDecoder.decode("", -661790623), StringDecoder.decode("", 384772070), StringDecoder.decode("", 1430348555), StringDecoder.decode("", 1387082465), StringDecoder.decode("", -1686428195), StringDecoder.decode("", 1490175619), StringDecoder.decode("", -1956313703), StringDecoder.decode("", -788106809), StringDecoder.decode("", 1188455820), StringDecoder.decode("", 1486269114), StringDecoder.decode("", -2103506940), StringDecoder.decode("", -453292349), StringDecoder.decode("", -106344805), StringDecoder.decode("", -1729355615), StringDecoder.decode("", 702244323), StringDecoder.decode("", 289790654), StringDecoder.decode("", -1625144708), StringDecoder.decode("", -796678062), StringDecoder.decode("", -174158731), StringDecoder.decode("", -776146098), StringDecoder.decode("", -947599727), StringDecoder.decode("", -1529109904), StringDecoder.decode("", 1756095716), StringDecoder.decode("", 1500772929), StringDecoder.decode("", 1772715004), StringDecoder.decode("", 329021016), StringDecoder.decode("", -278421425), StringDecoder.decode("", -1521676395), StringDecoder.decode("", -1451819879), StringDecoder.decode("", 2066976889), StringDecoder.decode("", 1922461714), StringDecoder.decode("", 242296905), StringDecoder.decode("", -444486616), StringDecoder.decode("", 1972035707), StringDecoder.decode("", 271718503), StringDecoder.decode("", 1777499583), StringDecoder.decode("", 802439490), StringDecoder.decode("", -1106176149), StringDecoder.decode("", 1687245058), StringDecoder.decode("", 684484288), StringDecoder.decode("", 420931864), StringDecoder.decode("", 156566820), StringDecoder.decode("", -13916448), StringDecoder.decode("", 503099355), StringDecoder.decode("", 411590717), StringDecoder.decode("", 865194288), StringDecoder.decode("", 638561538), StringDecoder.decode("", -1151805002), StringDecoder.decode("", 837446269), StringDecoder.decode("", -643278913), StringDecoder.decode("", 242312070), StringDecoder.decode("", 617702859), StringDecoder.decode("", -528878202), StringDecoder.decode("", -1518283990), StringDecoder.decode("", -1284510546), StringDecoder.decode("", -1057508435), StringDecoder.decode("", -618614679), StringDecoder.decode("", -1507091308), StringDecoder.decode("", 192042293), StringDecoder.decode("", -593747567), StringDecoder.decode("", 884577726), StringDecoder.decode("", -276192704), StringDecoder.decode("", 894827485), StringDecoder.decode("", -1710519710), StringDecoder.decode("", -1258730975), StringDecoder.decode("", -1101334275), StringDecoder.decode("", 813742929), StringDecoder.decode("", 1691409259), StringDecoder.decode("", -1131360057), StringDecoder.decode("", 1003630401), StringDecoder.decode("", 577812048), StringDecoder.decode("", -1397965302), StringDecoder.decode("", -686432320), StringDecoder.decode("", -603447670), StringDecoder.decode("", 85814712), StringDecoder.decode("", 1122556322), StringDecoder.decode("", 1816053652), StringDecoder.decode("", 1647914118), StringDecoder.decode("", 539827225), StringDecoder.decode("", 1241755532), StringDecoder.decode("", 1292435606), StringDecoder.decode("", -586590051), StringDecoder.decode("", 1224537770), StringDecoder.decode("", -1456384521), StringDecoder.decode("", -2106923990), StringDecoder.decode("", 1114351986), StringDecoder.decode("", 2041977108), StringDecoder.decode("", -2057679215), StringDecoder.decode("", 1180408101), StringDecoder.decode("", 1784111959), StringDecoder.decode("", -522363400), StringDecoder.decode("", -1279687778), StringDecoder.decode("", -1513071709), StringDecoder.decode("", 390036934), StringDecoder.decode("", -1851716013), StringDecoder.decode("", -1222731914), StringDecoder.decode("", -1567758935), StringDecoder.decode("", -1333479654), StringDecoder.decode("", -430065890), StringDecoder.decode("", 634702360), StringDecoder.decode("", -378370044), StringDecoder.decode("", -1927764950), StringDecoder.decode("", 675155571), StringDecoder.decode("", 1335596133), StringDecoder.decode("", -251224295), StringDecoder.decode("", 934237503), StringDecoder.decode("", -546008303), StringDecoder.decode("", -826410788), StringDecoder.decode("", 581802851), StringDecoder.decode("", -696461239), StringDecoder.decode("", 1691330519), StringDecoder.decode("", 2075598708), StringDecoder.decode("", 535633689), StringDecoder.decode("", 1024254332), StringDecoder.decode("", -271857459), StringDecoder.decode("", -1493552642), StringDecoder.decode("", 1199016191), StringDecoder.decode("", 1720616350), StringDecoder.decode("", 195564948), StringDecoder.decode("", 1487460700), StringDecoder.decode("", 1144760761), StringDecoder.decode("", 1540190034), StringDecoder.decode("", 2120300046), StringDecoder.decode("", 1523720461), StringDecoder.decode("", 1248057358), StringDecoder.decode("", 661576615), StringDecoder.decode("", 563279963), StringDecoder.decode("", 248907261)};
   }

   // Throws the given exception unchanged, even when it is checked.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, so checked exceptions pass through
      // without a throws clause, and the cast is erased, so nothing is wrapped.
      throw (T) thrown;
   }

   static {
      // Runs when the class is loaded, so the table is filled before any constructor or
      // handleError can index it.
      initStrings();
   }
}
