// The example Velocity host's EventManager (a stand-in for the proxy's own): registers the
// @Subscribe methods of each listener and calls them, in PostOrder, with each fired event. A
// listener that returns an EventTask holds the event until the task is done; a failing listener
// is logged and the event goes on to the next one.
package welsara.example.velocity;

import com.velocitypowered.api.event.Continuation;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.Subscribe;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ExampleEvents implements EventManager {

    private record Handler(Object plugin, Object listener, Method method, Subscribe subscribe) {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("ExampleEvents");

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "example-event");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void register(Object plugin, Object listener) {
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    handlers.add(new Handler(plugin, listener, method, subscribe));
                }
            }
        }
    }

    @Override
    public void unregisterListeners(Object plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    @Override
    public void unregisterListener(Object plugin, Object listener) {
        handlers.removeIf(handler -> handler.plugin() == plugin && handler.listener() == listener);
    }

    /** Calls the listeners on the calling thread; the returned future is already complete. */
    @Override
    public <E> CompletableFuture<E> fire(E event) {
        List<Handler> called = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                called.add(handler);
            }
        }
        called.sort(Comparator.comparing(handler -> handler.subscribe().order()));
        for (Handler handler : called) {
            try {
                Object result = handler.method().invoke(handler.listener(), event);
                if (result instanceof EventTask task) {
                    await(task);
                }
            } catch (InvocationTargetException e) {
                LOGGER.error("Listener " + handler.method() + " failed on " + event.getClass().getSimpleName(), e.getCause());
            } catch (Throwable t) {
                LOGGER.error("Listener " + handler.method() + " failed on " + event.getClass().getSimpleName(), t);
            }
        }
        return CompletableFuture.completedFuture(event);
    }

    private void await(EventTask task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Continuation continuation = new Continuation() {
            @Override
            public void resume() {
                done.complete(null);
            }

            @Override
            public void resumeWithException(Throwable exception) {
                done.completeExceptionally(exception);
            }
        };
        if (task.requiresAsync()) {
            async.execute(() -> task.execute(continuation));
        } else {
            task.execute(continuation);
        }
        done.join();
    }

    void shutdown() {
        async.shutdownNow();
    }
}
