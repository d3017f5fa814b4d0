package unnamed;

/**
 * A call that DeferredCallRunnable runs later.
 */
interface DeferredCallTarget {
    void runDeferred();
}
