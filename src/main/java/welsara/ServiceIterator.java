package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Iterates over providers loaded through {@link java.util.ServiceLoader}, skipping providers
 * whose loading fails with a {@link SecurityException}.
 */
public class ServiceIterator implements Iterator {
    private final Class serviceType;
    private final Iterator delegate;
    private Object nextService;

    public ServiceIterator(Class serviceType) {
        this(serviceType, ClassLoader.getSystemClassLoader());
    }

    public ServiceIterator(Class serviceType, ClassLoader classLoader) {
        this.serviceType = serviceType;
        delegate = ServiceLoader.load(serviceType, classLoader).iterator();
        nextService = null;
    }

    private boolean advance() {
        while (nextService == null) {
            try {
                if (delegate.hasNext()) {
                    nextService = delegate.next();
                } else {
                    return false;
                }
            } catch (ServiceConfigurationError e) {
                if (e.getCause() instanceof SecurityException) {
                    continue;
                }
                throw e;
            }
        }
        return true;
    }

    @Override
    public boolean hasNext() {
        return advance();
    }

    @Override
    public Object next() {
        if (!advance()) {
            throw new NoSuchElementException("No more elements for service " + serviceType.getName());
        }
        Object result = nextService;
        nextService = null;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("service=" + serviceType.getName());
    }
}
