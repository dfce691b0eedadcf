package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChecksumCalculator {

   private final StringQuad context;
   private static String[] strings;


   static {
      initStrings();
   }

   public ChecksumCalculator(@NotNull StringQuad context) {
      this.context = context;
   }

   public final StringQuad getContext() {
      return this.context;
   }

   public final String buildSignature(@NotNull Query ql, @NotNull String[] dependencies) {
      String[] copy = Arrays.copyOf(dependencies, dependencies.length);
      StringQuad context = this.getContext();
      StringBuilder builder = new StringBuilder();
      Collection nonEmpty = (Collection)(new ArrayList());

      for(String it : copy) {
         if(it.length() > 0) {
            nonEmpty.add(it);
         }
      }

      // "(" + non-empty dependencies joined + ")" followed by the context parts
      String joined = X.a((Iterable)((List)nonEmpty), (CharSequence)strings[0], null, null, 0, null, null, 62, null);
      String signature = builder.append('(' + joined).append(')').append(context.getSecond()).append(context.getThird()).toString();
      return TextTemplate.normalize(strings[1] + ql + signature);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 856396402),
            StringCipher.decode("", -595384132), StringCipher.decode("", -1188791918),
            StringCipher.decode("", -86132539), StringCipher.decode("", -1387933527),
            StringCipher.decode("", 2036312163),
            StringCipher.decode("", 592586179),
            StringCipher.decode("", 150699923), StringCipher.decode("", -76446277),
            StringCipher.decode("", -1276533889),
            StringCipher.decode("", -1811333521),
            StringCipher.decode("", 181190027),
            StringCipher.decode("", 1834922540), StringCipher.decode("", 2133473073),
            StringCipher.decode("", -964426397),
            StringCipher.decode("", 565929601),
            StringCipher.decode("", 1455304474),
            StringCipher.decode("", 2118226858),
            StringCipher.decode("", 564843800), StringCipher.decode("", 1792235903),
            StringCipher.decode("", -2070693117),
            StringCipher.decode("", 2083299903),
            StringCipher.decode("", 2062523904),
            StringCipher.decode("", -831870538), StringCipher.decode("", -610235903),
            StringCipher.decode("", 709451527),
            StringCipher.decode("", 1873952261),
            StringCipher.decode("", -2031654450), StringCipher.decode("", -586933405),
            StringCipher.decode("", 227256781),
            StringCipher.decode("", 1581579636), StringCipher.decode("", 980401609),
            StringCipher.decode("", -555442657),
            StringCipher.decode("", -1671345725),
            StringCipher.decode("", -1045091945),
            StringCipher.decode("", 657758868),
            StringCipher.decode("", -84784087),
            StringCipher.decode("", 25435659), StringCipher.decode("", 2013191895), StringCipher.decode("", 1162467932),
            StringCipher.decode("", -898575110), StringCipher.decode("", 1093701563),
            StringCipher.decode("", 72951517), StringCipher.decode("", -809424302),
            StringCipher.decode("", -1233016325), StringCipher.decode("", -1063813139),
            StringCipher.decode("", -708347409), StringCipher.decode("", 411698376),
            StringCipher.decode("", 127180344),
            StringCipher.decode("", -1348414312),
            StringCipher.decode("", -1913776796),
            StringCipher.decode("", 959204955)};
   }
}
