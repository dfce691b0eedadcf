package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class BuildTimeReader {
   public static final BuildTimeReader INSTANCE = new BuildTimeReader();

   private BuildTimeReader() {
      super();
   }

   public final long getBuildTimestamp() throws IOException {
      long buildTime = -1L;
      File file = new File(ClassFinder.getClassPath(BuildFlags.class));
      JarInputStream stream = new JarInputStream(new FileInputStream(file));
      Throwable thrown = null;

      try {
         while(true) {
            JarEntry entry;
            String entryName;
            if ((entry = stream.getNextJarEntry()) == null || (entryName = entry.getName()) == null) {
               break;
            }

            String className = entryName;
            if (className.length() > 6) {
               // Turns "a/b/C.class" into "a.b.C"
               className = StringsKt.replace(className, '/', '.', false).substring(0, className.length() - 6);
            }

            long time = entry.getTime();
            if (RuntimeChecks.areEqual(className, BuildFlags.class.getName())) {
               buildTime = time;
            }
         }
      } catch (Throwable e) {
         thrown = e;
         throw e;
      } finally {
         CloseableKt.closeFinally(stream, thrown);
      }

      return buildTime / 1000L;
   }
}
