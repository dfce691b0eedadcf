package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SqlDialect {

   private final StringQuad context;
   private static String[] strings;


   static {
      initStrings();
   }

   public SqlDialect(@NotNull StringQuad context) {
      this.context = context;
   }

   public final StringQuad getContext() {
      return this.context;
   }

   public final String buildTableDefinition(@NotNull Table table, @NotNull String[] columns) {
      String[] copy = Arrays.copyOf(columns, columns.length);
      StringQuad context = this.getContext();
      StringBuilder builder = new StringBuilder();
      Collection nonEmpty = (Collection)(new ArrayList());

      for(String it : copy) {
         if(it.length() > 0) {
            nonEmpty.add(it);
         }
      }

      // "(" + non-empty columns joined + ")" followed by the context parts
      String joined = CollectionsKt.joinToString((Iterable)((List)nonEmpty), (CharSequence)strings[0], "", "", -1, "...", null);
      String signature = builder.append('(' + joined).append(')').append(context.getSecond()).append(context.getThird()).toString();
      return SqlText.normalize(strings[1] + table + signature);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 856396402),
            StringDecoder.decode("", -595384132), StringDecoder.decode("", -1188791918),
            StringDecoder.decode("", -86132539), StringDecoder.decode("", -1387933527),
            StringDecoder.decode("", 2036312163),
            StringDecoder.decode("", 592586179),
            StringDecoder.decode("", 150699923), StringDecoder.decode("", -76446277),
            StringDecoder.decode("", -1276533889),
            StringDecoder.decode("", -1811333521),
            StringDecoder.decode("", 181190027),
            StringDecoder.decode("", 1834922540), StringDecoder.decode("", 2133473073),
            StringDecoder.decode("", -964426397),
            StringDecoder.decode("", 565929601),
            StringDecoder.decode("", 1455304474),
            StringDecoder.decode("", 2118226858),
            StringDecoder.decode("", 564843800), StringDecoder.decode("", 1792235903),
            StringDecoder.decode("", -2070693117),
            StringDecoder.decode("", 2083299903),
            StringDecoder.decode("", 2062523904),
            StringDecoder.decode("", -831870538), StringDecoder.decode("", -610235903),
            StringDecoder.decode("", 709451527),
            StringDecoder.decode("", 1873952261),
            StringDecoder.decode("", -2031654450), StringDecoder.decode("", -586933405),
            StringDecoder.decode("", 227256781),
            StringDecoder.decode("", 1581579636), StringDecoder.decode("", 980401609),
            StringDecoder.decode("", -555442657),
            StringDecoder.decode("", -1671345725),
            StringDecoder.decode("", -1045091945),
            StringDecoder.decode("", 657758868),
            StringDecoder.decode("", -84784087),
            StringDecoder.decode("", 25435659), StringDecoder.decode("", 2013191895), StringDecoder.decode("", 1162467932),
            StringDecoder.decode("", -898575110), StringDecoder.decode("", 1093701563),
            StringDecoder.decode("", 72951517), StringDecoder.decode("", -809424302),
            StringDecoder.decode("", -1233016325), StringDecoder.decode("", -1063813139),
            StringDecoder.decode("", -708347409), StringDecoder.decode("", 411698376),
            StringDecoder.decode("", 127180344),
            StringDecoder.decode("", -1348414312),
            StringDecoder.decode("", -1913776796),
            StringDecoder.decode("", 959204955)};
   }
}
