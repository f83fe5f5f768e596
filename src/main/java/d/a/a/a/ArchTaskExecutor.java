package d.a.a.a;

import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every call to its {@code delegate}, which starts out as the
 * {@link #defaultTaskExecutor}.
 */
public class ArchTaskExecutor extends TaskExecutor {

    /**
     * volatile lets the unlocked check in getInstance() see a fully built instance. This is the
     * double-checked locking pattern.
     */
    public static volatile ArchTaskExecutor instance;

    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ArchTaskExecutor.class) {
            // The second check inside the lock means two racing first calls still create one
            // instance.
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }

        return instance;
    }

    /**
     * defaultTaskExecutor keeps the initial delegate. Every call goes through delegate, so
     * replacing delegate redirects all of them.
     */
    public TaskExecutor defaultTaskExecutor;
    public TaskExecutor delegate;

    public ArchTaskExecutor() {
        this.defaultTaskExecutor = new DefaultTaskExecutor();
        this.delegate = defaultTaskExecutor;
    }

    /**
     * Forwards the task to the delegate.
     *
     * @param runnable the task to forward
     */
    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    /**
     * @return the delegate's answer
     */
    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    /**
     * Forwards the task to the delegate.
     *
     * @param runnable the task to forward
     */
    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public static final Executor IO_THREAD_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            // The singleton's delegate is read when each task runs, so replacing delegate also
            // reroutes this executor.
            ArchTaskExecutor.getInstance().delegate.executeOnDiskIO(command);
        }
    };

}
