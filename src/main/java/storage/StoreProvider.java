package storage;

/**
 * Base of the providers of data stores.
 */
public abstract class StoreProvider {
}
