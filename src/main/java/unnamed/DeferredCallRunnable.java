/*
 * Lets a DeferredCallTarget's runDeferred be passed wherever a Runnable is expected. Each run
 * calls it exactly once.
 */
package unnamed;

class DeferredCallRunnable implements Runnable {
    final DeferredCallTarget target;

    DeferredCallRunnable(DeferredCallTarget paramTarget) {
        this.target = paramTarget;
    }

    @Override
    public void run() {
        this.target.runDeferred();
    }
}
