package app.tasks;

/**
 * Unchecked wrapper that a continuation throws to report its cause as the task's exception.
 */
public class TaskException extends RuntimeException {
    /**
     * Unchecked, so getResult can throw it with no throws clause; the failure travels as the
     * cause.
     */
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
