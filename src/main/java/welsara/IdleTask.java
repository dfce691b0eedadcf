package welsara;

import java.util.concurrent.ScheduledExecutorService;

final class IdleTask extends LeakTask
{
    @Override
    void schedule(final ScheduledExecutorService executor, final long period) {
    }
    
    @Override
    public void run() {
    }
    
    @Override
    public void cancel() {
    }
}
