/*
 * A HikariCP SuspendResumeLock whose acquire, release, suspend and resume do nothing, so callers
 * never block; the constructor flag is ignored.
 */
package welsara;

import com.zaxxer.hikari.util.SuspendResumeLock;

final class NoOpSuspendResumeLock extends SuspendResumeLock {

    NoOpSuspendResumeLock(boolean flag) {
        super();
    }

    @Override
    public void acquire() {
    }

    @Override
    public void release() {
    }

    @Override
    public void suspend() {
    }

    @Override
    public void resume() {
    }
}
