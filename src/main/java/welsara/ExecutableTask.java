/*
 * Base for plug-in tasks and commands that resolves four modules from the plug-in once, in the
 * constructor, and exposes them through getters. The current command sender lives in one static
 * ThreadLocal shared by every subclass. getCurrentSender expects that value to be set on the
 * calling thread, as BaseCommand.executeSafely does. run throws unless overridden, and onStart and
 * onStop are empty hooks.
 */
package welsara;


import kotlin.jvm.internal.Intrinsics;
import kotlin.KotlinNothingValueException;
import org.jetbrains.annotations.NotNull;

public abstract class ExecutableTask implements Runnable {

    private final LitePlugin context;
    private final WelsaRaPlugin2 settingsModule;
    private final PunishmentCache cacheModule;
    private final WelsaRaPlugin coreModule;
    private final StorageManager storageModule;

    public ExecutableTask(@NotNull LitePlugin context) {
        this.context = context;
        this.settingsModule = (WelsaRaPlugin2) this.context.getModule(WelsaRaPlugin2.class);
        this.cacheModule = (PunishmentCache) this.context.getModule(PunishmentCache.class);
        this.coreModule = (WelsaRaPlugin) this.context.getModule(WelsaRaPlugin.class);
        this.storageModule = (StorageManager) this.context.getModule(StorageManager.class);
    }

    public final LitePlugin getContext() {
        return this.context;
    }

    public final WelsaRaPlugin2 getSettingsModule() {
        return this.settingsModule;
    }

    public final PunishmentCache getCacheModule() {
        return this.cacheModule;
    }

    public final WelsaRaPlugin getCoreModule() {
        return this.coreModule;
    }

    /**
     * Returns the storage manager; callers use it to open connections and log errors.
     */
    public final StorageManager getErrorHandler() {
        return this.storageModule;
    }

    public final PlayerSession getCurrentSender() {
        Object sender = ExecutableTask.currentSender.get();
        // Fails at this null check when no sender is bound on the current thread.
        Intrinsics.checkNotNull(sender);
        return (PlayerSession) sender;
    }

    @Override
    public void run() {
        ThrowUtils.throwUnsupported();
        throw new KotlinNothingValueException();
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public static final void sendMessage(@NotNull PlayerSession target, @NotNull CharSequence msg) {
        ExecutableTask.HELPER.sendMessage(target, msg);
    }

    private static final ThreadLocal currentSender = new ThreadLocal<>();
    public static final MessageHelper HELPER = new MessageHelper(null);

    public static final ThreadLocal getCurrentSenderHolder() {
        return ExecutableTask.currentSender;
    }
}
