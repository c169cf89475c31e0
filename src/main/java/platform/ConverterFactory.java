package platform;

/**
 * Base of the converter factories a Platform offers by default.
 */
abstract class ConverterFactory {
}
