package platform;

/**
 * Base of the call adapters a Platform offers by default.
 */
abstract class CallAdapter {
}
