package listeners

/** Told when BaseActivity's start flow (billing, consent, server data) has finished. */
interface ActivityDelegate {
    /**
     * Called once the whole start flow is over, not after each step.
     */
    fun onComplete()
}
