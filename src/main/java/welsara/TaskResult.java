package welsara;

/**
 * The outcome of the licence check that {@link MessageTask} runs: the check's result code and the
 * message and status that go with it. The settings module keeps the latest one, and the storage
 * module's current one takes over its message and status.
 */
public final class TaskResult {
    private final int result;
    private String message;
    private String status;

    public TaskResult(int result, String message, String status) {
        this.result = result;
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
