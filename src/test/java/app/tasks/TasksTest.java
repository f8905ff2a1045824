/*
 * Checks Tasks.callAsync and continueWith on a single-thread executor. The callable's return value
 * reaches both the task and a continuation chained to it. An exception thrown by the callable
 * resurfaces as the cause of TaskException, both on the task and on a task chained after it.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class TasksTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // shutdownNow interrupts a callable still parked on its latch, so the worker does not
        // outlive the test.
        executor.shutdownNow();
    }

    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Runnable::run as the executor counts the latch down on the thread that triggers the
        // continuation, without waiting for the busy test executor.
        task.continueWith(Runnable::run, t -> {
            done.countDown();
            return null;
        });
        // Fails instead of hanging when the task does not complete within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return task;
    }

    @Test
    public void callAsyncCompletesWithTheResultAndContinuationRunsAfterIt() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        Task<String> task = Tasks.callAsync(executor, () -> {
            release.await();
            return "whistle";
        });
        Task<Integer> length = task.continueWith(executor, t -> {
            assertTrue(t.isComplete());
            return t.getResult().length();
        });
        // The callable is still parked on release, so neither the task nor its continuation may be
        // complete yet.
        assertTrue(!task.isComplete() && !length.isComplete());
        release.countDown();
        assertEquals("whistle", await(task).getResult());
        // "whistle" has 7 characters, so the chained task completes with 7.
        assertEquals(Integer.valueOf(7), await(length).getResult());
    }

    @Test
    public void callAsyncCompletesWithTheThrownExceptionAndPassesItOn() throws Exception {
        IOException failure = new IOException("no microphone");
        Task<String> task = await(Tasks.callAsync(executor, () -> {
            throw failure;
        }));
        try {
            task.getResult();
            fail();
        } catch (TaskException e) {
            assertSame(failure, e.getCause());
        }
        // The continuation's getResult call throws TaskException. The chained task still reports
        // the original IOException as its cause, not the wrapper.
        Task<Integer> next = await(task.continueWith(executor, t -> t.getResult().length()));
        try {
            next.getResult();
            fail();
        } catch (TaskException e) {
            assertSame(failure, e.getCause());
        }
    }
}
