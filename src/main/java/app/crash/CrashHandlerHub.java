/*
 * Fans one uncaught exception out to an ordered list of handlers; callers add handlers to the
 * public list of the single shared INSTANCE.
 */
package app.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashHandlerHub implements Thread.UncaughtExceptionHandler {

    public static final CrashHandlerHub INSTANCE = new CrashHandlerHub();

    public final List<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();

    // Forwards the uncaught exception to every registered handler in order.
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // An empty list does nothing, and a handler that throws stops the handlers after it from
        // running.
        for (Thread.UncaughtExceptionHandler handler : handlers) {
            handler.uncaughtException(t, e);
        }
    }

}
