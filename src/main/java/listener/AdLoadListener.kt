package listener

/** Told once whether the server data has been loaded (and whether its status changed). */
interface AdLoadListener {
    /**
     * isLoaded is true once the server data has been loaded.
     */
    fun onComplete(isLoaded: Boolean)
}
