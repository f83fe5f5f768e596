package d.a.a.a;

import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every call to its delegate {@code a_4}, which starts out as a {@link b}.
 */
public class a extends TaskExecutor {

    /**
     * volatile lets the unlocked check in b() see a fully built instance. This is the
     * double-checked locking pattern.
     */
    public static volatile a c;

    public static a b() {
        if (c != null) {
            return c;
        }

        synchronized (a.class) {
            // The second check inside the lock means two racing first calls still create one
            // instance.
            if (c == null) {
                c = new a();
            }
        }

        return c;
    }

    /**
     * b keeps the initial delegate. Every call goes through a_4, so replacing a_4 redirects all of
     * them.
     */
    public TaskExecutor b;
    public TaskExecutor a_4;

    public a() {
        this.b = new DefaultTaskExecutor();
        this.a_4 = b;
    }

    /**
     * Forwards the task to the delegate.
     *
     * @param runnable the task to forward
     */
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        a_4.executeOnDiskIO(runnable);
    }

    /**
     * @return the delegate's answer
     */
    @Override
    public boolean isMainThread() {
        return a_4.isMainThread();
    }

    /**
     * Forwards the task to the delegate.
     *
     * @param runnable the task to forward
     */
    @Override
    public void postToMainThread(Runnable runnable) {
        a_4.postToMainThread(runnable);
    }

    public static final Executor d_4 = new Executor() {
        @Override
        public void execute(Runnable command) {
            // The singleton's delegate is read when each task runs, so replacing a_4 also reroutes
            // this executor.
            a.b().a_4.executeOnDiskIO(command);
        }
    };

}
