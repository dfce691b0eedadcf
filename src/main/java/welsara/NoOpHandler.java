package welsara;

final class NoOpHandler extends BaseHandler {

    NoOpHandler(boolean flag) {
        super(flag);
    }

    @Override
    public void start() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void update() {
    }
}
