// What Fabric's Mixin does for the mods' accessor mixins, done the plain way for the example host:
// it reads the mods' mixin configurations and the @Mixin/@Accessor annotations of the classes they
// name, and builds for each target class a subclass that implements the accessor interfaces (each
// accessor returns the target's field). The host creates its login handlers through create(), so
// that the mods see them as Mixin would have made them. A mixin whose fields the target lacks is
// left out, as a non-required mixin configuration allows.
package welsara.example.fabric;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class Mixins {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";

    private final ClassLoader loader;
    private final PrintStream log;
    /** target class name -> accessor mixins (interface name -> accessor methods) */
    private final Map<String, Map<String, List<Accessor>>> mixins = new LinkedHashMap<>();
    private final Map<Class<?>, Class<?>> mixed = new HashMap<>();

    private record Accessor(String method, String descriptor, String field) {
    }

    Mixins(ClassLoader loader, PrintStream log) {
        this.loader = loader;
        this.log = log;
    }

    /** Reads a mixin configuration (a resource of the mods' class loader) and the mixins it names. */
    void addConfig(String resource) throws IOException {
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("no mixin configuration " + resource);
            }
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = config.get("package").getAsString();
        for (String list : new String[] {"mixins", "server"}) {
            if (config.has(list)) {
                for (JsonElement mixin : config.getAsJsonArray(list)) {
                    addMixin(pkg + "." + mixin.getAsString());
                }
            }
        }
    }

    private void addMixin(String className) throws IOException {
        List<String> targets = new ArrayList<>();
        List<Accessor> accessors = new ArrayList<>();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new IOException("no mixin class " + className);
            }
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return MIXIN.equals(descriptor) ? new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String unused, Object value) {
                                    targets.add(value instanceof Type ? ((Type) value).getClassName() : value.toString().replace('/', '.'));
                                }
                            };
                        }
                    } : null;
                }

                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                            if (!ACCESSOR.equals(annotation)) {
                                return null;
                            }
                            Accessor unnamed = new Accessor(name, descriptor, fieldOf(name));
                            accessors.add(unnamed);
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    if ("value".equals(key)) {
                                        accessors.set(accessors.indexOf(unnamed), new Accessor(name, descriptor, (String) value));
                                    }
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        for (String target : targets) {
            mixins.computeIfAbsent(target, t -> new LinkedHashMap<>()).put(className, accessors);
        }
    }

    /** getFoo/isFoo -> foo, as Mixin names an accessor's field when the annotation does not. */
    private static String fieldOf(String method) {
        String bare = method.replaceFirst("^(get|is)", "");
        return bare.isEmpty() ? method : Character.toLowerCase(bare.charAt(0)) + bare.substring(1);
    }

    /** A new instance of the target class, with the mixins that apply to it. */
    <T> T create(Class<T> target, Class<?>[] parameterTypes, Object... arguments) throws ReflectiveOperationException {
        return target.cast(mixedClass(target).getConstructor(parameterTypes).newInstance(arguments));
    }

    private synchronized Class<?> mixedClass(Class<?> target) throws ReflectiveOperationException {
        Class<?> known = mixed.get(target);
        if (known != null) {
            return known;
        }
        Map<String, List<Accessor>> applicable = new LinkedHashMap<>();
        for (Map.Entry<String, List<Accessor>> mixin : mixins.getOrDefault(target.getName(), Map.of()).entrySet()) {
            String missing = null;
            for (Accessor accessor : mixin.getValue()) {
                if (findField(target, accessor.field()) == null) {
                    missing = accessor.field();
                }
            }
            if (missing == null) {
                applicable.put(mixin.getKey(), mixin.getValue());
            } else {
                log.println("mixin " + mixin.getKey() + " not applied: " + target.getName() + " has no field " + missing);
            }
        }
        Class<?> result = applicable.isEmpty() ? target : define(target, applicable);
        mixed.put(target, result);
        return result;
    }

    private Class<?> define(Class<?> target, Map<String, List<Accessor>> applicable) {
        String superName = Type.getInternalName(target);
        String name = superName + "$$Mixins";
        String[] interfaces = applicable.keySet().stream().map(i -> i.replace('.', '/')).toArray(String[]::new);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, name, null, superName, interfaces);
        for (java.lang.reflect.Constructor<?> constructor : target.getConstructors()) {
            String descriptor = Type.getConstructorDescriptor(constructor);
            MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", descriptor, null, null);
            init.visitCode();
            init.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type parameter : Type.getArgumentTypes(descriptor)) {
                init.visitVarInsn(parameter.getOpcode(Opcodes.ILOAD), slot);
                slot += parameter.getSize();
            }
            init.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", descriptor, false);
            init.visitInsn(Opcodes.RETURN);
            init.visitMaxs(0, 0);
            init.visitEnd();
        }
        java.util.Set<String> written = new java.util.HashSet<>();
        for (List<Accessor> accessors : applicable.values()) {
            for (Accessor accessor : accessors) {
                if (!written.add(accessor.method() + accessor.descriptor())) {
                    continue; // another mixin already gave the target this accessor
                }
                Type returnType = Type.getReturnType(accessor.descriptor());
                if (returnType.getSort() != Type.OBJECT && returnType.getSort() != Type.ARRAY) {
                    throw new UnsupportedOperationException("accessor of a primitive field: " + accessor.method());
                }
                MethodVisitor get = writer.visitMethod(Opcodes.ACC_PUBLIC, accessor.method(), accessor.descriptor(), null, null);
                get.visitCode();
                get.visitVarInsn(Opcodes.ALOAD, 0);
                get.visitLdcInsn(accessor.field());
                get.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(Mixins.class), "get",
                        "(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;", false);
                get.visitTypeInsn(Opcodes.CHECKCAST, returnType.getInternalName());
                get.visitInsn(Opcodes.ARETURN);
                get.visitMaxs(0, 0);
                get.visitEnd();
            }
        }
        writer.visitEnd();
        byte[] bytes = writer.toByteArray();
        return new ClassLoader(loader) {
            Class<?> define() {
                return defineClass(name.replace('/', '.'), bytes, 0, bytes.length);
            }
        }.define();
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** What a generated accessor calls: the value of the named field of the object. */
    public static Object get(Object self, String name) throws IllegalAccessException {
        Field field = findField(self.getClass(), name);
        field.setAccessible(true);
        return field.get(self);
    }
}
