package yu.ac.bg.etf.javaqx.util;

/**
 * One-shot latch: {@link #waitFor()} blocks until {@link #signal()} has been called, before or
 * after the wait began.
 */
public class SimpleCondition {

	/**
	 * Never reset, so once set, every later waitFor() returns at once.
	 */
	private boolean signaled;

	public SimpleCondition() {
	}

	/**
	 * Waits until the condition is signaled. An interruption does not end the wait; the interrupt
	 * flag is set again before returning.
	 */
	public synchronized void waitFor() {
		boolean interrupted = false;
		// The loop guards against spurious wakeups. A signal sent before the wait leaves signaled
		// true, so wait() is skipped.
		while (!signaled) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		// The flag is restored only after the condition holds, so the interrupt is not lost and
		// the wait is not cut short.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Signals the condition and releases all waiting threads.
	 */
	public synchronized void signal() {
		signaled = true;
		notifyAll();
	}

}
